/**
 * A pressure-button sprite whose animation follows buttonState, a counter that handleEvent raises
 * on event 0 and lowers on event 1. After each event it notifies its group, named group_ plus the
 * id, using CLASS_TRIGGER_PRIVATE plus regGroupUseId, so regGroup and regGroupUseIds must be
 * called first. autoUpdateState runs the state cycle only while buttonWorld matches Alice's world.
 */
public class Button extends Sprites {
	private int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;

	Bramble[] brambles;
	int[] sp;
	Alice alice = null;
	byte[] position;
	final int speed = 4;

    boolean[] over;
	boolean canUse = true;

	private int Up = 0x1000000;
	private int Down = 0x200000;
	int id;
	public String GroupName;
	public int buttonState = 0;// 按钮的灯状态，决定按钮能不能升起来。
	public int usedY =0;
	public int regGroupUseId =0;
	public static final short up_front = 0;
	public static final short up_back = 1;
	public static final short normal_front = 2;
	public static final short normal_back = 3;
	public static final short down_front = 4;
	public static final short down_back = 5;
	public static final short drop_front = 6;
	public static final short drop_back = 7;

	public Button(Container container, String name, int currentState, int x,
			int y, boolean visible) {
		initSpritesStateToAni(container, name, 44, currentState, x, y, visible);

		reSetState = currentState;
		reSetX = x;
		reSetY = y;
		usedY = 24;
		setViewPortWidthHeight(20, 20);
		registerTimerOpen(1);
	}

	public void regGroup(int groupID) {
		GroupName = "group_" + groupID;
	}
	
	public void regGroupUseIds(int regGroupUseId){
		this.regGroupUseId = regGroupUseId;
	}

	public void reSetSprites() {
		this.setState(reSetState);
		this.setWorldX(reSetX);
		this.setWorldY(reSetY);
		this.mirrorWorld = reSetMirrorWorld;
		// Clears the counter. This reset runs on every level, including 10.
		buttonState = 0;
		usedY = 24;
	}

	int count2 = 0;
	boolean playerOver = false;
	public Sprites touchSprites;
	public Sprites touchalice;

	public void autoUpdateState() {
		
		if (buttonWorld == GameCommon.aliceInWorld) {
			
			AI_Button();

			getLayer().updateCurrentViewPort = true;
		}
		
	}

	public void AI_Button() {

		// Cycle: up_front plays to its last frame, then becomes normal_front; normal_front sinks
		// once the counter is 0; down_front plays through to drop_front; drop_front rises only
		// when the counter is exactly 1, so a count of 2 keeps it down. Back states are not
		// handled here.
		switch (this.getCurrentState()) {
		case up_front:
			if (this.getCurrentStateFrameEnd()) {
				this.setState(normal_front);
			}
			break;
		case normal_front:
			if (buttonState == 0) {
				this.setState(down_front);// down
			}
			break;
		case down_front:
			if (this.getCurrentStateFrameEnd()) {
				this.setState(drop_front);
			}
			break;

		case drop_front:
			if (buttonState == 1) {
				this.setState(up_front);
			}
			break;
		}
	}

	public void handleEvent(Event event) {
			switch (event.getEventId()) {
			case 0:
				// Event ids other than 0 and 1 leave the counter unchanged but still trigger the
				// group notification.
				buttonState++;
				break;
			case 1:
				buttonState--;
				break;
			default:
				break;
			}

			EventManager.sendEvent(1,
					EvtName.CLASS_TRIGGER_PRIVATE + regGroupUseId, 0, this
							.getContainer(), (Sprites)null, GroupName);

	}

	public void updateState(int key, Sprites sprites) {
		
	}

	/**
	 * Only normal_front and normal_back are swapped; any other state keeps its value while
	 * mirrorWorld still flips.
	 */
	public void mirrorChange() {
		mirrorWorld = !mirrorWorld;
		switch (this.getCurrentState()) {
		case normal_front:
			this.setState(normal_back);
			break;
		case normal_back:
			this.setState(normal_front);
			break;
		}
	}

	public boolean isMirrorWorld() {
		return mirrorWorld;
	}

	public int buttonWorld;
	public boolean mirrorWorld;

	/**
	 * Records the flag for reSetSprites and maps it to buttonWorld: 1 when mirrored, 0 otherwise.
	 */
	public void setMirrorWorld(boolean isMirror) {
		this.mirrorWorld = isMirror;
		reSetMirrorWorld = isMirror;
		if(isMirror){
			buttonWorld = 1;
		}else{
			buttonWorld = 0;
		}
	}

	public void render(PlatformGraphics g) {
		if(buttonWorld != GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return;
		}
		super.render(g);
	}
}
