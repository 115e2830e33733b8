//天平类
public class Balance extends Sprites {
	/**
	 * Starting state, position and mirror flag recorded at construction or by setMirrorWorld, so
	 * that reSetSprites can restore them; reSetState is 0, the value of normal_front.
	 */
	private int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;
	public boolean updateGameCommon;
	
	/**
	 * Candle sprites on the two pans. Index 0 is found by partner1 and index 1 by partner2. They
	 * stay null until autoUpdateState finds them in this sprite's layer, and lockCandles and the
	 * move methods read both without a null check.
	 */
	Candles candles[] = new Candles[2];
	
	/**
	 * Tray sprites paired with the candles, found the same way under the names "tuopan_" plus the
	 * partner number.
	 */
	GateHolekeyMP trays[] = new GateHolekeyMP[2];
	
	/**
	 * Weight on each pan: the "now" fields are the current weights and the "last" fields are the
	 * weights the beam pose already shows. autoUpdateState handles the values 0, 1 and 2, and an
	 * all-ones pair in normal_front is the idle case it skips.
	 */
	public int leftWeight_now = 1;
	public int rightWeight_now = 1;
	public int leftWeight_last = 1;
	public int rightWeight_last = 1;
	
	/**
	 * Suffixes used to build the sprite names "candles_N" and "tuopan_N" of this balance's two
	 * pans.
	 */
	private int partner1;
	private int partner2;
	
	/**
	 * Added to the viewport height, giving 8 + 2 = 10.
	 */
	byte vb2 = 2;

	/**
	 * Animation states come in front/back pairs. autoUpdateState only sets and checks the front
	 * states; the back states are reached only through their setters.
	 */
	public static final short normal_front = 0;
	public static final short normal_back = 1;
	
	public static final short leftdown_front = 2;
	public static final short leftdown_back = 3;
	
	public static final short rightdown_front = 4;
	public static final short rightdown_back = 5;
	
	public static final short leftresume_front = 6;
	public static final short leftresume_back = 7;
	
	public static final short rightresume_front = 8;
	public static final short rightresume_back = 9;
	
	/**
	 * Player sprite and its layer, looked up on the first autoUpdateState; updateAlice decides
	 * whether the player is moved and locked with the pans.
	 */
	Alice alice = null;
	Layer alicelayer;
	public boolean updateAlice;
	
	/**
	 * Release delay: unlockCandles sets wait, then each unlock call adds one until timewait
	 * reaches timewaitMax. With max 10, the keys are freed on the 11th call, and the first of
	 * these calls comes in the same frame as unlockCandles.
	 */
	int timewait = 0;
	int timewaitMax = 10;
	boolean wait = false;
	/**
	 * balanceWorld is 1 when mirrored and 0 otherwise, and render compares it with
	 * GameCommon.aliceInWorld; only setMirrorWorld updates it.
	 */
	public boolean mirrorWorld;
	public int balanceWorld;
	
	public boolean moveControl;
	
	public Balance(Container container, String name, int layerID, int x, int y, boolean mirror, int partner1, int partner2) {
		super();
		initSpritesStateToAni(container, name, 46, layerID, x, y, mirror);
		reSetState = 0;
		reSetX = x;
		reSetY = y;
		// Viewport is 720 wide and 10 high.
		setViewPortWidthHeight(720, 8 + vb2);
		setControlAni(true);
		
		this.partner1 = partner1;//绑定烛台序号
		this.partner2 = partner2;
		registerTimerOpen(1);
	}
	
	/**
	 * Every state setter turns looping off, so getCurrentStateFrameEnd can become true and end the
	 * transitions in autoUpdateState.
	 */
	public void set_normal_front_state(){
		setState(normal_front);
		setCurrentAniLoop(false);
	}
	public void set_normal_back_state(){
		setState(normal_back);
		setCurrentAniLoop(false);
	}
	public void set_leftdown_front_state(){
		setState(leftdown_front);
		setCurrentAniLoop(false);
	}
	public void set_leftdown_back_state(){
		setState(leftdown_back);
		setCurrentAniLoop(false);
	}
	public void set_rightdown_front_state(){
		setState(rightdown_front);
		setCurrentAniLoop(false);
	}
	public void set_rightdown_back_state(){
		setState(rightdown_back);
		setCurrentAniLoop(false);
	}
	public void set_leftresume_front_state(){
		setState(leftresume_front);
		setCurrentAniLoop(false);
	}
	public void set_leftresume_back_state(){
		setState(leftresume_back);
		setCurrentAniLoop(false);
	}
	public void set_rightresume_front_state(){
		setState(rightresume_front);
		setCurrentAniLoop(false);
	}
	public void set_rightresume_back_state(){
		setState(rightresume_back);
		setCurrentAniLoop(false);
	}
	
