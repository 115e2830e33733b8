/**
 * Runs a patrolling guard enemy sprite with gravity, platform riding, hazard deaths and attacks on
 * Alice. Each tick, autoUpdateState runs the AI, gravity and game-over checks only while
 * guarderWorld equals GameCommon.aliceInWorld; updateState either maps a key to a direction or
 * passes a touching sprite through three collision handlers. Those handlers set flags (collision,
 * lockAutoDown, isGoDownCollision, autoMove, touchMushroom, GuarderStopSpeedX) that autoDown and
 * move read later and then clear. The guard walks back and forth, turning after MAXTIME ticks or
 * at a blocking tile, plays a one-shot find animation when Alice is 48 to 127 pixels ahead, and
 * attacks when she is closer. GameCommon.isGuarderAttack limits hits to one per attack and is
 * cleared after a 31-tick cooldown.
 */
public class Guarder extends Sprites{//守卫者
	/**
	 * Together with reSetX and reSetY, keeps the constructor's state and position so reSetSprites
	 * can put the guard back; reSetMirrorWorld is filled by setMirrorWorld.
	 */
	private int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;

	/**
	 * Ticks walked in one direction before the AI turns round; a max of 0 gives 48 + mb = 50.
	 */
	public int MAXTIME=30;//行动间隔时间
	public int GuarderSpeedX=2;
	/**
	 * Subtracted from each walking step; setting it equal to GuarderSpeedX makes the step net
	 * zero, e.g. 2 - 2 = 0, so a blocked guard stands still. move resets it to 0 after each step
	 * outside a collision.
	 */
	public int GuarderStopSpeedX=0;
	/**
	 * Pixels added to Y per falling step, also the distance below the feet that autoDown probes
	 * for ground.
	 */
	public int DropSpeedY=3;
	
	public boolean touchAquaticflower=false;
	/**
	 * Drift direction taken from a platform sprite: -1 none, 0 one pixel left per move, 1 one
	 * pixel right.
	 */
	public int aquaticflowerdirection_AI=-1;
	public boolean reSetVisible;
	
	/**
	 * Added to the default MAXTIME of 48.
	 */
	byte mb=2;                      //微调值
	
	//-----------------------表情运动动画分析----------------------------------
	
//0左移右脸
public static final short walkleft_front=0;
//1左移左脸
public static final short walkleft_back=1;
//2右移右脸
public static final short walkright_front=2;
//3右移左脸
public static final short walkright_back=3;
//4掉落右移右脸
public static final short dropright_front=4;
//5掉落右移左脸
public static final short dropright_back=5;
//6掉落左移右脸
public static final short dropleft_front=6;
//7掉落左移左脸
public static final short dropleft_back=7;

//8右圈右脸
public static final short circleright_front=8;
//9右圈左脸
public static final short circleright_back=9;
//10左圈右脸
public static final short circleleft_front=10;
//11左圈左脸
public static final short circleleft_back=11;

//12死亡左移右脸
public static final short deadleft_front=12;
//13死亡左移左脸
public static final short deadleft_back=13;
//14死亡右移右脸
public static final short deadright_front=14;
//15死亡右移左脸
public static final short deadright_back=15;
//16棍上停留右脸
public static final short standright_front=16;
//17棍上停留左脸
public static final short standright_back=17;
//18棍上停留右脸
public static final short standleft_front=18;
//19棍上停留左脸
public static final short standleft_back=19;

//20普通
public static final short normal_front=20;
//21普通
public static final short normal_back=21;

//22攻击左移右脸
public static final short attackleft_front=22;
//23攻击左移左脸
public static final short attackleft_back=23;
//24攻击右移右脸
public static final short attackright_front=24;
//25攻击右移左脸
public static final short attackright_back=25;

//26寻找左移右脸
public static final short findleft_front=26;
//27寻找左移左脸
public static final short findleft_back=27;
//28寻找右移右脸
public static final short findright_front=28;
//29寻找右移左脸
public static final short findright_back=29;

