
/**
 * Keeps a sprite layer that can rebuild, on request, its view-port sprites in order of
 * collision-box bottom edge, plus four name arrays of selected sprite types ordered by world X.
 * sortAndIsDrawSprites drives the work: it refreshes the view port, then sortY counts the matching
 * sprites, and those counts size the arrays that stopControl, moveControl, mirrorControl and
 * disappearControl fill and sort. A sprite qualifies only when it is visible and getSpritesWorld
 * places it in GameCommon.aliceInWorld. addSprites records the key-controlled sprite as
 * focusSprites, which the coordinate getters read, and checkAllCollision sends one event for each
 * overlapping pair of a control sprite and another layer sprite.
 */
public class AliceLayer extends Layer
{
    /**
     * Set by addSprites to the most recently added sprite that is both registered for key control
     * and controllable; both coordinate getters read it, so they need such a sprite to have been
     * added first.
     */
    public Sprites focusSprites;
    /**
     * Scratch array for stopControl, sized to stopControllength and set back to null right after
     * its names are sorted, so between calls only the name array holds results.
     */
    private Sprites[] stopSpritesInViewPort;
    public boolean needCollision = true;
    /**
     * Count from the latest sortY of visible, in-world sprites of type 5, 6 or 81, or type 3 with
     * a nonzero lianaplaneType; zero makes stopControl clear its name array.
     */
    int stopControllength = 0;
    /**
     * Names of the stop sprites in ascending world X; any slot the fill loop did not reach stays
     * null.
     */
    String[] stopSpritesInViewPortName;
    /**
     * Count from the latest sortY of visible, in-world sprites of types 22, 23 and 24, used to
     * size the move arrays.
     */
    int moveControllength = 0;
    String[] moveControlSpritesInViewPortName;
    private Sprites[] moveControlSpritesInViewPort;
    /**
     * Count from the latest sortY of visible type 39 sprites whose mirrorObjectWorld equals
     * GameCommon.aliceInWorld.
     */
    int mirrorlength = 0;
    String[] mirrorSpritesInViewPortName;
    private Sprites[] mirrorSpritesInViewPort;
    /**
     * Count from the latest sortY of visible, in-world sprites of types 45, 90, 49, 72 and 40.
     */
    int disappearlength = 0;
    String[] disappearSpritesInViewPortName;
    private Sprites[] disappearSpritesInViewPort;
    /**
     * When false, sortAndIsDrawSprites only refreshes the view-port sprites, so the counts and
     * name arrays keep the values from the last call that had it set.
     */
    public boolean needSortX = false;


    public AliceLayer(Container container, int layerId, String name, int xWorld, int yWorld)
    {
        super(container, layerId, name, xWorld, yWorld, -1);
    }

    /**
     * Refreshes the view-port sprites for the rectangle x, y, w, h and, when needSortX is set,
     * reorders them and rebuilds the four name arrays. Any exception ends the remaining steps
     * without a message, which can leave some name arrays from an earlier call.
     */
    public void sortAndIsDrawSprites(int x, int y, int w, int h)
    {
        try {
            if (needSortX)
            {
            }

            // 更新当前视窗中的精灵
            super.changeViewPortSprites(x, y, w, h);

            if (needSortX)
            {
                // 对精灵进行排序
                sortY(currentLayerViewPortSprites);
            }


            if (needSortX)
            {
                // 停留控制精灵排序
                stopControl();
                // These three calls, like stopControl, each use only their own count and arrays,
                // so they may run in any order, but all must follow sortY, which sets the counts.
                moveControl();
                mirrorControl();
                disappearControl();
            }

        } catch (Exception e)
        {
        }
    }

