/**
 * Models a tablet sprite that can be switched between a normal and a hidden frame, and that stops
 * the player on contact while shown. The constructor stores the spawn state for reSetSprites and
 * sizes the viewport and collision height from res. updateState handles key input when no sprite
 * is passed, and collisions otherwise. While hidden the collision is offset with
 * setCollisionDown(-height). While shown, a touching sprite of type 0 sets the shared GameCommon
 * stop flags, which hiding, reset and AI_Stelae clear again, all only when stelaeWorld matches the
 * player's world.
 */
public class Stelae extends Sprites
{
	byte offset45=2;
	byte offset90Viewport=1;
	/**
	 * For res 90 the height becomes 132 + 3 = 135, and offset90Viewport makes the viewport 40 by
	 * 145; for res 45 offset45 gives 68 + 2 = 70.
	 */
	byte offset90Height=3;
	//图片编号
	public static final short normal_front = 0;
	public static final short normal_back = 1;
	public static final short hide_front = 2;
	public static final short hide_back = 3;
	//是否隐藏开关
	public boolean stelae_hide = false;
	//是否跟随显示
	public boolean stelae_show = true;
	//碰撞时的物体
	public Sprites droplight_collision ; 
	//方块是否碰到物体
	public boolean stelae_drop = false;
	public int boardxy;
	//存储石碑所在世界 0:代表正 1:代表阴
	public int stelaeWorld ;
	//记录是否翻转 0:代表正 1:代表阴
	public boolean mirrorWorld ;
	
	private boolean reSetMirrorWorld;
	/**
	 * Only set for res 45 or 90; any other res leaves it 0, so hiding then calls
	 * setCollisionDown(0).
	 */
	private int height;
	private int reSetState ;
	private int reSetX;
	private int reSetY;
	public boolean reSetVisible;
	
	public Stelae(Container container, int res, String tex_path, int state,int x, int y, boolean isVisible) {
		initSpritesStateToAni(container, tex_path,res,state,x, y, isVisible);
		reSetState=state;
		reSetX=x;
		reSetY=y;
		switch (res)
		{
			case 45:
			{
				setViewPortWidthHeight(40, 60);
				height=68+offset45;
				if(getCurrentState()==hide_front)
				{
					stelae_hide = true;
					setCollisionDown(-height);
				}
			}break;
			case 90:
			{
				height=132+offset90Height;
				setViewPortWidthHeight(40, 144+offset90Viewport);
				if(getCurrentState()==hide_front)
				{
					stelae_hide = true;
					setCollisionDown(-height);
				}
				
			}break;
				
		}
		reSetVisible=isVisible;
		this.registerTimerOpen(1);
		
	}

	public void reSetSprites()
	{
		if(GameCommon.GAMELEVEL!=10)
		{
			setState(reSetState);
			setWorldX(reSetX);
			setWorldY(reSetY);
			mirrorWorld=reSetMirrorWorld;
			setVisible(reSetVisible);
			// The hidden flag is cleared and then re-derived from the restored state, so the
			// tablet starts hidden only when its spawn state is hide_front.
			stelae_hide = false;
			stelae_drop = false;
			this.reSetCollisionOffset();
			// Clears the shared stop flags, which a shown tablet may have set on the player before
			// the reset.
			GameCommon.aliceLeftStop=false;
			GameCommon.aliceRightStop=false;
			if(getCurrentState()==Stelae.hide_front)
			{
				stelae_hide = true;
				setCollisionDown(-height);
			}
		}
	}
	
	public void autoUpdateState()
	{
		if (stelaeWorld==GameCommon.aliceInWorld){
			// AI_Stelae runs only within 32 units horizontally, but the viewport refresh below
			// happens for any tablet in the player's world.
			if(Math.abs(getWorldX()-GameCommon.aliceWorldX)<32)
			{
				AI_Stelae();
			}
			getLayer().updateCurrentViewPort=true;
		}
	}
	