	/**
	 * The touchb fields are extra pixel tolerances on proximity tests: touchb6 boards, touchb5
	 * obstacles, touchb3 and touchb4 hazards, touchb landing, touchb2 leaving a platform.
	 */
	byte touchb6=2;
	/**
	 * Set when an obstacle stops a platform drift; while true, platforms no longer restart the
	 * drift. Only reSetSprites clears it.
	 */
	boolean touchMushroom=false;
	byte touchb5=2;
	public boolean autoMove;
	byte touchb3=1;
	byte touchb4=2;
	public Sprites aquaticflowerSprites=null;
	byte touchb=2;
	byte touchb2=2;
	/**
	 * True while the guard stands on a platform sprite; autoUpdateState skips the AI while it is
	 * set.
	 */
	public boolean isGoDownCollision;
	/**
	 * Set by updateState for each touching sprite and cleared at the end of move, so it lasts one
	 * movement step.
	 */
	private boolean collision;
	/**
	 * Written as 1 or 0 when move turns the guard at a blocking tile.
	 */
	int direction_AI=-1;
	int moveTime=0;
	/**
	 * Blocks gravity for the current tick; collision handlers set it and autoUpdateState clears it
	 * at the end of every tick.
	 */
	private boolean lockAutoDown=false;
	/**
	 * True while falling; autoDown starts and stops it from the tile under the feet.
	 */
	private boolean autodown=false;
	/**
	 * autoland, needLand and landOver step through landing: needLand swaps the drop state for a
	 * stand state, then landOver waits for that animation to end.
	 */
	private boolean autoland=false;
	private boolean needLand=false;
	private boolean landOver=false;
	/**
	 * Ticks counted while GameCommon.isGuarderAttack is set; at 31 both reset.
	 */
	private int attackCount=0;
	/**
	 * True after a find animation ends; it stops timed turning and repeat finds until Alice leaves
	 * the search box.
	 */
	boolean findAliceOver=false;
	public boolean mirrorWorld;
	/**
	 * 0 or 1, set only by setMirrorWorld; it picks maps[0] or maps[1] in autoDown and filters
	 * which sprites may collide.
	 */
	public int guarderWorld;
	
	public Guarder(Container container,String path, int state,int x,int y,boolean visible,int max,int speed){
		initSpritesStateToAni(container,path,21,state, x,y,visible);
		setViewPortWidthHeight(40, 80);
		setControlAni(true);
		reSetState=state;
		reSetX=x;
		reSetY=y;
		// For any int the formula gives speed back, e.g. 7 gives 1*4 + 3 = 7, so only a speed of 0
		// is replaced by 2.
		if(speed==0)
		GuarderSpeedX=2;
		else
		GuarderSpeedX=(speed/4)*4+speed%4;
		
		if(max==0)
		MAXTIME=48+mb;
		else
		MAXTIME=max;
		reSetVisible=visible;
		registerTimerOpen(1);
		setNeedAlwaysUpdateFrame(true);
	}
	
/**
 * Drop states pull the collision edge in by 20 pixels; landing on a platform calls
 * reSetCollisionOffset.
 */
public void set_dropright_front_state(){
		setState(dropright_front);
		setCollisionRight(-20);
	}
public void set_dropleft_front_state(){
	setState(dropleft_front);
	setCollisionLeft(-20);
}
/**
 * Find and attack animations play once, so getCurrentStateFrameEnd can tell the AI when they
 * finish.
 */
public void set_findright_front_state(){
	setState(findright_front);
	setCurrentAniLoop(false);
}
public void set_findleft_front_state(){
	setState(findleft_front);
	setCurrentAniLoop(false);
}
public void set_attackleft_front_state(){
	setState(attackleft_front);
	setCurrentAniLoop(false);
}
public void set_attackright_front_state(){
	setState(attackright_front);
	setCurrentAniLoop(false);
}
	
	
	/**
	 * A null sprite means input: keys become direction codes (10 release, 1 up, 2 left, 3 right, 4
	 * down), but only for a controlled sprite. Any other sprite is a contact: it marks collision
	 * for the next move and runs the platform, obstacle and hazard checks in that order.
	 */
	public void updateState(int key,Sprites s){
		if (s == null) {
			if (!isControl()) {
				return;
			} else {
				switch (key) {
				case Main.RELEASEKEY:
					direction = 10;
					break;
				case Platform.KEY_NUM2:
				case Platform.KEY_UP_ARROW:
					direction = 1;
					break;
				case Platform.KEY_NUM4:
				case Platform.KEY_LEFT_ARROW:
					direction = 2;
					break;
				case Platform.KEY_NUM6:
				case Platform.KEY_RIGHT_ARROW:
					direction = 3;
					break;
				case Platform.KEY_NUM8:
				case Platform.KEY_DOWN_ARROW:
					direction = 4;
					break;
				}
				updateStates();
			}
		} else {
			collision = true;
			lianaplaneAndAquaticflower(s);
			mushroomBoskAndTrunk(s);
			lianaplaneAndRockDead(s);
		}
	}
	
	
	/**
	 * Holds the guard up on a visible board when their Y values are within 10 pixels and their X
	 * values are within half of both collision widths, e.g. widths 40 and 40 allow 40 pixels
	 * apart.
	 */
	public void touchBoardAndStelae(Sprites s){
		//板子的碰撞
		if (Math.abs(s.getWorldY() - getWorldY()) < 8+touchb6&&Math.abs(getWorldX()-s.getWorldX())<=s.getCollisionWidth()/2+getCollisionWidth()/2&&s.isVisible()) {
			lockAutoDown = true;
		}
		
	}