    /**
     * Rebuilds stopSpritesInViewPortName from the view-port sprites, sized by the count sortY left
     * in stopControllength.
     */
    public void stopControl()
    {
        if (stopControllength == 0)
        {
            if (needSortX)
            {
                stopSpritesInViewPortName = null;
            }
        }
        if (stopControllength != 0)
        {
            if (needSortX)
            {
                stopSpritesInViewPort = new Sprites[stopControllength];

                stopSpritesInViewPortName = null;

                stopSpritesInViewPortName = new String[stopControllength];
                int index = 0;
                for (int i = 0; i < currentLayerViewPortSpritesLength; i++)
                {
                    // Because && binds tighter than ||, the Lianaplane cast is evaluated only for
                    // type 3 sprites, and these conditions match the ones sortY counted with.
                    if (currentLayerViewPortSprites[i].getSpritesType() == 5
                            || currentLayerViewPortSprites[i].getSpritesType() == 6
                            || currentLayerViewPortSprites[i].getSpritesType() == 3 && ((Lianaplane) currentLayerViewPortSprites[i]).lianaplaneType != 0
                            || currentLayerViewPortSprites[i].getSpritesType() == 81)
                    {
                        // The index bound keeps writes inside the array sized by sortY; a sprite
                        // that fails the world or visibility test takes no slot.
                        if (getSpritesWorld(currentLayerViewPortSprites[i])
                                && currentLayerViewPortSprites[i].isVisible()
                                && index < stopControllength)
                        {
                            stopSpritesInViewPort[index] = currentLayerViewPortSprites[i];
                            stopSpritesInViewPortName[index] = currentLayerViewPortSprites[i].getSpritesName();
                            index++;
                        }
                    }
                }
                sortStopSpritesX(stopSpritesInViewPort);
                // Only the sorted names are kept; the sprite array was needed only to carry world
                // X during the sort.
                stopSpritesInViewPort = null;
            }
        }
    }

    /**
     * Same steps as stopControl for types 22, 23 and 24, producing
     * moveControlSpritesInViewPortName sorted by world X.
     */
    public void moveControl()
    {
        if (moveControllength == 0)
        {
            if (needSortX)
            {
                moveControlSpritesInViewPortName = null;
            }
        }
        if (moveControllength != 0)
        {
            if (needSortX)
            {
                moveControlSpritesInViewPort = new Sprites[moveControllength];

                moveControlSpritesInViewPortName = null;

                moveControlSpritesInViewPortName = new String[moveControllength];
                int index = 0;
                for (int i = 0; i < currentLayerViewPortSpritesLength; i++)
                {
                    if (currentLayerViewPortSprites[i].getSpritesType() == 22
                            || currentLayerViewPortSprites[i].getSpritesType() == 23
                            || currentLayerViewPortSprites[i].getSpritesType() == 24)
                    {
                        if (getSpritesWorld(currentLayerViewPortSprites[i])
                                && currentLayerViewPortSprites[i].isVisible()
                                && index < moveControllength)
                        {
                            moveControlSpritesInViewPort[index] = currentLayerViewPortSprites[i];
                            moveControlSpritesInViewPortName[index] = currentLayerViewPortSprites[i].getSpritesName();
                            index++;
                        }
                    }
                }
                sortMoveSpritesX(moveControlSpritesInViewPort);
                moveControlSpritesInViewPort = null;
            }
        }
    }

    /**
     * Same steps as stopControl for types 45, 90, 49, 72 and 40, producing
     * disappearSpritesInViewPortName sorted by world X.
     */
    public void disappearControl()
    {
        if (disappearlength == 0)
        {
            if (needSortX)
            {
                disappearSpritesInViewPortName = null;
            }
        }
        if (disappearlength != 0)
        {
            if (needSortX)
            {
                disappearSpritesInViewPort = new Sprites[disappearlength];

                disappearSpritesInViewPortName = null;

                disappearSpritesInViewPortName = new String[disappearlength];
                int index = 0;
                for (int i = 0; i < currentLayerViewPortSpritesLength; i++)
                {
                    if (currentLayerViewPortSprites[i].getSpritesType() == 45
                            || currentLayerViewPortSprites[i].getSpritesType() == 90
                            || currentLayerViewPortSprites[i].getSpritesType() == 49
                            || currentLayerViewPortSprites[i].getSpritesType() == 72
                            || currentLayerViewPortSprites[i].getSpritesType() == 40)
                    {
                        if (getSpritesWorld(currentLayerViewPortSprites[i])
                                && currentLayerViewPortSprites[i].isVisible()
                                && index < disappearlength)
                        {
                            disappearSpritesInViewPort[index] = currentLayerViewPortSprites[i];
                            disappearSpritesInViewPortName[index] = currentLayerViewPortSprites[i].getSpritesName();
                            index++;
                        }
                    }
                }
                sortDisappearSpritesX(disappearSpritesInViewPort);
                disappearSpritesInViewPort = null;
            }
        }
    }

