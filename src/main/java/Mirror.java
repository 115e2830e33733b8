/**
 * A mirror sprite that reacts each frame to the sprite named "alice" when she is within 5 units
 * horizontally and 20 vertically of it. A normal or full front mirror lets her switch worlds by
 * setting her canMirrorWorld and mirrorName, and render then draws a door image above it. An empty
 * front mirror instead sends a one-shot alert event whose id depends on whether GameCommon records
 * the mirror piece matching its type. Leaving that range clears these flags. The constructor
 * records the state and position that reSetSprites restores. On level 4, the first switch into the
 * mirror world arms a dialog event that autoUpdateState sends until no dialog is open.
 */
public class Mirror extends Sprites {

    /**
     * Constructor state and position, restored by reSetSprites.
     */
    public int reSetState;
    private int reSetX, reSetY;
    /**
     * Last value given to setMirrorWorld; reSetSprites restores mirrorWorld from it, undoing any
     * mirrorChange toggles.
     */
    private boolean reSetMirrorWorld;
    public static final short normal_front = 0;
    public static final short normal_back = 1;
    public static final short full_front = 2;
    public static final short full_back = 3;
	public static final short empty_front = 4;
	public static final short empty_back = 5;
    /**
     * Set once the empty-mirror alert has been sent, so it is not resent every frame while Alice
     * stays close; cleared when she leaves or on reset.
     */
    public boolean showMirrorAlert = false;
    /**
     * 1 or 0 in step with the flag given to setMirrorWorld; mirrorChange does not update it.
     */
    public int mirror1World;
    public boolean mirrorWorld;
    /**
     * Armed by mirrorChange on level 4 and consumed by autoUpdateState.
     */
    boolean firstWorld = false;
    public boolean showDoor=false;

    public Mirror(Container container, String name, int type, int sCurState, int x, int y, boolean bLoop) {
        initSpritesStateToAni(container, name, type, sCurState, x, y, bLoop);
        setViewPortWidthHeight(60, 80);

        reSetState = sCurState;
        reSetX = x;
        reSetY = y;

        if(GameCommon.GAMELEVEL==4){
            registerTimerOpen(1);
        }
    }

    public void updateState(int key, Sprites sprites) {
        if (sprites == null) {
            return;
        }
        if (!sprites.getSpritesName().equals("alice")) {
            return;
        }

        int collisionOffsetX = Math.abs(sprites.getWorldX() - getWorldX());
        int collisionOffsetY = Math.abs(sprites.getWorldY() - getWorldY());

        // Horizontal tolerance is tight and vertical is looser, e.g. dx 4 and dy 18 still count as
        // in range, while dx 6 does not.
        if (collisionOffsetX > 5 || collisionOffsetY > 20) {
            if (showMirrorAlert) {
                showMirrorAlert = false;
            }
            ((Alice) sprites).canMirrorWorld = false;
            ((Alice) sprites).mirrorName = "";
            showDoor=false;
            return;
        }

        // Back states and full states other than empty_front fall past both checks and leave the
        // flags as they were.
        if (getCurrentState() == normal_front || getCurrentState() == full_front){
            ((Alice) sprites).canMirrorWorld = true;
            ((Alice) sprites).mirrorName = getSpritesName();
            showDoor=true;
            return;
        }
        // an empty mirror shows an alert depending on whether Alice holds the matching piece
        if(!showMirrorAlert && getCurrentState() == empty_front){
        	// aliceMirrorpiece1 pairs with type 2 and aliceMirrorpiece2 with type 1; a value of 1
        	// sends one event and 0 the other, while any other value sends none and leaves
        	// showMirrorAlert false, so the check repeats next frame.
        	if((GameCommon.aliceMirrorpiece1==1 && getSpritesType()==2) || (GameCommon.aliceMirrorpiece2==1 && getSpritesType()==1)){
        		showMirrorAlert = true;
        		// Alice is put back to her default state only from states 0, 1, 12 or 13; other
        		// states are left as they are.
        		if(sprites.getCurrentState()==1 || sprites.getCurrentState()==0  || sprites.getCurrentState()==13 || sprites.getCurrentState()==12){
        			sprites.reSetDefaultState();
                }
        		// Only the branch where she holds the piece calls removeUI(1).
        		GameCommon.removeUI(1);
        		direction=-1;
        		EventManager.sendEvent(1, 805306388, 0, this.getContainer(), this, "");
         	}else if((GameCommon.aliceMirrorpiece1==0 && getSpritesType()==2) || (GameCommon.aliceMirrorpiece2==0 && getSpritesType()==1)){
        		showMirrorAlert = true;
        		if(sprites.getCurrentState()==1 || sprites.getCurrentState()==0   || sprites.getCurrentState()==13 || sprites.getCurrentState()==12){
        			sprites.reSetDefaultState();
                }
                direction=-1;
        		EventManager.sendEvent(1, 805306389, 0, this.getContainer(), this, "");
        	}
        }
        
        
    }

    /**
     * Also clears the alert and door flags, so a fresh approach triggers them again.
     */
    public void reSetSprites() {

        setState(reSetState);

        setWorldX(reSetX);
        setWorldY(reSetY);

        mirrorWorld = reSetMirrorWorld;
        showMirrorAlert = false;
        showDoor=false;
    }

    /**
     * Sends the dialog event on every call while firstWorld is set; the flag clears after a call
     * made with no dialog open, so at least one event is always sent.
     */
    public void autoUpdateState() {
        if (firstWorld) {
            EventManager.sendEvent(1, 1879048203, 0, this.getContainer(), this, "");

            if (!GameCommon.isInDialog) {
            	firstWorld = false;
            }
        }
    }

    public void mirrorChange() {
        mirrorWorld = !mirrorWorld;
        
        // The shared ismirrorDialog flag is set here, so later toggles into the mirror world skip
        // arming firstWorld until something clears it.
        if (GameCommon.GAMELEVEL == 4) {
            if(mirrorWorld && !GameCommon.ismirrorDialog){
            	GameCommon.ismirrorDialog=true;
                firstWorld = true;
            }
        }
        
    }
    public boolean isMirrorWorld() {
        return mirrorWorld;
    }

    public void setMirrorWorld(boolean b) {
        mirrorWorld = b;
        reSetMirrorWorld = b;
        if (b) {
            mirror1World = 1;
        } else {
            mirror1World = 0;
        }
    }

    public void render(PlatformGraphics trueG) {
        super.render(trueG);
        
        switch(getCurrentState()) {
        case normal_front:
        case normal_back:
        case full_front:
        case full_back:
        	// The door appears only for the four non-empty states and only while Alice is in
        	// range; its x is the collision box centre and its y sits half an image above the
        	// collision top, both shifted into screen space by the map viewport.
        	if(showDoor && GameCommon.door!=null){
        		trueG.drawImage(GameCommon.door,getCollisionX()+getCollisionWidth()/2-getMapViewPortX(), getCollisionY()-GameCommon.door.getHeight()/2-getMapViewPortY(), 3);
        	}
            break;
        }
        
    }
}
