/**
 * 动画对象，按帧序列更新并绘制动画
 */
public class Animation
{
	// --- 成员 ------------
	private AnimationMgr aniMgr;
	/**
	 * This is a position in the animation's sequence, not an index into the frame table; draw and
	 * the box getters map it through the low 12 bits of the sequence entry.
	 */
	private int curFrameIndex;
	/**
	 * Counts the extra updates left on the current frame. updateFrame decrements it while it is
	 * above zero and advances only when it reads zero, so a loaded duration d keeps a frame shown
	 * for d+1 updates.
	 */
	private int curDurationCnt;
	private byte flag;
	/**
	 * Set only when a non-looping animation is at its end frame for the play direction with no
	 * time left, or when the sequence is empty; setForward, setBackward and setCurrentFrame clear
	 * it.
	 */
	private boolean end = false;
	public int aniIndex;
	public static final int FLAG_BACKWARD_MASK = 1;
	public static final int FLAG_DUAINIT_MASK = 2;
	public static final int FLAG_LOOP_MASK = 4;
	public static final int NORMAL = 0;
	/**
	 * MIRROR and FLIP match the trans bits that draw tests: bit 1 mirrors the x placement and bit
	 * 2 flips the y placement.
	 */
	public static final int MIRROR =1;
	public static final int FLIP = 2;
	public Sprites sprites;
	/**
	 * The skip, stop and block fields below are read only while sprites.getControlAni() is true,
	 * and -1 turns each one off.
	 */
	public int skipFrameIndex=-1;
	public int skipNum=-1;
	public int stopFrameIndex=-1;
	/**
	 * Compared with dataIndex just after a block's image index is read, so it names the position
	 * of that block's x word: block k is skipped when this is 3k+1, for example 4 for the second
	 * block.
	 */
	public int skipBlockInfoId=-1;
	/**
	 * Set by setFrameDelay. While getControlAni() is true, a duration is loaded only on the frame
	 * equal to delayFrameIndex, using this value if it is not -1 and the sequence duration
	 * otherwise. On every other frame curDurationCnt stays 0, so with both fields at -1 each frame
	 * lasts a single update.
	 */
	private int frameIndexAniDelayNum=-1;
	private int delayFrameIndex=-1;
	
	// --- 方法 ------------
	/**
	 * 构造函数，主要创建一个animation 对象
	 * @param sprites - Sprites - the owner of the animation
	 * @param aniMgr - AnimationMgr - an AnimationMgr that the animation is created from
	 * @param aniIndex - an int indicating the animation sequence
	 * @param loop - whether the animation loops
	 */
	protected Animation(Sprites sprites,AnimationMgr aniMgr, int aniIndex, boolean loop)
	{
		this.sprites = sprites;
		this.aniMgr = aniMgr;
		this.aniIndex = aniIndex;
		// flag otherwise starts at 0, so a new animation plays forward and loads its first
		// duration on its first update.
		if (loop)
			this.flag |= Animation.FLAG_LOOP_MASK;
	}
	
	public void release()
	{
		aniMgr.releaseAnimation(aniIndex);
	}
	
	public int getFramecount()
	{
		return aniMgr.sequences[aniIndex].length;
	}
	
	public boolean isFirstFrame()
	{
		return curFrameIndex == 0;
	}
	
	public boolean isLastFrame()
	{
		// Also true for an empty sequence, where curFrameIndex 0 could never equal length - 1,
		// which is -1.
		return curFrameIndex == aniMgr.sequences[aniIndex].length - 1 || aniMgr.sequences[aniIndex].length == 0;
	}
	
	public void setLoop(boolean loop)
	{
		if (loop)
			this.flag |= Animation.FLAG_LOOP_MASK;
		else
			this.flag &= (~Animation.FLAG_LOOP_MASK);
	}
	
	public boolean isLoop()
	{
		return (this.flag & Animation.FLAG_LOOP_MASK) != 0;
	}

	public boolean isEnd()
	{
		return end;
	}
	
