/**
 * A wind flower sprite that, while Alice is in the same world, locks onto her once she comes
 * within 80 units horizontally and 64 vertically, plays a blowing animation and publishes its
 * direction, a push speed and its own x through GameCommon statics. autoUpdateState is the
 * per-tick entry: it runs AI (turning, then forAlicelogic, then events) only when
 * GameCommon.aliceInWorld equals windFlowerWorld and the player has not stopped the AI through
 * updateState; otherwise it releases the lock. mirrorChange swaps front and back waiting states
 * and flips which side the flower serves, and reSetSprites restores values captured by the
 * constructor and setMirrorWorld. The lock release (clearing autoFlowerdirection, stopFlowerSpeed
 * and flowerWorldX, resetting lock, direction_AI and beginTurn) is repeated in several methods, so
 * a change to it must be made in each.
 */
public class WindFlower extends Sprites {
	
	/** 关卡结束或者刚开始是改变的状态 */
	public int beginState;
	
	/** 复位时恢复的动画状态 */
	private int reSetState;
	
	/** 复位时恢复的X坐标 */
	private int reSetX;
	
	/** 复位时恢复的Y坐标 */
	private int reSetY;
	
	/** 复位时恢复的镜像世界 */
	private boolean reSetMirrorWorld;
	
	/** 保留AI左移数据，主要是为主角复位用 */
	public boolean releftWait = false;
	
	/** 保留AI右移数据，主要是为主角复位用 */
	public boolean rerightWait = false;
	
	/** 主角复位之后是否显示 */
	public boolean reSetVisible;
	
	/** 保留AI左右转动数据，主要是为主角复位用 */
	public boolean releftRightTurn = false;

	/**
	 * Added to the base width of 48 when the constructor sets the viewport, giving 50 by 40.
	 */
	byte viewPadding = 2;

	/** 动画：前面等待吹风的样子  0*/
	public static final short waiting_front = 0;
	
	/** 动画：背面等待吹风的样子  1*/
	public static final short waiting_back = 1 + waiting_front;

	/** 动画：前面左吹风  2*/
	public static final short blowingleft_front = 1 + waiting_back;

	/** 动画：背面左吹风  3*/
	public static final short blowingleft_back = 1 + blowingleft_front;

	/** 动画：前面右吹风  4*/
	public static final short blowingright_front = 1 + blowingleft_back;

	/** 动画：背面右吹风  5*/
	public static final short blowingright_back = 1 + blowingright_front;

	/** 动画：前面左转头  6*/
	public static final short turnleft_front = 1 + blowingright_back;

	/** 动画：背面左转头  7*/
	public static final short turnleft_back = 1 + turnleft_front;

	/** 动画：前面右转头  8*/
	public static final short turnright_front = 1 + turnleft_back;

	/** 动画：背面右转头  9*/
	public static final short turnright_back = 1 + turnright_front;

	/** 动画：前面正常动画  10*/
	public static final short normal_front = 1 + turnright_back;

	/** 动画：背面正常动画  11*/
	public static final short normal_back = 1 + normal_front;

	/** 动画：前面静止 12 */
	public static final short stop_front = 1 + normal_back;

	/** 动画：后面静止 13 */
	public static final short stop_back = 1 + stop_front;

	/** true为另一个世界 false为当前世界 */
	public boolean mirrorWorld;

	/** 该角色所在的世界 */
	public int windFlowerWorld;
	
	Sprites sprite;
	
	/**
	 * Set when updateState receives the sprite named alice, and cleared at the end of every AI
	 * call.
	 */
	boolean updateGameCommon = false;
	
	/**
	 * When true the flower blows left and starts only if Alice is left of it, and rightWait does
	 * the same for the right side; mirrorChange and the lock releases in autoUpdateState flip
	 * both.
	 */
	boolean leftWait = false;
	
	boolean rightWait = false;
	
	/**
	 * When true the flower alternates left and right turn animations and locks on either side.
	 */
	boolean leftRightTurn = false;
	
	int time = 0;
	
	int lastStopdirection_AI;
	
	/** 是否停止AI */
	public boolean stopAI = false;
	
