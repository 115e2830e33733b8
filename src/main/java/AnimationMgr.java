/**
 * 动画管理器，管理动画序列，从图片管理器中取出图片
 */ 
public class AnimationMgr {

    /* 去除各属性的掩码 */
    protected static final int SEQ_FRM_IDX_MASK = 0xfff;
    /**
     * Covers the two low bits of a block's second short, which sit below the x offset that
     * initAniBox recovers by shifting right two places.
     */
    protected static final int FRM_BLK_FLAG_MASK = 0x3;
    /**
     * A sequence entry keeps its frame index in the low 12 bits (SEQ_FRM_IDX_MASK); this shift
     * reaches the bits above them.
     */
    protected static final int SEQ_FRM_DURATION_SHIFT_BIT = 12;
    protected static final int FRM_BLK_XOFF_SHIFT_BIT = 2;
    
    /* 特殊属性标识 */
    private static final int A_FLAG_BOX = 1;
    
    /** 图片管理器 */
    protected ImageMgr imgMgr;
    
    /** 动画数据文件名 */
    private String aniFile;
        
    /** 动画序列列表 */
    protected short [][] sequences;
    
    /** 所有动作的包围框左上角、右下角坐标 */
    protected short [][] seqBox;
    
    /** 各帧包括的块信息 */
    protected short [][] frames;
    
    /** 每个图片的包围框 */
    protected short [][] frmBodyBox;
    
    /** 每个图片的碰撞包围框 */
    protected short [][] frmCollideBox;
    
    /**
     * Builds its own image manager instead of taking one; the data file is only read later, by
     * init and loadAnimationInfo.
     */
    public AnimationMgr(String aniDataFile){
        aniFile=aniDataFile;
        imgMgr=new ImageMgr("i","p","d");
    }
    
    /**
     * 构造方法
     * @param aniDataFile 动画定义文件名
     * @param iMgr 图片管理器
     */    
    public AnimationMgr(String aniDataFile, ImageMgr iMgr) {
        aniFile = aniDataFile;
        imgMgr = iMgr;
    }
    
    /**
     * 获得动画数量
     * @return 返回动画数量
     */    
    public int getAnimationCount() {
        // Zero until init has sized the sequence table.
        return sequences == null ? 0 : sequences.length;
    }
    
