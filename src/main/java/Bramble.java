/**
 * A spike sprite that slides vertically between Y 240 and Y 320 in steps of 4. BrambleGroup drives
 * it either call by call through changeBrambleState or through the shared phase cycle of
 * BrambleAI. Contact from a type-0 sprite outside states 18 and 19 sends an event to alice. render
 * can draw a bobbing arrow while showArrow is set.
 */
public class Bramble extends Sprites {

	private int reSetState;
	private int reSetX;
	private int reSetY;

	private boolean isDead = false;
	private boolean reSetMirrorWorld;
	byte vb1 = 2;

	public int type;

	public boolean isUp;
	public boolean reSetVisible;

	public Bramble(Container container, String name, int currentState, int x,
			int y, boolean visible,int BrambleType) {
		this.initSpritesStateToAni(container, name, 42, currentState, x, y,
				visible);
		
		reSetState = currentState;
		reSetX = x;
		reSetY = y;
		// A start Y of 240 or less counts as up, so the first changeBrambleState call moves the
		// spike toward 320.
		if(this.reSetY<=240){
			isUp = true;
		}else{
			isUp = false;
		}
		reSetVisible = visible;
		isDead = false;
		// Viewport width is 16 plus vb1, which gives 18.
		this.setViewPortWidthHeight(16 + vb1, 72);
		this.setCollisionUp(-12);
	}

	public void reSetSprites() {
		showArrow = false;
		if (GameCommon.GAMELEVEL != 10) {
			this.setState(reSetState);

			// 复位坐标
			this.setWorldX(reSetX);
			this.setWorldY(reSetY);
			// 复位镜像
			this.mirrorWorld = reSetMirrorWorld;
			// 复位显示
			this.setVisible(reSetVisible);
			isDead = false;
			// Resets the static step, which is shared by every Bramble, not only this one.
			step = 0;
			
			if(this.reSetY<=240)
			{
				isUp = true;
			}
			else
			{
				isUp = false;
			}
		}
	}

	public void updateState(int key, Sprites sprites) {

		// isDead makes the event fire once per reset; on level 10 it is never latched, so the
		// event fires on every qualifying call.
		if (sprites.getSpritesType() == 0) {
			if (sprites.getCurrentState() != 19
					&& sprites.getCurrentState() != 18) {
				if (!isDead) {
					if (GameCommon.GAMELEVEL != 10) {
						isDead = true;
					}
					EventManager.sendEvent(1,
							805306460, 0, this.getContainer(),
							this, "alice");
				}
			}
		}
	}

	/**
	 * Moves 4 per call toward 320 when isUp, otherwise toward 240. On the call that finds the end
	 * already reached, it returns true, flips isUp and, for type 1, releases
	 * GameCommon.ButtonLock. From 240, twenty moving calls reach 320 and the 21st call returns
	 * true.
	 */
	public boolean changeBrambleState() {
		boolean ended = false;
			if (isUp) {
				if (this.getWorldY() < 320) {
					this.setWorldY(this.getWorldY() + 4);
					ended = false;
				} else {
					ended = true;
					isUp = false;
					if(type==1)
						GameCommon.ButtonLock = false;
				}  
			} else {
				if (this.getWorldY() > 240) {
					this.setWorldY(this.getWorldY() - 4);
					ended = false;
				} else {
					ended = true;
					isUp = true;
					if(type==1)
						GameCommon.ButtonLock = false;
				} 
			}
		this.getLayer().updateCurrentViewPort = true;
		return ended;
	}

	/**
	 * Static, so all Brambles share one phase: 0 rises to 240, 1 drops to 320, and 2 holds. When
	 * any instance advances it, the phase advances for all of them.
	 */
	public static int step = 0;

	public static boolean notShow = false;

	public void BrambleAI() {
		notShow  = false;
		switch (step) {
		case 0:
			if (this.getWorldY() > 240) {
				this.setWorldY(this.getWorldY() - 4);
				showArrow =false;
			} else {
				step++;	
			}
			break;
		case 1:
			if (this.getWorldY() < 320) {
				this.setWorldY(this.getWorldY() + 4);
				showArrow = false;
			} else {
				step++;
			}
			break;
		case 2:
			notShow = true;
			break;
		}
		this.getLayer().updateCurrentViewPort = true;
	}

	public int brambleWorld;
	public void mirrorChange() {
		if (GameCommon.GAMELEVEL != 10) {
			mirrorWorld = !mirrorWorld;
		}
	}
	public boolean mirrorWorld;
	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	public void setMirrorWorld(boolean isMirror) {
		this.mirrorWorld = isMirror;
		reSetMirrorWorld = isMirror;
		if(isMirror){
			brambleWorld = 1;
		}else{
			brambleWorld = 0;
		}
	}
	
	short up = 0;
	
	public boolean showArrow = false;
	public void render(PlatformGraphics g) {
		if(brambleWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return;
		}
		if(isControl()){
			GameCommon.paintStar(g, false, this
					.getViewPortX(), this.getViewPortY(), this
					.getViewPortWidth(), this.getViewPortHeight());
		}
		super.render(g);
		
		//画箭头
		if(showArrow && this.isVisible()){
			int offset= 0;
			// The offset cycles +1, -1, 0, 0 as up counts, which makes the arrow bob. up wraps to
			// 0 at Short.MAX_VALUE, so it never turns negative.
			switch(up%4){
			case 0:
				offset=  1;
				break;
			case 1:
				offset=  -1;
				break;
			}
			// The arrow is drawn at the collision X and a fixed world Y of 216, both shifted by
			// the map viewport.
			g.drawRegion(GameCommon.movestar2, 0, 0, 11, 16,
					0, this.getCollisionX() - this.getMapViewPortX(),
					216 +offset- this.getMapViewPortY(), 36);
			if (up == Short.MAX_VALUE)
				up = 0;
			else
				up++;
		}
	}

}