	/**
	 * Counts finished frames of a blowing animation while locked; at 20 it returns to 0 and allows
	 * a new turn.
	 */
	int blowTime = 0;
	
	/** Flower AI的状态，-1无 0向左 1向右 */
	int direction_AI = -1;
	
	/** 横向转动计数，偶数向左转，奇数向右转 */
	int turnDirection = 0;
	
	/** 是否锁定与Alice的交互 */
	boolean lock = false;
	
	/**
	 * Gate for the next turn animation in AI; set by lock releases and by the blowTime limit,
	 * cleared when a turn starts.
	 */
	boolean beginTurn = false;
	
	byte leftRightTurnFirst = 0;
	
	/**
	 * Ticks left during which AI skips its events; reSetSprites sets 20, so nothing is sent for
	 * the first 20 AI calls after a reset.
	 */
	int waitTime = 0;

	/**
	 * With the fixed 8 it gives the 10-unit gap Alice must keep from the flower before a one-sided
	 * flower starts blowing.
	 */
	byte touchRange = 2;

	/**
	 * With the fixed 8 it sets the lower bound of the fastest speed band in forAlicelogic.
	 */
	byte touchRange2 = 2;
	

	public WindFlower(Container container,String fileName, int state, int c_X, int c_Y,
			boolean visible) {
		this.initSpritesStateToAni(container, fileName, 6, state, c_X, c_Y,
				visible);
		this.setViewPortWidthHeight(48+viewPadding,40);
		this.registerTimerOpen(1);
		// State, visibility and position are captured here so that reSetSprites can restore them;
		// the mirror value is captured in setMirrorWorld.
		this.beginState=state;
		this.reSetVisible=visible;
		this.reSetState=state;
		this.reSetX=c_X;
		this.reSetY=c_Y;
		
		waitTime=0;
		this.setControlAni(true);
		resetSkipCurrentAniBlock();
	}

	/**
	 * A null sprite means key input for the controlled flower; a non-null sprite named alice only
	 * copies direction_AI into GameCommon.autoFlowerdirection.
	 */
	public void updateState(int key, Sprites sprite) {
		if(sprite==null){
			if (!isControl()) {
				return;
			}
			// Input is ignored entirely while GameCommon.lockForChange is set, including the
			// updateStates call.
			if(GameCommon.lockForChange){
				return;
			}
			switch (key) {
			case Platform.KEY_NUM5:
			case Platform.KEY_CENTER_SOFT:
				if (isControl()) {
					// Only skill type 0 toggles the AI; the event sent depends on whether the AI
					// is now stopped or running.
					switch(GameCommon.aliceSkillType){
					case 0://花
						stopAI=!stopAI;
						if(stopAI){
							EventManager.sendEvent(0,
									805306413,
									0, this.getContainer(),
									this, "");
							
						}else{
							EventManager.sendEvent(0,
									805306411,
									0, this.getContainer(),
									this, "");
						}
						EventManager.sendEvent(0, 805306374,
								0, this.getContainer(), (Sprites) null,
								"alice");
						break;
					default:
						break;
					}
				}
				break;
			default:
				// Any other key is handed to GameCommon.stopControl with this flower.
				GameCommon.stopControl(key, this);
				break;
			}
			updateStates();
		}else{
			if(sprite.getSpritesName().equals("alice")){
				updateGameCommon = true;
				GameCommon.autoFlowerdirection=direction_AI;
			}
		}
	}