	/**
	 * Per-frame update. It first lazily binds the player, candles and trays, and tags each candle
	 * and tray with this balance's name. It then runs a state machine over the current weights,
	 * the last weights and the animation state, and finally advances the key-release countdown and
	 * the redraw and collision settings.
	 */
	public void autoUpdateState(){
		///***********************获取角色图层、角色类、天平左右烛台和托盘对象******
		if(alice == null){
			alicelayer = getContainer().getLayerByName(GameCommon.alicelayer);
			alice = (Alice)((AliceLayer)alicelayer).getSpritesInLayerByName("alice");
		}
		
		if(candles[0] == null ){
			candles[0] = (Candles)getLayer().getSpritesInLayerByName("candles_"+partner1);
			if(candles[0] != null){
				candles[0].balanceName = getSpritesName();
			}
		}
		if(candles[1] == null){
			candles[1] = (Candles)getLayer().getSpritesInLayerByName("candles_"+partner2);
			if(candles[1] != null){
				candles[1].balanceName = getSpritesName();
			}
		}
		
		if(trays[0] == null){
			trays[0] =(GateHolekeyMP)getLayer().getSpritesInLayerByName("tuopan_"+partner1);
			if(trays[0] != null){
				trays[0].balanceName = getSpritesName();
			}
		}
		if(trays[1] == null){
			trays[1] = (GateHolekeyMP)getLayer().getSpritesInLayerByName("tuopan_"+partner2);
			if(trays[1] != null){
				trays[1].balanceName = getSpritesName();
			}
		}
		
		///***********************根据左右重量的变化驱动天平动画*********************
		if(!(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == 0)){
			
			// Each transition has two branches. The first branch sees the new weights while the
			// state is still the old one; it starts the non-looping animation and moves the pieces
			// one step. The second branch, matched on later frames by the new state, moves one
			// step per frame until the animation ends, then copies the new weight into "last" and
			// schedules the key release. Example: right pan goes from 1 to 0 while level, so
			// leftdown_front plays; at its end rightWeight_last becomes 0.
			if(leftWeight_now == 1 && rightWeight_now == 0 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == 0)
			{
				set_leftdown_front_state();
				leftDown();
			
			}else if(leftWeight_now == 1 && rightWeight_now == 0 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == leftdown_front)
			{
				// A finished tilt keeps its tilt state instead of returning to normal_front, so
				// the beam stays down until the weights change again.
				if(!getCurrentStateFrameEnd()){
					leftDown();
				}else{
					rightWeight_last = 0;
					unlockCandles();
				}
				
			}else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 0 && getCurrentState() == leftdown_front){
				set_leftresume_front_state();
				leftDownResume();
			}
			else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 0 && getCurrentState() == leftresume_front){
				if(!getCurrentStateFrameEnd()){
					leftDownResume();
				}else{
					// Resume animations end back in normal_front, which resets the collision box
					// below.
					set_normal_front_state();
					rightWeight_last = 1;
					unlockCandles();
				}
				
			}
			
