/**
 * 图片资源管理.
 *       整体思路是把所有png底图生成一个单独资源，
 *       此类利用这个资源，按需加载的方式提供一个高效稳定的资源读取机制。
 */
public class ImageMgr {

    /**
     * 图片资源.
     */
    protected PlatformImage[] imgs;

    /**
     * 每幅图片的信息块.
     */
    static byte[][] info;

    /**
     * 分配一段临时空间用于反复存放复原的图片.
     */
    public byte[] imgData;

    /**
     * 记录图片数据的最大长度.
     */
    private int maxImgDataLen;

    /**
     * 每幅图片信息的长度.
     */
    private static final int PER_INFO_LEN = 11;

    /**
     * IHDR长度.
     */
    private static final int HDRLEN = 13;

    /**
     * PNG文件字头.
     */
    private static final byte[] SIG = {
		    (byte)137, (byte)80, (byte)78, (byte)71, (byte)13, (byte)10, (byte)26, (byte)10 };

    /**
     * IHDR标记.
     */
    public static final int IHDR = 0x49484452;

    /**
     * IPLTE标记.
     */
    public static final int IPLTE = 0x504c5445;

    /**
     * tRNS标记.
     */
    public static final int TRNS = 0x74524e53;

    /**
     * IDAT标记.
     */
    public static final int IDAT = 0x49444154;

    /**
     * IEND标记.
     */
    public static final int IEND = 0x49454e44;

    /**
     * IEND的CRC.
     */
    public static final int ENDCRC = 0xae426082;

    /**
     * 最低位为0表示使用索引压缩，为1表示使用rgb压缩.
     */
    public static final int I_FLAG_RGB = 0x1;

    /**
     * 最低位为0表示用索引压缩，图片数据压缩为dat文件，调色板数据存放在plt文件中,
     * 最低位为1表示用rgb压缩，图片数据压缩为datxx文件.
     */
    private int iFlag;

    /**
     * 图片信息文件.
     */
    private String iF;

    /**
     * 调色板数据文件.
     */
    private String pF;

    /**
     * 压缩图片数据文件.
     * 若为索引压缩,则数据文件为dat;若用rgb压缩,则为datxx
     */
    private String dF;

    /**
     * 待读取标记,每个图片占一位.
     */
    private byte[] isToLoad;

    /**
     * 需读入的图片总数.
     */
    private int toLoadImgCnt;

    /**
     * 已读取图片的数量.
     */
    private int hasLoadCnt;

    /**
     * 分几次调用读取完毕.
     */
    private int callCnt = 1;

    /**
     * 前一次读取的图片索引值,-1表示未读取任何图片.
     */
    private int lastLoadIndex = -1;

    /**
     * 图片的总数量.
     */
    private int blockCnt;

    /**
     * 前一次读取的图片所在的文件序号.
     */
    private int curDIdx = -1;

    /**
     * 记录调色板数据.
     */
    private byte[][] plts;

    /**
     * 记录tRNS数据.
     */
    private byte[][] tRans;

    /**
     * 记录图片数据在文件中的偏移表.
     */
    private int[] datTb;

    /**
     * 索引文件.
     */
    private PlatformResource infoIn;

    /**
     * 图片数据文件.
     */
    private PlatformResource datIn;

    /**
     * 记录图片长宽.
     */
    protected short[] width, height;
	
    /**
     * Palette modes. Only the RGB loading path reads the chosen mode; the indexed path builds PNG
     * bytes and ignores it.
     */
    public static final int PALETTE_TYPE_NORMAL = 0;
	public static final int PALETTE_TYPE_NIGHTVISION = 1;	
	private int paletteType;
	
	/**
	 * Takes effect only for images decoded after the call, and existing images keep their colours.
	 * Any value other than PALETTE_TYPE_NIGHTVISION decodes normally.
	 */
	public void setPaletteType(int type) {
		paletteType = type;
	}
	