	public void autoUpdateState(){
		if(!stopAI){
			// A halted animation comes from the stopped-AI branch below; it is resumed here, and a
			// blowing state also has its skip block cleared, before beginState is restored.
			if (getStopAniUpdate()) {
				if (getCurrentState() == blowingleft_front
						|| getCurrentState() == blowingright_front) {
					resetSkipCurrentAniBlock();
					goOnAniUpdate();
					setState(beginState);
					setDefaultState(beginState);
				}else{
					setState(beginState);
					setDefaultState(beginState);
				}
			}
			if (GameCommon.aliceInWorld==windFlowerWorld) {
				AI();
			} else {
				// Alice is in the other world, so a held lock is released and the flower returns
				// to beginState with both wait sides flipped.
				if(lock && GameCommon.autoFlowerdirection!=-1){
					//当爱丽丝所在的世界和该主角所在的世界不同时，静止所有AI
					/** 为Alice提供视野的静态量 结束 */
					GameCommon.autoFlowerdirection=-1;
					GameCommon.stopFlowerSpeed=0;
					GameCommon.flowerWorldX=-1;
					beginTurn=true;
					direction_AI=-1;
					lock=false;
					this.setState(beginState);
					this.setDefaultState(beginState);
					rightWait=!rightWait;
					leftWait=!leftWait;
				}
			}
		}else{
			// With the AI stopped and Alice present, a blowing animation is frozen with skip block
			// 2, and any lock is released without changing state.
			if(GameCommon.aliceInWorld==windFlowerWorld){
				if (getCurrentState() == blowingleft_front
						|| getCurrentState() == blowingright_front) {
					this.stopAniUpdate();
					setSkipCurrentAniBlock(2);
				}
				if(lock && GameCommon.autoFlowerdirection!=-1){
					//AI停止时解除对Alice的锁定
					GameCommon.autoFlowerdirection=-1;
					GameCommon.stopFlowerSpeed=0;
					GameCommon.flowerWorldX=-1;
					beginTurn=true;
					direction_AI=-1;
					lock=false;
				}
			}else{
				if(lock && GameCommon.autoFlowerdirection!=-1){
					//当爱丽丝所在的世界和该主角所在的世界不同时，静止所有AI
					/** 为Alice提供视野的静态量 结束 */
					GameCommon.autoFlowerdirection=-1;
					GameCommon.stopFlowerSpeed=0;
					GameCommon.flowerWorldX=-1;
					beginTurn=true;
					direction_AI=-1;
					lock=false;
					this.setState(beginState);
					this.setDefaultState(beginState);
					rightWait=!rightWait;
					leftWait=!leftWait;
				}
			}
		}
	}
	
	public void updateStates(){
		
	}


	public void go() {

	}
	
	/**
	 * Does nothing while invisible; otherwise drives turning, Alice logic and the per-tick events
	 * in that order.
	 */
	public void AI() {
		if (!isVisible()) {
			return;
		}
		if (leftRightTurn) {
			// Parity of turnDirection picks the turn: for example 4 gives turnleft_front and 5
			// gives turnright_front, but only when beginTurn is set and the current frame has
			// ended.
			if (turnDirection%2==0 && beginTurn && getCurrentState() != turnleft_front && this.getCurrentStateFrameEnd()) {
				this.setState(turnleft_front);
				beginTurn=false;
			}
			if (turnDirection%2==1 && beginTurn && getCurrentState() != turnright_front && this.getCurrentStateFrameEnd()) {
				this.setState(turnright_front);
				beginTurn=false;
			}
			
			// Wrapping to 0 instead of overflowing keeps turnDirection non-negative, so the modulo
			// stays 0 or 1.
			if(turnDirection==Integer.MAX_VALUE){
				turnDirection=0;
			}else{
				turnDirection++;
			}
			
			// While locked, a finished turn animation becomes the blowing animation for that side
			// and sets direction_AI to match.
			if(lock){
				if ((getCurrentState() == blowingleft_front
						|| getCurrentState() == blowingright_front) && this.getCurrentStateFrameEnd()) {
					blowTime++;
				}
				
				if (getCurrentState() == turnleft_front && this.getCurrentStateFrameEnd()) {
					this.setState(blowingleft_front);
					direction_AI=0;
				}
				if (getCurrentState() == turnright_front && this.getCurrentStateFrameEnd()) {
					this.setState(blowingright_front);
					direction_AI=1;
				}
			}else{
				beginTurn=true;
			}
			
			if(blowTime==20 && lock) {
				blowTime=0;
				beginTurn=true;
			}
		}
		
		forAlicelogic();
		// When waitTime is 0 both events are sent and the layer is asked to refresh its viewport;
		// otherwise only the countdown runs.
		if(waitTime==0){
			EventManager.sendEvent(0,
					805306371, 0, this
							.getContainer(), this, this);
			EventManager.sendEvent(0,
					805306416, 0, this
					.getContainer(), this, this);
			this.getLayer().updateCurrentViewPort=true;
		}else{
			waitTime--;
		}
		updateGameCommon = false;
	}
	
