/**
 * Keeps one game sprite's per-state animations, its world position and the boxes derived from that
 * position, and draws it each frame. An init method comes first. It either loads one Animation per
 * state through the Container's ani_mgr or switches the sprite to a plain coloured rectangle.
 * setState then picks the current animation. On each frame setDraw turns the world position into
 * screen coordinates, a view box, a collision box and the on-screen flag _isDraw, and render uses
 * these to draw and advance the animation. A countdown driven by timerUpdate calls the
 * autoUpdateState hook once every registertime ticks.
 */
public class Sprites {
     public final static int NONESTATE = -1; // 无状态
     /**
      * render maps these modes to mirror values 0, 1 and 2 and passes that value to
      * Animation.draw.
      */
     public final static int RENDER_NORMAL = 0;
     public final static int RENDER_MIRROR = 1; //镜像
     public final static int RENDER_FLIP = 2; //翻转
     /**
      * These values are only stored and returned through setCurrentAniState and
      * getCurrentAniState; nothing in this class assigns them.
      */
     public final static byte CURRENT_ANI_START = 1;
     public final static byte CURRENT_ANI_RUN = 2;;
     public final static byte CURRENT_ANI_END = 3;
     public final static byte CURRENT_ANI_STOP = 4;
     private byte currentAniState;

    /**
     * Index into _aniList. It stays NONESTATE until a setState call succeeds, and releaseSprites
     * sets it back to NONESTATE.
     */
    private int _curState = NONESTATE;
    private int _defaultState = NONESTATE;
    private int _previousState = NONESTATE;


    /**
     * Indexed by state number. A null entry means that state has no animation, and setState
     * refuses it.
     */
    private Animation[] _aniList;

    /**
     * Always the same object as _aniList[_curState] after a successful setState; null until then
     * and after releaseSprites.
     */
    private Animation _curAni;

    private Container _m;
    private Layer _layer;

    /**
     * World anchor at the bottom centre of the sprite: the view box and the collision box extend
     * half their width to each side of it and their full height above it.
     */
    private int worldX;

    private int worldY;

    /**
     * Result of the overlap test in setDraw. setDead also clears it.
     */
    private boolean _isDraw;

    private boolean _isVisible;

    /**
     * Top-left corner of the view box relative to the map viewport, so in screen coordinates.
     */
    private int viewPortX;

    private int viewPortY;

    private int viewPortWidth;

    private int viewPortHeight;

    private int spritesType;

    private boolean _isDead = false;

    /**
     * World position minus the map viewport; this is the point passed to Animation.draw and used
     * to place the rectangle.
     */
    private int screenX;

    private int screenY;

    private int collisionNum;

    private int collisionTypeNum;

    private int beginCollisionId;

    private int collisionIdLength;

    private boolean registerKeyControl;

    private int screenViewPortX;

    private int screenViewPortY;

    public static final int UP = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    public static final int DOWN = 4;
    public static final int FIRE = 5;
    public static final int UP_RIGHT = 6;
    public static final int DOWN_RIGHT = 7;
    public static final int UP_LEFT = 8;
    public static final int DOWN_LEFT = 9;
    public static final int DEFAULT = 10;
    /**
     * Starts at -1; nothing in this class reads or writes it.
     */
    public int direction = -1;


    private boolean _timerUpdate = false;

    public int registertime = -1;

    public int timerGo = 0;

    /**
     * When true, starting playback clears stopUpdateAni and the current animation's
     * stopFrameIndex.
     */
    private boolean controlAni = false;

    private boolean stopUpdateAni = false;

    /**
     * Set only by the rectangle init; render then draws a rectangle instead of an animation.
     */
    private boolean useRect = false;

    private boolean fillRect = false;

    private int rectWidth;

    private int rectHeight;

    private int rectColor;


    public boolean _isControl;


    private String spritesName = "";

    /**
     * World-space collision box, rebuilt by changeCollision (called from setDraw) or by
     * reSetCollisionByView.
     */
    public int collisionX;

    public int collisionY;

    public int collisionWidth;

    public int collisionHeight;


    /**
     * Added to the view box by changeCollision; the setCollision* methods set them.
     */
    private int collisionOffsetX = 0;

    private int collisionOffsetY = 0;

    private int collisionOffsetWidth = 0;

    private int collisionOffsetHeight = 0;


