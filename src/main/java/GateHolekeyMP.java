/**
 * Drives several interactive map objects, with the behaviour chosen by spritesType: a door that
 * sets GameCommon.passGame when Alice stands just in front of it, one-time pickups for mirror
 * pieces, a key and quest items, a hole, and skill-unlock objects. updateState handles contact
 * with another sprite, but only when the object's world matches GameCommon.aliceInWorld.
 * handleEvent starts a skill object's non-looping state 4, and autoUpdateState waits for it to end
 * before setting the matching unlock flag. mirrorChange and setMirrorWorld keep the front/back
 * state, mirrorWorld and theWorld consistent, and render uses them to hide or mirror the sprite.
 */
public class GateHolekeyMP extends Sprites {
	public int reSetState;
	private int reSetX;
	private int reSetY;
	private boolean reSetMirrorWorld;
	public String balanceName = "";
	byte vb1=2;
	public static final short normal_front = 0;
	public static final short normal_back = 1;
	public static final short close_front = 2;
	public static final short close_back = 3;
	public static final short open_front = 4;
	public static final short open_back = 5;
	public static final short opening_front = 6;
	public static final short opening_back = 7;
	public static final short front_normal = 0;
	public static final short back_normal = 1;
	public static final short npc_normal_front = 0;
	public static final short npc_normal_back = 1;
	public static final short npc_binding_front = 2;
	public static final short npc_binding_back = 3;
	public static final short npc_unlocking_front = 4;
	public static final short npc_unlocking_back = 5;
	public static final short redqueen_cast_front = 2;
	public static final short alice_normal_front = 0;
	private boolean isFirst_ren = false;
	public boolean showHoleAlert = false;
	public int theWorld;
	public boolean mirrorWorld;
	int sp1=0;
	public GateHolekeyMP(Container container, String aniName, int  spritesType,int reSetState,int reSetX,int reSetY,boolean reSetMirrorWorld,int sp1) {
		super();
		initSpritesStateToAni(container, aniName, spritesType,reSetState, reSetX, reSetY, reSetMirrorWorld);
		this.reSetState = reSetState;
		this.reSetX = reSetX;
		this.reSetY = reSetY;
		this.sp1=sp1;
		// The view port box is sized per type; the door types get 128 + vb1 = 130 by 60 pixels.
		switch(spritesType){
		case 12:
		case 13:
		case 103:
		case 104:
			setViewPortWidthHeight(128+vb1,60);
			break;
		case 14:
		case 15:
		case 16:
		case 17:
		case 97:
		case 98:
		case 99:
			setViewPortWidthHeight(20,20);
			break;
		case 50:
			setViewPortWidthHeight(40,20);
			break;
		case 85:
		case 86:
		case 87:
		case 88:
		case 89:			
			setViewPortWidthHeight(20,20);
			setControlAni(true);
			break;
		case 100:
			this.setState(reSetState, 0);
			this.setControlAni(true);
			this.setCurrentAniLoop(false);
			stopAniUpdate();
			setViewPortWidthHeight(40, 5);
			break;
		case 101:
			
			this.setState(reSetState);
			this.setControlAni(true);
			this.setCurrentAniLoop(false);
			setViewPortWidthHeight(40, 60);
			break;
		}
		registerTimerOpen(1);
	}
	public void handleEvent(Event e){
		switch (e.getEventId()) {
	     // Event 1 puts skill objects 85, 86, 87 and 89 into non-looping state 4; autoUpdateState
	     // then waits for that animation to end.
	     case 1: 
	    	 switch (getSpritesType()) {
	         case 87:
	         case 85:
	         if (this.getCurrentState() != 4) {
	        	 this.setState(4);
	        	 }
	        	 this.setCurrentAniLoop(false);
	        	 break;
	    	 
	    	 case 89:
	    		 if (this.getCurrentState() != 4) {
		        	 this.setState(4);
		        	 }
		        	 this.setCurrentAniLoop(false);
		        	 break;
		    	 
	    	 case 86:
	    		 if (this.getCurrentState() != 4) {
			        	 this.setState(4);
			        	 }
			        	 this.setCurrentAniLoop(false);
			        	 break;
		    	 default:
		    		 break; 
	     }
	}
	}
	public void updateState(int key, Sprites who){
		if(who==null) return;
		if(theWorld==GameCommon.aliceInWorld){
			switch(getSpritesType()){
			case 12:
				// Alice counts as at the door when doorX - 16 - aliceX lies strictly between 0 and
				// 20; for example, with the door at 200 and Alice at 170, 200 - 16 - 170 = 14,
				// which is inside the range. The else branch also runs when the other sprite is
				// not Alice, clearing passGame.
				if(who.getSpritesType()== 0 && getWorldX() - 16 - who.getWorldX() < 20 && 
						getWorldX() - 16 - who.getWorldX()> 0){
					if(this.getCurrentState()==4 || this.getCurrentState()==0){
						GameCommon.passGame = true;
					}
				}else{
					if(this.getCurrentState()==2){
						EventManager.sendEvent(1, 1879048226, 0,getContainer(), this, "");
					}
					GameCommon.passGame = false;
				}
				break;
			case 14:
				// Each pickup is guarded by its own GameCommon flag, so it fires once; these types
				// are also ignored while Main.is_dialog_Mul is set.
				if(GameCommon.aliceMirrorpiece2==0){
					if(who.getSpritesType()== 0 && !Main.is_dialog_Mul){
						GameCommon.addUI(1);
						GameCommon.aliceMirrorpiece2 = 1;
						EventManager.sendEvent(1, 805306387, 0,
								this.getContainer(), this, "alice");
					}
				}
				break;
			case 15:
				if(GameCommon.aliceMirrorpiece1==0){
					if(who.getSpritesType()== 0 && !Main.is_dialog_Mul){
						GameCommon.addUI(1);
						GameCommon.aliceMirrorpiece1 = 1;						
						EventManager.sendEvent(1, 805306386, 0, 
								this.getContainer(), this, "alice");
					}
				}
				break;
			case 16:
				if(who.getSpritesType()== 0){
					if(((Alice)who).isControl()){
						AI_Hole(who);
					}
				}
				break;
			case 17:
				if(GameCommon.aliceKey1==0){
					if(who.getSpritesType()== 0){
						GameCommon.addUI(2);
						GameCommon.aliceKey1 = 1;
						EventManager.sendEvent(1, 805306390, 0, 
								this.getContainer(), this, "alice");
					}
				}
				break;
			case 92:
				// Type 92 has no guard, so it sets the flag and sends its event on every call that
				// has a non-null sprite.
				GameCommon.aliceHaveObject1 = 1;
				EventManager.sendEvent(1, 805306402, 
						0, this.getContainer(), this, "");
				break;
			case 97:
			case 98:
			case 99:				
				// Types 97-99 share the questItem123 flag, so collecting any one of them blocks
				// the other two.
				if(!GameCommon.questItem123){
					if(who.getSpritesType()==0&& !Main.is_dialog_Mul){
						GameCommon.addUI(0);
						EventManager.sendEvent(1, 805306391, 0, 
								this.getContainer(), this, "alice");
						GameCommon.questItem123 = true;
					}
				}
				break;
			}	
		}
	}
	public void autoUpdateState() {
		// The event is sent on every tick until the dialog closes; then this sprite's timer is
		// closed and the flag is cleared.
		if (GameCommon.questItem_3_dialog==true) {
			EventManager.sendEvent(1, 1879048237, 0,
					this.getContainer(), this, "");
			if(GameCommon.isInDialog==false)
			{
				this.registerTimerClose();
				GameCommon.questItem_3_dialog=false;
			}
			}
		switch(getSpritesType()){
		case 12:
		case 104:
			// Once the door's opening animation finishes, the door returns to its normal front
			// state.
			if(getCurrentState()==opening_front && getCurrentStateFrameEnd()){
				setState(normal_front);
			}
			break;
		case 85:
		case 86:
		case 87:
		case 89:
			
			// While a skill object's state 4 sits on its last frame, the skill flag for its type
			// is set and the event is sent.
			if(this.getCurrentState() == 4 && this.getCurrentStateFrameEnd()){
				switch (this.getSpritesType()) {
				case 85:
						GameCommon.unlockskill3 = true;
						break;
				case 86:
						GameCommon.unlockskill2 = true;
						break;
				case 87:
						GameCommon.unlockskill4 = true;
						break;
				case 89:
					GameCommon.unlockskill1=true;
					break;
				}
			EventManager.sendEvent(1, 805306402, 0,
					this.getContainer(), this, "");
			}
			break;
		}
		getLayer().updateCurrentViewPort = true;
		
		}
	/**
	 * Restores the state and position captured in the constructor, clears the hole alert, and
	 * takes the mirror flag last recorded by setMirrorWorld.
	 */
	public void reSetSprites(){
		setState(reSetState);
		setWorldX(reSetX);
		setWorldY(reSetY);
		switch (getSpritesType()) {
		case 16:
			showHoleAlert = false;
			break;
		}
		mirrorWorld = reSetMirrorWorld;
	}
	/**
	 * Alice counts as at the hole within 3 pixels horizontally and 20 vertically. With the key,
	 * the hole is used once and the key icon is removed. Without the key, an alert is sent once
	 * per approach. Moving away clears showHoleAlert, so coming back alerts again.
	 */
	public void AI_Hole(Sprites who){
		int whox = Math.abs(who.getWorldX() - getWorldX());
		int whoy = Math.abs(who.getWorldY() - getWorldY());
		if(whox<=3&&whoy<=20){

			if(GameCommon.aliceKey1==1 && GameCommon.alicehole1==0 && !showHoleAlert){
				GameCommon.alicehole1 = 1;
				GameCommon.removeUI(2);
				EventManager.sendEvent(1, 805306393, 0,
						this.getContainer(), who, this);
				showHoleAlert = true;
			}
			if(GameCommon.aliceKey1==0 && GameCommon.alicehole1==0 && !showHoleAlert){
				showHoleAlert = true;
				EventManager.sendEvent(1, 805306393, 0,
						this.getContainer(), who, this);
			}
		}else{
			showHoleAlert = false;
		}
	}
	public void mirrorChange(){
		switch(getSpritesType()){
		case 12:
		case 14:
		case 15:
		case 16:
		case 17:
		case 37:
		case 97:
		case 98:
		case 99:
		case 104:
			// Only normal_front and normal_back are swapped; any other state keeps its animation
			// and only the flag flips.
			switch(getCurrentState()){
			case normal_front:
				setState(normal_back);
				mirrorWorld = !mirrorWorld;
				break;
			case normal_back:
				setState(normal_front);
				mirrorWorld = !mirrorWorld;
				break;
			default:
				mirrorWorld = !mirrorWorld;
			}
			break;
			default:
				mirrorWorld = !mirrorWorld;
		}
	}
	public boolean isMirrorWorld() {
		return mirrorWorld;
	}
	public void setMirrorWorld(boolean mirrorWorld) {
		// The value is also stored as the reset value, and theWorld becomes 1 or 0 so that
		// updateState and render can compare it with GameCommon.aliceInWorld.
		this.mirrorWorld = mirrorWorld;
		reSetMirrorWorld = mirrorWorld;
		if(mirrorWorld){
			theWorld = 1;
		}else{
			theWorld = 0;
		}
	}
	public void render(PlatformGraphics g) {
		// Objects in the other world are skipped when GameCommon.noShowDifferentWorld is set.
		if(theWorld!=GameCommon.aliceInWorld && GameCommon.noShowDifferentWorld){
			return;
		}
		// The mirrored form is drawn when the object is in the mirror world or sp1 is non-zero.
		if(mirrorWorld){
			super.render(g, (short)1);
		}else if(sp1!=0)
			super.render(g, (short)1);
		else{
			
			super.render(g);
		}
		if(GameCommon.passGame){
			// The door image is placed 20 pixels left of the door's collision centre and 20 pixels
			// above its collision top, offset by the map view port.
			if(getSpritesType()==12 && GameCommon.door != null){
				g.drawImage(GameCommon.door, getCollisionX()+getCollisionWidth()/2-20-getMapViewPortX(), 
						getCollisionY()-GameCommon.door.getHeight()-20-getMapViewPortY(), 3);
			}
		}
	}
}