    /**
     * 打开动画定义文件，读入帧、图块等定义信息
     */
    public void loadAnimationInfo() {

        // Any read failure is only printed, so arrays filled before it keep their partial contents
        // and the method returns normally.
        try {
            /* 打开动画定义文件 */
            PlatformResource in = Platform.getResource("/" + aniFile);
            // Bit A_FLAG_BOX of this int says whether each frame record also carries body and
            // collision box lists.
            int attribute = in.readInt();
            /* 读取序列列表 */
            short seqLen = in.readShort();
            /* 读取帧列表 */
            short frmLen = in.readShort();
            /* 读块表 */
            if (frames == null) {
                // Allocated once; a later call keeps frames loaded earlier and only overwrites the
                // entries it reads again.
                frames = new short[frmLen][];
            }
            // One bit per frame, rounded up to whole bytes: 10 frames give (10 + 7) >> 3 = 2
            // bytes.
            byte [] frmFlag = new byte[(frmLen + 7) >> 3];
            
            int index = 0;
            // Requires init first, since seqBox and sequences must already be sized; a sequence
            // whose box is null is skipped, and loadAnimation is what allocates a box.
            for (int seq = 0; seq < seqLen; ++seq) {
                // Unsigned byte, so 0 to 255 frame entries per sequence.
                int seqFrmLen = in.readByte() & 0xff;
                // Each entry is one short, hence two bytes skipped per frame.
                if (seqBox[seq] == null) {
                    /* 不读取不需要的序列信息 */
                    in.skipBytes(seqFrmLen * 2);
                } else {
                    sequences[seq] = new short[seqFrmLen];
                    
                    for (int n = 0; n < seqFrmLen; ++n) {
                        sequences[seq][n] = in.readShort();
                        /* 将包含的帧标志在帧标志数组中置位，便于只读取用到的帧 */
                        int frmIdx = sequences[seq][n] & SEQ_FRM_IDX_MASK;
                        // Frame 10 sets bit 10 & 7 = 2 of byte 10 >> 3 = 1.
                        frmFlag[frmIdx >> 3] |= (1 << (frmIdx & 0x7));
                    }
                }
            }
            
            if ((attribute & A_FLAG_BOX) != 0) {
                if (frmBodyBox == null) {
                    frmBodyBox = new short[frmLen][];
                    frmCollideBox = new short[frmLen][];
                }
                /* 动作数据中包含动作的包围框信息  */
                for (int i = 0; i < frmLen; ++i) {
                    // Skipping must match the layout read below: one count byte and six bytes per
                    // block, then two box lists, each a count byte and eight bytes per box.
                    if (((frmFlag[i >> 3] >> (i & 0x7)) & 1) == 0) {
                        /* 不读取没用到的帧 */
                        int blkLen = in.readByte() & 0xff;
                        in.skipBytes(blkLen *3* 2);  /* 跳过读图片序号和索引 */
                        int boxLen = in.readByte() & 0xff;
                        in.skipBytes(boxLen << 3);
                        boxLen = in.readByte() & 0xff;
                        in.skipBytes(boxLen << 3);
                        continue;
                    }
                    int blkLen = in.readByte() & 0xff;
                    // Three shorts per block: image id, x offset with its two flag bits, and y
                    // offset.
                    frames[i] = new short[blkLen*3];
                    index = 0;
                    while (index < frames[i].length) {
                        frames[i][index++] = in.readShort();                
                        // Queues the image for ImageMgr.loadImgs, which realizeAnimations calls
                        // later.
                        imgMgr.addLoadImgId(frames[i][index-1]);               
                        frames[i][index++] = in.readShort();
                          
                        frames[i][index++] = in.readShort();
                    }
  
                    int boxLen = in.readByte() & 0xff;
                    if (boxLen > 0) {
                        // Four shorts per box, so boxLen << 2; a count of zero leaves the entry
                        // null.
                        frmBodyBox[i] = new short[boxLen << 2];
                        for (int n = 0; n < frmBodyBox[i].length; ++n) {
                            frmBodyBox[i][n] = in.readShort();
                        }
                    }
                    
                    boxLen = in.readByte() & 0xff;
                    if (boxLen > 0) {
                        frmCollideBox[i] = new short[boxLen << 2];
                        
                        for (int n = 0; n < frmCollideBox[i].length; ++n) {
                            frmCollideBox[i][n] = in.readShort();
                        }
                    }
                }
            } else {
                /* 不读取包围框信息 */
                for (int i = 0; i < frmLen; ++i) {
                    // Without box data a frame record is just its block list, so an unused one is
                    // skipped as six bytes per block.
                    if (((frmFlag[i >> 3] >> (i & 0x7)) & 1) == 0) {
                        /* 不读取没用到的帧 */                      
                        in.skipBytes((in.readByte() & 0xff) *3*2);
                        continue;
                    }
                    
                    int blkLen = in.readByte() & 0xff;  
                    frames[i] = new short[blkLen*3];
                    int index2 = 0;
                    while (index2 < frames[i].length) {
                        frames[i][index2++] = in.readShort();
                        imgMgr.addLoadImgId(frames[i][index2-1] );     
                        frames[i][index2++] = in.readShort();
                        
                        frames[i][index2++] = in.readShort();
                    }
                }
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Runtime.getRuntime().gc();
    }
    
    /**
     * 设置图片管理器的调用计数
     * @param minDelay 调用计数
     */    
    public void setRealizeCnt(int minDelay) {
        imgMgr.setCallCnt(minDelay);
    }
    
    /**
     * 实现动画序列
     * @return 实现结果
     */    
    public boolean realizeAnimations() {
        /* 实现图片 */
        if (!imgMgr.loadImgs()) {
            // Boxes use image widths and heights, so they can only be worked out once the images
            // are loaded; a false here leaves every box unset.
            return false;
        }
        
        /* 计算各动作可能使用的包围框 */
        for (int i = seqBox.length - 1; i >= 0; --i) {
            if (seqBox[i] != null) {
                // An all-zero box, as allocated by loadAnimation, marks one not yet computed;
                // sequences never requested have a null box and are left alone.
                if (seqBox[i][0] == 0 && seqBox[i][1] == 0 && seqBox[i][2] == 0 && seqBox[i][3] == 0) {
                    initAniBox(i);
                }
            }
        }
        
        return true;
    }

    /**
     * 返回指定序列的空动画类
     * @param parent 所属精灵
     * @param seqIndex 序列索引
     * @return 动画类
     */    
    public Animation loadAnimation(Sprites parent, int seqIndex) {
        return loadAnimation(parent, seqIndex, true);
    }

    /**
     * 返回指定序列的空动画类
     * @param parent 所属精灵
     * @param seqIndex 序列索引
     * @param loop 是否循环播放
     * @return 动画类
     */    
    public Animation loadAnimation(Sprites parent, int seqIndex, boolean loop) {
        /* 标记此序列需要加载，并分配包围框 */
        if (seqBox[seqIndex] == null) {
            // A non-null box is what makes loadAnimationInfo read this sequence and
            // realizeAnimations compute its bounds, so this call must come before both; an
            // existing box is kept.
            seqBox[seqIndex] = new short[4];
        }
        
        return new Animation(parent, this, seqIndex, loop);
    }
    
    /**
     * 释放指定序列
     * @param seqIndex 序列索引
     */    
    public void releaseAnimation(int seqIndex) {
        /* 释放帧资源 */
        for (int j = 0; j < sequences[seqIndex].length; ++j) {
            int frmIdx = sequences[seqIndex][j] & SEQ_FRM_IDX_MASK;
            
            /* 释放所有该帧的图片 */
            for (int k = 0; k < frames[frmIdx].length; k+=3) {
                // Releases the image of each block in each frame of the sequence, stepping three
                // shorts per block to reach the image id.
                imgMgr.releaseImage(frames[frmIdx][k]);
            }
            // Left as an empty array, not null, so later loops over this frame run zero times.
            frames[frmIdx] = new short[0];
            
            if (frmBodyBox != null) {
                frmBodyBox[frmIdx] = null;
            }
            if (frmCollideBox != null) {
                frmCollideBox[frmIdx] = null;
            }
        }
        
        sequences[seqIndex] = new short[0];
        // Clearing the box makes the next loadAnimationInfo skip this sequence unless
        // loadAnimation asks for it again.
        seqBox[seqIndex] = null; 
    }
    
    /**
     * 释放所有序列、帧及图片资源
     */    
    public void releaseAllAnimation() {
        // Nothing to free before init has run.
        if (seqBox == null) {
            return;
        }
        
        /* 释放动作定义资源 */
        for (int i = seqBox.length - 1; i >= 0; --i) {
            seqBox[i] = null;
            sequences[i] = null;
        }
        
        /* 释放帧资源 */
        if (frames != null) {
            for (int i = frames.length - 1; i >= 0; --i) {
                frames[i] = null;
            }
        }
        
        /* 释放图片 */
        imgMgr.releaseAllImages();
    }
     
    /**
     * 初始化动作的绘制范围
     * @param seqIndex 实现的序列索引
     */    
    protected void initAniBox(int seqIndex) {
        // Bounds start at the extremes so the first block sets them; if no block has a loaded
        // image they stay there.
        int min_x = Integer.MAX_VALUE;
        int min_y = Integer.MAX_VALUE;
        int max_x = -2147483647;
        int max_y = -2147483647;
        
        for (int i = sequences[seqIndex].length - 1; i >= 0; --i) {
            int idx = sequences[seqIndex][i] & SEQ_FRM_IDX_MASK;
            // Frames never read are null and add nothing.
            if (frames[idx] == null) {
                continue;
            }
            short [] data = frames[idx];
            int index = 0;
            while (index < data.length) {
                int iid = data[index++];
                // A block whose image is not loaded still occupies three shorts, so the two left
                // are skipped.
                if (imgMgr.imgs[iid] == null) {
                    index += 2;
                    continue;
                }
                // Drops the two flag bits: a stored 42 gives x = 10.
                int x = data[index++]>>2 ;
                if (x < min_x) {
                    min_x = x;
                }
                
                int y = data[index++] ;
                if (y < min_y) {
                    min_y = y;
                }
                
                // Right and bottom edges are offset plus image size, so a 16-pixel-wide image at x
                // 10 ends at 26.
                int nx = x + imgMgr.imgs[iid].getWidth();
                if (nx > max_x) {
                    max_x = nx;
                }
                
                int ny = y + imgMgr.imgs[iid].getHeight();
                if (ny > max_y) {
                    max_y = ny;
                }
            }
        }
        
        // Stored as left, top, right, bottom; values outside the short range wrap.
        seqBox[seqIndex][0] = (short)min_x;
        seqBox[seqIndex][1] = (short)min_y;
        seqBox[seqIndex][2] = (short)max_x;
        seqBox[seqIndex][3] = (short)max_y;
    }
    
    public void init() {
        imgMgr.init();
        try {
            PlatformResource in = Platform.getResource("/" + aniFile);
            /* 跳过属性字段，只读取序列数量 */
            in.skipBytes(4);
            short seqLen = in.readShort();
            // Replacing both tables drops any sequences marked earlier by loadAnimation, so init
            // must come before them.
            sequences = new short[seqLen][];
            seqBox = new short[seqLen][];
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Runtime.getRuntime().gc();
    } 
}
