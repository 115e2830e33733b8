/**
 * A movable object that exists in one of two worlds, held in mirrorObjectWorld as 0 or 1 and
 * reusing normal_front/normal_back as those values, and that can be flipped between them. Without
 * a sprite and while isControl() is true, updateState passes the key to GameCommon.mirrorSkill.
 * With Alice, it tracks whether she stands on top of its collision box in the same world. Each
 * autoUpdateState clears that flag once Alice leaves its span, runs AI to stop her near its x,
 * counts the optional auto reset back to reSetWorld, and flags the layer viewport for refresh.
 * render hides the object in the other world when GameCommon.noShowDifferentWorld is set.
 */
public class MirrorObject extends Sprites {

    private int reSetState;
    public int reSetX, reSetY;
    private boolean reSetMirrorWorld;
    public boolean updateGameCommon;// Alice is standing on this object
    public String groupName = "";
    /**
     * Calls counted toward timeforReSetMAX; the flip happens on the call after the count reaches
     * the max, so a max of 3 flips on the fourth call away from reSetWorld.
     */
    private int timeforReSet = 0;
    private int timeforReSetMAX;
    boolean needAuto;
    int reSetWorld = 0;// world (0 or 1) the object returns to on auto reset
    public static final short normal_front = 0;
    public static final short normal_back = 1;
    /**
     * Widens AI's 36 and 40 unit bands by 2.
     */
    byte margin = 2;
    public boolean mirrorWorld;
    /**
     * World this object is in, compared against GameCommon.aliceInWorld; mirrorSkillChange flips
     * it, mirrorChange does not.
     */
    public int mirrorObjectWorld;

    public MirrorObject(Container container, int type, String name, int sCurState, int x, int y, boolean bLoop, int autoReset, int reSetTime) {
        initSpritesStateToAni(container, name, type, sCurState, x, y, bLoop);
        // Only type 39 gets a 60 by 16 viewport; other types keep the size left by
        // initSpritesStateToAni.
        switch (type) {
            case 39:
                setViewPortWidthHeight(60, 16);
                break;
        }
        reSetState = sCurState;
        reSetX = x;
        reSetY = y;
        // A zero autoReset leaves needAuto false, so autoReset never flips the object back and
        // reSetTime is ignored.
        if (autoReset != 0) {
            needAuto = true;
            timeforReSetMAX = reSetTime;
        }
        registerTimerOpen(1);
    }

    public void set_normal_front_state() {
        setState(normal_front);
    }

    public void set_normal_back_state() {
        setState(normal_back);
    }

    public void updateState(int key, Sprites sprites) {
        if (sprites == null) {
            if (!isControl()) {
                return;
            }
            // Key input moves the object only while it is controlled and GameCommon.lockForChange
            // is false.
            if (GameCommon.lockForChange) {
                return;
            }
            GameCommon.mirrorSkill(key, this);
            updateStates();
        }else{
            if(sprites.getSpritesName().equals("alice")){
                // With Alice in the other world, updateGameCommon keeps its last value until
                // autoUpdateState sees her outside the span or reSetSprites clears it.
                if(mirrorObjectWorld!=GameCommon.aliceInWorld){
                    return;
                }
                // She counts as standing on it when her y is within 4 of the collision top and her
                // x is strictly right of the left edge and at most one width beyond it, e.g. left
                // 100 and width 30 accept x from 101 to 130.
                if(Math.abs(getCollisionY()-sprites.getWorldY())<5){
                    if(Math.abs(sprites.getWorldX()-getCollisionX())<=getCollisionWidth() && sprites.getWorldX()>getCollisionX()){
                        updateGameCommon=true;
                    }else{
                        updateGameCommon=false;
                    }
                }else{
                    updateGameCommon=false;
                }
            }
        }
    }

    public void autoUpdateState() {
        // Cleared when Alice's x is left of the box or past its right edge; an x equal to the left
        // edge keeps the flag, unlike the stricter check in updateState.
        if (updateGameCommon && (getCollisionX() > GameCommon.aliceWorldX
                        || getCollisionX() + getCollisionWidth() < GameCommon.aliceWorldX)) {
            updateGameCommon = false;
        }
        AI();
        autoReset();
        getLayer().updateCurrentViewPort = true;

    }