	/**
	 * Alice的的控制量逻辑
	 */
	public void forAlicelogic() {
		
		// The entry range applies only while unlocked, and the last known flower x is published as
		// soon as Alice is within it.
		if (Math.abs(getWorldX() - GameCommon.aliceWorldX) < 80 && Math.abs(getWorldY() - GameCommon.aliceWorldY) < 64
				&& !lock) {
					// 当Alice进入花所在位置的一定范围时候，花锁定对Alice的交互，直达Alice离开花的一定范围
					/** 为Alice提供视野的静态量 开始 */
					GameCommon.flowerWorldX = getWorldX();
					// Example: flower at x 100 starts blowing left only when Alice is at x 90 or
					// less.
					if (leftWait && getCurrentState() != blowingleft_front && getWorldX()-(8+touchRange) >=GameCommon.aliceWorldX) {
						this.setState(blowingleft_front);
						lock=true;
						direction_AI=0;
						GameCommon.autoFlowerdirection=direction_AI;
						EventManager.sendEvent(0,
								805306370,
								0, this.getContainer(),
								this, "alice");
					}
					if (rightWait && getCurrentState() != blowingright_front && getWorldX()+(8+touchRange) <=GameCommon.aliceWorldX) {
						lock=true;
						this.setState(blowingright_front);
						direction_AI=1;
						GameCommon.autoFlowerdirection=direction_AI;
						EventManager.sendEvent(0,
								805306370,
								0, this.getContainer(),
								this, "alice");
					}
					// A turning flower locks at once and blows toward Alice's side; equal x counts
					// as the left side.
					if(leftRightTurn){
						lock=true;
						if(getWorldX()>=GameCommon.aliceWorldX){
							if ( getCurrentState() != blowingleft_front) {
								this.setState(blowingleft_front);
							}
							direction_AI=0;
							GameCommon.autoFlowerdirection=direction_AI;
							EventManager.sendEvent(0,
									805306370,
									0, this.getContainer(),
									this, "alice");
						}else{
							if ( getCurrentState() != blowingright_front) {
								this.setState(blowingright_front);
							}
							direction_AI=1;
							GameCommon.autoFlowerdirection=direction_AI;
							EventManager.sendEvent(0,
									805306370,
									0, this.getContainer(),
									this, "alice");
						}
					}
					/** 为Alice提供视野的静态量 结束 */
		} else if (Math.abs(getWorldX() - GameCommon.aliceWorldX) < 80 && GameCommon.autoFlowerdirection != -1 && lock) {
				// Alice still within 80 units but now past the flower on the side it does not
				// serve, so once the frame ends the flower goes back to waiting_front and unlocks.
				if (leftWait&& GameCommon.aliceWorldX > getWorldX()	&& this.getCurrentStateFrameEnd() && getCurrentState() == blowingleft_front) {
					this.setState(waiting_front);
					beginTurn=true;
					direction_AI=-1;
					lock=false;
				}
				if (rightWait&& GameCommon.aliceWorldX < getWorldX()	&& this.getCurrentStateFrameEnd() && getCurrentState() == blowingright_front) {
					this.setState(waiting_front);
					beginTurn=true;
					direction_AI=-1;
					lock=false;
				}
		} else if (Math.abs(getWorldX() - GameCommon.aliceWorldX) >= 80 && GameCommon.autoFlowerdirection != -1 && lock) {
				// Alice has moved 80 or more units away: the published values are cleared at once,
				// but the lock itself is released only when the current frame ends.
				GameCommon.autoFlowerdirection = -1;
				GameCommon.stopFlowerSpeed = 0;
				GameCommon.flowerWorldX = -1;
				if(leftRightTurn){
					if ( getCurrentState() != turnleft_front&& GameCommon.aliceWorldX > getWorldX()&& this.getCurrentStateFrameEnd()) {
						this.setState(turnleft_front);
						beginTurn=true;
						direction_AI=-1;
						lock=false;
					}
					if (getCurrentState() != turnright_front	&& GameCommon.aliceWorldX < getWorldX()	&& this.getCurrentStateFrameEnd()) {
						this.setState(turnright_front);
						beginTurn=true;
						direction_AI=-1;
						lock=false;
					}
				}
				if (leftWait&& this.getCurrentStateFrameEnd()) {
					this.setState(waiting_front);
					beginTurn=true;
					direction_AI=-1;
					lock=false;
				}
				if (rightWait&& this.getCurrentStateFrameEnd()) {
					this.setState(waiting_front);
					beginTurn=true;
					direction_AI=-1;
					lock=false;
				}
		}
		
		// While locked the flower x is republished every call, and speed stays 0 outside the two
		// blowing states.
		if (lock) {
			GameCommon.flowerWorldX = getWorldX();
			int speed=0;
			if (getCurrentState() == blowingleft_front	|| getCurrentState() == blowingright_front) {
				GameCommon.autoFlowerdirection=direction_AI;
				int dis=Math.abs(getWorldX() - GameCommon.aliceWorldX);
				// Speed bands by distance: 10 to 31 gives 5, 32 to 47 gives 4, 48 to 63 gives 3,
				// 64 to 79 gives 2, and anything else gives 0; for example a distance of 40 gives
				// 4.
				if(dis>=(8+touchRange2)&&dis<32){
					speed=5;
				}
				if(dis>=32&&dis<48){
					speed=4;
				}
				if(dis>=48&&dis<64){
					speed=3;
				}
				if(dis>=64&&dis<80){
					speed=2;
				}
			}
			// Alice at or right of a left-waiting flower gets speed 0; otherwise the sign depends
			// on the published direction and Alice's state, for example direction 0, Alice state 9
			// and distance 40 give -4.
			if (leftWait) {
				if (getWorldX() <= GameCommon.aliceWorldX) {
					GameCommon.stopFlowerSpeed = 0;
				} else {
					switch (GameCommon.autoFlowerdirection) {

					case 0:
						switch (GameCommon.aliceCurrentState) {
						
						case 9:
						case 11:
							GameCommon.stopFlowerSpeed = -speed;
							break;
						default:
							GameCommon.stopFlowerSpeed = speed;
							break;
						}
						break;
					case 1:
						switch (GameCommon.aliceCurrentState) {
						
						case 0:
						case 8:
						case 10:
						case 12:
							GameCommon.stopFlowerSpeed = -speed;
							break;
						default:
							GameCommon.stopFlowerSpeed = speed;
							break;
						}
						break;
					default:
						break;
					}
				}

			}
			// Mirror of the left case: Alice at or left of the flower gets 0, and the sets of
			// Alice states that make the speed negative differ from the left case.
			if (rightWait) {
				if (getWorldX() >= GameCommon.aliceWorldX) {
					GameCommon.stopFlowerSpeed = 0;
				} else {
					switch (GameCommon.autoFlowerdirection) {

					case 0:
						switch (GameCommon.aliceCurrentState) {
						
						case 1:
						case 9:
						case 11:
						case 13:
							
							GameCommon.stopFlowerSpeed = -speed;
							break;
						default:
							GameCommon.stopFlowerSpeed = speed;
							break;
						}
						break;
					case 1:
						switch (GameCommon.aliceCurrentState) {
						
						case 8:
						case 10:
							GameCommon.stopFlowerSpeed = -speed;
							break;
						default:
							GameCommon.stopFlowerSpeed = speed;
							break;
						}
						break;
					default:
						break;
					}
				}

			}
			
			// For a turning flower, speed is forced to 0 whenever Alice is right of it, whichever
			// way it blows.
			if (leftRightTurn) {
				if (getWorldX() < GameCommon.aliceWorldX
						&& getCurrentState() == blowingleft_front) {
					
					GameCommon.stopFlowerSpeed = 0;
				} else if (getWorldX() < GameCommon.aliceWorldX
						&& getCurrentState() == blowingright_front) {
					
					GameCommon.stopFlowerSpeed = 0;
				}
			}
		}
	}

