/**
 * Loads a level's tile-map layers and the images for their tiles into a Container, in stages. Each
 * call to loadresource runs one stage: first loadMap parses the layer file and stores the layers
 * in container.maps, then loadpicture builds tile images for every stored layer, then
 * loadBackResource. The loadstep counter is the shared state that orders these calls, and
 * reSetLoad rewinds it so a new level can be loaded.
 */
public class MapResourceLoader {
	/**
	 * Next stage to run; 0 to 2 are stages, and 3 means loading has finished.
	 */
	int loadstep;
	private Main app;
	public String[] maplayerName;
	// PNG signature plus the start of the IHDR chunk, prepended to each stored tile
	byte[] head = new byte[]{(byte)0x89,0x50,0x4E,0x47,0x0D,0x0A,0x1A,
			0x0A,0x00,0x00,0x00,0x0D,0x49,0x48,0x44,0x52};
	// IEND chunk, appended to each stored tile
	byte[] end = new byte[]{0x00,0x00,0x00,0x00,0x49,0x45,0x4E,
			0x44,(byte)0xAE,(byte)0x42,(byte)0x60,(byte)0x82};
	
	public MapResourceLoader(Main game) {
		this.app = game;
		loadstep = 0;
	}
	
	public void reSetLoad(){
		loadstep = 0;
	}
	
	/**
	 * Returns true only on the call that runs the last stage, and false after that until reSetLoad
	 * sets loadstep back to 0.
	 */
	boolean loadresource(Container container,int level) {
		switch (loadstep) {
		case 0:
			loadMap(container,level);
			loadstep++;
			break;
		case 1:
			loadpicture(container,level);
			loadstep++;
			break;
		case 2:
			loadBackResource(container,level);
			loadstep++;
			return true;
		}
		return false;
	}
	void loadpicture(Container container,int level){
		
		 {
			// Every layer reads its tiles from a path chosen by level; levels 0 to 13 are mapped,
			// and any other level leaves the path empty.
			for (int i = 0; i < container.maps.length; i++) {
				String levels = "";
				switch (level) {
				case 0:
					levels = "/Levelnew1.bin";
					break;
				case 1:
					levels = "/Levelnew1.bin";
					break;
				case 2:
					levels = "/Levelnew1.bin";
					break;
				case 3:
					levels = "/Levelnew1.bin";
					break;
				case 4:
					levels = "/Levelnew1.bin";
					break;
				case 5:
					levels = "/Levelnew1.bin";
					break;
				case 6:
					levels = "/Levelnew1.bin";
					break;
				case 7:
					levels = "/Levelnew1.bin";
					break;
				case 8:
					levels = "/Levelnew1.bin";
					break;
				case 9:
					levels = "/Levelnew1.bin";
					break;
				case 10:
					levels = "/Levelnew1.bin";
					break;
				case 11:
					levels = "/Levelnew1.bin";
					break;	
				case 12:
					levels = "/Levelnew1.bin";
					break;
				case 13:
					levels = "/Levelnew1.bin";
					break;
				default:
					break;
				}
				creatImage1(container,i,levels);
				container.maps[i].path= levels;
			}
		}
	}
	void loadBackResource(Container container,int level){
		
	}
	/**
	 * Expects a layer-count byte and that many names, then each layer's size, cell ids, tile bytes
	 * and anchor.
	 */
	void loadMap(Container container,int level) {//载入地图数据
		try {
			PlatformResource in = Platform.getResource("/alicemap"+level+".lua");
			Map[] maps;
			byte vasz = in.readByte();
			maplayerName = new String[vasz];
			for (int i = 0; i < vasz; i++) {
				maplayerName[i] = in.readUTF();
			}
			maps = new Map[vasz];
			for (int p = 0; p < vasz; p++) {
				maps[p] = new Map();
				maps[p].maplayerName = in.readUTF();
				maps[p].mapwidthG = in.readShort();
				maps[p].mapheightG = in.readShort();
				// Both stored size bytes are read so the stream stays aligned, but tiles are then
				// set to 16 pixels, so 40 by 30 cells give 640 by 480 pixels.
				maps[p].tileWidth = in.readByte();
				maps[p].tileHeight = in.readByte();
				maps[p].tileWidth = 16;
				maps[p].tileHeight = 16;
				maps[p].mapWidth = maps[p].mapwidthG*maps[p].tileWidth;
				maps[p].mapHeight = maps[p].mapheightG*maps[p].tileHeight;
				// Ends holding the last layer's height, while MAPLENGTH always takes the width of
				// layer 0.
				GameCommon.MAPHEIGHT = maps[p].mapHeight;
				maps[p].mapData = new short[maps[p].mapheightG * maps[p].mapwidthG];// 获取mapdata数据;
				for (int i = 0; i < maps[p].mapData.length; i++) {
					maps[p].mapData[i] = in.readShort();
				}
				maps[p].tilecount = in.readShort();
				maps[p].tileData = new byte[maps[p].tilecount];
				for (int i = 0; i < maps[p].tileData.length; i++) {
					maps[p].tileData[i] = in.readByte();
				}
				maps[p].mapanchor = in.readByte();
				maps[p].mapanchor = 4;
				GameCommon.MAPLENGTH = maps[0].mapWidth;
				
			}
			in.close();
			setMapData(container,maps);
		} catch (Exception e) {
			System.out.println(" e = " + e.toString());
		}
	}