    public void autoReset() {
        // Counts only while uncontrolled and away from reSetWorld; the counter is not cleared when
        // the object returns by other means, so a later trip resumes from the old count.
        if (needAuto && !isControl()) {
            if (mirrorObjectWorld!=reSetWorld) {
                if (timeforReSet == timeforReSetMAX) {
                    mirrorSkillChange();
                    timeforReSet = 0;
                }else{
                    timeforReSet++;
                }
            }
        }
    }

    public void AI() {
        // Acts only when Alice shares its world: an x distance of 0 to 37 calls getStop2 and sends
        // an event aimed at "alice", and 38 to 41 zeroes stumpStopSpeedX.
        if (mirrorObjectWorld!=GameCommon.aliceInWorld) {
            return;
        }
        int ox = Math.abs(getWorldX() - GameCommon.aliceWorldX);
        if (ox >= 0 && ox < 36 + margin) {
            GameCommon.getStop2(this, GameCommon.aliceCurrentState);
            EventManager.sendEvent(0, 805306440, 0, getContainer(), (Sprites) null, "alice");
        }else if(ox>=(36+margin) && ox < 40 + margin) {
        	GameCommon.stumpStopSpeedX=0;
        }
    }

    // moves the object to the other world and flips its state
    public void mirrorSkillChange() {

        // World or state values other than 0 and 1 pass through both switches unchanged; only the
        // front-to-back state flip zeroes stumpStopSpeedX.
        switch (mirrorObjectWorld) {
            case normal_front:
                mirrorObjectWorld = normal_back;
                break;
            case normal_back:
                mirrorObjectWorld = normal_front;
                break;
        }
        switch (getCurrentState()) {
            case normal_front:
                setState(normal_back);
                GameCommon.stumpStopSpeedX=0;
                break;
            case normal_back:
                setState(normal_front);
                break;
        }
    }

    /**
     * Toggles mirrorWorld and the drawn state but not mirrorObjectWorld, then recomputes the
     * collision offset for the new state.
     */
    public void mirrorChange() {
        mirrorWorld = !mirrorWorld;
        switch (getCurrentState()) {
            case normal_front:
                setState(normal_back);
                break;
            case normal_back:
                setState(normal_front);
                break;
        }
        reSetCollisionOffset();
    }

    public boolean isMirrorWorld() {
        return mirrorWorld;
    }

    /**
     * Sets the current and reset world together, so reSetWorld, the auto reset target, follows the
     * last call here.
     */
    public void setMirrorWorld(boolean b) {
        mirrorWorld = b;
        reSetMirrorWorld = b;
        if (b) {
            mirrorObjectWorld = normal_back;
        } else {
            mirrorObjectWorld = normal_front;
        }
        reSetWorld = mirrorObjectWorld;
    }

    /**
     * Derives mirrorObjectWorld from reSetMirrorWorld but leaves timeforReSet at its old count.
     */
    public void reSetSprites() {

        setState(reSetState);

        setWorldX(reSetX);
        setWorldY(reSetY);

        updateGameCommon = false;
        mirrorWorld = reSetMirrorWorld;
        if (mirrorWorld) {
            mirrorObjectWorld = normal_back;
        } else {
            mirrorObjectWorld = normal_front;
        }
    }

    public void render(PlatformGraphics trueg) {
        if ((mirrorObjectWorld != GameCommon.aliceInWorld) && GameCommon.noShowDifferentWorld) {
            return;
        }
        // World 1 is drawn with the extra argument 1 to super.render; world 0 uses the plain call.
        if (mirrorObjectWorld == 1) {
            super.render(trueg, 1);
        } else {
            super.render(trueg);
        }
        // While controlled, the star highlight is drawn over the viewport and an event is sent on
        // every render.
        if (isControl()) {
            GameCommon.paintStar(trueg, false, getViewPortX(), getViewPortY(), getViewPortWidth(), getViewPortHeight());
            EventManager.sendEvent(1, 805306411, 0, this.getContainer(), this, "");
        }
    }
}