	public void setFrameDelay(int delayFrameIndex,int frameIndexAniDelayNum)
	{
		// Ignored unless getControlAni() is true; the values take effect only the next time a
		// duration is loaded.
		if(sprites.getControlAni())
		{
		this.delayFrameIndex=delayFrameIndex;
		this.frameIndexAniDelayNum=frameIndexAniDelayNum;
		}
		
	}
	
	/**
	 * 更新当前的动画的每一帧
	 */
	public void updateFrame()
	{
		if(sprites.getControlAni())
		{
			// While stopped, the frame and counters do not change and the state reads 4.
			if(sprites.getStopAniUpdate())
			{
				sprites.setCurrentAniState((byte) 4);
				return;
			}
			else
			{
				if(stopFrameIndex>=0 && stopFrameIndex<getFramecount())
				{
					// The state check keeps stopAniUpdate from being called again on later updates
					// once state 4 is set.
					if(stopFrameIndex==curFrameIndex && sprites.getCurrentAniState()!=4)
					{
						sprites.stopAniUpdate();
						sprites.setCurrentAniState((byte) 4);
						return;
					}
				}
			}
		}
			
		// 动画序列为空
		if (aniMgr.sequences[aniIndex].length == 0)
		{
			// With no frames there is nothing to advance or draw, so the animation counts as
			// finished whether it loops or not.
			end = true;
			return;
		}
		// 根据前进或是后退设置当前帧占用的时间
		if ((flag & FLAG_DUAINIT_MASK) == 0)
		{
			// Bits 12-15 of a sequence entry hold the duration and bits 0-11 the frame-table
			// index: entry 0x3005 gives frame 5 shown for 3+1=4 updates. The mask after the shift
			// drops the sign bits a negative short would carry.
			if(sprites.getControlAni())
			{
			if(frameIndexAniDelayNum==-1 && delayFrameIndex==0)
				curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
			else if(frameIndexAniDelayNum!=-1 && delayFrameIndex==0)
				curDurationCnt=frameIndexAniDelayNum;
			}
			else
				curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
			// The duration is loaded only once here; only setCurrentFrame clears this bit, so the
			// next update reloads the duration for the new frame.
			flag |= FLAG_DUAINIT_MASK;
		}
		// The state set below is 1 at frame 0, 3 at the last frame and 2 in between; the backward
		// branch swaps 1 and 3, so they always mark the start and end of the play direction.
		if ((flag & FLAG_BACKWARD_MASK) == 0)
		{
			// 以下为前进动作更新
			
			
			if(sprites.getControlAni())
			{
				//状态信息的维护
			if(curFrameIndex==0)
				sprites.setCurrentAniState((byte) 1);
			else if(curFrameIndex==aniMgr.sequences[aniIndex].length-1)
				sprites.setCurrentAniState((byte) 3);
			else
				sprites.setCurrentAniState((byte) 2);
			}
			
			if (curDurationCnt == 0)
			{
				if (curFrameIndex == aniMgr.sequences[aniIndex].length - 1)// 到达动画序列的最后一帧
				{
					// 该跳到第一帧了
					if ((flag & FLAG_LOOP_MASK) != 0)// 循环设置
					{
						// Looping wraps to frame 0; without looping the frame stays on the last
						// one and end is set.
						curFrameIndex = 0;
						if(sprites.getControlAni())
						{
							if(frameIndexAniDelayNum==-1 && delayFrameIndex==curFrameIndex)
								curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
							else if(frameIndexAniDelayNum!=-1 && delayFrameIndex==curFrameIndex)
								curDurationCnt=frameIndexAniDelayNum;
						}
						else
							curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
					}
					else
						end = true;// 非循环设置
															
				}
				else
				{
					// With skipFrameIndex 2 and skipNum 3, forward play visits frames 0, 1, 2, 5,
					// and the duration for 5 is loaded as usual.
					if(sprites.getControlAni() && skipFrameIndex!=-1 && skipNum!=-1)
					{
						if(curFrameIndex==skipFrameIndex)
						{
							curFrameIndex+=skipNum;
						}
						else
						{
							curFrameIndex++;
						}
						
					}
					else
						curFrameIndex++;
					
					if(sprites.getControlAni())
					{
					if(frameIndexAniDelayNum==-1 && delayFrameIndex==curFrameIndex)
						curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
					else if(frameIndexAniDelayNum!=-1 && delayFrameIndex==curFrameIndex)
						curDurationCnt=frameIndexAniDelayNum;
					}
					else
					{
						curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
					}
					
				}
			}
			else
			{
				// Holding the frame for another update.
				curDurationCnt--;
			}
		}
		else
		{
			//以下为后退动作更新
			if(sprites.getControlAni())
			{
			//状态的维护
			if(curFrameIndex==0)
				sprites.setCurrentAniState((byte) 3);
			else if(curFrameIndex==aniMgr.sequences[aniIndex].length-1)
				sprites.setCurrentAniState((byte) 1);
			else
				sprites.setCurrentAniState((byte) 2);
			}
			if (curDurationCnt == 0)
			{
				if (curFrameIndex == 0)// 到达开始帧
				{
					// 该跳到最后一帧了
					if ((flag & FLAG_LOOP_MASK) != 0)// 循环设置
					{
						curFrameIndex = aniMgr.sequences[aniIndex].length - 1;
						if(sprites.getControlAni())
							{
							if(frameIndexAniDelayNum==-1 && delayFrameIndex==curFrameIndex)
								curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
							else if(frameIndexAniDelayNum!=-1 && delayFrameIndex==curFrameIndex)
								curDurationCnt=frameIndexAniDelayNum;
							}
						else
							curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
					}
					else
						end = true;// 非循环设置			
				}
				else
				{
					// Backward play subtracts the skip: with skipFrameIndex 5 and skipNum 3, the
					// frames run 5, 2, 1, 0.
					if((sprites.getControlAni()) && (skipFrameIndex!=-1 && skipNum!=-1))
					{
						if(curFrameIndex==skipFrameIndex)
						{
							curFrameIndex-=skipNum;
						}
						else
						{
							curFrameIndex--;
						}
					}
					else
						curFrameIndex--;
	
					if(sprites.getControlAni())
					{
					if(frameIndexAniDelayNum==-1 && delayFrameIndex==curFrameIndex)
						curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
					else if(frameIndexAniDelayNum!=-1 && delayFrameIndex==curFrameIndex)
						curDurationCnt=frameIndexAniDelayNum;
					}
					else
						curDurationCnt = aniMgr.sequences[aniIndex][curFrameIndex] >> 12 & 0xf;
						
				}
			}
			else
			{
				curDurationCnt--;
			}
		}
	}
	