	void setMapData(Container container,Map[] maps) {
		container.maps = maps;
	}
 
	//创建图片
	public void creatImage1(Container container,int indexLayer,String path){
		PlatformResource in = Platform.getResource(path);
		// Sized tilecount+1 so tile ids 1 to tilecount index it directly; id 0 marks an empty
		// cell.
		int[] mark = new int[container.maps[indexLayer].tilecount+1];
		for (int p = 0; p < container.maps[indexLayer].mapwidthG*container.maps[indexLayer].mapheightG; p++) {
			if ((container.maps[indexLayer].mapData[p]) != 0) {
				mark[(container.maps[indexLayer].mapData[p])] = 1;
			} else {
				mark[(container.maps[indexLayer].mapData[p])] = 0;
			}
		}
		
		container.maps[indexLayer].tileImage = new PlatformImage[(container.maps[indexLayer].tilecount+1)];
		// Only ids that appear in the layer get an image, and slot 0 stays null.
		for(int i=1;i<=container.maps[indexLayer].tilecount;i++){
			if(mark[i]==1){
				byte[] temp = null;//存储要读取数据的一个实例
				int imagelength = 0,flag = 0;
				try {
					// each record: 2-byte tile id, 2-byte length, then the image data
					while (!in.isEOF()) {
						// Big-endian 16-bit value, so the bytes 0x01 and 0x2C give 300.
						int typedata =  (in.readByte()<<8) & 0xFF00 | (in.readByte()) & 0xFF;
						imagelength = (in.readByte()<<8) & 0xff00 | (in.readByte()) & 0xff;
						if( typedata == i) {
							flag = 1;
							break;
						}else{
							in.skipBytes(imagelength);			
						}
					}
					if(flag != 0){
						int numdata = 0;
						temp = new byte[imagelength];
						while(numdata < imagelength){
							temp[numdata] = in.readByte();
							numdata++;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}	
				if(temp != null){
					// Adds 16 and 12 bytes for the head and end arrays around the stored data.
					byte[] tempdata = new byte[temp.length+16+12];
					System.arraycopy(head, 0, tempdata, 0, head.length);
					System.arraycopy(temp, 0, tempdata, head.length, temp.length);
					System.arraycopy(end, 0, tempdata, head.length+temp.length, end.length);
					container.maps[indexLayer].tileImage[i] = Platform.createImage(1, tempdata, 0, tempdata.length);
				}
			}
		}
		in.close();
	}
	
}