    /**
     * Constructs a new instance of the class.
     */
    public ImageMgr(String iF, String pF, String dF) {

        // Only the three resource names are stored and nothing is opened until init. Each name is
        // later looked up with a leading slash, and in RGB mode the data name also gets a numeric
        // suffix.
        this.iF = iF;
        this.pF = pF;
        this.dF = dF;
		paletteType = PALETTE_TYPE_NORMAL;
	}

    /**
     * 初始化读取索引文件的头部信息.
     */
    public void init() {
        // Must run before any marking or loading, because it sizes every per-image array from the
        // image count. A failure is only printed, which leaves those arrays null.
        try {
            infoIn = Platform.getResource("/" + iF);
            // 读取压缩标记
            iFlag = infoIn.readInt();	            
            blockCnt = infoIn.readShort();	           
            imgs = new PlatformImage[blockCnt];
            // One bit per image, rounded up to whole bytes: 20 images need (20 + 7) >> 3 = 3
            // bytes.
            isToLoad = new byte[(blockCnt + 7) >> 3];
            width = new short[blockCnt];
            height = new short[blockCnt];
            // 只读取datTb
            if((iFlag & I_FLAG_RGB) != 0) {
                // RGB mode keeps the offset table from the info file, with one entry more than the
                // image count. Indexed mode instead reads its table from the data file on the
                // first load of a pass.
                datTb = new int[blockCnt + 1];
                for(int i = 0; i < datTb.length; i++) {
                    datTb[i] = infoIn.readInt();
                }
            }
            infoIn.close();
            infoIn = null;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对指定索引的图片进行标记
     *
     * @param index 图片的索引
     */
    public void addLoadImgId(int index) {
        // b表示第几组byte
        int b = index >> 3;
        // m表示第几个bit
        int m = index & 7;
        // 没有标记过
        if(((isToLoad[b] >> m) & 1) == 0) {
            // A bit is set only once, so toLoadImgCnt equals the number of distinct marked images.
            // Marking index 10 twice sets bit 2 of byte 1 and counts it once.
            isToLoad[b] |= 1 << m;
            toLoadImgCnt++;
        }
    }

    /**
     * 释放指定索引的图片.
     *
     * @param index 图片的索引
     */
    public void releaseImage(int index) {
        // Only drops the reference. The image is decoded again only if its index is marked again
        // and loaded.
        imgs[index] = null;
    }

    /**
     * 释放所有图片资源.
     */
    public void releaseAllImages() {
        // Besides dropping every image, this clears all marks and load progress. The next loadImgs
        // then starts a new pass from the first image and, in indexed mode, reloads its tables.
        for(int i = 0; i < imgs.length; i++) {
            imgs[i] = null;
        }
        for(int i = 0; i < isToLoad.length; i++) {
            isToLoad[i] = 0;
        }
        curDIdx = -1;
        lastLoadIndex = -1;
        hasLoadCnt = 0;
        toLoadImgCnt = 0;
    }

    /**
     * 设置分几次调用loadImgs()读取完所有标记的图片.
     *
     * @param n 调用次数
     */
    public void setCallCnt(int n) {

        // Splits each pass into about n calls. n must be at least 1, because the loaders divide by
        // it.
        callCnt = n;
    }

    /**
     * 读取标记图片.
     * 每次只读取全部标记图片的1/callCnt.
     *
     * @return 读取中为false, 读取完毕为true
     */
    public boolean loadImgs() {
        // Also true when nothing is marked, since both counts are then zero.
        if(hasLoadCnt >= toLoadImgCnt) {
            // 读取完毕
            return true;
        }
        // The low bit of the flag read in init picks the decoding path.
        if((iFlag & I_FLAG_RGB) == 0) {
            return loadPltImgs();
        } else {

            return loadRGBImgs();
        }
    }

    /**
     * 图片压缩方式为用索引压缩.
     *
     * @return 读取中为false, 读取完毕为true
     */
    private boolean loadPltImgs() {
        // Each call resumes after lastLoadIndex and loads at most n marked images. The data stream
        // stays open between calls, so its position must match the start of image lastLoadIndex +
        // 1.
        boolean isOver = false;
        try {
            // 第一次读入
            if(lastLoadIndex == -1) {
                // 读取调色板
                PlatformResource pin = Platform.getResource("/" + pF);
                // The palette file holds a count, then for each palette a length-prefixed palette
                // block and a length-prefixed tRNS block. A zero tRNS length leaves that entry
                // null.
                short pls = pin.readShort();
                plts = new byte[pls][];
                tRans = new byte[pls][];
                for(int i = 0; i < pls; i++) {
                    int len = pin.readShort();
                    plts[i] = new byte[len];
                    pin.readFully(plts[i]);
                    len = pin.readShort();
                    // tRNS
                    if(len > 0) {
                        tRans[i] = new byte[len];
                        pin.readFully(tRans[i]);
                    }
                }
                pin.close();
                pin = null;
                System.gc();
                Thread.sleep(50);

                // 获取fileidx的信息点
                infoIn = Platform.getResource("/" + iF);
                // Skips the flag int already read in init. The count then sizes the 11-byte
                // records: bytes 0-1 width, 2-3 height, 4 bit depth, 5-8 header CRC, 9-10 palette
                // index.
                infoIn.skipBytes(4);
                short fileidxCnt = infoIn.readShort();
                info = new byte[fileidxCnt][];
                for(int i = 0; i < info.length; i++) {
                    info[i] = new byte[PER_INFO_LEN];
                    infoIn.readFully(info[i]);
                }
                infoIn.close();
                infoIn = null;
                System.gc();

                // 读取dat索引表
                if(datIn != null) {
                    datIn.close();
                }
                // The data file starts with a count and a table of ints. The stream is left just
                // past the table, which is where image 0's data starts.
                datIn = Platform.getResource("/" + dF);
                datTb = new int[datIn.readShort()];
                for(int i = 0; i < datTb.length; i++) {
                    datTb[i] = datIn.readInt();
                }
                // Computed only once, over all records, and kept across passes, so the shared
                // buffer fits the largest rebuilt PNG. Each data length is the difference of
                // neighbouring offsets.
                if(maxImgDataLen == 0) {
                    // 确定imgData的长度,获取长度最大的图片
                    for(int i = 0; i < fileidxCnt; i++) {
                        short pltIdx = (short)(((info[i][9] & 0xff) << 8) | (info[i][10] & 0xff));
                        int datLen = datTb[i + 1] - datTb[i];
                        int len = 49 + 8 + 4 + plts[pltIdx].length + datLen + ((tRans[pltIdx] == null) ? 0 : tRans[pltIdx].length + 8);
                        if(len > maxImgDataLen) {
                            maxImgDataLen = len;
                        }
                    }
                }
                imgData = new byte[maxImgDataLen];
            }

            int curLoadCnt = 0;
            // Images per call, rounded up: 10 marked images over 3 calls gives (10 + 2) / 3 = 4.
            int n = (toLoadImgCnt + callCnt - 1) / callCnt;
            // 读取图片
            for(int i = lastLoadIndex + 1; i < blockCnt; i++) {
                // b表示第几组byte
                int b = i >> 3; // 这里是按byte分的，如果从short转过来就是(i >> 4)
                // m 表示第几个bit
                int m = i & 7; // 这里是按byte分的，如果从short转过来就是(i & 15)
                // Same bit layout as addLoadImgId.
                if(((isToLoad[b] >> m) & 1) != 0) {
                    // 取出信息块
                    short width = (short)(((info[i][0] & 0xff) << 8) | (info[i][1] & 0xff));
                    // Images already present or recorded with zero width are only counted. They
                    // leave lastLoadIndex unchanged, so the later skip also passes over their
                    // data.
                    if(imgs[i] == null && width != 0) {
                        // 设置下一个datiIn读取的位置
                        if(i > (lastLoadIndex + 1)) {
                            // The stream sits at the data of image lastLoadIndex + 1, so skipping
                            // the offset difference lands on image i. For example, offsets 100 and
                            // 340 skip 240 bytes.
                            datIn.skipBytes(datTb[i] - datTb[lastLoadIndex + 1]);
                        }
                        lastLoadIndex = i;

                        short height = (short)(((info[i][2] & 0xff) << 8) | (info[i][3] & 0xff));
                        this.width[i] = width;
                        this.height[i] = height;
                        // PNG参数
                        byte bitDepth = info[i][4];                       
                        int ihdrCrc = ((info[i][5] & 0xff) << 24)
                                    | ((info[i][6] & 0xff) << 16)
                                    | ((info[i][7] & 0xff) << 8)
                                    | (info[i][8] & 0xff);
                        short pltIdx = (short)(((info[i][9] & 0xff) << 8) | (info[i][10] & 0xff));
                        // Each stored block holds the chunk data followed by 4 trailing bytes.
                        // That is why the chunk lengths written below subtract 4 from the block
                        // sizes.
                        int idatLen = datTb[i + 1] - datTb[i];
                        // Rebuilds a complete PNG in imgData in this order: signature, IHDR from
                        // the record, PLTE and optional tRNS from the palette, IDAT from the data
                        // file, then IEND.
                        int idx = 0;

                        // 先填充PNG文件头
                        System.arraycopy(SIG, 0, imgData, idx, SIG.length);
                        idx += 8;
                        // 填充IHDR
                        writeIntToArray(imgData, idx, HDRLEN);
                        idx += 4;
                        writeIntToArray(imgData, idx, IHDR);
                        idx += 4;
                        writeIntToArray(imgData, idx, width);
                        idx += 4;
                        writeIntToArray(imgData, idx, height);
                        idx += 4;

                        imgData[idx] = bitDepth;
                        idx++;
                        // Colour type 3 marks indexed colour, followed by zero compression, filter
                        // and interlace bytes. The stored CRC is copied rather than computed.
                        imgData[idx] = 3;
                        idx++;
                        imgData[idx] = 0;
                        idx++;
                        imgData[idx] = 0;
                        idx++;
                        imgData[idx] = 0;
                        idx++;
                        writeIntToArray(imgData, idx, ihdrCrc);
                        idx += 4;
                        // 调色板长度
                        writeIntToArray(imgData, idx, (plts[pltIdx].length - 4));
                        idx += 4;
                        // 调色板标记
                        writeIntToArray(imgData, idx, IPLTE);
                        idx += 4;
                        // 复制调色板
                        System.arraycopy(plts[pltIdx], 0, imgData, idx, plts[pltIdx].length);
                        // Advancing by the whole block length includes its last 4 bytes, which
                        // fill the chunk's CRC field.
                        idx += plts[pltIdx].length;
                        if(tRans[pltIdx] != null) {
                            writeIntToArray(imgData, idx, (tRans[pltIdx].length - 4));
                            idx += 4;
                            writeIntToArray(imgData, idx, TRNS);
                            idx += 4;
                            System.arraycopy(tRans[pltIdx], 0, imgData, idx, tRans[pltIdx].length);
                            idx += tRans[pltIdx].length;
                        }
                        // 填图片数据
                        writeIntToArray(imgData, idx, (idatLen - 4));
                        idx += 4;
                        writeIntToArray(imgData, idx, IDAT);
                        idx += 4;
                        // 一次性读完IDAT

                        datIn.readFully(imgData, idx, idatLen);
                        idx += idatLen;
                        // 填图片IEND
                        writeIntToArray(imgData, idx, 0);
                        idx += 4;
                        writeIntToArray(imgData, idx, IEND);
                        idx += 4;

                        writeIntToArray(imgData, idx, ENDCRC);
						idx += 4;

                        // Only the first idx bytes are valid, since the buffer is reused by the
                        // next image.
                        imgs[i] = Platform.createImage(0, imgData, 0, idx);
                        // Clearing the bit keeps a later call from loading this index again.
                        isToLoad[b] &= ~(1 << m);
                        curLoadCnt++;
                        hasLoadCnt++;
                        // Finishing is checked before the per-call limit, so the final call
                        // reports true.
                        if(hasLoadCnt >= toLoadImgCnt) {
                            isOver = true;
                            break;
                        }
                        if(curLoadCnt >= n) {
                            break;
                        }
                    } else {
                        isToLoad[b] &= ~(1 << m);
                        curLoadCnt++;
                        hasLoadCnt++;
                        if(hasLoadCnt >= toLoadImgCnt) {
                            isOver = true;
                            break;
                        }
                    }
                }
            }

            // 读取完毕后，释放多余的资源
            if(isOver) {
                // After the last image, the tables, buffer and stream are dropped and the counters
                // reset, so the next pass rereads everything from the files.
                info = null;
                datIn.close();
                datIn = null;
                imgData = null;
                plts = null;
                tRans = null;
                datTb = null;
                lastLoadIndex = -1;
                hasLoadCnt = 0;
                toLoadImgCnt = 0;
            }
        } catch(Exception e) {
            // A failure is only printed. The call returns whatever isOver had reached, and the
            // counters stay where they stopped.
            e.printStackTrace();
        }
        // 保证内存能顺利释放
        System.gc();
        return isOver;
    }

    /**
     * 图片压缩方式为用索引+rgb压缩.
     *
     * @return 读取中为false, 读取完毕为true
     */
    private boolean loadRGBImgs() {
        // Decodes pixels directly instead of building PNG bytes. The palette table is read on the
        // first call of a pass, and the offset table comes from init.
        boolean isOver = false;
        try {
            // 第一次读入
            if(lastLoadIndex == -1) {
                // 读取调色板
                PlatformResource pin = Platform.getResource("/" + pF);
                // Here each palette is a length-prefixed block of 4-byte entries with no tRNS
                // part.
                short pls = pin.readShort();
                plts = new byte[pls][];
                for(int i = 0; i < pls; i++) {
                    int len = pin.readShort();
                    plts[i] = new byte[len];
                    pin.readFully(plts[i]);
                }
                pin.close();
                pin = null;
            }
            int curLoadCnt = 0;
            int n = (toLoadImgCnt + callCnt - 1) / callCnt;
            // 读取图片
            for(int i = lastLoadIndex + 1; i < blockCnt; i++) {
                // b表示第几组byte
                int b = i >> 3; // 这里是按byte分的，如果从short转过来就是(i >> 4)
                // m 表示第几个bit
                int m = i & 7; // 这里是按byte分的，如果从short转过来就是(i & 15)
                if(((isToLoad[b] >> m) & 1) == 0) {
                    continue;
                }
                // Already loaded images are counted and skipped without touching the stream.
                if(imgs[i] != null) {
                    isToLoad[b] &= ~(1 << m);
                    curLoadCnt++;
                    hasLoadCnt++;
                    if(hasLoadCnt >= toLoadImgCnt) {
                        isOver = true;
                        break;
                    }
                    continue;
                }

                // 高12位表示文件名后缀
                int dIdx = datTb[i] >> 20;
                // 低20位表示文件中的起始偏移量
                if(dIdx != curDIdx) {
                    // 与dat的每个文件对应
                    curDIdx = dIdx;
                    // On a file change, for example, entry 0x00300100 gives suffix 3 and offset
                    // 0x100. The data name with suffix 3 is opened and 256 bytes are skipped.
                    if(datIn != null) {
                        datIn.close();
                    }
                    // 读取图片数据
                    datIn = Platform.getResource("/" + dF + dIdx);
                    datIn.skipBytes(datTb[i] & 0xfffff);
                } else {
                    // 设置下一个datiIn读取的位置
                    if(i > (lastLoadIndex + 1)) {
                        // Within the same file the stream sits at image lastLoadIndex + 1, so the
                        // difference of the raw entries moves it to image i.
                        datIn.skipBytes(datTb[i] - datTb[lastLoadIndex + 1]);
                    }
                }
                lastLoadIndex = i;

                // PNG参数
                short width = 0;
                short height = 0;
                byte[] plt = null; // 调色板
                short pltIdx = 0;
                // Each record starts with width, height and palette index as shorts, then one
                // palette index byte per pixel.
                width = datIn.readShort();
                // 过滤!!
                if(width == 0) {
                    // A zero width marks an empty record. It is counted as loaded without reading
                    // further.
                    isToLoad[b] &= ~(1 << m);
                    curLoadCnt++;
                    hasLoadCnt++;
                    if(hasLoadCnt >= toLoadImgCnt) {
                        isOver = true;
                        break;
                    }
                    continue;
                }
                height = datIn.readShort();
                pltIdx = datIn.readShort();
                plt = plts[pltIdx];
                // 记录下来
                this.width[i] = width;
                this.height[i] = height;
                // Each pixel byte selects a 4-byte palette entry, and its bytes fill the int from
                // the highest byte down.
                int len = width * height;
                int[] imgdata = new int[len];
                for(int j = 0; j < len; j++) {
                    // The index is multiplied by 4: pixel byte 5 reads palette bytes 20 to 23.
                    int ir = (datIn.readByte() & 0xff) << 2;
                    imgdata[j] |= (plt[ir] & 0xff) << 24;
                    imgdata[j] |= (plt[ir + 1] & 0xff) << 16;
                    imgdata[j] |= (plt[ir + 2] & 0xff) << 8;
                    imgdata[j] |= plt[ir + 3] & 0xff;

					if (paletteType == PALETTE_TYPE_NIGHTVISION) {
						int argb = imgdata[j];
						// Weighted grey from the bytes at bits 16, 8 and 0, boosted by 1.5 and
						// clamped. White gives 76 + 149 + 29 = 254, then 381, clamped to 255, so
						// the pixel becomes 0xFF00FF00.
						int gray = ((argb >> 16 & 0xff) * 299 / 1000) + ((argb >> 8 & 0xff) * 587 / 1000) + ((argb >> 0 & 0xff) * 114 / 1000);
						gray = (gray * 15) / 10;
						if (gray > 255) {
							gray = 255;
						}
						// Keeps the top byte, puts the grey in bits 8-15 and zeroes the rest.
						imgdata[j] &= 0xff000000;
						imgdata[j] |= (gray << 8);						
					}					
                }
                // A fresh pixel array is built for each image, sized from this record's width
                // times height.
                imgs[i] = Platform.createRGBImage(imgdata, width, height, true);
                isToLoad[b] &= ~(1 << m);
                curLoadCnt++;
                hasLoadCnt++;
                if(hasLoadCnt >= toLoadImgCnt) {
                    isOver = true;
                    break;
                }
                if(curLoadCnt >= n) {
                    break;
                }
            }

            // 读取完毕后，释放多余的资源
            if(isOver) {
                // Closing the stream and resetting curDIdx makes the next pass reopen a data file
                // even if its first image uses the same suffix.
                if(datIn != null) {
                    datIn.close();
                    datIn = null;
                }
                curDIdx = -1;
                plts = null;
                tRans = null;
                lastLoadIndex = -1;
                hasLoadCnt = 0;
                toLoadImgCnt = 0;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // 保证内存能顺利释放
        System.gc();
        return isOver;
    }

    /**
     * 把4字节的int放在4字节的byte数组中,以32位为单位可以调用此方法.
     *
     * @param buf byte数组
     * @param idx 写入的起始索引
     * @param i int
     */
    private void writeIntToArray(byte[] buf, int idx, int i) {
        // Writes big-endian, high byte first, at idx through idx + 3, so 13 becomes 0, 0, 0, 13.
        // The caller advances its own index.
        buf[idx++] = (byte)(i >> 24);
        buf[idx++] = (byte)(i >> 16);
        buf[idx++] = (byte)(i >> 8);
		buf[idx++] = (byte)i;
	}

}