	/**
	 * Sprites from the other world are ignored, and hidden stelae of types 45 and 90 are too, so
	 * they neither block nor support.
	 */
	public void mushroomBoskAndTrunk(Sprites s){//蘑菇和树桩，阻挡
		
		if((s.getSpritesType()==22||s.getSpritesType()==23||s.getSpritesType()==24)&&((MoveObject)s).moveObjectWorld!=guarderWorld)return;
		
		if(s.getSpritesType()==5&&((Bosk)s).boskWorld!=guarderWorld)return;

if(s.getSpritesType()==39&&((MirrorObject)s).mirrorObjectWorld!=guarderWorld)return;

if(s.getSpritesType()==6&&((WindFlower)s).windFlowerWorld!=guarderWorld)return;

if(s.getSpritesType()==45||s.getSpritesType()==90){
	if(((Stelae)s).stelaeWorld!=guarderWorld)return;
	if(((Stelae)s).stelae_hide&&((Stelae)s).stelaeWorld==guarderWorld)return;
}
		//树桩的碰撞
		if(s.getSpritesType()==22||s.getSpritesType()==23||s.getSpritesType()==24||s.getSpritesType()==5||s.getSpritesType()==6||s.getSpritesType()==39||s.getSpritesType()==45||s.getSpritesType()==90){
		// Obstacle on the left within half its width plus 10 pixels: a leftward platform drift
		// stops; a guard walking left gets a zero-net step; walking right is left free.
		if( s.getWorldX() <getWorldX()&&getWorldX() -s.getWorldX() <=s.getCollisionWidth()/2+(8+touchb5))
			 {//障碍物在左边
				if(aquaticflowerdirection_AI==0){touchMushroom=true;autoMove=false;aquaticflowerdirection_AI=-1;}
				else{
				switch(getCurrentState()){
				 
				  case  walkleft_front:
				       GuarderStopSpeedX=GuarderSpeedX;
					   break;
					   
					   case  walkright_front:
GuarderStopSpeedX=0;
						break;
			   }
			 }
			}
			else  if( s.getWorldX()>getWorldX()&&s.getWorldX() -getWorldX()<=s.getCollisionWidth()/2+(8+touchb5))
			{
			//障碍物在右边
				if(autoMove&&aquaticflowerdirection_AI==1){touchMushroom=true;autoMove=false;aquaticflowerdirection_AI=-1;}
				else{
			switch(getCurrentState()){
				 
				  case  walkleft_front:
				       GuarderStopSpeedX=0;
				       break;
					   
					   case  walkright_front:
			         GuarderStopSpeedX=GuarderSpeedX;
				 break;}
			}
			}
			
		// Stelae whose collision top is within 10 pixels of the feet act as ground: gravity is
		// held off and walking stops this tick.
		if(Math.abs(s.getCollisionY() - getWorldY()) < 8+touchb5&&Math.abs(getWorldX()-s.getWorldX())<=s.getCollisionWidth()/2+getCollisionWidth()/2&&(s.getSpritesType()==45||s.getSpritesType()==90)) {
			lockAutoDown=true;
			GuarderStopSpeedX=0;
		}
		}
		
	}

