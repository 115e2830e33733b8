/**
 * Runs one game scene around the sprite named "alice" in the layer named "Alice". Each update
 * caches that sprite, aims the camera from her facing direction and scrolls every map toward that
 * point. It then publishes the first map's viewport to GameCommon, has each layer sort against
 * that viewport and runs collision checks. Rendering draws a background chosen by level and step,
 * then the inherited stage render. The world-flip methods mirror or reset sprites by numeric type
 * and switch tile layers on or off by GameCommon.aliceInWorld, sharing the cached alice, the
 * static camera fields and the flip flag.
 */
public class MapContainer extends Container{
	
	/**
	 * Camera target written by adjustchange and passed to each map's AdjustScreen; static, so all
	 * instances share one value.
	 */
	public static int centerx;
	public static int centery;
	/**
	 * Last horizontal target set by a directional branch; branches that set no horizontal target
	 * reuse it, so the camera holds its x position.
	 */
	public static int savex;
	
	/**
	 * Film-strip scroll counter used by stageRender: it rises by 6 per unpaused frame and wraps to
	 * 0 after passing twice the display height.
	 */
	public int countIndex = 0;
	int alertnum = 0;
	public boolean leftdirect; // Alice的方向
	boolean flip = false; // 场景内各动画的水平翻转
	/**
	 * Cached player sprite, looked up lazily by update and checkCollision; while it is null the
	 * camera does not move and the alice-versus-layer tests are skipped.
	 */
	Sprites alice = null;
	
	public MapContainer(String containerName, int containerID) {
		super(containerName, containerID);
	}
	
	/**
	 * The key argument is not read: every sprite in each layer's control list, up to
	 * allControlSpritesLength, gets one go() call.
	 */
	public void setUpdateByKey(int key) {

		for (int i = 0; i < this.layer.length; i++) {
			for (int i0 = 0; i0 < this.layer[i].allControlSpritesLength; i0++) {
				this.layer[i].allControlSpritesInLayer[i0].go();	
			// 所有控制状态下的精灵逻辑更新
			}
		}
	}