	public void mirrorChange() {
		// On level 10 the flower keeps its world and state when the world is switched.
		if(GameCommon.GAMELEVEL==10){
			return;
		}
		mirrorWorld = !mirrorWorld;
		
		// Only the two waiting states change face and swap sides; any other state keeps both its
		// animation and its wait flags.
		switch (getCurrentState()) {
		case waiting_front:
			this.setState(waiting_back);
			rightWait = !rightWait;
			leftWait = !leftWait;
			break;
		case waiting_back:
			this.setState(waiting_front);
			rightWait = !rightWait;
			leftWait = !leftWait;
			break;
		default:
			break;
		}
		if(lock && GameCommon.autoFlowerdirection!=-1){
			//切换世界时解除对Alice的锁定
			GameCommon.autoFlowerdirection=-1;
			GameCommon.stopFlowerSpeed=0;
			GameCommon.flowerWorldX=-1;
			beginTurn=true;
			direction_AI=-1;
			lock=false;
			this.setState(beginState);
			this.setDefaultState(beginState);
		}
	}

	public void reSetSprites() {
		resetSkipCurrentAniBlock();
		// On level 10 only the animation state is restored.
		if(GameCommon.GAMELEVEL==10){
			this.setState(reSetState);
			return;
		}
		beginState=reSetState;
		this.setState(reSetState);
		this.setDefaultState(reSetState);
		this.setWorldX(reSetX);
		this.setWorldY(reSetY);
		leftWait=releftWait;
		rightWait=rerightWait;
		leftRightTurn=releftRightTurn;
		mirrorWorld=reSetMirrorWorld;
		// The fields set by this release are forced again below, so beginTurn ends false and lock
		// ends false whether or not the block ran.
		if(lock && GameCommon.autoFlowerdirection!=-1){
			//复位时解除对Alice的锁定
			GameCommon.autoFlowerdirection=-1;
			GameCommon.stopFlowerSpeed=0;
			GameCommon.flowerWorldX=-1;
			beginTurn=true;
			direction_AI=-1;
			lock=false;
		}
		
		
		this.setVisible(reSetVisible);
		stopAI=false;
		blowTime=0;
		direction_AI = -1;
		turnDirection = 0;
		lock=false;
		beginTurn=false;
		leftRightTurnFirst=0;
		// Suppresses AI events for 20 calls after a reset.
		waitTime=20;//刚过来不工作，进行延时
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	/**
	 * Also becomes the reset value, and sets windFlowerWorld to 1 when mirrored or 0 otherwise;
	 * that value is compared with GameCommon.aliceInWorld.
	 */
	public void setMirrorWorld(boolean mirrorWorld) {
		this.mirrorWorld = mirrorWorld;
		reSetMirrorWorld=mirrorWorld;
		if(mirrorWorld){
			windFlowerWorld=1;
		}else{
			windFlowerWorld=0;
		}
	}

	public void render(PlatformGraphics g) {
		// Drawing is skipped only when the flower is in another world and
		// GameCommon.noShowDifferentWorld is set.
		if (windFlowerWorld != GameCommon.aliceInWorld
				&& GameCommon.noShowDifferentWorld) {
			return;
		}
		// Waiting states on the right-facing side use the other render overload with argument 1.
		if (getCurrentState() == waiting_front && rightWait) {
			super.render(g, 1);
		} else if (getCurrentState() == waiting_back && rightWait) {
			super.render(g, 1);
		} else {
			super.render(g);
		}
		// The controlled flower always draws the false star, adds the stopped star when stopAI is
		// set, and resends the matching AI event on every render call; an uncontrolled flower
		// draws only the stopped star.
		if (this.isControl()) {
			if(stopAI){
				GameCommon.paintStar(g, stopAI, this.getViewPortX(), this
						.getViewPortY(), this.getViewPortWidth(), this
						.getViewPortHeight());
			}
			GameCommon.paintStar(g, false, this.getViewPortX(), this
					.getViewPortY(), this.getViewPortWidth(), this
					.getViewPortHeight());
			if(stopAI){
				EventManager.sendEvent(0,
						805306413,
						0, this.getContainer(), this, "");
			}else{
				EventManager.sendEvent(0,
						805306411,
						0, this.getContainer(), this, "");
			}
		} else {
			if(stopAI){
				GameCommon.paintStar(g, stopAI, this.getViewPortX(), this
						.getViewPortY(), this.getViewPortWidth(), this
						.getViewPortHeight());
			}
		}
	}
}