	/**
	 * A touching hazard in state 0 kills the guard facing its current way; other hazard states and
	 * non-walking, non-standing, non-attacking guard states are left alone.
	 */
	public void lianaplaneAndRockDead(Sprites s){//旋转球，落石
		switch(s.getSpritesType()){
		
		case 3:
			// Only type-3 sprites with lianaplaneType 5 in this world count, within 60 pixels
			// horizontally and 6 vertically of the collision top.
			if(((Lianaplane)s).lianaplaneType==5&&((Lianaplane)s).lianaplaneWorld==guarderWorld&&Math.abs(s.getWorldX()-getWorldX())<=60&&
												Math.abs(s.getWorldY() -getCollisionY())<=4+touchb3){
												
												switch(getCurrentState()){
												
												case walkleft_front:
												case standleft_front:
												case attackleft_front:
												if(s.getCurrentState()==0)setState(deadleft_front);break;
												case walkright_front:
												case standright_front:
												case attackright_front:
												if(s.getCurrentState()==0)setState(deadright_front);break;
												}
											}
		       break;									
		case 41:
												// Type 41 is checked without a world test, within 60
												// pixels horizontally and 10 vertically.
												if(Math.abs(s.getWorldX()-getWorldX())<=60&&
												Math.abs(s.getWorldY() -getCollisionY())<=8+touchb4){
												
												switch(getCurrentState()){
												
												case walkleft_front:
												case standleft_front:
												case attackleft_front:
												if(s.getCurrentState()==0)setState(deadleft_front);break;
												case walkright_front:
												case standright_front:
												case attackright_front:
												if(s.getCurrentState()==0)setState(deadright_front);break;
												}
												}
											
							               break;						
	}
	
	}
	
	public void lianaplaneAndAquaticflower(Sprites s){//水草,水晶
		 
     //如果是世界外的精灵不进行碰撞处理，防止错误碰撞产生
	if(s.getSpritesType()==3&&((Lianaplane)s).lianaplaneWorld!=guarderWorld)return;
	if(s.getSpritesType()==4&&((Aquaticflower)s).aquaticflowerWorld!=guarderWorld)return;
		
		// Landing needs a drop state, X inside the sprite's span from its collision X over its
		// viewport width, and Y within 6 pixels of its collision top.
		if((this.getCurrentState()==dropright_front||this.getCurrentState()==dropleft_front)&&getWorldX()>=s.getCollisionX()&&(getWorldX()<=s.getCollisionX()+s.getViewPortWidth())&&Math.abs(getWorldY()-s.getCollisionY())<=4+this.touchb){								
			
			autodown=false;
			if(!isGoDownCollision) {
				// Snaps the feet onto the sprite, one pixel into it, done only on the first
				// contact while isGoDownCollision is false.
				setWorldY(s.getWorldY()-s.getViewPortHeight()+1);
				if(s.getSpritesType()==3||s.getSpritesType()==4){
					// A moving type-3 platform makes the guard drift; a moving type-4 one hands
					// over its now_direction_AI unless an obstacle already stopped the drift.
					if(s.getSpritesType()==3&&!((Lianaplane)s).stopAI)autoMove=true;
					else autoMove=false;
					if(s.getSpritesType()==4&&!((Aquaticflower)s).stopAI)
					{
						touchAquaticflower=true;
						if(!touchMushroom)autoMove=true;
						if(!touchMushroom)aquaticflowerdirection_AI=((Aquaticflower)s).now_direction_AI;
						}
	else {aquaticflowerdirection_AI=-1;touchAquaticflower=true;autoMove=false;}
			}
											isGoDownCollision=true;
											switch(getCurrentState()){
											case dropright_front:setState(standright_front);
											reSetCollisionOffset();break;
											case dropleft_front:setState(standleft_front);
											reSetCollisionOffset();break;
											}
				}
				}
		  // Runs for every sprite passed here, landed on or not, so any such contact keeps gravity
		  // off for this tick.
		  lockAutoDown=true;
		 //底部碰撞后立即稳定AI
		 if(isGoDownCollision&&(getCurrentState()==standright_front||getCurrentState()==standleft_front||getCurrentState()==attackright_front||getCurrentState()==attackleft_front)){//表情停在水草，线上
	if(!autoMove&&s.getSpritesType()==4&&!((Aquaticflower)s).stopAI) {
		touchAquaticflower=true;
		if(!touchMushroom)aquaticflowerdirection_AI=((Aquaticflower)s).now_direction_AI;
		if(!touchMushroom)autoMove=true;
		}
	 else if(!autoMove&&s.getSpritesType()==4&&((Aquaticflower)s).stopAI) {touchAquaticflower=true;aquaticflowerdirection_AI=-1;autoMove=false;
		 																}
 else if(autoMove&&s.getSpritesType()==4&&!((Aquaticflower)s).stopAI) {touchAquaticflower=true;
 if(!touchMushroom)aquaticflowerdirection_AI=((Aquaticflower)s).now_direction_AI;
 if(!touchMushroom)autoMove=true;
 AI_StandFlower();}
 else if(autoMove&&s.getSpritesType()==4&&((Aquaticflower)s).stopAI) {touchAquaticflower=true;aquaticflowerdirection_AI=-1;autoMove=false;
 }
                 
		 }
		 //从左边离开
		 if( isGoDownCollision&&	getWorldX()<=s.getCollisionX()
			&&	lockAutoDown&&(Math.abs(s.getCollisionY() - getWorldY()) < 8+touchb2)) {								
				lockAutoDown=false;collision = false;isGoDownCollision=false;
			
											if(getCurrentState()==standleft_front)set_dropleft_front_state();
											else if(getCurrentState()==standright_front)setState(dropright_front);
										autoMove=false;if(s.getSpritesType()==4){touchAquaticflower=false;aquaticflowerdirection_AI=-1;
										EventManager.sendEvent(1, 805306425, 0, getContainer(), this, s);}
			}
		
		 //从右边离开
		 if(isGoDownCollision&&getWorldX()>=s.getCollisionX()+s.getCollisionWidth()&&lockAutoDown&&(Math.abs(s.getCollisionY()-getWorldY() ) < 8+touchb2))	{
									lockAutoDown=false;collision = false;
									if(getCurrentState()==standright_front)setState(dropright_front);
											else if(getCurrentState()==standleft_front)set_dropleft_front_state();
							isGoDownCollision=false;autoMove=false;if(s.getSpritesType()==4){touchAquaticflower=false;aquaticflowerdirection_AI=-1;
							EventManager.sendEvent(1, 805306425, 0, getContainer(), this, s);}
		}
		
	}
	
