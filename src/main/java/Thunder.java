/**
 * Drives a lightning trap sprite through a timed cycle in AI_Thunder, run only while thunderWorld
 * matches the player's world. Each tick advances thunder_index; at thunder_index_max a random
 * strike state is chosen, on the next tick the trap is armed through thunder_check, and after its
 * animation ends four times the counters clear and the sprite resets. While armed, updateState
 * sends one kill event per reset when a sprite of type 0 touches it, and render draws the three
 * single strike states only while armed.
 */
public class Thunder extends Sprites
{
	byte widthPadding=3;
	//图片编号
	public static final short normal_front = 0;
	public static final short normal_back = 1;
	public static final short normal2_front = 2;
	public static final short normal2_back = 3;
	public static final short normal3_front = 4;
	public static final short normal3_back = 5;
	public static final short normal123_front = 6;
	public static final short normal123_back = 7;
	
	public int thunder_index = 0;			//打开雷电陷阱的计时器，初始化为0
	public boolean thunder_check = false;	//初始化为不可进行检查
	private int Random_value;				//服从一定随机性的数值
	public int thunder_index_max = 40;	//初始化打开雷电陷阱计时器超过的值后为
	public int index_count = 0;
	private boolean isDead = false;			//雷电陷阱是否已经杀死爱丽丝为false，以确保只发送一次事件
	public boolean ismodify=false;
	public int touchBoardY=0;
	private int reSetState ;
	private int reSetX;
	private int reSetY;
	//存储雷电所在世界 0:代表正 1:代表阴
	public int thunderWorld ;
	//记录是否翻转 0:代表正 1:代表阴
	public boolean mirrorWorld ;
	
	private boolean reSetMirrorWorld;

	public boolean reSetVisible;
	public Thunder(Container container, String tex_path, int state,int x, int y, boolean isVisible) {
		initSpritesStateToAni(container, tex_path,47,state,x, y, isVisible);
		this.reSetState=state;
		this.reSetX=x;
		this.reSetY=y;
		// Collision viewport is 15 wide, 12 plus widthPadding, and 320 high.
		setViewPortWidthHeight(12+widthPadding, 320);
		this.reSetVisible=isVisible;
		this.registerTimerOpen(1);
	}
	
	public void reSetSprites()
	{
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		isDead = false;
		this.touchBoardY=0;
		setVisible(reSetVisible);
		mirrorWorld=reSetMirrorWorld;
	}
	
	public void autoUpdateState()
	{
		if (thunderWorld==GameCommon.aliceInWorld)
		{
			AI_Thunder();
			getLayer().updateCurrentViewPort=true;
		}	
	}
	
	public void AI_Thunder()
	{
			switch(this.getCurrentState())
			{
				case normal_front:
				case normal2_front:
				case normal3_front:
				{
					if(!thunder_check)
					{	
						// 如果可以进行检查且到达了打开触发计时器的值
						thunder_index++;
						// With thunder_index_max 40, tick 40 picks the state and tick 41 pushes
						// the index past the limit and arms the trap, after which the index stops
						// growing.
						if(thunder_index == thunder_index_max)
						{				
							// 产生随机数，并按随机数打开一个闪电陷阱
							Random_value=new java.util.Random().nextInt(60);
							// nextInt(60) yields 0 to 59, so each of the three strike states has a
							// one in three chance.
							if(Random_value<20)
							{
								setState(normal_front);
								
							}						
							else if(Random_value<40)
							{
								setState(normal2_front);
							}
							else
							{
								setState(normal3_front);
							}
						
						}
					}
					if(thunder_index > thunder_index_max)
					{
						thunder_check = true;
						if(getCurrentStateFrameEnd())
						{
							index_count++;
							// index_count reaches 4 on the fourth animation end, which starts the
							// reset.
							if(index_count > 3)
							{
							//重置闪电
								index_count = 0;
								thunder_index = 0;
								// With ismodify set, only the state and the vertical position,
								// taken from touchBoardY, are restored instead of the full
								// reSetSprites.
								if(this.ismodify)
								{
									setState(this.reSetState);
									setWorldY(this.touchBoardY);
									thunder_check = false;
									break;
								}
								this.reSetSprites();
								thunder_check = false;
							}
						}
					}
				
				}break;
			// The combined strike has no arming step; it resets when its animation ends.
			case normal123_front:
				if(getCurrentStateFrameEnd())
				{
					if(this.ismodify)
					{
						setState(this.reSetState);
						setWorldY(this.touchBoardY);
						break;
					}
					this.reSetSprites();
				}
				break;
			}
			// ismodify and touchBoardY are cleared after every tick, so they only take effect when
			// set before the AI_Thunder call in which the reset happens.
			this.ismodify=false;
			this.touchBoardY=0;
	}
	
	public void updateState(int key,Sprites touchSprite) {
		if(touchSprite!= null && touchSprite.getSpritesType() == 0)
		{
			if(thunder_check && thunderWorld==GameCommon.aliceInWorld)
			{
				if(!isDead)
				{
				//向容器发送事件
				isDead = true;
				EventManager.sendEvent(1,805306460,
						0, getContainer(), this, "alice");
				}
			}
		}
		
	}
	
	//记录是否翻转
	public void mirrorChange()
	{
		if(GameCommon.GAMELEVEL!=10)
		{
			mirrorWorld=!mirrorWorld;
			switch( getCurrentState() )
			{
			case normal_front:
			{
				setState(normal_back);
			}	;break;
			case normal_back:
			{
				setState(normal_front);
			}	;break;
			case normal2_front:
			{
				setState(normal2_back);
			}	;break;
			case normal2_back:
			{
				setState(normal2_front);
			}	;break;
			case normal3_front:
			{
				setState(normal3_back);
			}	;break;
			case normal3_back:
			{
				setState(normal3_front);
			}	;break;
			case normal123_front:
			{
				setState(normal123_back);
			}	;break;
			case normal123_back:
			{
				setState(normal123_front);
			}	;break;
			}
		}
	}
	
	public boolean isMirrorWorld() {
		return mirrorWorld;
	}
	
	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		this.reSetMirrorWorld=mirrorWorld;
		if(this.mirrorWorld)
			thunderWorld=1;
		else
			thunderWorld=0;
	}
	
	public void render( PlatformGraphics g )
	{
		//跨层显示
		if(thunderWorld !=GameCommon.aliceInWorld)//如果不同世界
		{
			if( GameCommon.noShowDifferentWorld )//如果不同世界全部屏蔽
			{
				return;
			}
		}
		
		// Back-facing states match no case and draw nothing here.
		switch( getCurrentState() )
		{
		case normal_front:
		case normal2_front:
		case normal3_front:
		{
			if(this.thunder_check)
			{
				if(mirrorWorld)
					super.render( g,1 );
				else
					super.render( g );
			}
		}break;
		case normal123_front:
		{
			if(this.mirrorWorld)
			{
				super.render( g ,1);
			}
			else
				super.render( g );
		}break;
		}
	}
}