    /**
     * Same steps as stopControl for type 39 sprites, producing mirrorSpritesInViewPortName sorted
     * by world X through sortTransPortSpritesX.
     */
    public void mirrorControl()
    {
        if (mirrorlength == 0)
        {
            if (needSortX)
            {
                mirrorSpritesInViewPortName = null;
            }
        }
        if (mirrorlength != 0)
        {
            if (needSortX)
            {
                mirrorSpritesInViewPort = new Sprites[mirrorlength];

                mirrorSpritesInViewPortName = null;

                mirrorSpritesInViewPortName = new String[mirrorlength];
                int index = 0;
                for (int i = 0; i < currentLayerViewPortSpritesLength; i++)
                {
                    if (currentLayerViewPortSprites[i].getSpritesType() == 39)
                    {
                        // getSpritesWorld already compares mirrorObjectWorld for type 39, so the
                        // explicit check here repeats it; both must stay aligned with the count in
                        // sortY.
                        if (getSpritesWorld(currentLayerViewPortSprites[i])
                                && currentLayerViewPortSprites[i].isVisible()
                                && ((MirrorObject) currentLayerViewPortSprites[i]).mirrorObjectWorld == GameCommon.aliceInWorld
                                && index < mirrorlength)
                        {
                            mirrorSpritesInViewPort[index] = currentLayerViewPortSprites[i];
                            mirrorSpritesInViewPortName[index] = currentLayerViewPortSprites[i].getSpritesName();
                            index++;
                        }
                    }
                }
                sortTransPortSpritesX(mirrorSpritesInViewPort);
                mirrorSpritesInViewPort = null;
            }
        }
    }