	/**
	 * AI used while riding a moving platform: it counts down the attack cooldown, then attacks
	 * when Alice is within 64 pixels horizontally and 48 vertically, facing her X.
	 */
	public void AI_StandFlower(){
		//敌我距离
		switch(getCurrentState()){
		
		case  standright_front:
		case  standleft_front:
			if(GameCommon.isGuarderAttack) {
				attackCount++;	if(attackCount>30) {
					attackCount=0;
					GameCommon.isGuarderAttack=false;
				}
			}
			if(Math.abs(getWorldX()-GameCommon.aliceWorldX)<32*2
					&&!GameCommon.isGuarderAttack&&Math.abs(getWorldY()-GameCommon.aliceWorldY)<48) {
				if(getWorldX()>GameCommon.aliceWorldX&&getCurrentState()!=attackleft_front)set_attackleft_front_state();//表情向左攻击姿势
				if(getWorldX()<GameCommon.aliceWorldX&&getCurrentState()!=attackright_front)set_attackright_front_state();
			}
			break;
		
			case  attackleft_front:
			case  attackright_front:
				// Frames 6 and 7 are the hit frames; the event aimed at "alice" is sent once,
				// because it sets GameCommon.isGuarderAttack.
				if(getCurrentState()==attackleft_front) {
				if((
						getCurrentFrameIndex()==6||getCurrentFrameIndex()==7
						)&&!GameCommon.isGuarderAttack) {
				GameCommon.isGuarderAttack=true;
				EventManager.sendEvent(
						1, 805306423,
						0, getContainer(), this,
						"alice"
	);}}
	else if(getCurrentState()==attackright_front) {
		if((
				getCurrentFrameIndex()==6||getCurrentFrameIndex()==7
				)&&!GameCommon.isGuarderAttack) {
		GameCommon.isGuarderAttack=true;
		EventManager.sendEvent(
				1, 805306423,
				0, getContainer(), this,
				"alice"
);}}
				
				// When the attack animation ends the guard goes back to walking the same way.
				if(getCurrentStateFrameEnd()){
				if(getCurrentState()==attackleft_front)	setState(walkleft_front);
				else if(getCurrentState()==attackright_front)setState(walkright_front);
				}
				break;
				}
	}
	
