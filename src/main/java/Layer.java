/**
 * Holds one drawing layer of a stage: fixed-capacity arrays of sprites, maps and images, each
 * paired with a count of filled leading slots. On each frame, changeViewPortSprites ticks the
 * sprites' timers. When the viewport has moved or a removal has set updateCurrentViewPort, it also
 * rebuilds a list of at most MAX_SPRITES_SCREEN visible sprites, and render then draws all maps
 * followed by that list. Sprites that register key control are also kept in a second array, and
 * checkCollision or checkCollision2 test each of them against the visible list and raise events
 * through EventManager. An optional TriggerManager, made by createTriggerManager, is driven from
 * update.
 */
public class Layer {
  /**
   * Sizes currentLayerViewPortSprites when each Layer is created and caps how many entries
   * addSprites and changeViewPortSprites put into that list.
   */
  public static int MAX_SPRITES_SCREEN = 25;

  /**
   * Only slots below allLayerSpritesLength are filled; removeSprites shifts later entries down so
   * the filled part stays packed from index 0.
   */
  public Sprites[] allLayerSprites;

  /**
   * Sprites chosen as visible for the current viewport; changeViewPortSprites rebuilds it from
   * scratch and addSprites appends to it.
   */
  public Sprites[] currentLayerViewPortSprites = new Sprites[MAX_SPRITES_SCREEN];

  int allLayerSpritesLength = 0;
  int currentLayerViewPortSpritesLength = 0;
  int layerMapLength = 0;

  public Map[] layerMaps;

  public Container _st;
  public int layerId;
  public String layerName;
  public PlatformImage[] img;
  public int imgLength = 0;

  /**
   * Set by removeSprites so the next changeViewPortSprites rebuilds the visible list even if the
   * viewport has not moved.
   */
  public boolean updateCurrentViewPort = false;
  public static final int USE_SPRITES_SINGLE = 0;

  public boolean layerInControl;

  /**
   * Holds the sprites whose isRegisterKeyControl was true when added; it is sized like
   * allLayerSprites, so it fills no sooner than that array.
   */
  public Sprites[] allControlSpritesInLayer;
  int allControlSpritesLength = 0;

  public boolean active;

  /**
   * -1 means no viewport yet, so the first changeViewPortSprites call rebuilds the visible list
   * unless it is given x and y of -1.
   */
  public int lastViewPortX = -1;
  public int lastViewPortY = -1;
  int lastCurrentSpritesNum = 0;

  public int viewPortWidth;
  public int viewPortHeight;

  private TriggerManager tm;

  /**
   * A length of zero or less leaves that array null, after which addSprites returns true without
   * storing anything and addMap and addImage do nothing.
   */
  public Layer(Container container, int id, String name, int sprites_length, int maps_length, int img_length) {
    this._st = container;
    layerId = id;
    layerName = name;

    if (sprites_length > 0) {
      allLayerSprites = new Sprites[sprites_length];
      allControlSpritesInLayer = new Sprites[allLayerSprites.length];
    }

    if (maps_length > 0) {
      layerMaps = new Map[maps_length];
    }

    if (img_length > 0) {
      img = new PlatformImage[img_length];
    }

    layerInControl = false;

    active = true;
  }

  public String getLayerName() {
    return layerName;
  }

  /**
   * Sprites and maps are released through their own release methods before their slots are
   * cleared; the arrays themselves are set to null rather than emptied, and the viewport tracking
   * returns to its initial values.
   */
  public void releaseLayer() {
    try {
      int i;

      if (allLayerSprites != null) {
        for (i = 0; i < allLayerSprites.length; i++) {
          if (allLayerSprites[i] != null) {
            allLayerSprites[i].releaseSprites();
          }
          allLayerSprites[i] = null;
        }
        allLayerSprites = null;
      }

      if (layerMaps != null) {
        for (i = 0; i < layerMaps.length; i++) {
          if (layerMaps[i] != null) {
            layerMaps[i].releaseMapResource();
          }
          layerMaps[i] = null;
        }
        layerMaps = null;
      }

      if (img != null) {
        for (i = 0; i < img.length; i++) {
          if (img[i] != null) {
            img[i] = null;
          }
        }
        img = null;
        imgLength = 0;
      }

      for (i = 0; i < currentLayerViewPortSprites.length; i++) {
        if (currentLayerViewPortSprites[i] != null) {
          currentLayerViewPortSprites[i] = null;
        }
      }
      currentLayerViewPortSprites = null;
      currentLayerViewPortSpritesLength = 0;

      for (i = 0; i < allControlSpritesLength; i++) {
        if (allControlSpritesInLayer[i] != null) {
          allControlSpritesInLayer[i] = null;
        }
      }
      allControlSpritesInLayer = null;
      currentLayerViewPortSpritesLength = 0;

      lastViewPortX = -1;
      lastViewPortY = -1;
      lastCurrentSpritesNum = 0;
    } catch (Exception ex) {
      System.out.println("ex = " + ex.toString());
    }
  }

