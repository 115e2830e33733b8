/**
 * Plays the opening cutscene, where NPC_alice sways sideways while a step counter drives a fixed
 * sequence on each timer tick. The sway moves the NPC one pixel per tick and reverses direction
 * every 30 ticks, restarting its animation once at each reversal. During steps 0-13 the NPC drops
 * faster on each step. Step 14 holds a dialog until GameCommon.isInDialog clears. Step 15 lets the
 * NPC fall until it is no longer drawn, and step 16 sends the closing event on every tick without
 * advancing.
 */
public class GameOpenScript extends Sprites {
    Sprites alice;

    Sprites npc_a;
    
    /**
     * moveTime counts ticks from 0 to 30 and direct holds the sway direction: 0 moves right and 1
     * moves left.
     */
    int moveTime=0;
    int direct=0;
    int step1;
    public GameOpenScript(Container container, String aniName) {
        super();
        initSpritesStateToAni(container, aniName, 0-7);
        setNeedShow(false);
        registerTimerOpen(1);
        step1 = 0;
        GameCommon.lockViewPort = true;
    }
    public void autoUpdateState() {
        if(alice == null) {
            alice = getContainer().getLayerByName(GameCommon.alicelayer).getSpritesInLayerByName("alice");
        }
        if(npc_a == null) {
            npc_a = getContainer().getLayerByName(GameCommon.objectfrontlayer).getSpritesInLayerByName("NPC_alice");
        }
        moveTime++;
        // Every 30 ticks the direction flips and the NPC animation is resumed once.
        if(moveTime==30){
            moveTime=0;
            switch(direct){
                case 0:
                    direct=1;
                    if(npc_a != null){
                        npc_a.goOnAniUpdate();
                    }
                    break;
                case 1:
                    direct=0;
                    if(npc_a != null){
                        npc_a.goOnAniUpdate();
                    }
                    break;
            }
        }
        if(direct==0){
            // Stopping at the last frame means each reversal plays the animation through only
            // once.
            if(npc_a != null && npc_a.getCurrentStateFrameEnd()){
                npc_a.stopAniUpdate();
            }
            if(npc_a != null) npc_a.setWorldX(npc_a.getWorldX()+1);
        }else{
            if(npc_a != null && npc_a.getCurrentStateFrameEnd()){
                npc_a.stopAniUpdate();
            }
            if(npc_a != null) npc_a.setWorldX(npc_a.getWorldX()-1);
        }
        switch(step1){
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
            case 10:
            case 11:
            case 12:
            case 13:
                // The drop grows with the step: step 0 moves 2 pixels and step 13 moves 15, so
                // steps 0-13 move 119 pixels in total.
                if(npc_a != null) npc_a.setWorldY(npc_a.getWorldY()+step1+2);
                step1++;
                GameCommon.lockViewPort = true;
                break;
            case 14:
                EventManager.sendEvent(1, 1879048192, 0,getContainer(), this, "");
                if(!GameCommon.isInDialog){
                    step1++;
                }
                break;
            case 15:
                if(npc_a != null) npc_a.setWorldY(npc_a.getWorldY()+3);
                // If the NPC was never found, this step ends at once instead of waiting for it to
                // leave the screen.
                if(npc_a == null || !npc_a.isDraw()){
                    step1++;
                }
                break;
            case 16:
                EventManager.sendEvent(1, 805306451, 0,getContainer(), alice, "");
                break;
        }
    }
}