	public void autoUpdateState() {
		if (guarderWorld==GameCommon.aliceInWorld) {
			// The AI is skipped while falling or riding a platform; autoDown runs every tick in
			// this world and ends by calling move.
			if (!this.autodown&&!isGoDownCollision) AI_Guarder();//因为update()也执行动作
			autoDown();
			checkGameOver();
			// Forces the layer's viewport to refresh each tick.
			getLayer().updateCurrentViewPort=true;//因为touch水草认为是同一层
		}
		lockAutoDown = false;
	}
	
	
	//自动下落动画，走动等动画虽然其次
	public void autoDown(){
	     // Stays -1 when no probe runs, which matches none of the tile tests below.
	     byte layerNumber=(byte)-1;
	   
	// While supported this tick, the tile probe and fall logic are skipped and only move runs.
	if(!lockAutoDown){
		if(!needLand){
	 	 switch(getCurrentState()){
		   		
		   		 case dropright_front:
  				 case dropleft_front:
                                          if(guarderWorld==0)
  				  layerNumber=getContainer().maps[0].getTileProperty(getWorldX(),getWorldY()+DropSpeedY);
                                  else  layerNumber=getContainer().maps[1].getTileProperty(getWorldX(),getWorldY()+DropSpeedY);
  				 break;
  				 // Probes the tile DropSpeedY pixels below the feet; both cases read the same
  				 // point.
  				 default:if(guarderWorld==0)layerNumber=getContainer().maps[0].getTileProperty(getWorldX(),getWorldY()+DropSpeedY);
                             else  layerNumber=getContainer().maps[1].getTileProperty(getWorldX(), getWorldY()+DropSpeedY);
  		                 break;
		   }
		} else {
			//落地动画
			switch(getCurrentState()){
			// Landing step, one tick after ground is found: the drop state becomes a stand state
			// and landOver is set.
			case dropright_front:if(getCurrentState()!=standright_front)setState(standright_front);
			break;
			case dropleft_front:if(getCurrentState()!=standleft_front)setState(standleft_front);
			break;
			}
			landOver=true;
		}
	         // After landing, once the stand animation ends, reSetDefaultState runs and the
	         // landing flags clear.
	         if(!autodown&&autoland&&landOver){
	        	 if(getCurrentStateFrameEnd()){
	        		 reSetDefaultState();
	        		 autoland=false;
	        		 needLand=false;
	        		 landOver=false;
	        	 }
	         }
	         else if((layerNumber==(byte)0||layerNumber==(byte)4)&&!autodown){//刚不是下落就需要起动下落
		               autodown=true;
			switch(getCurrentState()){
			case walkleft_front:
			case standleft_front:if(getCurrentState()!=dropleft_front)set_dropleft_front_state();
								setCollisionLeftDown(2, 2);
	                break;
			case walkright_front:
			case standright_front:if(getCurrentState()!=dropright_front)setState(dropright_front);
									setCollisionLeftDown(2, 2);
			break;
			}
		}
		
		else if((layerNumber==(byte)1||layerNumber==(byte)3||layerNumber==(byte)2)&&autodown){//刚是下落就必须立即停止下落
							autodown=false;autoland=true;needLand=true;
		}
	}
		 move();
		}
	