    /**
     * Bubble sort by ascending getWorldX that swaps stopSpritesInViewPortName in step with the
     * sprites, so names stay paired with their sprites; for world X 30, 10, 20 named a, b, c, the
     * result is 10, 20, 30 with names b, c, a. Equal X values never swap, so ties keep fill order,
     * and a pair with a null slot is skipped.
     */
    private void sortStopSpritesX(Sprites[] sprite)
    {
        if (sprite != null)
        {
            for (int t = 0; t < sprite.length; t++)
            {
                for (int j = 0; j < sprite.length - t - 1; j++)
                {
                    if (sprite[j + 1] != null && sprite[j] != null)
                    {
                        if (sprite[j].getWorldX() > sprite[j + 1].getWorldX())
                        {
                            Sprites tempS = sprite[j];
                            String tempName = stopSpritesInViewPortName[j];
                            sprite[j] = sprite[j + 1];
                            stopSpritesInViewPortName[j] = stopSpritesInViewPortName[j + 1];
                            sprite[j + 1] = tempS;
                            stopSpritesInViewPortName[j + 1] = tempName;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same ascending world X bubble sort as sortStopSpritesX, carrying
     * moveControlSpritesInViewPortName along with each swap.
     */
    private void sortMoveSpritesX(Sprites[] sprite)
    {
        if (sprite != null)
        {
            for (int t = 0; t < sprite.length; t++)
            {
                for (int j = 0; j < sprite.length - t - 1; j++)
                {
                    if (sprite[j + 1] != null && sprite[j] != null)
                    {
                        if (sprite[j].getWorldX() > sprite[j + 1].getWorldX())
                        {
                            Sprites tempS = sprite[j];
                            String tempName = moveControlSpritesInViewPortName[j];
                            sprite[j] = sprite[j + 1];
                            moveControlSpritesInViewPortName[j] = moveControlSpritesInViewPortName[j + 1];
                            sprite[j + 1] = tempS;
                            moveControlSpritesInViewPortName[j + 1] = tempName;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same ascending world X bubble sort as sortStopSpritesX, carrying mirrorSpritesInViewPortName
     * along with each swap.
     */
    private void sortTransPortSpritesX(Sprites[] sprite)
    {
        if (sprite != null)
        {
            for (int t = 0; t < sprite.length; t++)
            {
                for (int j = 0; j < sprite.length - t - 1; j++)
                {
                    if (sprite[j + 1] != null && sprite[j] != null)
                    {
                        if (sprite[j].getWorldX() > sprite[j + 1].getWorldX())
                        {
                            Sprites tempS = sprite[j];
                            String tempName = mirrorSpritesInViewPortName[j];
                            sprite[j] = sprite[j + 1];
                            mirrorSpritesInViewPortName[j] = mirrorSpritesInViewPortName[j + 1];
                            sprite[j + 1] = tempS;
                            mirrorSpritesInViewPortName[j + 1] = tempName;
                        }
                    }
                }
            }
        }
    }


    /**
     * Same ascending world X bubble sort as sortStopSpritesX, carrying
     * disappearSpritesInViewPortName along with each swap.
     */
    private void sortDisappearSpritesX(Sprites[] sprite)
    {
        if (sprite != null)
        {
            for (int t = 0; t < sprite.length; t++)
            {
                for (int j = 0; j < sprite.length - t - 1; j++)
                {
                    if (sprite[j + 1] != null && sprite[j] != null)
                    {
                        if (sprite[j].getWorldX() > sprite[j + 1].getWorldX())
                        {
                            Sprites tempS = sprite[j];
                            String tempName = disappearSpritesInViewPortName[j];
                            sprite[j] = sprite[j + 1];
                            disappearSpritesInViewPortName[j] = disappearSpritesInViewPortName[j + 1];
                            sprite[j + 1] = tempS;
                            disappearSpritesInViewPortName[j + 1] = tempName;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the given sprites in place by collision-box bottom edge, then recounts the four
     * control categories from currentLayerViewPortSprites for the control methods to size their
     * arrays.
     */
    public void sortY(Sprites[] sprite)
    {
        // The counters restart at zero so each call reflects only the current view port rather
        // than adding to the previous one.
        stopControllength = 0;
        moveControllength = 0;
        mirrorlength = 0;
        disappearlength = 0;

        if (sprite != null)
        {
            for (int t = 0; t < sprite.length; t++)
            {
                for (int j = 0; j < sprite.length - t - 1; j++)
                {
                    if (sprite[j + 1] != null && sprite[j] != null)
                    {
                        // The key is collisionY plus collisionHeight, ascending: a sprite at y 100
                        // with height 20 (bottom 120) stays ahead of one at y 90 with height 40
                        // (bottom 130), even though its top is lower.
                        if (sprite[j].getCollisionY() + sprite[j].getCollisionHeight() > sprite[j + 1].getCollisionY() + sprite[j + 1].getCollisionHeight())
                        {
                            Sprites tempS = sprite[j];
                            sprite[j] = sprite[j + 1];
                            sprite[j + 1] = tempS;
                        }
                    }
                }
            }
        }

        // The four type sets share no type, so each sprite adds to at most one counter; null slots
        // are skipped.
        for (int i = 0; i < currentLayerViewPortSpritesLength; i++)
        {
            if (currentLayerViewPortSprites[i] != null)
            {
                if (currentLayerViewPortSprites[i].getSpritesType() == 5
                        || currentLayerViewPortSprites[i].getSpritesType() == 6
                        || currentLayerViewPortSprites[i].getSpritesType() == 3 && ((Lianaplane) currentLayerViewPortSprites[i]).lianaplaneType != 0
                        || currentLayerViewPortSprites[i].getSpritesType() == 81)
                {
                    if (getSpritesWorld(currentLayerViewPortSprites[i])
                            && currentLayerViewPortSprites[i].isVisible())
                    {
                        stopControllength++;
                    }
                }
            }

            if (currentLayerViewPortSprites[i] != null)
            {
                if (currentLayerViewPortSprites[i].getSpritesType() == 22
                        || currentLayerViewPortSprites[i].getSpritesType() == 23
                        || currentLayerViewPortSprites[i].getSpritesType() == 24)
                {
                    if (getSpritesWorld(currentLayerViewPortSprites[i])
                            && currentLayerViewPortSprites[i].isVisible())
                    {
                        moveControllength++;
                    }
                }
            }

            if (currentLayerViewPortSprites[i] != null)
            {
                if (currentLayerViewPortSprites[i].getSpritesType() == 39)
                {
                    if (getSpritesWorld(currentLayerViewPortSprites[i])
                            && currentLayerViewPortSprites[i].isVisible()
                            && ((MirrorObject) currentLayerViewPortSprites[i]).mirrorObjectWorld == GameCommon.aliceInWorld)
                    {
                        mirrorlength++;
                    }
                }
            }

            if (currentLayerViewPortSprites[i] != null)
            {
                if (currentLayerViewPortSprites[i].getSpritesType() == 45
                        || currentLayerViewPortSprites[i].getSpritesType() == 90
                        || currentLayerViewPortSprites[i].getSpritesType() == 49
                        || currentLayerViewPortSprites[i].getSpritesType() == 72
                        || currentLayerViewPortSprites[i].getSpritesType() == 40)
                {
                    if (getSpritesWorld(currentLayerViewPortSprites[i])
                            && currentLayerViewPortSprites[i].isVisible())
                    {
                        disappearlength++;
                    }
                }
            }
        }
    }

    /**
     * Returns the layer's own array rather than a copy, so callers see, and can change, the order
     * sortY produced.
     */
    public Sprites[] getCurrentViewPortSprites()
    {
        return currentLayerViewPortSprites;
    }

    /**
     * Adds through the superclass and always reports true, whatever the superclass call returns.
     */
    public boolean addSprites(Sprites sprites)
    {
        super.addSprites(sprites);

        // Each later sprite that passes this test replaces the earlier focus sprite and sets
        // layerInControl.
        if (sprites.isRegisterKeyControl() && sprites.isControl())
        {

            focusSprites = sprites;
            layerInControl = true;
        }

        return true;
    }

    public void removeSprites(String name)
    {
        super.removeSprites(name);
    }

    /**
     * The layerId argument is not read; the result is the focus sprite's world X and Y.
     */
    public int[] getLayerControlSpritesXY(int layerId)
    {
        int[] xy = new int[2];
        xy[0] = focusSprites.getWorldX();
        xy[1] = focusSprites.getWorldY();

        return xy;
    }

    /**
     * The layerId argument is not read; the result holds world X, world Y, view-port width and
     * view-port height of the focus sprite, in that order.
     */
    public int[] getPlayerWVXYWH(int layerId)
    {
        int[] xy = new int[4];
        xy[0] = focusSprites.getWorldX();
        xy[1] = focusSprites.getWorldY();
        xy[2] = focusSprites.getViewPortWidth();
        xy[3] = focusSprites.getViewPortHeight();

        return xy;
    }

    /**
     * Tells whether a sprite belongs to the world the player is in by casting it to its class for
     * its type and comparing that class's world field with GameCommon.aliceInWorld.
     */
    public boolean getSpritesWorld(Sprites sprites)
    {
        boolean spritesWorld = true;
        switch (sprites.getSpritesType())
        {
            case 39:
                if (((MirrorObject) sprites).mirrorObjectWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;

            case 5:
                if (((Bosk) sprites).boskWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 6:
                if (((WindFlower) sprites).windFlowerWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 3:
                if (((Lianaplane) sprites).lianaplaneWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 45:
                if (((Stelae) sprites).stelaeWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            // Types 45 and 90 are both read as Stelae.
            case 90:
                if (((Stelae) sprites).stelaeWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 40:
                if (((Lever) sprites).leverWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 81:
                if (((Spike) sprites).spikeWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 49:
                if (((Candles) sprites).bougieWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 72:
                if (((Cask) sprites).caskWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 22:
                if (((MoveObject) sprites).moveObjectWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 23:
                if (((MoveObject) sprites).moveObjectWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            case 24:
                if (((MoveObject) sprites).moveObjectWorld != GameCommon.aliceInWorld)
                {
                    spritesWorld = false;
                }
                break;
            // Types with no world field count as present in every world.
            default:
                spritesWorld = true;
                break;
        }
        return spritesWorld;
    }

    /**
     * Tests every control sprite against every layer sprite by collision rectangle and sends an
     * event for each overlap.
     */
    public void checkAllCollision()
    {
        try
        {
            // The lengths are read once, so the loop bounds stay fixed for the whole scan.
            int tempControlSl = allControlSpritesLength;
            int tempLayerSpritesLength = allLayerSpritesLength;

            for (int i = 0; i < tempControlSl; i++)
            {
                for (int j = 0; j < tempLayerSpritesLength; j++)
                {
                    // Reference comparison skips only a sprite paired with itself.
                    if (allControlSpritesInLayer[i] != allLayerSprites[j])
                    {
                        if (StageManager.rectCollision2(allControlSpritesInLayer[i].getCollisionX(), allControlSpritesInLayer[i].getCollisionY(),
                                allControlSpritesInLayer[i].getCollisionWidth(), allControlSpritesInLayer[i].getCollisionHeight(),
                                allLayerSprites[j].getCollisionX(), allLayerSprites[j].getCollisionY(),
                                allLayerSprites[j].getCollisionWidth(), allLayerSprites[j].getCollisionHeight()))
                        {
                            // The event carries this._st and both sprites; two overlapping control
                            // sprites produce two events, one for each order.
                            EventManager.sendEvent(0, 536870913, 0, this._st,
                                    allControlSpritesInLayer[i], allLayerSprites[j]);
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            // An exception prints its message and abandons the remaining pairs for this call.
            System.out.println(e.getMessage());
        }
    }

    /**
     * Releases the superclass state first, then drops the references to the scratch and name
     * arrays held by this layer.
     */
    public void releaseLayer()
    {
        super.releaseLayer();

        stopSpritesInViewPortName = null;
        stopSpritesInViewPort = null;

        moveControlSpritesInViewPort = null;
        moveControlSpritesInViewPortName = null;

        mirrorSpritesInViewPort = null;
        mirrorSpritesInViewPortName = null;

        disappearSpritesInViewPort = null;
        disappearSpritesInViewPortName = null;
    }
}