			else if(leftWeight_now == 0 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == normal_front){
				set_rightdown_front_state();
				leftUp();
			}else if(leftWeight_now == 0 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == rightdown_front){
				if(!getCurrentStateFrameEnd()){
					leftUp();
				}else{
					leftWeight_last = 0;
					unlockCandles();
				}
			}
			else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 0 && rightWeight_last == 1 && getCurrentState() == rightdown_front){
				set_rightresume_front_state();
				leftUpResume();
			}
			else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 0 && rightWeight_last == 1 && getCurrentState() == rightresume_front){
				if(!getCurrentStateFrameEnd()){
					leftUpResume();
				}else{
					set_normal_front_state();
					leftWeight_last = 1;
					unlockCandles();
				}
			}
			else if(leftWeight_now == 0 && rightWeight_now == 0 && leftWeight_last == 0 && rightWeight_last == 1 && getCurrentState() == rightdown_front){
				set_rightresume_front_state();
				leftUpResume();
			}
			else if(leftWeight_now == 0 && rightWeight_now == 0 && leftWeight_last == 0 && rightWeight_last == 1 && getCurrentState() == rightresume_front){
				if(!getCurrentStateFrameEnd()){
					leftUpResume();
				}else{
					set_normal_front_state();
					rightWeight_last = 0;
					unlockCandles();
				}
			}
			else if(leftWeight_now == 0 && rightWeight_now == 0 && leftWeight_last == 1 && rightWeight_last == 0 && getCurrentState() == leftdown_front){
				set_leftresume_front_state();
				leftDownResume();
			}
			else if(leftWeight_now == 0 && rightWeight_now == 0 && leftWeight_last == 1 && rightWeight_last == 0 && getCurrentState() == leftresume_front){
				if(!getCurrentStateFrameEnd()){
					leftDownResume();
				}else{
					set_normal_front_state();
					leftWeight_last = 0;
					unlockCandles();
				}
			}
			
			else if(leftWeight_now == 1 && rightWeight_now == 0 && leftWeight_last == 0 && rightWeight_last == 0 && getCurrentState() == normal_front){
				set_leftdown_front_state();
				leftDown();
			}
			else if(leftWeight_now == 1 && rightWeight_now == 0 && leftWeight_last == 0 && rightWeight_last == 0 && getCurrentState() == leftdown_front){
				if(!getCurrentStateFrameEnd()){
					leftDown();
				}else{
					leftWeight_last = 1;
					unlockCandles();
				}
			}
			else if(leftWeight_now == 0 && rightWeight_now == 1 && leftWeight_last == 0 && rightWeight_last == 0 && getCurrentState() == normal_front){
				set_rightdown_front_state();
				leftUp();
			}
			else if(leftWeight_now == 0 && rightWeight_now == 1 && leftWeight_last == 0 && rightWeight_last == 0 && getCurrentState() == rightdown_front){
				if(!getCurrentStateFrameEnd()){
					leftUp();
				}else{
					rightWeight_last = 1;
					unlockCandles();
				}
			}
			// 2
			else if(leftWeight_now == 2 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == normal_front){
				set_leftdown_front_state();
				leftDown();
			
			}else if(leftWeight_now == 2 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == leftdown_front)
			{
				if(!getCurrentStateFrameEnd()){
					leftDown();
				}else{
					leftWeight_last = 2;
					unlockCandles();
				}
				
			}else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 2 && rightWeight_last == 1 && getCurrentState() == leftdown_front){
				set_leftresume_front_state();
				leftDownResume();
			}
			else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 2 && rightWeight_last == 1 && getCurrentState() == leftresume_front){
				if(!getCurrentStateFrameEnd()){
					leftDownResume();
				}else{
					set_normal_front_state();
					leftWeight_last = 1;
					unlockCandles();
				}
				
			}
			// 2
			else if(leftWeight_now == 1 && rightWeight_now == 2 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == normal_front){
				set_rightdown_front_state();
				leftUp();
			}else if(leftWeight_now == 1 && rightWeight_now == 2 && leftWeight_last == 1 && rightWeight_last == 1 && getCurrentState() == rightdown_front){
				if(!getCurrentStateFrameEnd()){
					leftUp();
				}else{
					rightWeight_last = 2;
					unlockCandles();
				}
			}
			else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 2 && getCurrentState() == rightdown_front){
				set_rightresume_front_state();
				leftUpResume();
			}
			else if(leftWeight_now == 1 && rightWeight_now == 1 && leftWeight_last == 1 && rightWeight_last == 2 && getCurrentState() == rightresume_front){
				if(!getCurrentStateFrameEnd()){
					leftUpResume();
				}else{
					set_normal_front_state();
					rightWeight_last = 1;
					unlockCandles();
				}
			}
			
			else if(getCurrentStateFrameEnd()){
				unlockCandles();
			}
		}
		// Runs every frame so the countdown started by unlockCandles keeps advancing.
		unlock();
		updateFrameUnDraw();
		getLayer().updateCurrentViewPort = true;
		if(alicelayer != null && updateAlice)alicelayer.updateCurrentViewPort = true;
		// Only the level pose uses the default collision box; every tilted or resuming pose shifts
		// it with the fixed offsets 20 and -12.
		if(getCurrentState() == normal_front){
			reSetCollisionOffset();
		}else{
			setCollisionUp(20);
			setCollisionDown(-12);
		}
	}
	
	
	//锁定蜡烛和角色的按键
	public void lockCandles(){
		candles[0].lockKeyPress = true;
		candles[1].lockKeyPress = true;
		if(updateAlice)alice.lockKeyPress = true;
	}
	/**
	 * Does nothing unless unlockCandles has set wait; see timewaitMax for the frame count.
	 */
	public void unlock(){
		if(wait){
			if(timewait == timewaitMax){
				candles[0].lockKeyPress = false;
				candles[1].lockKeyPress = false;
				if(updateAlice)alice.lockKeyPress = false;
				timewait =0;
				wait = false;
			}else timewait++;
		}
		
	}
	/**
	 * Only starts the countdown; the keys are freed later by unlock.
	 */
	public void unlockCandles(){
		wait = true;
	}
	
	//恢复平放状态
	public void leftUpResume()
	{
		lockCandles();
		candles[0].setWorldY(candles[0].getWorldY() + GameCommon.movie5_Y_SPEED);
		candles[0].setWorldX(candles[0].getWorldX() -GameCommon.movie5_X_SPEED);
						
		candles[1].setWorldY(candles[1].getWorldY() - GameCommon.movie5_Y_SPEED);
		candles[1].setWorldX(candles[1].getWorldX() + GameCommon.movie5_X_SPEED);
		
		trays[0].setWorldY(trays[0].getWorldY() + GameCommon.movie5_Y_SPEED);
		trays[0].setWorldX(trays[0].getWorldX() -GameCommon.movie5_X_SPEED);
						
		trays[1].setWorldY(trays[1].getWorldY() - GameCommon.movie5_Y_SPEED);
		trays[1].setWorldX(trays[1].getWorldX() + GameCommon.movie5_X_SPEED);
		
		if(updateAlice){
		if(alice.getWorldX() < getWorldX()){
			alice.setWorldY(alice.getWorldY() + GameCommon.movie5_Y_SPEED);
			alice.setWorldX(alice.getWorldX() - GameCommon.movie5_X_SPEED);
		}
		if(alice.getWorldX() > getWorldX()){
			alice.setWorldY(alice.getWorldY() - GameCommon.movie5_Y_SPEED);
			alice.setWorldX(alice.getWorldX() + GameCommon.movie5_X_SPEED);
		}
		}
	}
	
	/**
	 * One frame of the right-side tilt: candle 0 and tray 0 move −Y and +X, candle 1 and tray 1
	 * move +Y and −X, by the movie5 speeds. Total travel is the speed times the number of
	 * animation frames.
	 */
	public void leftUp(){
		lockCandles();
		candles[0].setWorldY(candles[0].getWorldY() - GameCommon.movie5_Y_SPEED);
		candles[0].setWorldX(candles[0].getWorldX() + GameCommon.movie5_X_SPEED);
						
		candles[1].setWorldY(candles[1].getWorldY() + GameCommon.movie5_Y_SPEED);
		candles[1].setWorldX(candles[1].getWorldX() - GameCommon.movie5_X_SPEED);
						
		trays[0].setWorldY(trays[0].getWorldY() - GameCommon.movie5_Y_SPEED);
		trays[0].setWorldX(trays[0].getWorldX() + GameCommon.movie5_X_SPEED);
		
		trays[1].setWorldY(trays[1].getWorldY() + GameCommon.movie5_Y_SPEED);
		trays[1].setWorldX(trays[1].getWorldX() - GameCommon.movie5_X_SPEED);
		
		if(updateAlice){
			if(alice.getWorldX() < getWorldX()){
			alice.setWorldY(alice.getWorldY() - GameCommon.movie5_Y_SPEED);
			alice.setWorldX(alice.getWorldX() + GameCommon.movie5_X_SPEED);
			}
			if(alice.getWorldX() > getWorldX()){
				alice.setWorldY(alice.getWorldY() + GameCommon.movie5_Y_SPEED);
				alice.setWorldX(alice.getWorldX() - GameCommon.movie5_X_SPEED);
			}
		}
	}
	/**
	 * One frame of the left-side tilt: index 0 pieces move +Y and +X and index 1 pieces move −Y
	 * and −X. A player left of the balance's x moves with pan 0, and one right of it moves with
	 * pan 1.
	 */
	public void leftDown(){
		lockCandles();
		candles[0].setWorldY(candles[0].getWorldY() + GameCommon.movie5_Y_SPEED);
		candles[0].setWorldX(candles[0].getWorldX() + GameCommon.movie5_X_SPEED);
								
		candles[1].setWorldY(candles[1].getWorldY() - GameCommon.movie5_Y_SPEED);
		candles[1].setWorldX(candles[1].getWorldX() - GameCommon.movie5_X_SPEED);
		
		trays[0].setWorldY(trays[0].getWorldY() + GameCommon.movie5_Y_SPEED);
		trays[0].setWorldX(trays[0].getWorldX() + GameCommon.movie5_X_SPEED);
								
		trays[1].setWorldY(trays[1].getWorldY() - GameCommon.movie5_Y_SPEED);
		trays[1].setWorldX(trays[1].getWorldX() - GameCommon.movie5_X_SPEED);
		
		if(updateAlice){
			
			if(alice.getWorldX() < getWorldX()){
			alice.setWorldY(alice.getWorldY() + GameCommon.movie5_Y_SPEED);
			alice.setWorldX(alice.getWorldX() + GameCommon.movie5_X_SPEED);
			}
			if(alice.getWorldX() > getWorldX()){
				alice.setWorldY(alice.getWorldY() - GameCommon.movie5_Y_SPEED);
				alice.setWorldX(alice.getWorldX() - GameCommon.movie5_X_SPEED);
			}
		}
	}
	/**
	 * Opposite of leftDown, applied each frame of the leftresume animation.
	 */
	public void leftDownResume(){
		lockCandles();
		candles[0].setWorldY(candles[0].getWorldY() - GameCommon.movie5_Y_SPEED);
		candles[0].setWorldX(candles[0].getWorldX() - GameCommon.movie5_X_SPEED);
		
		candles[1].setWorldY(candles[1].getWorldY() + GameCommon.movie5_Y_SPEED);
		candles[1].setWorldX(candles[1].getWorldX() + GameCommon.movie5_X_SPEED);
		
		trays[0].setWorldY(trays[0].getWorldY() - GameCommon.movie5_Y_SPEED);
		trays[0].setWorldX(trays[0].getWorldX() - GameCommon.movie5_X_SPEED);
				
		trays[1].setWorldY(trays[1].getWorldY() + GameCommon.movie5_Y_SPEED);
		trays[1].setWorldX(trays[1].getWorldX() + GameCommon.movie5_X_SPEED);
		
		if(updateAlice){
			if(alice.getWorldX() < getWorldX()){
			alice.setWorldY(alice.getWorldY() - GameCommon.movie5_Y_SPEED);
			alice.setWorldX(alice.getWorldX() - GameCommon.movie5_X_SPEED);
			}
			if(alice.getWorldX() > getWorldX()){
				alice.setWorldY(alice.getWorldY() + GameCommon.movie5_Y_SPEED);
				alice.setWorldX(alice.getWorldX() + GameCommon.movie5_X_SPEED);
			}
		}
	}
	
	
	
	/**
	 * Flips only mirrorWorld; balanceWorld keeps its value, so render visibility does not change.
	 */
	public void mirrorChange(){
		mirrorWorld = !mirrorWorld;
	}

	public boolean isMirrorWorld(){
		return mirrorWorld;
	}
	/**
	 * Also stores the flag as the value reSetSprites restores.
	 */
	public void setMirrorWorld(boolean mw){
		mirrorWorld = mw;
		reSetMirrorWorld = mw;
		if(mw){
			balanceWorld = 1;
		}else balanceWorld = 0;
	}

	//重置精灵
	public void reSetSprites(){
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		updateGameCommon = false;
		mirrorWorld = reSetMirrorWorld;
		leftWeight_now = 1;
		rightWeight_now = 1;
		leftWeight_last = 1;
		rightWeight_last = 1;
	}

	public void render(PlatformGraphics g) {
		// Hidden while GameCommon.noShowDifferentWorld is set and the player is in the other
		// world.
		if(balanceWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return ;
		}
		super.render(g);
	}
	
	
}