	/**
	 * Ground AI, run each tick while walking, standing, attacking or searching; it always ends
	 * with move.
	 */
	public void AI_Guarder(){
		switch(getCurrentState()){
		
		case  walkleft_front:
		case  walkright_front:
			if(GameCommon.isGuarderAttack) {
				attackCount++;if(attackCount>30) {
				attackCount=0;
				GameCommon.isGuarderAttack=false;
				}
			}
			// Search memory is cleared once Alice is hidden, 128 or more pixels away horizontally
			// or 64 or more vertically.
			if(GameCommon.aliceCanNotBeFind
																		||(Math.abs(getWorldX()-GameCommon.aliceWorldX)>=32*4||Math.abs(getWorldY()-GameCommon.aliceWorldY)>=32*2))
			findAliceOver=false;
			if(!findAliceOver)//没有寻找Alice的动作
			{if(moveTime==MAXTIME){
				moveTime=0;
				if(getCurrentState()==walkleft_front){
				    setState(walkright_front);
			}
			else if(getCurrentState()==walkright_front){
				setState(walkleft_front);
			   }
			}
			else moveTime++;
			}
			if(getCurrentState()==walkleft_front){
				// Alice 48 to 127 pixels ahead and under 48 vertically starts the search; under 48
				// ahead, with no attack already active, starts an attack.
				if(getWorldX()-GameCommon.aliceWorldX<32*4&&(getWorldX()-GameCommon.aliceWorldX>=1*48)
						&&Math.abs(getWorldY()-GameCommon.aliceWorldY)<48
						&&!GameCommon.aliceCanNotBeFind
						){
					if(getCurrentState()!=findleft_front&&!findAliceOver)set_findleft_front_state();
				                  }
				else if(getWorldX()-GameCommon.aliceWorldX>0&&(getWorldX()-GameCommon.aliceWorldX<1*48)
						&&!GameCommon.isGuarderAttack&&Math.abs(getWorldY()-GameCommon.aliceWorldY)<48
						&&!GameCommon.aliceCanNotBeFind&&getCurrentState()!=attackleft_front){
					set_attackleft_front_state();
				}
			}
			else if(getCurrentState()==walkright_front){
if(
		GameCommon.aliceWorldX-getWorldX()<32*4&&(GameCommon.aliceWorldX-getWorldX()>=1*48)
						&&Math.abs(getWorldY()-GameCommon.aliceWorldY)<48				
											&&!GameCommon.aliceCanNotBeFind
						){if(getCurrentState()!=findright_front&&!findAliceOver)set_findright_front_state();
				                  }
				else if(GameCommon.aliceWorldX-getWorldX()>0&&(GameCommon.aliceWorldX-getWorldX()<1*48)
						&&!GameCommon.isGuarderAttack&&Math.abs(getWorldY()-GameCommon.aliceWorldY)<48
					                            &&!GameCommon.aliceCanNotBeFind&&getCurrentState()!=attackright_front){
				set_attackright_front_state();	
				}
			}
			break;  
		
		case standleft_front:
		case standright_front:
			// A stand state faces Alice and starts walking; equal X keeps standing.
			if(getWorldX()<GameCommon.aliceWorldX)
			   setState(walkright_front);
			else if(getWorldX()>GameCommon.aliceWorldX)
				   setState(walkleft_front);
			break;
			
			case  attackleft_front:
			case  attackright_front:
				if(getCurrentState()==attackleft_front) {
				if((
						getCurrentFrameIndex()==6||getCurrentFrameIndex()==7
						)&&!GameCommon.isGuarderAttack) {
				GameCommon.isGuarderAttack=true;
				EventManager.sendEvent(
						1, 805306423,
						0, getContainer(), this,
						"alice"
	);}}
	else if(getCurrentState()==attackright_front) {
		if((
				getCurrentFrameIndex()==6||getCurrentFrameIndex()==7
				)&&!GameCommon.isGuarderAttack) {
		GameCommon.isGuarderAttack=true;
		EventManager.sendEvent(
				1, 805306423,
				0, getContainer(), this,
				"alice"
);}}
				
				if(getCurrentStateFrameEnd()){
				if(getCurrentState()==attackleft_front)	setState(walkleft_front);
				else if(getCurrentState()==attackright_front)setState(walkright_front);
				}
				break;
				
				
				case findleft_front:
				case findright_front:
					// A finished search marks findAliceOver, so the guard keeps walking the same
					// way and skips timed turns.
					if(getCurrentState()==findleft_front&& getCurrentStateFrameEnd()){
						findAliceOver=true;
						setState(walkleft_front);
						}
					if(getCurrentState()==findright_front&& getCurrentStateFrameEnd()){
							findAliceOver=true;
							setState(walkright_front);
							}
					
					break;
		}
	      move();
		}	

        public void go(){
	}