    /**
     * Saved by setDraw; render uses them to move the collision outline to the screen, and
     * getSpritesInScreenMostBody uses them too.
     */
    private int mapViewPortX;

    private int mapViewPortY;

    /**
     * Only the rectangle drawing path checks this flag.
     */
    private boolean needShow;

    private boolean needAlwaysUpdateFrame;

    public boolean showCollisionRect = false;

    private int screenWidth;

    /**
     * Indexed [state][frame]. The animation inits only size the outer array; createCollisionRect
     * must fill in the rows.
     */
    public SpritesRect[][] collisionRect;

    /**
     * Loads one animation per entry of row stateNum of the container's stateAniList, then enters
     * curState. Returns false if ani_mgr or stateAniList is null, if the row is empty, or if the
     * name is empty. Otherwise it returns setState's result, which is false when curState has no
     * animation.
     */
    public boolean initSpritesStateToAni(Container m, String spriteName, int stateNum, int curState, int worldX, int worldY, boolean isVisible) {
        if (m.ani_mgr != null && m.stateAniList != null) {
            _m = m;
            if (m.stateAniList[stateNum].length <= 0)
                return false;
            if ((spriteName != "") && (!spriteName.equals(""))) {
                this.spritesName = spriteName;
                _aniList = new Animation[m.stateAniList[stateNum].length];
                collisionRect = new SpritesRect[m.stateAniList[stateNum].length][];
                for (int count = 0; count < m.stateAniList[stateNum].length; count++) {
                    // An id of -1 marks a state that has no animation.
                    if (m.stateAniList[stateNum][count] != -1) {
                        _aniList[count] = m.ani_mgr.loadAnimation(this, m.stateAniList[stateNum][count]);
                    } else {
                        _aniList[count] = null;
                    }
                }
                _defaultState = curState;
                this.worldX = worldX;
                this.worldY = worldY;
                this._isVisible = isVisible;
                this.spritesType = stateNum;
                _isDead = false;
                registerKeyControl = false;
                _isDraw = true;

                // Makes curState both the default state and the current state and starts its
                // animation at frame 0.
                return setState(_defaultState);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same as the variant above, but the animation ids come from the ani array instead of a
     * stateAniList row; stateCount sets the size of _aniList and collisionRect.
     */
    public boolean initSpritesStateToAni(Container m, String spriteName, int stateNum, int stateCount, short[] ani, int worldX, int worldY, boolean isVisible) {
        if (m.ani_mgr != null && m.stateAniList != null) {
            _m = m;
            if (stateCount <= 0)
                return false;
            if ((spriteName != "") && (!spriteName.equals(""))) {
                this.spritesName = spriteName;
                _aniList = new Animation[stateCount];
                collisionRect = new SpritesRect[stateCount][];

                for (int count = 0; count < ani.length; count++) {
                    if (ani[count] != -1) {
                        _aniList[count] = m.ani_mgr.loadAnimation(this, ani[count]);
                    } else {
                        _aniList[count] = null;
                    }
                }
                // The default state is index 0 because RENDER_NORMAL is 0.
                _defaultState = Sprites.RENDER_NORMAL;
                this.worldX = worldX;
                this.worldY = worldY;
                this._isVisible = isVisible;
                this.spritesType = stateNum;
                _isDead = false;
                registerKeyControl = false;
                _isDraw = true;

                return setState(_defaultState);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Sets the sprite up as a plain rectangle: no animations are loaded and ani_mgr is not needed.
     * _aniList stays null, so the single-argument setState and reSetDefaultState return false for
     * this sprite.
     */
    public boolean initSpritesStateToAni(Container m, String spriteName, int stateNum, int curState, int worldX, int worldY, boolean isVisible, int rectWidth, int rectHeight, int rectColor, boolean fillRect) {
        if ((spriteName != "") && (!spriteName.equals(""))) {
            _m = m;
            this.spritesName = spriteName;
            useRect = true;
            _defaultState = curState;
            // A single slot, because a rectangle sprite has no per-state frames.
            collisionRect = new SpritesRect[1][1];
            this.worldX = worldX;
            this.worldY = worldY;
            this.rectWidth = rectWidth;
            this.rectHeight = rectHeight;
            this._isVisible = isVisible;
            this.spritesType = stateNum;
            _isDead = false;
            registerKeyControl = false;
            _isDraw = true;

            // The three-argument setState stores the colour and the fill flag and always returns
            // true.
            return setState(_defaultState, fillRect, rectColor);
        } else {
            return false;
        }
    }
    /**
     * Minimal setup: invisible at the origin, with no animations and no rectangle size. _isDraw
     * and the states are left unchanged. Returns true whenever the name is non-empty.
     */
    public boolean initSpritesStateToAni(final Container m, final String spriteName, final int stateNum)
	{
		if((spriteName != "")&&(spriteName.equals("") == false))
		{
			_m = m;
			spritesName = spriteName;

			worldX = 0;
			worldY = 0;
			rectWidth = 0;
			rectHeight = 0;
			_isVisible = false;
			spritesType = stateNum;
			_isDead = false;
			registerKeyControl = false;

			return true;
		}
		else
		{
			return false;
		}
	}
    /**
     * Gives each state that has an animation one collision slot per frame, leaving rows null for
     * states without one. It must run after an animation init and before the createSpritesRect*
     * methods, which skip states whose row is still null.
     */
    public void createCollisionRect() {
        for (int i = 0; i < _aniList.length; i++) {
            if(_aniList[i]!=null){
                collisionRect[i] = new SpritesRect[_aniList[i].getFramecount()];
            }
        }
    }

    /**
     * Drops every animation and collision-rect reference and the container, and resets the current
     * and default states to NONESTATE. Animation-dependent calls then return false or -1 until the
     * sprite is initialised again.
     */
    public void releaseSprites() {
        _curState = NONESTATE;
        _defaultState = NONESTATE;
        if (_aniList != null) {
            for (int i = 0; i < _aniList.length; i++) {
                if (_aniList[i] != null) {
                    _aniList[i] = null;
                }
            }
        }
        if (collisionRect != null) {
            for (int i = 0; i < collisionRect.length; i++) {
                if (collisionRect[i] != null) {
                    for (int k = 0; k < collisionRect[i].length; k++) {
                        collisionRect[i][k] = null;
                    }
                }
            }
        }
        collisionRect = null;
        _aniList = null;

        if (_curAni != null) {
            _curAni = null;
        }
        _m = null;
    }

    /**
     * Records the old state as previous, switches to the new state's animation and restarts it at
     * frame 0. For example, going from state 0 to state 2 leaves previous 0 and current 2. state
     * must be a valid index into _aniList.
     */
    public boolean setState(int state) {
        if (_aniList == null) {
            return false;
        }
        if (_aniList[state] == null) {
            return false;
        }
        _previousState = _curState;

        _curAni = _aniList[state];
        _curState = state;

        startAniPlay();
        return true;
    }

    /**
     * Like setState(int), but playback starts at frameIndex instead of frame 0.
     */
    public boolean setState(final int state,final int frameIndex)
	{
		if(_aniList == null)
			return false;

		if(_aniList[state] == null)
			return false;

		_previousState = _curState;

		_curAni = _aniList[state];
		_curState = state;

		startAniPlay(frameIndex);

		return true;
	}
     /**
      * Expects _curAni to be set already; both setState variants assign it before calling this.
      */
     public void startAniPlay(int frameIndex) {
        _curAni.setCurrentFrame(frameIndex);
        if(controlAni){
            stopUpdateAni = false;
            _curAni.stopFrameIndex = -1;
        }
    }

    public void setPreviousState(int _previousState) {
        this._previousState = _previousState;
    }
    /**
     * Rewinds to frame 0 and, when controlAni is on, also clears the stop flag and the animation's
     * stop frame.
     */
    public void startAniPlay() {
        if (_curAni != null) {
            _curAni.setCurrentFrame(0);
        }
        if(controlAni){
            stopUpdateAni = false;
            _curAni.stopFrameIndex = -1;
        }
    }
    /**
     * State change for rectangle sprites: it does not touch _aniList or _curAni, and the boolean
     * argument is stored in fillRect.
     */
    public boolean setState(int state, boolean useRect, int rectColor){
        this.rectColor = rectColor;
        _previousState = _curState;
        _curState = state;
        this.fillRect = useRect;

        return true;
    }
    public void setCurrentStateFrame(int index) {
        if (_curAni != null) {
            _curAni.setCurrentFrame(index);
        }
    }

    public byte getCurrentAniState() {
        return currentAniState;
    }

    public void setCurrentAniState(byte currentAniState) {
        this.currentAniState = currentAniState;
    }

    public void setCurrentAniLoop(boolean isLoop) {
        if (_curAni != null) {
            _curAni.setLoop(isLoop);
        }
    }

    public int getCurrentStateFrameNum() {
        if (_curAni == null) {
            return -1;
        }
        return _curAni.getFramecount();
    }

    public int getCurrentFrameIndex() {
        if (_curAni == null) {
            return -1;
        }
        return _curAni.getCurrentFrameIndex();
    }

    /**
     * Returns true when there is no animation, so code that waits for the last frame does not wait
     * forever.
     */
    public boolean getCurrentStateFrameEnd() {
        if (_curAni == null) {
            return true;
        } else {
            return _curAni.isLastFrame();
        }
    }
    public boolean getControlAni() {
        return controlAni;
    }

    public void setControlAni(boolean controlAni) {
        this.controlAni = controlAni;
    }
    /**
     * Only sets the flag that getStopAniUpdate returns; render does not read it.
     */
    public void stopAniUpdate() {
        stopUpdateAni = true;
    }

    /**
     * Lets an off-screen sprite keep advancing, because render advances frames only while _isDraw
     * is true.
     */
    public void updateFrameUnDraw(){
        if(!isDraw()&&_curAni != null){
            _curAni.updateFrame();
        }
    }
     /**
      * Passes the frame index to the current animation's stopFrameIndex; returns false when there
      * is no animation.
      */
     public boolean stopAniUpdate(final int stopFrameIndex){
        if(_curAni!=null){
            _curAni.stopFrameIndex = stopFrameIndex;
            return true;
        }
        
         return false;
    }
     /**
      * Accepts the call only if skipFrameIndex + skipNum falls inside the frame count. With 10
      * frames, (3, 6) reaches 9 and is accepted, while (3, 7) reaches 10 and is rejected.
      */
     public boolean skipCurrentAniUpdate(final int skipFrameIndex,final int skipNum){
        if(_curAni==null||skipFrameIndex<0||skipNum<0||skipFrameIndex+skipNum>=_curAni.getFramecount()||skipFrameIndex+skipNum<0||skipFrameIndex>=_curAni.getFramecount()){
            return false;
        }
        this._curAni.skipFrameIndex = skipFrameIndex;
        this._curAni.skipNum = skipNum;
        return true;
    }
      /**
       * Writing -1 to both fields clears the skip.
       */
      public boolean resetSkipCurrentAniUpdate(){
         if(_curAni==null){
            return false;
        }
        this._curAni.skipFrameIndex =-1;
        this._curAni.skipNum = -1;
        return true;
     }
      /**
       * Stores 3*blockIndex+1 in the animation; for example blockIndex 2 stores 7.
       */
      public boolean setSkipCurrentAniBlock(int blockIndex){
        if(_curAni==null){
            return false;
        }
        this._curAni.skipBlockInfoId=3*blockIndex+1;
         return true;
     }
     public boolean resetSkipCurrentAniBlock(){
        if(_curAni==null){
            return false;
        }
        this._curAni.skipBlockInfoId=-1;
         return true;
     }
     public void goOnAniUpdate(){
        stopUpdateAni = false;
    }
    public boolean getStopAniUpdate(){
        return stopUpdateAni;
    }
     /**
      * Returns false if the default state has no animation.
      */
     public boolean reSetDefaultState() {
        return setState(_defaultState);
    }

    public int getCurrentState() {
        return _curState;
    }

    public int getPreviousState() {
        return _previousState;
    }

    public int getDefaultState() {
        return _defaultState;
    }

    public void setDefaultState(int state) {
        _defaultState = state;
    }

    /**
     * Empty hook; it does nothing here.
     */
    public void handleEvent(Event e) {
    }

    // 绘制
    public void render(PlatformGraphics g, int renderMode) {
        // A mode other than the three constants leaves mirrorMode at 0.
        int mirrorMode = 0;
        switch (renderMode) {
            case RENDER_NORMAL:
                mirrorMode = 0;
                break;
            case RENDER_MIRROR:
                mirrorMode = 1;
                break;
            case RENDER_FLIP:
                mirrorMode = 2;
                break;
        }
        // Animation path. A visible sprite is drawn and then advanced. An invisible sprite is
        // still advanced so its timing keeps going. An off-screen or dead sprite is neither drawn
        // nor advanced here.
        if (!useRect) {
            if (_curAni != null && _isDraw && _isVisible && !_isDead) {
                _curAni.draw(g, screenX, screenY, mirrorMode);
               
                _curAni.updateFrame();
            }
            else if (_curAni != null && _isDraw && !_isVisible && !_isDead) {
              
                 _curAni.updateFrame();
            }
            
        } else {
            // The rectangle is anchored at the bottom centre. With screenX 100, screenY 200, width
            // 20 and height 30 it covers (90, 170) to (110, 200).
            if (_isDraw && _isVisible && !_isDead&&needShow) {
                g.setColor(rectColor);
                if (fillRect) {
                    g.fillRect(screenX - rectWidth / 2, screenY - rectHeight, rectWidth, rectHeight);
                } else {
                    g.drawRect(screenX - rectWidth / 2, screenY - rectHeight, rectWidth, rectHeight);
                }
            }
        }
         // The collision outline is drawn in either mode, moved to the screen with the map
         // viewport saved by the last setDraw.
         if(showCollisionRect){
                g.setColor(0xffff);
                 g.drawRect(collisionX-mapViewPortX, collisionY-mapViewPortY, collisionWidth, collisionHeight);
            }
         
    }
    /**
     * Checks only the horizontal axis and the anchor point. With mapViewPortX 200 and screenWidth
     * 240, any worldX from 200 to 440 inclusive returns true.
     */
    public boolean getSpritesInScreenMostBody(){
        if(getWorldX()>=mapViewPortX&&getWorldX()<=mapViewPortX+screenWidth){
            return true;
        }
        return false;
    }
    // 绘制
    public void render(PlatformGraphics g) {
        render(g, RENDER_NORMAL);
    }

    // 更新
    public void setDraw(int mapViewPortX, int mapViewPortY, int screenWidth, int screenHeight) {
        viewPortX = worldX - viewPortWidth / 2 - mapViewPortX;
        viewPortY = worldY - viewPortHeight - mapViewPortY;
        // Works only from world coordinates, so it does not depend on the screen values computed
        // after it.
        changeCollision();
        screenX = worldX - mapViewPortX;
        screenY = worldY - mapViewPortY;
        this.mapViewPortX = mapViewPortX;
        this.mapViewPortY = mapViewPortY;
        this.screenWidth = screenWidth;
        // Inclusive overlap test between the view box and the screen, so a box that only touches
        // an edge still counts as drawn.
        if (((0 + screenHeight) >= viewPortY && 0 <= (viewPortY + viewPortHeight) && ((0 + screenWidth) >= viewPortX && 0 <= (viewPortX + viewPortWidth)))) {
            _isDraw = true;

        } else {
            _isDraw = false;
        }
    }

    public int getScreenX() {
        return screenX;
    }

    public void setScreenX(int nScreenX) {
        screenX = nScreenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public void setScreenY(int nScreenY) {
        screenY = nScreenY;
    }

    public boolean isDead() {
        return _isDead;
    }

    /**
     * Only a dead sprite that belongs to a layer clears _isDraw and tells the layer to refresh its
     * viewport. Reviving the sprite does not restore _isDraw; the next setDraw recomputes it.
     */
    public void setDead(boolean isDead) {
        _isDead = isDead;

        if ((_layer != null) && (_isDead == true)) {
            _isDraw = false;

            _layer.updateCurrentViewPort = true;
        }
    }

    protected int getWorldX() {
        return worldX;
    }

    protected void setWorldX(int worldX) {
        this.worldX = worldX;
    }

    protected int getWorldY() {
        return worldY;
    }

    protected void setWorldY(int worldY) {
        this.worldY = worldY;
    }

    protected boolean isDraw() {
        return _isDraw;
    }

    protected boolean isVisible() {
        return _isVisible;
    }

    protected void setVisible(boolean isVisible) {
        this._isVisible = isVisible;
    }

    protected int getViewPortWidth() {
        return viewPortWidth;
    }

    protected int getViewPortHeight() {
        return viewPortHeight;
    }

    /**
     * This size drives the on-screen test in setDraw and the base collision box.
     */
    public void setViewPortWidthHeight(int width, int height) {
        viewPortWidth = width;
        viewPortHeight = height;
    }

    protected int getViewPortX() {
        return viewPortX;
    }

    protected int getViewPortY() {
        return viewPortY;
    }

    protected int getSpritesType() {
        return spritesType;
    }

    protected int getCollisionNum() {
        return collisionNum;
    }

    protected void setCollisionNum(int c) {
        this.collisionNum = c;
    }

    protected int getCollisionTypeNum() {
        return collisionTypeNum;
    }

    protected void setCollisionTypeNum(int ct) {
        this.collisionTypeNum = ct;
    }

    protected int getBeginCollisionId() {
        return beginCollisionId;
    }

    protected void setBeginCollisionId(int bci) {
        this.beginCollisionId = bci;
    }

    protected int getCollisionIdLength() {
        return collisionIdLength;
    }

    protected void setCollisionIdLength(int ci) {
        this.collisionIdLength = ci;
    }

    protected boolean isRegisterKeyControl() {
        return registerKeyControl;
    }

    protected void registerKeyControl(boolean b) {
        registerKeyControl = b;
    }

    protected int getScreenViewPortX() {
        return screenViewPortX;
    }

    protected void setScreenViewPortX(int i) {
        screenViewPortX = i;
    }

    protected Container getContainer() {
        return _m;
    }

    protected int getScreenViewPortY() {
        return screenViewPortY;
    }

    /**
     * Also marks the owning layer, if there is one, as in control; loseControl clears both flags.
     */
    public void getControl() {
        _isControl = true;
    
        if (_layer != null) {
            _layer.layerInControl = true;
        }
    }

    public void loseControl() {
        _isControl = false;
         
        if (_layer != null) {
            _layer.layerInControl = false;
        }
    }

    public boolean isControl() {
        return _isControl;
    }

    /**
     * Empty hooks. timerUpdate calls autoUpdateState; the others do nothing here.
     */
    public void autoUpdateState() {
    }
     
    public void updateStates() {
    }

    public void go() {
    }

    public void updateState(int key, Sprites performer) {
    } 


    /**
     * Closing first resets the counter, so the new period counts from zero.
     */
    public void registerTimerOpen(int go) {
        registerTimerClose();
        registertime = go;
        _timerUpdate = true;
    }

    public void registerTimerClose() {
        _timerUpdate = false;
        timerGo = 0;
    }

    public boolean isTimerUpdate() {
        return _timerUpdate;
    }

    /**
     * Call once per tick. With registertime 3, autoUpdateState runs on ticks 3, 6, 9 and so on. A
     * period of 0 never fires, because the counter is already at least 1 when it is compared.
     * While the timer is closed, the period is reset to -1.
     */
    public void timerUpdate() {
        if (_timerUpdate) {
            timerGo++;
            if (timerGo == registertime) {
                autoUpdateState();
                timerGo = 0;
            }
        } else {
            registertime = -1;
            timerGo = 0;
        }
    }

    public String getSpritesName() {
        return spritesName;
    }

    public int getCollisionX() {
        return collisionX;
    }

    public int getCollisionY() {
        return collisionY;
    }

    /**
     * Clears the offsets and makes the collision box equal the view box in world coordinates.
     */
    public void reSetCollisionByView() {
        reSetCollisionOffset();
        collisionX = worldX - viewPortWidth / 2;
        collisionY = worldY - viewPortHeight;
        collisionWidth = viewPortWidth;
        collisionHeight = viewPortHeight;
    }

    public int getCollisionWidth() {
        return collisionWidth;
    }

    public int getCollisionHeight() {
        return collisionHeight;
    }
     /**
      * With world (300, 200), a 40x60 view box and zero offsets, the box is (280, 140, 40, 60).
      * After setCollisionLeft(5) it becomes (275, 140, 45, 60), so the right edge stays at 320.
      */
     public void changeCollision(){
        collisionX = worldX - viewPortWidth/2+collisionOffsetX ;
        collisionY = worldY - viewPortHeight+collisionOffsetY ;
        collisionWidth = viewPortWidth+collisionOffsetWidth ;
        collisionHeight = viewPortHeight+collisionOffsetHeight;
    }
    
    /**
     * Grows the box to the right only. Like every offset setter, it takes effect at the next
     * changeCollision, which setDraw calls.
     */
    public void setCollisionRight(int x){
         collisionOffsetWidth = x;
   }
    public void setCollisionLeft(int x){
        collisionOffsetWidth = x;
        collisionOffsetX = -x;
    }
    /**
     * Moves the top up by y and adds y to the height, so the bottom edge stays in place.
     */
    public void setCollisionUp(int y){
        collisionOffsetY = -y;
        collisionOffsetHeight = y;
    }
    public void setCollisionDown(int y){
        collisionOffsetHeight = y;
    }
    /**
     * The diagonal setters clear all offsets first and then multiply both amounts by 3. For
     * example, (2, 1) adds 6 to the width, moves the top up by 3 and adds 3 to the height. The
     * single-side setters do not clear, so a later call can overwrite only part of an earlier one.
     */
    public void setCollisionRightUp(int x,int y){
        reSetCollisionOffset();
        setCollisionRight(x * 3);
        setCollisionUp(y * 3);
    }
    public void setCollisionRightDown(int x,int y){
         reSetCollisionOffset();
        setCollisionRight(x * 3);
        setCollisionDown(y * 3);
    }
    public void setCollisionLeftUp(int x,int y){
         reSetCollisionOffset();
        setCollisionLeft(x * 3);
        setCollisionUp(y * 3);
    }
    public void setCollisionLeftDown(int x,int y){
         reSetCollisionOffset();
        setCollisionLeft(x * 3);
        setCollisionDown(y * 3);
    }
    public void reSetCollisionOffset(){
        collisionOffsetX = 0;
        collisionOffsetY = 0;
        collisionOffsetWidth = 0;
        collisionOffsetHeight = 0;
    }
    public int getMapViewPortX() {
        return mapViewPortX;
    }

    public int getMapViewPortY() {
        return mapViewPortY;
    }

    public void setRectColor(int rectColor) {
        this.rectColor = rectColor;
    }

    public Layer getLayer() {
        return _layer;
    }

    public void setLayer(Layer l) {
        _layer = l;
    }

    //rect
    public void createSpritesRectByStateFrame(int state,int frame,int rectId,byte[] array){
        try{
           if(state<collisionRect.length&&frame<collisionRect[state].length&&array.length%4==0){
              collisionRect[state][frame] = new SpritesRect(rectId,array);
           }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Each frame gets its own SpritesRect built from the same rectId and array.
     */
    public void createSpritesRectByStateSameRectNum(int state,int rectId,byte[] array){
        if(state<collisionRect.length&&collisionRect[state]!=null){
            for(int i=0;i<collisionRect[state].length;i++){
                createSpritesRectByStateFrame(state,i,rectId,array);
            }
        }
    }
     /**
      * Applies the same data to every state; states whose row is null are skipped by the called
      * method.
      */
     public void createSpritesRectBySameRectNum(int rectId,byte[] array){
         for(int i=0;i<collisionRect.length;i++){
             createSpritesRectByStateSameRectNum(i, rectId, array);
         }
    }
    /**
     * These three values are only stored by setCollisionData and returned by getCollisionData as
     * the array [state, frame, rectId].
     */
    private int col_state = 0;
    private int col_frame = 0;
    private int col_rectid = 0;
    public void setCollisionData(int state,int frame,int rectId){
        col_state = state;
        col_frame = frame;
        col_rectid = rectId;
        
    }
    public int[] getCollisionData(){
        int[] data=new int[3];
        data[0]=col_state;
        data[1]=col_frame;
        data[2]=col_rectid;
        return data;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }
    //---------------ani about set------------------------------------------------------------
    public void setCurrentAniFrameDelay(int index,int delayTime){
        if(_curAni==null){
            return ;
        }
        _curAni.setFrameDelay(index, delayTime);
    }
    public void reSetCurrentAniFrameDelay(int index){
         if(_curAni==null){
            return ;
        }
         _curAni.setFrameDelay(index, -1);
    }
     public void reSetCurrentAniDelay(){
       if(_curAni==null){
            return ;
        }
       _curAni.setFrameDelay(-1, -1);
    }

    public boolean isNeedAlwaysUpdateFrame() {
        return needAlwaysUpdateFrame;
    }
     
    public void setNeedAlwaysUpdateFrame(boolean needAlwaysUpdateFrame) {
        this.needAlwaysUpdateFrame = needAlwaysUpdateFrame;
    }

    /**
     * Advances the frame only when needAlwaysUpdateFrame is on and the sprite is off-screen, which
     * complements render, where frames advance only while _isDraw is true.
     */
    public void updateFrame() {
       if(_curAni != null){
            if(needAlwaysUpdateFrame&&!isDraw()){
                _curAni.updateFrame();
            }   
       }
   }
}