  public void update() {
    // Trigger checks run only after createTriggerManager has been called; until then update does
    // nothing.
    if (tm != null)
      tm.triggerCollision();
  }

  public TriggerManager getTriggerManager() {
    return tm;
  }

  /**
   * Replaces any earlier manager, passing the trigger arrays and count straight to initTrigger.
   */
  public void createTriggerManager(int triggerLen, int[][] triggerPos, int[] triggerType, String[] triggerName) {
    tm = new TriggerManager(this);
    tm.initTrigger(triggerLen, triggerPos, triggerType, triggerName);
  }

  public void changeViewPortSprites(int x, int y, int w, int h) {
    try {
      // Timers tick on every call, including calls where the visible list is not rebuilt.
      for (int i = 0; i < allLayerSpritesLength; i++) {
        allLayerSprites[i].timerUpdate();
      }

      // Only a change in x or y or the update flag triggers a rebuild; a change in w or h alone
      // keeps the previous list.
      if (lastViewPortX != x || lastViewPortY != y || updateCurrentViewPort) {
        if (updateCurrentViewPort)
          updateCurrentViewPort = false;

        for (int i = 0; i < currentLayerViewPortSprites.length; i++) {
          currentLayerViewPortSprites[i] = null;
        }
        currentLayerViewPortSpritesLength = 0;

        lastCurrentSpritesNum = 0;
        if (allLayerSprites != null) {
          for (int i = 0; i < allLayerSprites.length; i++) {
            if (allLayerSprites[i] != null) {
              // Dead sprites skip setDraw, so their isDraw keeps its last value and can still put
              // them in the list below.
              if (!allLayerSprites[i].isDead()) {
                allLayerSprites[i].setDraw(x, y, w, h);
              }

              // With 30 drawable sprites, the first 25 in array order are listed and the other 5
              // are not drawn until a later rebuild.
              if (lastCurrentSpritesNum < MAX_SPRITES_SCREEN) {
                if (allLayerSprites[i].isDraw()) {
                  currentLayerViewPortSprites[lastCurrentSpritesNum] = allLayerSprites[i];
                  lastCurrentSpritesNum++;
                  currentLayerViewPortSpritesLength++;
                }
              }
            }
          }
        }

        lastViewPortX = x;
        lastViewPortY = y;
      }

      // Recorded on every call, so these reflect the latest size even when no rebuild happened.
      viewPortWidth = w;
      viewPortHeight = h;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void render(PlatformGraphics g) {
    try {
      if (this.active) {
        int i;

        // Maps are drawn before sprites, so sprites are painted over the map layer.
        for (i = 0; i < layerMapLength; i++) {
          if (layerMaps[i] != null)
            layerMaps[i].render(g);
        }

        for (i = 0; i < currentLayerViewPortSprites.length; i++) {
          if (currentLayerViewPortSprites[i] != null)
            currentLayerViewPortSprites[i].render(g);
        }
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Returns true when a sprite of the same name is already present or the layer has no sprite
   * array. It returns false both after a successful add and when the array is full and nothing is
   * stored.
   */
  public boolean addSprites(Sprites sprites) {
    boolean have = false;
    if (allLayerSprites == null)
      return true;

    have = isHaveSprites(sprites.getSpritesName());

    if (allLayerSpritesLength < allLayerSprites.length && !have) {
      sprites.setLayer(this);
      allLayerSprites[allLayerSpritesLength] = sprites;

      // A sprite registered for key control also goes into the control list, which checkCollision
      // iterates over.
      if (allLayerSprites[allLayerSpritesLength].isRegisterKeyControl()) {
        allControlSpritesInLayer[allControlSpritesLength] = allLayerSprites[allLayerSpritesLength];
        allControlSpritesLength++;
      }

      // A drawable sprite becomes visible right away instead of waiting for the next viewport
      // rebuild.
      if (allLayerSprites[allLayerSpritesLength].isDraw()) {
        // current view port sprites array length cant exceed MAX_SPRITES_SCREEN
        if (currentLayerViewPortSpritesLength < MAX_SPRITES_SCREEN) {
          currentLayerViewPortSprites[currentLayerViewPortSpritesLength] = allLayerSprites[allLayerSpritesLength];
          currentLayerViewPortSpritesLength++;
        }
      }

      allLayerSpritesLength++;
    }

    return have;
  }

  /**
   * Scans only the filled prefix and compares names with equals, so a null key finds nothing.
   */
  public boolean isHaveSprites(String key) {
    for (int i = 0; i < allLayerSpritesLength; i++) {
      if (( allLayerSprites[i].getSpritesName().equals(key) )) {
        if (allLayerSprites[i] != null) {
          return true;
        }
      }
    }
    return false;
  }

  public Sprites getSpritesInLayerByName(String key) {
    // check if in view port
    for (int i = 0; i < currentLayerViewPortSpritesLength; i++) {
      // Checks the smaller visible list first and falls back to the full list below, returning
      // null when no name matches.
      if (( currentLayerViewPortSprites[i].getSpritesName().equals(key) || currentLayerViewPortSprites[i].getSpritesName() == key )) {
        return currentLayerViewPortSprites[i];
      }
    }

    for (int i = 0; i < allLayerSpritesLength; i++) {
      if (( allLayerSprites[i].getSpritesName().equals(key) || allLayerSprites[i].getSpritesName() == key )) {
        return allLayerSprites[i];
      }
    }

    return null;
  }

  public void addMap(Map smap) {
    if (layerMaps != null && layerMapLength < layerMaps.length) {
      layerMaps[layerMapLength] = smap;
      layerMapLength++;
    }
  }

  /**
   * Removing index 0 of three maps copies entries 1 and 2 down to 0 and 1, drops the count to 2
   * and clears slot 2.
   */
  public void removeMap(String key) {
    for (int i = 0; i < layerMapLength; i++) {
      if (layerMaps[i].mapName.equals(key)) {
        System.arraycopy(layerMaps, i + 1, layerMaps, i, layerMapLength - i - 1);
        layerMapLength--;
        layerMaps[layerMapLength] = null;
      }
    }
  }

  public void addImage(PlatformImage i) {
    if (img != null && imgLength < img.length) {
      img[imgLength] = i;
      imgLength++;
    }
  }

  /**
   * With four images and id 1, entries 2 and 3 are copied to 1 and 2 and the count becomes 3; an
   * id at or past the count is ignored.
   */
  public void removeImage(int id) {
    if (img == null || id >= imgLength)
      return;

    img[id] = null;

    // fill image array in empty index
    if (id != imgLength - 1) {
      System.arraycopy(img, id + 1, img, id, imgLength - 1 - id);
    }

    imgLength--;
  }

  /**
   * Clears every slot, not just the counted ones, and keeps the array so addImage can refill it.
   */
  public void removeAllImage() {
    if (img == null)
      return;

    for (int i = 0; i < img.length; i++) {
      if (img[i] != null) {
        img[i] = null;
      }
    }

    imgLength = 0;
  }

  /**
   * Only the first sprite whose name matches, by reference or equals, is removed.
   */
  public void removeSprites(String key) {
    for (int i = 0; i < allLayerSpritesLength; i++) {
      if (allLayerSprites[i].getSpritesName() == key || allLayerSprites[i].getSpritesName().equals(key)) {
        if (allLayerSprites[i].isRegisterKeyControl()) {
          // The matching control entry is released, cleared and closed over before the main array
          // is handled.
          for (int c = 0; c < allControlSpritesLength; c++) {
            if (allControlSpritesInLayer[c].getSpritesName().equals(key)) {
              if (allControlSpritesInLayer[c] != null) {
                allControlSpritesInLayer[c].releaseSprites();
                allControlSpritesInLayer[c] = null;
              }
              // fill control sprites array in empty index
              if (c != allControlSpritesLength - 1) {
                System.arraycopy(allControlSpritesInLayer, c + 1, allControlSpritesInLayer, c, allControlSpritesLength - c - 1);
              }

              allControlSpritesLength--;
              break;
            }
          }
        }

        if (allLayerSprites[i] != null) {
          allLayerSprites[i].releaseSprites();
          allLayerSprites[i] = null;
        }

        try {
          // fill sprites array in empty index
          if (i != allLayerSpritesLength - 1) {
            System.arraycopy(allLayerSprites, i + 1, allLayerSprites, i, allLayerSpritesLength - i - 1);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        allLayerSpritesLength--;
        allLayerSprites[allLayerSpritesLength] = null;
        // The removed sprite may still sit in currentLayerViewPortSprites, so the flag forces the
        // next changeViewPortSprites to rebuild that list.
        updateCurrentViewPort = true;
        break;
      }
    }
  }

  public void checkCollision() {
    try {
      // Lengths are read once, so the loop bounds stay fixed for the whole pass.
      int controlSpritesLength = allControlSpritesLength;
      int currentSpritesLength = currentLayerViewPortSpritesLength;

      for (int i = 0; i < controlSpritesLength; i++) {
        for (int f = 0; f < currentSpritesLength; f++) {
          // A control sprite is never tested against itself or against another sprite whose
          // isControl is true.
          if (!currentLayerViewPortSprites[f].isControl() &&
              allControlSpritesInLayer[i] != currentLayerViewPortSprites[f]) {
            // Uses each sprite's single collision box, and an event is sent for every overlapping
            // pair found in this pass.
            if (StageManager.rectCollision2(allControlSpritesInLayer[i].getCollisionX(), allControlSpritesInLayer[i].getCollisionY(), allControlSpritesInLayer[i].getCollisionWidth(),
                allControlSpritesInLayer[i].getCollisionHeight(), currentLayerViewPortSprites[f].getCollisionX(),
                currentLayerViewPortSprites[f].getCollisionY(), currentLayerViewPortSprites[f].getCollisionWidth(),
                currentLayerViewPortSprites[f].getCollisionHeight())) {
              EventManager.sendEvent(0, 536870913, 0, _st, this.allControlSpritesInLayer[i], this.currentLayerViewPortSprites[f]);
            }
          }
        }
      }
    } catch (Exception e) {
      System.out.println(e.getMessage());
    }
  }

  /**
   * Like checkCollision, but compares the per-frame sub-rectangles of the current state and frame
   * instead of one box per sprite.
   */
  public void checkCollision2() {
    try {
      int controlSpritesLength = allControlSpritesLength;
      int currentSpritesLength = currentLayerViewPortSpritesLength;

      for (int i = 0; i < controlSpritesLength; i++) {
        for (int f = 0; f < currentSpritesLength; f++) {
          if (!currentLayerViewPortSprites[f].isControl() &&
              allControlSpritesInLayer[i] != currentLayerViewPortSprites[f]) {
            // collisionOpposeRect stores four ints per rectangle, so rectangle s occupies indices
            // s*4 to s*4+3; rectangle 2, for example, uses 8 to 11.
            for (int s = 0; s < allControlSpritesInLayer[i].collisionRect[allControlSpritesInLayer[i].getCurrentState()][allControlSpritesInLayer[i].getCurrentFrameIndex()].rectCount; s++) {
              for (int sv = 0; sv < currentLayerViewPortSprites[f].collisionRect[currentLayerViewPortSprites[f].getCurrentState()][currentLayerViewPortSprites[f].getCurrentFrameIndex()].rectCount; sv++) {
                if (StageManager.rectCollision2(
                    allControlSpritesInLayer[i].collisionRect[allControlSpritesInLayer[i].getCurrentState()][allControlSpritesInLayer[i].getCurrentFrameIndex()].collisionOpposeRect[s * 4 + 0],
                    allControlSpritesInLayer[i].collisionRect[allControlSpritesInLayer[i].getCurrentState()][allControlSpritesInLayer[i].getCurrentFrameIndex()].collisionOpposeRect[s * 4 + 1],
                    allControlSpritesInLayer[i].collisionRect[allControlSpritesInLayer[i].getCurrentState()][allControlSpritesInLayer[i].getCurrentFrameIndex()].collisionOpposeRect[s * 4 + 2],
                    allControlSpritesInLayer[i].collisionRect[allControlSpritesInLayer[i].getCurrentState()][allControlSpritesInLayer[i].getCurrentFrameIndex()].collisionOpposeRect[s * 4 + 3],
                    currentLayerViewPortSprites[f].collisionRect[currentLayerViewPortSprites[f].getCurrentState()][currentLayerViewPortSprites[f].getCurrentFrameIndex()].collisionOpposeRect[sv * 4 + 0],
                    currentLayerViewPortSprites[f].collisionRect[currentLayerViewPortSprites[f].getCurrentState()][currentLayerViewPortSprites[f].getCurrentFrameIndex()].collisionOpposeRect[sv * 4 + 1],
                    currentLayerViewPortSprites[f].collisionRect[currentLayerViewPortSprites[f].getCurrentState()][currentLayerViewPortSprites[f].getCurrentFrameIndex()].collisionOpposeRect[sv * 4 + 2],
                    currentLayerViewPortSprites[f].collisionRect[currentLayerViewPortSprites[f].getCurrentState()][currentLayerViewPortSprites[f].getCurrentFrameIndex()].collisionOpposeRect[sv * 4 + 3]
                  )) {
                  // Each sprite records which of its rectangles hit before the event is sent, so
                  // handlers can read the matching pair; several overlapping rectangle pairs
                  // produce several events.
                  allControlSpritesInLayer[i].setCollisionData(
                      allControlSpritesInLayer[i].getCurrentState(),
                      allControlSpritesInLayer[i].getCurrentFrameIndex(),
                      s);

                  currentLayerViewPortSprites[f].setCollisionData(
                      currentLayerViewPortSprites[f].getCurrentState(),
                      currentLayerViewPortSprites[f].getCurrentFrameIndex(),
                      sv);

                  EventManager.sendEvent(0, 536870914, 0, _st, this.allControlSpritesInLayer[i], this.currentLayerViewPortSprites[f]);
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {}
  }

}