	public void move() {
		// 如果不是判定碰撞
		if (collision == false) {
			switch (getCurrentState()) {
			case walkleft_front:
			{
				// Probes the tile just past the left edge, half the viewport width out, at half a
				// tile above the feet, in the map of the world Alice is in.
				byte layerNumber;
				if (GameCommon.aliceInWorld == 0) {
					layerNumber = getContainer().maps[0]
							.getTileProperty(getWorldX() - GuarderSpeedX
									+ GuarderStopSpeedX - (getViewPortWidth() / 2),
									getWorldY()
											- (getContainer().maps[0].getTileWidth() >> 1));
				} else
					layerNumber = getContainer().maps[1]
							.getTileProperty(getWorldX() - GuarderSpeedX
									+ GuarderStopSpeedX- (getViewPortWidth() / 2),
									getWorldY()
											- (getContainer().maps[1].getTileWidth() >> 1));

				// Tile values 0, 1 and 3 allow the step; any other value turns the guard round and
				// resets the walk timer and search memory.
				if (layerNumber == 0 || layerNumber == 1
						|| layerNumber == (byte) 3) {

					setWorldX(getWorldX() - GuarderSpeedX+GuarderStopSpeedX);

				} else {
					
					if(getCurrentState()!=walkright_front){setState(walkright_front);
					this.direction_AI=1;
					findAliceOver=false;moveTime=0;
					}
				}
				break;
			}
			case walkright_front:
			{
				byte layerNumber;
				if (GameCommon.aliceInWorld == 0) {
					layerNumber = getContainer().maps[0]
							.getTileProperty(getWorldX() +GuarderSpeedX
									-GuarderStopSpeedX+ (getViewPortWidth() / 2),
									getWorldY()
											- (getContainer().maps[0].getTileWidth() >> 1));
				} else
					layerNumber = getContainer().maps[1]
							.getTileProperty(getWorldX() +GuarderSpeedX
									-GuarderStopSpeedX+ (getViewPortWidth() / 2),
									getWorldY()
											- (getContainer().maps[1].getTileWidth() >> 1));

				if (layerNumber == 0 || layerNumber == 1
						|| layerNumber == (byte) 3) {
					// Step right, e.g. speed 2 with stop speed 2 gives 0 pixels while blocked.
					setWorldX(getWorldX() +GuarderSpeedX-GuarderStopSpeedX);

				} else {
					if (getCurrentState()!=walkleft_front){setState(walkleft_front);
					direction_AI=0;
					findAliceOver=false;moveTime=0;
					}
				}
				break;
			}
			case dropleft_front:
				setWorldY(getWorldY() + DropSpeedY);
				break;
			case dropright_front:
				
				setWorldY(getWorldY() + DropSpeedY);
				break;

			case standright_front:
			case standleft_front:
		// On a platform the guard drifts 1 pixel per move in the recorded direction.
		if(autoMove)
		switch(aquaticflowerdirection_AI){
			case 0:setWorldX(getWorldX()-1);
			break;
			case 1:setWorldX(getWorldX()+1);
			break;
		}
			break;	
			}
			// The block lasts one step; obstacle checks must set it again the next tick.
			GuarderStopSpeedX=0;
		} else {
                     //判定碰撞时的移动
			if (autoMove){
				switch(getCurrentState()){
			case standleft_front:
			case standright_front:
			switch(aquaticflowerdirection_AI){
					case 0:setWorldX(getWorldX()-1);
					break;
					case 1:setWorldX(getWorldX()+1);
					break;
				}
				break;
				}
			} else {
				switch (getCurrentState()) {
				case dropright_front:
					setWorldY(getWorldY() + DropSpeedY );
					break;
				case dropleft_front:
					setWorldY(getWorldY() + DropSpeedY );
					break;
					
				}
			}
		}
		collision = false;
	}
	
	/**
	 * Swaps front and back walk states; an attack becomes the back walk in its direction. Level 10
	 * ignores the swap.
	 */
	public void mirrorChange() {
		if (GameCommon.GAMELEVEL != 10) {
			mirrorWorld = !mirrorWorld;
			switch(getCurrentState()) {
			case  walkleft_front:
				setState(walkleft_back);
				break;
			case  walkleft_back:
				setState(walkleft_front);
				break;
			case  walkright_front:
				setState(walkright_back);
				break;
			case  walkright_back:
				setState(walkright_front);
				break;
				
			case  attackleft_front:
				setState(walkleft_back);
				break;
			case  attackright_front:
				setState(walkright_back);
				break;
			}
		}
	}
        public boolean isMirrorWorld() {
		return mirrorWorld;
	}
	/**
	 * Also records the value for reSetSprites and picks world 1 for true, 0 for false.
	 */
	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		reSetMirrorWorld=mirrorWorld;
		if (mirrorWorld) {
			guarderWorld = 1;

		} else {
			guarderWorld = 0;
		}
	}
	
	/**
	 * Restores the constructor's state and position and clears the AI, drift and contact flags.
	 */
	public void reSetSprites() {
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		mirrorWorld=reSetMirrorWorld;
		direction_AI=-1;
		touchMushroom=false;
		autoMove = false;
	     isGoDownCollision=false;
		collision=false;
		moveTime = 0;
		findAliceOver=false;attackCount=0;GuarderStopSpeedX=0;
	}
	
	/**
	 * Reports the guard lost when it falls to Y 400 or lower, or when a death animation ends.
	 */
	public void checkGameOver() {
		//--------------------守卫者掉落-----------------------------
				if (getWorldY() >= 800/2) {
					EventManager.sendEvent(
							1, 805306402,
							0, this.getContainer(), this,
							"");
				}
				//----------------------end----------------------------------
		switch(getCurrentState()){
		case deadleft_front:
		case deadright_front:
			if(this.getCurrentStateFrameEnd())	EventManager.sendEvent(
					1, 805306402,
					0, this.getContainer(), this,
					"");
		}
	}
        public void render(PlatformGraphics g) {
		// Hides guards of the other world when GameCommon.noShowDifferentWorld is set.
		if (guarderWorld != GameCommon.aliceInWorld&&GameCommon.noShowDifferentWorld)return;
		  super.render(g); }
	}
