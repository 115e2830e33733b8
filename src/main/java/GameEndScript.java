/**
 * Plays the ending cutscene as a tick-driven state machine, where each autoUpdateState call runs
 * the case for step1 and usually moves it forward one step. The steps run in order: idle ticks, a
 * dialog, the throne animation, a series of scripted Alice moves through aliceActionGo, and her
 * teleport-away animation. After that it hides every layer and the other NPCs, then plays
 * NPC_alice, a last dialog and a closing event. The first update looks up sprite references by
 * name from the container's layers. The sequence pauses without losing its place while the
 * container lacks focus or MenuContainer.IS_FORM_MIDDLE_MENU is set. Dialog steps send their event
 * again on each tick and only advance once GameCommon.isInDialog is false.
 */
public class GameEndScript extends Sprites {
    Sprites alice ;
    Sprites throne ;
    Sprites hatter ;
    Sprites Rabbit ;
    Sprites cat ;
    Sprites Rabbit_gray ;
    Sprites NPC_alice;
    int step1;
    /**
     * The script sprite is never drawn; it only uses its 1-tick timer to run the sequence,
     * starting at step 0 with the view port locked.
     */
    public GameEndScript(Container container, String aniName) {
        super();
        initSpritesStateToAni(container, aniName, 0-6);
        setNeedShow(false);
        registerTimerOpen(1);
        step1 = 0;
        GameCommon.lockViewPort = true;
    }
    public void autoUpdateState() {
        // Without focus the whole update is skipped, so step1 keeps its value and the script
        // resumes where it stopped.
        if(!getContainer().focus){
            return;
        }
        if(alice == null) {
            alice = getContainer().getLayerByName(GameCommon.alicelayer).getSpritesInLayerByName("alice");
        }
        if(throne == null) {
            throne = getContainer().getLayerByName(GameCommon.objectfrontlayer).getSpritesInLayerByName("NPC_wangzuo");
        }
        if(hatter == null) {
            hatter = getContainer().getLayerByName(GameCommon.objectfrontlayer).getSpritesInLayerByName("NPC_maozi");
        }
        if(cat == null) {
            cat = getContainer().getLayerByName(GameCommon.objectfrontlayer).getSpritesInLayerByName("NPC_mao");
        }
        // NPC_alice is put under controlled animation only on the tick it is first found, so steps
        // 37-38 can drive its states explicitly.
        if(NPC_alice == null) {
            NPC_alice = getContainer().getLayerByName(GameCommon.objectfrontlayer).getSpritesInLayerByName("NPC_alice");
            NPC_alice.setControlAni(true);
        }
        if(Rabbit_gray == null) {
            Rabbit_gray = getContainer().getLayerByName(GameCommon.objectfrontlayer).getSpritesInLayerByName("NPC_Rabbit_gray");
        }
        if(Rabbit == null) {
            Rabbit = getContainer().getLayerByName(GameCommon.objectfrontlayer).getSpritesInLayerByName("NPC_Rabbit");
        }
        // The lock is set again on every tick so the camera stays fixed for the whole cutscene.
        GameCommon.lockViewPort = true;
        // This return sits before the switch, so the cutscene is frozen while the middle menu is
        // open.
        if(MenuContainer.IS_FORM_MIDDLE_MENU){
            return;
        }
        switch(step1){
            // Steps 0-9 do nothing but count ten ticks as a short pause before the first dialog.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                step1++;
                break;
            case 10:
                EventManager.sendEvent(1, 1879048219, 0,getContainer(), this, "");
                if(!GameCommon.isInDialog){
                    step1++;
                }
                break;
            case 11:
                if(getContainer().focus)
                {
                    // The throne animation is advanced by hand once per tick, and the script waits
                    // until its current state reaches its last frame.
                    throne.goOnAniUpdate();
                    if(throne.getCurrentStateFrameEnd())
                    {
                        step1++;
                    }
                }
                break;
            case 12:
                // Each aliceActionGo(false) step gives Alice one state update in the set direction
                // and then advances, so one step is one tick of movement.
                alice.direction = 2;
                aliceActionGo(false);
                break;
            case 13:
                alice.direction = 10;
                aliceActionGo(false);
                break;
            case 14:
                EventManager.sendEvent(1, 1879048221, 0,getContainer(), this, "");
                if(!GameCommon.isInDialog){
                    step1++;
                }
                break;
            case 15:
                alice.direction = 3;
                aliceActionGo(false);
                break;
            case 16:
            case 17:
            case 18:
            case 19:
                alice.direction = 3;
                aliceActionGo(false);
                break;
            case 20:
                alice.direction = 10;
                aliceActionGo(false);
                break;
            case 21:
            case 22:
            case 23:
            case 24:
                // Steps 21-24 use aliceActionGo(true), so each step waits until Alice is in
                // jumpdown_right and that animation has ended, rather than advancing after one
                // tick.
                alice.direction = 1;
                aliceActionGo(true);
                break;
            case 25:
                alice.direction = 10;
                aliceActionGo(false);
                break;
            case 26:
                alice.direction = 3;
                aliceActionGo(false);
                break;
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
                // Steps 27-32 only count six idle ticks; at 33 Alice gets one update with
                // direction 10, which moves the script to 34.
                if(step1 == 33) {
                    alice.direction = 10;
                    aliceActionGo(false);
                    break;
                } else {
                    step1++;
                }
                break;
            case 34:
                // After state 32 is set, step 35 waits for Alice.transportaway_right to reach its
                // last frame before hiding her.
                this.alice.setState(32);
                step1++;
                break;
            case 35:
                if(this.alice.getCurrentState() == Alice.transportaway_right && this.alice.getCurrentStateFrameEnd()){
                    this.alice.setVisible(false);
                    step1++;
                }
                break;
            case 36:
                GameCommon.GameEndStep_1 = 2;
                // Every layer is deactivated first, and step 37 then turns only the object front
                // layer back on, so NPC_alice is the only thing left active.
                for(int i=0;i<getContainer().layerNum;i++){
                    getContainer().layer[i].active = false;
                }
                throne.setVisible(false);
                hatter.setVisible(false);
                Rabbit.setVisible(false);
                cat.setVisible(false);
                Rabbit_gray.setVisible(false);
                step1++;
                break;
            case 37:
                getContainer().getLayerByName(GameCommon.objectfrontlayer).active = true;
                NPC_alice.setVisible(true);
                NPC_alice.setState(2);
                NPC_alice.setWorldX(320);
                // On displays taller than the map, the Y position is raised by the extra height;
                // for example, if the display is 80 pixels taller, Y = 184 - 80 = 104.
                if (Platform.getDisplayHeight() > GameCommon.MAPHEIGHT) {
                    NPC_alice.setWorldY(184 - (Platform.getDisplayHeight() - GameCommon.MAPHEIGHT));
                } else {
                    NPC_alice.setWorldY(184);
                }
                // Looping is turned off so step 38 can see the end of state 2 and then switch to
                // looping state 3.
                NPC_alice.setCurrentAniLoop(false);
                step1++;
                break;
            case 38:
                if(NPC_alice.getCurrentStateFrameEnd()){
                    NPC_alice.setState(3);
                    NPC_alice.setCurrentAniLoop(true);
                    step1++;
                }
                break;
            case 39:
                EventManager.sendEvent(1, 1879048238, 0,getContainer(), this, "");
                if(!GameCommon.isInDialog){
                    step1++;
                }
                break;
            case 40:
            case 41:
                step1++;
                break;
            case 42:
                // This closing event is sent once with alice as its source; step1 then becomes 43,
                // which matches no case, so later ticks run no step.
                EventManager.sendEvent(1, 805306451, 0,getContainer(), alice, "");
                step1++;
                break;
        }
    }
    /**
     * Each call updates Alice's states and flags her layer's view port for refresh, even while the
     * middle menu is open. When spritesUpdate is false, step1 advances after that single update.
     * When it is true, step1 advances only once the jump-down animation has ended. While the
     * middle menu is open, step1 is never advanced.
     */
    public void aliceActionGo(boolean spritesUpdate){
        alice.updateStates();
        alice.getLayer().updateCurrentViewPort = true;
        if(MenuContainer.IS_FORM_MIDDLE_MENU){
            return;
        }
        if(!spritesUpdate)
        {
            step1++;
        }
        else{
            // wait until the state 2 animation has finished
            if(alice.getCurrentState() == Alice.jumpdown_right){
                if(alice.getCurrentStateFrameEnd()){
                    step1++;
                }
            }
        }
    }
}