	/**
	 * Order per frame: find alice, move the camera, publish the viewport, sort layers, then
	 * collide; any exception is printed so one bad frame does not escape the loop.
	 */
	public void update() {
		try{
			// Only the layer named "Alice" is searched, cast to AliceLayer; the lookup stops
			// repeating once a sprite named "alice" is found.
			if(alice==null){
				for (int i = 0; i < this.layer.length; i++) {
					if( !this.layer[i].layerInControl || layer[i].getLayerName().equals("Alice")) {
						//判断出此精灵所在图层
						if(!layer[i].getLayerName().equals("Alice")){
						}
						else{
							if(alice==null){
							alice = ((AliceLayer)this.layer[i]).getSpritesInLayerByName("alice");
							}
						}
					}
				}
			}
			//判定地图是否发生移动，
			if(alice!=null){
				// When lockViewPort is set every map stays put; otherwise the target is recomputed
				// and handed to each map in turn.
				for(int j=0; j<maps.length; j++){
					if(!GameCommon.lockViewPort){
					adjustchange(GameCommon.SCREENVIEWWIDTH, GameCommon.SCREENVIEWHEIGHT);
					maps[j].AdjustScreen(centerx, centery, 5);
					}
				}
			}	
			//到这里地图已经发生了移动
			GameCommon.mapViewPortX = maps[0].getmapCPX();
			GameCommon.mapViewPortY = maps[0].getmapCPY();
			
			// Every layer is cast to AliceLayer here and given the viewport origin and display
			// size. checkCollision later reads currentLayerViewPortSprites, so it runs after this
			// step.
			for (int i = 0; i < this.layer.length; i++) {
				((AliceLayer)this.layer[i]).sortAndIsDrawSprites(maps[0].getmapCPX(), maps[0].getmapCPY(), Platform.getDisplayWidth(), Platform.getDisplayHeight());
			}
			checkCollision();
			checkTriggerCollision();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Translates Alice.alicedirect into Map.keydirection and leftdirect, then computes the camera
	 * target so the view leads in her facing direction. Codes 1 and 4 leave leftdirect as it was,
	 * and an unmatched code leaves Map.keydirection at its previous value.
	 */
	public void adjustchange(int showw, int showh){
		if(GameCommon.lockViewPort){
			return;
		}
		//判定alice方向
		if(Alice.alicedirect==1){
			Map.keydirection = 0;
		}
		else if(Alice.alicedirect==4){
			Map.keydirection = 1; 
		}
		else if(Alice.alicedirect==2){
			Map.keydirection = 2;	
			leftdirect = false;
		}
		else if(Alice.alicedirect==3){
			Map.keydirection = 3;
			leftdirect = true;
		}
		else if(Alice.alicedirect==8){
			Map.keydirection = 4;
			leftdirect = false;
		}
		else if(Alice.alicedirect==6){
			Map.keydirection = 5;
			leftdirect = true;
		}
		else if(Alice.alicedirect==9){
			Map.keydirection = 6;
			leftdirect = false;
		}
		else if(Alice.alicedirect==7){
			Map.keydirection = 7;
			leftdirect = true;
		}
		// Facing right, the view centre sits behind her by half the display width minus showw. For
		// example, width 240 and showw 80 give an offset of 40, so worldX 500 yields centerx 460,
		// while the left-facing branch below yields 540.
		if(Map.keydirection == 2 || Map.keydirection == 4 || Map.keydirection == 6) {
			centerx = alice.getWorldX() - ((Platform.getDisplayWidth() >> 1) - showw);
			savex = centerx;
			// The + binds before >>, so this is (displayHeight + tempHeight) >> 1. For example,
			// height 320, tempHeight 0 and showh 100 give worldY - 60.
			centery = alice.getWorldY() - ((Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) - showh);
		}
		else if(Map.keydirection == 3 || Map.keydirection == 5 || Map.keydirection == 7) {
			centerx = alice.getWorldX() + ((Platform.getDisplayWidth() >> 1) - showw);
			savex = centerx;
			centery = alice.getWorldY() - ((Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) - showh); 
		}
		else if(Map.keydirection == 8){
			centerx = alice.getWorldX() - ((Platform.getDisplayWidth() >> 1) - showw);
			savex = centerx;
			centery = alice.getWorldY() - ((Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) - showh);
		}
		else if(Map.keydirection == 9) {
			centerx = alice.getWorldX() + ((Platform.getDisplayWidth() >> 1) - showw);
			savex = centerx;
			centery = alice.getWorldY() - ((Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) - showh);
		}
		else {
			// 其他方向保持水平位置不变
			centerx = savex;
			centery = alice.getWorldY() - ((Platform.getDisplayHeight() + GameCommon.tempHeight >> 1) - showh);
		}
	}
	
	
	
	/**
	 * The first pass runs each layer's own checkAllCollision for every layer except the one named
	 * "Alice", records that layer's index and caches alice. The second pass runs the Alice layer's
	 * own check, then tests alice's rectangle against each visible sprite of every other
	 * collidable layer.
	 */
	public void checkCollision() {
		// Defaults to 0, so if no layer is named "Alice" the second pass treats layer 0 as her
		// layer.
		int aliceLayerIndex = 0;
		for (int i = 0; i < this.layer.length; i++) {
			if( !this.layer[i].layerInControl || layer[i].getLayerName().equals("Alice")) {
				//判断出此精灵所在图层
				if(!layer[i].getLayerName().equals("Alice")){
					if(((AliceLayer)this.layer[i]).needCollision){
						((AliceLayer)this.layer[i]).checkAllCollision();
					}
				}
				else{
					aliceLayerIndex = i;
					if(alice==null){
					alice = ((AliceLayer)this.layer[i]).getSpritesInLayerByName("alice");
					}
				}
			}
			else{
					if(((AliceLayer)this.layer[i]).needCollision){
						((AliceLayer)this.layer[i]).checkAllCollision();
					}
			}
		}
		if(alice!=null){
			for (int i = 0; i < this.layer.length; i++) {
				if(i==aliceLayerIndex){
					if(((AliceLayer)this.layer[i]).needCollision){
						((AliceLayer)this.layer[i]).checkAllCollision();
					}	
				}
				else{
					if(((AliceLayer)this.layer[i]).needCollision){
						for(int j=0; j< this.layer[i].currentLayerViewPortSpritesLength; j++){
							if(StageManager.rectCollision2(alice.getCollisionX(), alice.getCollisionY(), alice.getCollisionWidth(), alice.getCollisionHeight(), 
						              this.layer[i].currentLayerViewPortSprites[j].getCollisionX(), this.layer[i].currentLayerViewPortSprites[j].getCollisionY(), this.layer[i].currentLayerViewPortSprites[j].getCollisionWidth(), this.layer[i].currentLayerViewPortSprites[j].getCollisionHeight())){
						              // One event is sent per overlapping pair per call, so an
						              // overlap lasting several frames sends one event every
						              // frame.
						              EventManager.sendEvent(0, 536870913, 0, this, alice, this.layer[i].currentLayerViewPortSprites[j]);
							}	
						}
					}	
				}
			}
		}
		
	}

	/**
	 * Appends a new active AliceLayer at lastLayerNum while slots remain; once the array is full
	 * the call does nothing. The states argument is not passed on.
	 */
	public void createLayer(int layerID, String LayerName, int type, int areaInterval, int states) {
		
		if(this.lastLayerNum<layer.length){
			layer[this.lastLayerNum] = new AliceLayer(this, layerID, LayerName, type, areaInterval);
			layer[this.lastLayerNum].active = true;						
			this.lastLayerNum++;
		}	
	}

	/**
	 * Switches worlds: each sprite is mirrored according to its type code, then tile layers are
	 * toggled for GameCommon.aliceInWorld. flip is true only for the duration of the call, because
	 * flipWorldViewPort clears it at the end.
	 */
	public void flipWorldSprites(){
		flip = true;
		for(int i=0; i<this.layer.length; i++){
		for(int j=0; j<this.layer[i].allLayerSpritesLength; j++){
			// The type code decides which class the sprite is cast to. Types with no case here are
			// left unmirrored, and a sprite whose class does not match its code throws
			// ClassCastException out of this method.
			switch (this.layer[i].allLayerSprites[j].getSpritesType()){
			case 0:
				Alice aliceObj0 = (Alice)this.layer[i].allLayerSprites[j];
				aliceObj0.mirrorChange();
				break;
			case 1:
			case 2:
				Mirror mirrorObj0 = (Mirror)this.layer[i].allLayerSprites[j];
				mirrorObj0.mirrorChange();
				break;
			case 3:
				Lianaplane plane = (Lianaplane)this.layer[i].allLayerSprites[j];
				plane.mirrorChange();
				break;
			case 4:
				Aquaticflower aquaticflower=(Aquaticflower)this.layer[i].allLayerSprites[j];
				aquaticflower.mirrorChange();
				break;
			case 5:
				Bosk bosk = (Bosk)this.layer[i].allLayerSprites[j];
				bosk.mirrorChange();
				break;
			case 6:
				WindFlower windFlower = (WindFlower)this.layer[i].allLayerSprites[j];
				windFlower.mirrorChange();
				break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 93:
			case 94:
			case 95:
			case 96:
				Decoration decoration = (Decoration)this.layer[i].allLayerSprites[j];
				decoration.mirrorChange();
				break;
			// 设置门的精灵类型
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 37:
			case 50:
			case 97:
			case 98:
			case 99:
			case 103:
			case 104:
				GateHolekeyMP gate = (GateHolekeyMP)this.layer[i].allLayerSprites[j];
				gate.mirrorChange();
				break;
			case 21:
				Guarder guarderObj0 = (Guarder)this.layer[i].allLayerSprites[j];
				guarderObj0.mirrorChange();
				break;
			case 22:
			case 23:
			case 24:
				MoveObject moveObject = (MoveObject)this.layer[i].allLayerSprites[j];
				moveObject.mirrorChange();
				break;
			case 39:
			case 80:
				MirrorObject mirrorObject = (MirrorObject)this.layer[i].allLayerSprites[j];
				mirrorObject.mirrorChange();
				break;
			case 40:	
				Lever lever = (Lever)this.layer[i].allLayerSprites[j];
				lever.mirrorChange();
				break;
			case 41:	
				Rock rock = (Rock)this.layer[i].allLayerSprites[j];
				rock.mirrorChange();
				break;
			case 42:	
				Bramble bramble = (Bramble)this.layer[i].allLayerSprites[j];
				bramble.mirrorChange();
				break;	
			case 44:	
				Button button = (Button)this.layer[i].allLayerSprites[j];
				button.mirrorChange();
				break;	
			case 72:	
				Cask cask = (Cask)this.layer[i].allLayerSprites[j];
				cask.mirrorChange();
				break;
			case 49:
				Candles candles = (Candles)this.layer[i].allLayerSprites[j];
				candles.mirrorChange();
				break;
			case 45:
			case 90:	
				Stelae stelae = (Stelae)this.layer[i].allLayerSprites[j];
				stelae.mirrorChange();
				break;
			case 46:	
				Balance balance = (Balance)this.layer[i].allLayerSprites[j];
				balance.mirrorChange();
				break;
			case 47:	
				Thunder thunder = (Thunder)this.layer[i].allLayerSprites[j];
				thunder.mirrorChange();
				break;
			}
		}	
		// This runs inside the outer layer loop, once per layer after its sprites. World 0 enables
		// the front and foreground tile layers and disables the two back ones, and world 1 does
		// the reverse. Other world values and other layer names leave active unchanged.
		switch(GameCommon.aliceInWorld){
		case 0:
			if( layer[i].getLayerName().equals(GameCommon.tilefrontlayer) || layer[i].getLayerName() == GameCommon.tilefrontlayer)
				layer[i].active = true; 
			if( layer[i].getLayerName().equals( GameCommon.tileforegroundlayer ) || layer[i].getLayerName() == GameCommon.tileforegroundlayer)
				layer[i].active = true; 
			if( layer[i].getLayerName().equals( GameCommon.tilebacklayer ) || layer[i].getLayerName() == GameCommon.tilebacklayer)
				layer[i].active = false;
			if( layer[i].getLayerName().equals( GameCommon.tilebackforegroundlayer ) || layer[i].getLayerName() == GameCommon.tilebackforegroundlayer)
				layer[i].active = false;
			break;
		case 1:
			if( layer[i].getLayerName().equals(GameCommon.tilefrontlayer) || layer[i].getLayerName() == GameCommon.tilefrontlayer)
				layer[i].active = false; 
			if( layer[i].getLayerName().equals( GameCommon.tileforegroundlayer ) || layer[i].getLayerName() == GameCommon.tileforegroundlayer)
				layer[i].active = false;  
			if( layer[i].getLayerName().equals( GameCommon.tilebacklayer ) || layer[i].getLayerName() == GameCommon.tilebacklayer)
				layer[i].active = true;
			if( layer[i].getLayerName().equals( GameCommon.tilebackforegroundlayer ) || layer[i].getLayerName() == GameCommon.tilebackforegroundlayer)
				layer[i].active = true;
			break;
		}
		}
		flipWorldViewPort();
	}
	
	/**
	 * Sets isfirstAdjust on every map so its next AdjustScreen is treated as a first adjustment.
	 */
	public void resetMapFirst(){
		for(int i=0; i<this.maps.length; i++){
			this.maps[i].isfirstAdjust = true;
		}
	}
	
	public void flipWorldViewPort(){
		flip = false;
	}
	
	/**
	 * The whole display is clipped and the background drawn only when GameCommon.back is set, even
	 * for the film and result branches. Layers are then drawn by the superclass, followed by
	 * alert.
	 */
	public void stageRender(PlatformGraphics g) {
		g.setClip(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
		// 首先进行游戏背景的渲染
		if(GameCommon.back!=null){
			if(GameCommon.GAMELEVEL==0 && !GameCommon.GameOpenEndStep){
				if(!GameCommon.inGamePause){
				// Example with height 320: the counter climbs 0, 6, … 636, 642 and then resets to
				// 0; while paused it is frozen but still drawn.
				if(countIndex<=Platform.getDisplayHeight()*2){
				countIndex+=6;
				}
				else{
				countIndex=0;
				}
				}
				// cy lies in (-H, 0], and the two copies at cy and cy+H cover the screen. For
				// example, H 320 and countIndex 330 give copies at -10 and 310, so the strip moves
				// upward as the count grows.
				int cy = -(countIndex%Platform.getDisplayHeight());
				for(int i=0; i<2; i++){
					movie(g, cy+i*Platform.getDisplayHeight(), 0);
				}
			}
			else if(GameCommon.GAMELEVEL==0 && GameCommon.GameOpenEndStep){
				showBackGround(g);
			}
			else if(GameCommon.GAMELEVEL==11 && GameCommon.GameEndStep_1==1){
				if(!GameCommon.inGamePause){
				if(countIndex<=Platform.getDisplayHeight()*2){
				countIndex+=6;
				}
				else{
				countIndex=0;
				}
				}
				// Here cy lies in [0, H) and the copies sit at cy and cy-H, so the strip moves
				// downward instead.
				int cy = (countIndex%Platform.getDisplayHeight());
				for(int i=0; i<2; i++){
					movie(g, cy-i*Platform.getDisplayHeight(), 0);
				}
				
			}
			else if(GameCommon.GAMELEVEL==11 && GameCommon.GameEndStep_1==2){//结算
				g.setColor(0);
				g.fillRect(0,0,Platform.getDisplayWidth(),Platform.getDisplayHeight());
				// Result screen: a black fill with resultTitle drawn at half the width and 1/32 of
				// the height.
				g.drawImage(GameCommon.resultTitle, Platform.getDisplayWidth()>>1, Platform.getDisplayHeight()/32, 1 | 0x10);
			}
			else{
				showBackGround(g);
			}
		}
		super.stageRender(g);
		alert(g);
	}
	
	public void alert(PlatformGraphics g){
		if(GameCommon.showAlert){
		}
	}
	
	// 播放片头电影的方法
	public void movie(PlatformGraphics g, int startX, int startY){
		// The second argument is used as the strip's y offset and the third as the fill colour; a
		// band one display height tall is cleared first.
		g.setColor(startY);
		g.fillRect(0, startX, Platform.getDisplayWidth(), Platform.getDisplayHeight());	
		// Tiles the movies image down the band, H/imgH + 1 times; for example, H 320 and image
		// height 100 give four rows covering 400 pixels. Each row is drawn at x 0 and again with
		// transform 2 anchored at the right edge.
		for(int i=0; i<Platform.getDisplayHeight()/GameCommon.movies.getHeight()+1; i++){
			g.drawRegion(GameCommon.movies, 0, 0,GameCommon.movies.getWidth(), GameCommon.movies.getHeight(), 0, 0, startX+GameCommon.movies.getHeight()*i, 20);
			g.drawRegion(GameCommon.movies, 0, 0,GameCommon.movies.getWidth(), GameCommon.movies.getHeight(), 2, Platform.getDisplayWidth(), startX+GameCommon.movies.getHeight()*i, 24);
		}
	}
	
	/**
	 * Marks every layer active, undoing the per-world hiding done by the flip methods.
	 */
	public void setAllLayerShow(){
		for(int i=0; i<this.layer.length; i++){
			this.layer[i].active = true; 
		}
	}
	
	/**
	 * World 0 draws back centred from level 10 upward and at the top-left below that; any other
	 * world draws mirrorworld centred. Both start from a black fill.
	 */
	public void showBackGround(PlatformGraphics g){
		if(GameCommon.aliceInWorld==0){	// 主世界
			g.setColor(0);
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());	
			if(GameCommon.back!=null){
				if(GameCommon.GAMELEVEL>=10){
					g.drawImage(GameCommon.back, Platform.getDisplayWidth()/2, Platform.getDisplayHeight()/2, 3);
				}else{
					g.drawImage(GameCommon.back, 0, 0, 20);
				}
			}
		}
		else{	// 镜像世界
			g.setColor(0);
			g.fillRect(0, 0, Platform.getDisplayWidth(), Platform.getDisplayHeight());
			if(GameCommon.mirrorworld!=null)
			g.drawImage(GameCommon.mirrorworld, Platform.getDisplayWidth()/2, Platform.getDisplayHeight()/2, 3);
		}	
	}
	
	/**
	 * Every controlled sprite except the one named "alice" is made to lose control, so only the
	 * player keeps it.
	 */
	public void rebackControl(){
		for( int i=0; i<this.layer.length; i++){
		for(int j=0; j<this.layer[i].allLayerSpritesLength; j++){
			if(this.layer[i].allLayerSprites[j].isControl()){
				if( !this.layer[i].allLayerSprites[j].getSpritesName().equals("alice"))
				this.layer[i].allLayerSprites[j].loseControl();					
			}
		}
		}		
	}
	
	/**
	 * Retry variant of the world switch: the same layer toggling is applied, but sprites are
	 * restored with reSetSprites rather than mirrored, and flip is again cleared at the end.
	 */
	public void flipRetryWorldSprites(){
		flip = true;
		for(int i=0; i<this.layer.length; i++){
			switch(GameCommon.aliceInWorld){
			case 0:
				if( layer[i].getLayerName().equals(GameCommon.tilefrontlayer) || layer[i].getLayerName() == GameCommon.tilefrontlayer)
					layer[i].active = true; 
				if( layer[i].getLayerName().equals( GameCommon.tileforegroundlayer ) || layer[i].getLayerName() == GameCommon.tileforegroundlayer)
					layer[i].active = true;  
				if( layer[i].getLayerName().equals( GameCommon.tilebacklayer ) || layer[i].getLayerName() == GameCommon.tilebacklayer)
					layer[i].active = false;
				if( layer[i].getLayerName().equals( GameCommon.tilebackforegroundlayer ) || layer[i].getLayerName() == GameCommon.tilebackforegroundlayer)
					layer[i].active = false;
				break;
			case 1:
				if( layer[i].getLayerName().equals(GameCommon.tilefrontlayer) || layer[i].getLayerName() == GameCommon.tilefrontlayer)
					layer[i].active = false; 
				if( layer[i].getLayerName().equals( GameCommon.tileforegroundlayer ) || layer[i].getLayerName() == GameCommon.tileforegroundlayer)
					layer[i].active = false; 
				if( layer[i].getLayerName().equals( GameCommon.tilebacklayer ) || layer[i].getLayerName() == GameCommon.tilebacklayer)
					layer[i].active = true;
				if( layer[i].getLayerName().equals( GameCommon.tilebackforegroundlayer ) || layer[i].getLayerName() == GameCommon.tilebackforegroundlayer)
					layer[i].active = true;
				break;
			}
		
		}
		reSetSprites();
		flipWorldViewPort();
	}
	
	/**
	 * Restores each sprite by its type code. The case list differs from flipWorldSprites: types
	 * 18, 81, 84 and -5 are handled here, type 0 is not, and unlisted types are left as they are.
	 */
	public void reSetSprites(){
		for(int i=0; i<this.layer.length; i++){
		for(int j=0; j<this.layer[i].allLayerSpritesLength; j++){
			switch (this.layer[i].allLayerSprites[j].getSpritesType()){
			case 1:
			case 2:
				Mirror mirrorObj0 = (Mirror)this.layer[i].allLayerSprites[j];
				mirrorObj0.reSetSprites();
				break;
			case 3:
				Lianaplane plane = (Lianaplane)this.layer[i].allLayerSprites[j];
				plane.reSetSprites();
				break;
			case 4:
				Aquaticflower aquaticflower=(Aquaticflower)this.layer[i].allLayerSprites[j];
				aquaticflower.reSetSprites();
				break;
			case 5:
				Bosk bosk = (Bosk)this.layer[i].allLayerSprites[j];
				bosk.reSetSprites();
				break;
			case 6:
				WindFlower windFlower = (WindFlower)this.layer[i].allLayerSprites[j];
				windFlower.reSetSprites();
				break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 18:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 93:
			case 94:
			case 95:
			case 96:
				Decoration decoration = (Decoration)this.layer[i].allLayerSprites[j];
				decoration.reSetSprites();
				break;
			case 46:	
				Balance balance = (Balance)this.layer[i].allLayerSprites[j];
				balance.reSetSprites();
				break;
			case 47:	
				Thunder thunder = (Thunder)this.layer[i].allLayerSprites[j];
				thunder.reSetSprites();
				break;
			// 设置门的精灵类型
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 37:
			case 50:
			case 97:
			case 98:
			case 99:
			case 103:
			case 104:	
				GateHolekeyMP gate = (GateHolekeyMP)this.layer[i].allLayerSprites[j];
				gate.reSetSprites();
				break;
			case 21:
				Guarder guarderObj0 = (Guarder)this.layer[i].allLayerSprites[j];
				guarderObj0.reSetSprites();
				break;
			case 22:
			case 23:	
			case 24:	
				MoveObject moveObject = (MoveObject)this.layer[i].allLayerSprites[j];
				moveObject.reSetSprites();
				break;
			case 39:
			case 80:
				MirrorObject mirrorObject = (MirrorObject)this.layer[i].allLayerSprites[j];
				mirrorObject.reSetSprites();
				break;
			case 40:	
				Lever lever = (Lever)this.layer[i].allLayerSprites[j];
				lever.reSetSprites();
				break;
			case 41:	
				Rock rock = (Rock)this.layer[i].allLayerSprites[j];
				rock.reSetSprites();
				break;
			case 42:	
				Bramble bramble = (Bramble)this.layer[i].allLayerSprites[j];
				bramble.reSetSprites();
				break;	
			case 84:	
				Queen queen = (Queen)this.layer[i].allLayerSprites[j];
				queen.reSetSprites();
				break;
			case 44:	
				Button button = (Button)this.layer[i].allLayerSprites[j];
				button.reSetSprites();
				break;	
			case -5:
				BrambleGroup brambleGroup = (BrambleGroup)this.layer[i].allLayerSprites[j];
				brambleGroup.reSetSprites();
				break;
			case 72:	
				Cask cask = (Cask)this.layer[i].allLayerSprites[j];
				cask.reSetSprites();
				break;
			case 49:	
				Candles candles = (Candles)this.layer[i].allLayerSprites[j];
				candles.reSetSprites();
				break;
			case 45:
			case 90:	
				Stelae stelae = (Stelae)this.layer[i].allLayerSprites[j];
				stelae.reSetSprites();
				break;
			case 81:
				Spike spike = (Spike)this.layer[i].allLayerSprites[j];
				spike.reSetSprites();	
				break;	
			}
		}	
			}
		}
	
	// 释放所有资源
	public void releaseContainer(){
		// Steps run in order: hide and unfocus, release each non-null map, release each layer and
		// clear its slot, then drop the animation list, name count and animation manager. An
		// exception is printed and skips the remaining steps.
		try{
		this.isShow = false;
		this.focus = false;
		if(maps!=null){
		for(int i = 0; i<this.maps.length; i++){
			if(maps[i]!=null){
			maps[i].releaseMapResource();
			}
		}
		}
		if(this.layer!=null){
			for(int i=0; i< this.layer.length; i++){
				if(this.layer[i]!=null){
					((AliceLayer)this.layer[i]).releaseLayer();	
					// Clearing each slot means a second call skips layers already released.
					this.layer[i] = null;
					}
			}
		}
		if(stateAniList!=null){
			stateAniList = null;
		}
		if(this.collisionSpritesNameUseLength!=0){
			this.collisionSpritesNameUseLength = 0;
		}
		if(ani_mgr!=null){
			ani_mgr.releaseAllAnimation();
			ani_mgr = null;
		}
		}
		catch(Exception e){
			System.out.println("e= " + e.toString());
		}
	}

}