	/**
	 * 设置当前动画为后退动画
	 */
	public void setBackward()
	{
		// Only the direction changes; the current frame and remaining duration are kept.
		flag |= Animation.FLAG_BACKWARD_MASK;
		end = false;
	}
	
	/**
	 * 设置当前动画为前进动画
	 */
	public void setForward()
	{
		flag &= (~Animation.FLAG_BACKWARD_MASK);
		end = false;
	}
	
	/**
	 * 是否前进状态
	 * @return boolean
	 */
	public boolean isForward()
	{
		return (this.flag & Animation.FLAG_BACKWARD_MASK) == 0;
	}

	/**
	 * 设置当前的帧
	 */
	public void setCurrentFrame(int frameIndex)
	{
		// Clearing the duration bit makes the next updateFrame load the new frame's duration
		// instead of finishing the old count.
		this.end = false;
		this.curFrameIndex = frameIndex;
		this.flag &= (~Animation.FLAG_DUAINIT_MASK);
	}
	
	/**
	 * 取得当前的帧
	 * @return int
	 */
	public int getCurrentFrameIndex()
	{
		return curFrameIndex;
	}
	
	/**
	 * 绘制动画当前帧到指定位置
	 * @param g Graphics
	 * @param x int，绘制位置
	 * @param y int，绘制位置
	 * @param trans int，翻转模式
	 */
	public void draw(PlatformGraphics g,int x,int y,int trans)
	{
		if (aniMgr.sequences[aniIndex].length == 0)
			return;
		
		PlatformImage img = null;
		int dx = 0;
		int dy = 0;

		int imgIndex;
		//动画帧信息
		short[] data =aniMgr.frames[aniMgr.sequences[aniIndex][this.curFrameIndex] & 0xFFF];
		int dataIndex = 0;
		int dataLen=data.length;
		// Frame data is a flat list of 3-short blocks: image index, x word and y offset.
		while (dataIndex < dataLen)
		{
			img = aniMgr.imgMgr.imgs[imgIndex = data[dataIndex++]];
			int comp_endIndex=dataIndex+2;//每块3个值：图片索引、x、y
			// A missing image still uses up its whole block, so the next block stays aligned.
			if(img==null)
			{
				dataIndex=comp_endIndex;
				continue;
			}
			if((sprites.getControlAni() && skipBlockInfoId!=-1) && (skipBlockInfoId<dataLen))
			{
				if(dataIndex==skipBlockInfoId)
				{
					dataIndex=comp_endIndex;
					continue ;
				}
					
			}

			// & binds tighter than ^, so this combines the caller's trans with the block's own low
			// 2 bits: a mirrored block drawn with trans 1 gives t=0 and is drawn unmirrored.
			int t = trans ^ data[dataIndex] & 0x3;

			// The x word keeps its transform in the low 2 bits and the offset above them, so 0x29
			// means offset 10 with bits 1. Mirrored placement subtracts both offset and width: at
			// x=100, a 20-wide image at offset 10 covers 70 to 90 instead of 110 to 130.
			if ((trans & 1) != 0)
				dx = x - (data[dataIndex++] >> 2) - img.getWidth();
			else
				dx = x + (data[dataIndex++] >> 2);
			// Flip places y the same way, using height.
			if ((trans & 2) != 0)
				dy = y - data[dataIndex++] - img.getHeight();
			else
				dy = y + data[dataIndex++];
			// 2：水平镜像，1：镜像后旋转180度，3：旋转180度
			switch (t)
			{
			// When t is 1 or 2, the transform passed to drawRegion is 2 or 1, so the block-bit
			// numbering and the drawRegion argument differ for those two cases.
			case 0:
				g.drawImage(img, dx, dy, 0);
				break;
			case 1:
				g.drawRegion(img, 0, 0, aniMgr.imgMgr.width[imgIndex], aniMgr.imgMgr.height[imgIndex], 2, dx, dy, 0);
				break;
			case 2:
				g.drawRegion(img, 0, 0, aniMgr.imgMgr.width[imgIndex], aniMgr.imgMgr.height[imgIndex], 1, dx, dy, 0);
				break;
			case 3:
				g.drawRegion(img, 0, 0, aniMgr.imgMgr.width[imgIndex], aniMgr.imgMgr.height[imgIndex], 3, dx, dy, 0);
				break;
			}
		}
	}
	/**
	 * 得到动画序列的标准区域
	 * @return short[]
	 */
	public short[] getSeqBox()
	{
		return aniMgr.seqBox[aniIndex];
	}
	/**
	 * 得到指定的动画帧的体格区域
	 * @param frmIndex int动画帧在动画中的顺序号
	 * @return short[]
	 */
	public short[] getBodyBox(int frmIndex)
	{
		// frmIndex is a sequence position, mapped to its frame before the lookup, as in
		// getCollideBox.
		if (aniMgr.sequences[aniIndex].length == 0)
			return null;
		return aniMgr.frmBodyBox[aniMgr.sequences[aniIndex][frmIndex] & 0xFFF];
	}
	
	/**
	 * 得到指定的动画帧的的碰撞区域
	 * @param frmIndex int动画帧在动画中的顺序号
	 * @return short[]
	 */
	public short[] getCollideBox(int frmIndex)
	{
		if (aniMgr.sequences[aniIndex].length == 0)
			return null;
		return aniMgr.frmCollideBox[aniMgr.sequences[aniIndex][frmIndex] & 0xFFF];
	}
}