	// 某个角色碰到了方块
	public void updateState(int key,Sprites dropsprite) {
		if( dropsprite == null )
		{
			if(!isControl())
				return;
			if(GameCommon.lockForChange)
				return;
			switch(key)
			{
			case Platform.KEY_NUM5:
			case Platform.KEY_CENTER_SOFT:
				if(isControl())
				{
					switch( GameCommon.aliceSkillType )
					{
						case 3:
							{
								// Skill type 3 toggles the flag; the frame and collision only
								// follow when the tablet is front-facing, so a back-facing tablet
								// changes its hidden flag alone.
								stelae_hide = !stelae_hide;
								if(!stelae_hide)
								{
									if(GameCommon.aliceLeftStop)
										GameCommon.aliceLeftStop=false;
									if(GameCommon.aliceRightStop)
										GameCommon.aliceRightStop=false;
								}
								if(stelae_hide&&getCurrentState()==Stelae.normal_front)
								{
									setState(hide_front);
									setCollisionDown(-height);
								}
								else if(!stelae_hide&&getCurrentState()==Stelae.hide_front)
								{
									setState(normal_front);
									this.reSetCollisionOffset();
								}
								EventManager.sendEvent(0,805306479,
										0, getContainer(), (Sprites) null, "alice");
							} 
							break;
					}
				}
				break;
			default:
				GameCommon.disappearSkill(key, this);
				break;
			}
			updateStates();
		}//上下左右碰撞
		else
		{
			if(stelaeWorld==GameCommon.aliceInWorld)
			{
				if(stelae_hide)
				{
					this.droplight_collision=dropsprite;
					if(Math.abs(dropsprite.getWorldY() - getWorldY())<=getViewPortHeight()-5)
					{
						stelae_show = false;
					}
				}				
				if( dropsprite.getSpritesType() == 0 && !stelae_hide)
				{
					if( Math.abs(dropsprite.getWorldY() - getWorldY())<=getViewPortHeight()-5 )
					{
						// Example: with both viewports 40 wide the limit is 40, so a sprite 10
						// units to the right sets aliceLeftStop and one 10 units to the left sets
						// aliceRightStop.
						if( dropsprite.getWorldX() - getWorldX() > 0 && dropsprite.getWorldX() - getWorldX() < dropsprite.getViewPortWidth()/2 + getViewPortWidth()/2)
						{
							GameCommon.aliceLeftStop = true;
						}
						if( getWorldX() - dropsprite.getWorldX() > 0 && getWorldX() - dropsprite.getWorldX() < dropsprite.getViewPortWidth()/2 + getViewPortWidth()/2)
						{
							GameCommon.aliceRightStop = true;
						}
					}
				}
			}
			
		}
	}
	
	//石碑自动状态转换
	//石碑什么也不用做
	public void AI_Stelae()
	{
		if(stelae_hide)
		{
			if(GameCommon.aliceLeftStop)
				GameCommon.aliceLeftStop=false;
			if(GameCommon.aliceRightStop)
				GameCommon.aliceRightStop=false;
			
		}
		switch(this.getCurrentState())
		{
			default:
				return;
		}
	}
	
	public void mirrorChange()
	{
		if(GameCommon.GAMELEVEL!=10)
		{
			// Only the facing changes; stelaeWorld stays as setMirrorWorld set it, and hidden
			// frames have no case here.
			mirrorWorld=!mirrorWorld;
			switch( getCurrentState() )
			{
			case normal_front:
				{
					setState(normal_back);
				}break;
			case normal_back:
				{
					setState(normal_front);
				}break;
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
			stelaeWorld=1;
		else
			stelaeWorld=0;
	}
	
	public void render( PlatformGraphics g )
	{
		//跨层显示
		if(stelaeWorld != GameCommon.aliceInWorld)//如果不在同一个世界
		{
			if( GameCommon.noShowDifferentWorld )//如果屏蔽不同世界
			{
				return;
			}
		}
		
		if(stelaeWorld == 1)
		{
			super.render( g,1 );
		}
		else
		{
			super.render( g );
		}
		
		
		if( this.isControl())
		{
			GameCommon.paintStar(g, false, getViewPortX(), getViewPortY(), getViewPortWidth(), getViewPortHeight());
			EventManager.sendEvent(1,805306411, 0, getContainer(), this, "");
		}
	}

}
