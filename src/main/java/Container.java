/**
 * Groups a fixed-size array of layers into one stage that is updated, drawn and released as a
 * unit. createLayer fills the slots in order. stageUpdate sends a key event when the stage has
 * focus, runs the subclass update, then updates each layer. stageRender draws the layers in index
 * order while the stage is shown. Sprite and layer lookups take the first name match across the
 * layers.
 */
public abstract class Container {
	public String name = "";
	public Map[] maps;
	public boolean isShow = true;
	public boolean focus = false;
	public int layerNum = 0;
	/**
	 * Number of layers created so far, which is also the next free slot in layer.
	 */
	public int lastLayerNum = 0;
	public Layer[] layer;
	public short[][] stateAniList;
	public int collisionSpritesNameUseLength;
	AnimationMgr ani_mgr;
	public boolean triggerLock = false;

	public Container(String name) {
		this.name = name;
		this.layerNum = 1;
		this.layer = new Layer[1];
		this.lastLayerNum = 0;
	}

	public Container(String name, int layerNum) {
		this.name = name;
		if (layerNum > 0) {
			this.layerNum = layerNum;
			this.layer = new Layer[layerNum];
			this.lastLayerNum = 0;
		}
	}

	/**
	 * Fills the next free slot and marks the new layer active; once every slot is used, further
	 * calls are ignored.
	 */
	public void createLayer(int type, String name, int height, int width,
			int layerLevel) {
		if (lastLayerNum < layer.length) {
			layer[lastLayerNum] = new Layer(this, type, name, height, width,
					layerLevel);
			layer[lastLayerNum].active = true;
			lastLayerNum++;
		}
	}

	/**
	 * True only when every slot has been filled, so a stage with fewer createLayer calls than
	 * slots is not ready.
	 */
	public boolean checkStageOk() {
		boolean IsOk = true;
		for (int i = 0; i < layer.length; i++) {
			if (layer[i] == null) {
				IsOk = false;
				return IsOk;
			}
		}
		return IsOk;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public void setFocus(boolean hasFocus) {
		this.focus = hasFocus;
	}

	public boolean getFocus() {
		return focus;
	}

	public boolean getShow() {
		return isShow;
	}

	public void stageRender(PlatformGraphics g) {
		if (isShow && layer != null) {
			for (int i = 0; i < layer.length; i++) {
				layer[i].render(g);
			}
		}
	}

	/**
	 * Passes the key state to every control sprite of every layer, then calls go so the sprites
	 * act on it within the same call.
	 */
	public void updateStateByKey(int keyState) {
		for (int i = 0; i < layer.length; i++) {
			for (int j = 0; j < layer[i].allControlSpritesLength; j++) {
				layer[i].allControlSpritesInLayer[j].updateState(keyState,
						null);
			}
		}
		go();
	}

	public void updateByKeyPress(int keyPress) {
	}

	public void updateByKeyRelease(int keyRelease) {
	}

	public void go() {
		for (int i = 0; i < layer.length; i++) {
			for (int j = 0; j < layer[i].allControlSpritesLength; j++) {
				layer[i].allControlSpritesInLayer[j].go();
			}
		}
	}

	public Layer getLayerByName(String layerName) {
		Layer layer1 = null;
		if (layer != null) {
			for (int i = 0; i < layer.length; i++) {
				if (layer[i].getLayerName().equals(layerName)) {
					layer1 = layer[i];
					break;
				}
			}
		}
		return layer1;
	}

	/**
	 * Order per frame: the key event only while focused, then the subclass update, then each
	 * layer's update.
	 */
	public void stageUpdate() {
		if (this.focus) {
			sendKeyEvent();
		}
		update();
		for (int i = 0; i < layer.length; i++) {
			layer[i].update();
		}
	}

	public abstract void update();

	public void sendKeyEvent() {
		// Type 1 is dispatched at once by EventManager rather than queued, and the empty name
		// skips any sprite lookup.
		EventManager.sendEvent(1, 0x10000003, 0,
				this, (Sprites) null, "");
	}

	public Sprites getSprite(String sprtName) {
		Sprites sprt = null;
		for (int i = 0; i < layer.length; i++) {
			sprt = layer[i].getSpritesInLayerByName(sprtName);
			if (sprt != null)
				break;
		}
		return sprt;
	}

	public void checkCollision() {
	}

	public void checkTriggerCollision() {
	}

	/**
	 * Any exception is printed and swallowed, so the steps after the failing one are skipped;
	 * emptied layer slots make checkStageOk return false afterwards.
	 */
	public void releaseContainer() {
		try {
			isShow = false;
			focus = false;
			if (maps != null) {
				for (int i = 0; i < maps.length; i++) {
					if (maps[i] != null)
						maps[i].releaseMapResource();
				}
			}
			if (layer != null) {
				for (int i = 0; i < layer.length; i++) {
					if (layer[i] != null) {
						layer[i].releaseLayer();
						layer[i] = null;
					}
				}
			}
			if (stateAniList != null)
				stateAniList = null;
			collisionSpritesNameUseLength = 0;
			if (ani_mgr != null) {
				ani_mgr.releaseAllAnimation();
				ani_mgr = null;
			}
		} catch (Exception e) {
			System.out.println("e= " + e.toString());
		}
	}

}
