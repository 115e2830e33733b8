/**
 * UI layer that draws its images at positions kept in the shared GameCommon.uiPosition table.
 * Before the last image, slot 0 always draws and slots 1 to 4 draw only when the matching skill is
 * unlocked; the last image is an eight-frame strip animated while autoRun is set. During a movie
 * the images are skipped and black 20-pixel bars are drawn at the top and bottom.
 */
public class UiLayer extends Layer
{
	int anchor=0x14;
	int selectTime=0;
	public UiLayer(Container container,int type,String path,int spritesNum)
	{
		//初始化时将坐标设为0
		super(container, type, path, 0, 0, spritesNum);	
		// Each construction replaces the shared table, sized by spritesNum; addImage and
		// changeUIPosition index it by image slot.
		GameCommon.uiPosition=new int[spritesNum][2];
	}

	public void addImage(PlatformImage img,int x,int y)
	{
		if(this.img!=null&&imgLength<this.img.length)
		{
			this.img[imgLength]=img;
			GameCommon.uiPosition[imgLength][0]=(short)x;
			GameCommon.uiPosition[imgLength][1]=(short)y;
			imgLength++;
		}
	}
	
	public void setAnchor(int anchor)
	{
		this.anchor=anchor;
	}
	
	//让存在的img的位置显示变化
	public void changeUIPosition(int id,int x,int y)
	{
		if(this.img!=null&&id<this.img.length)
		{
			GameCommon.uiPosition[id][0]=x;
			GameCommon.uiPosition[id][1]=y;
		}
	}
	
	public int selectType=-1;
	public void render( PlatformGraphics g )
	{
		if(active)
		{
			if(!GameCommon.showMovie)
			{
				for(int i=0;i<imgLength;i++)
				{
					if(i!=imgLength-1)
					{
						if((i==1&&GameCommon.unlockskill1)
								||(i==2&&GameCommon.unlockskill2)
								||(i==3&&GameCommon.unlockskill3)
								||(i==4&&GameCommon.unlockskill4)
								||(i==0))
						{
							g.drawImage(img[i],GameCommon.uiPosition[i][0], GameCommon.uiPosition[i][1], anchor);
						}
					}
					else
					{
						if( autoRun )
						{
							// selectTime cycles 0 to 7. Example: a 160-wide strip has 20-wide
							// frames, so frame 3 is drawn shifted 60 left under a 20-wide clip.
							if(selectTime==7)
								selectTime=0;
							else selectTime++;
						}
						else
							selectTime=0;
						
						g.setClip(GameCommon.uiPosition[imgLength-1][0], GameCommon.uiPosition[imgLength-1][1], img[imgLength-1].getWidth()/8, img[imgLength-1].getHeight());
						g.drawImage(img[imgLength-1], GameCommon.uiPosition[imgLength-1][0]-(selectTime*(img[imgLength-1].getWidth()/8)),GameCommon.uiPosition[imgLength-1][1],anchor);
					}
				}
			}
			if( needShowSelect )
			{
			}
			if(GameCommon.showMovie)
			{
				g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
				g.setColor(0x000000);
				g.fillRect(0, 0,Platform.getDisplayWidth(), 20);
				g.fillRect(0,Platform.getDisplayHeight()-20, Platform.getDisplayWidth(), 20);
			}
		}
	}

	public int SpritesViewPortX=0;
	public int SpritesViewPortY=0;
	public int SpritesViewPortWidth=0;
	public int SpritesViewPortHeight=0;
	public boolean needShowSelect=false;
	public boolean autoRun=false;
}
