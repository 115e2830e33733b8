/**
 * Runs the single-layer dialog stage. update can simulate confirm presses. While
 * GameCommon.DialogLocks is set, it loads the current text and portrait of the dialog selected by
 * triggerIDDialog and moves focus from the map stage to the dialog stage. updateByKeyPress scrolls
 * the text or steps to the next entry, and closes the dialog when the entries run out. State is
 * shared through static fields of Main, GameCommon and DialogLayer.
 */
public class DialogContainer extends Container {
    int time = 0;

    public DialogContainer(String stageName) {
        super(stageName, 1);
    }

    public void createLayer(int type, String name, int layerLevel) {
        if (lastLayerNum < layer.length) {
            layer[lastLayerNum] = new DialogLayer(this, type, name, layerLevel);
            layer[lastLayerNum].active = true;
            ((DialogLayer) layer[lastLayerNum]).setDialogPosition(0, Platform.getDisplayHeight() - DialogLayer.buttonHeight - DialogLayer.dialogHeight);
            lastLayerNum++;
        }
    }

    public void update() {
        if (GameCommon.AutoDialog) {
            // time runs from 0 to 30, so while AutoDialog is on a confirm press is simulated on
            // every 31st update.
            if (time == 30) {
                updateByKeyPress(Platform.KEY_NUM5);
                time = 0;
            } else {
                time++;
            }
        }
        if (GameCommon.DialogLocks) {
            if (GameCommon.aliceInWorld == 1 && GameCommon.ismirrorDialog == false) {
                return;
            }
            if ((GameCommon.aliceInWorld == 0) || (GameCommon.ismirrorDialog == true && GameCommon.aliceInWorld == 1)) {
                // All bits of 0xff0000 set turns on auto-advance, and the low 16 bits give the
                // dialog index; for example 0xff0003 means auto, dialog 3.
                if ((GameCommon.triggerIDDialog & 0xff0000) == 0xff0000) {
                    GameCommon.AutoDialog = true;
                } else {
                    GameCommon.AutoDialog = false;
                }
                int dialogId = GameCommon.triggerIDDialog & 0xffff;
                // Each dialog_id row holds pairs of string index and picture id, stepped through
                // by dialog_length in twos; a 1 recorded at the last pair's start means this
                // dialog already finished, so it is skipped.
                if (GameCommon.diastatemul[dialogId][Constants.dialog_id[dialogId].length - 2] == 1) {
                    GameCommon.DialogLocks = false;
                    return;
                }
                Main.staM.getStageByName("stg_map").setFocus(false);
                Main.staM.getStageByName("stg_dig").setFocus(true);
                Main.staM.getStageByName("stg_dig").setShow(true);
                GameCommon.isInDialog = true;
                GameCommon.DialogLocks = true;
                Main.dialog_picture_id = Constants.dialog_id[dialogId][Main.dialog_length + 1];
                DialogLayer dl = (DialogLayer) Main.staM.getStageByName("stg_dig").getLayerByName("dc1");
                dl.dialogWord = Main.strings[Constants.dialog_id[dialogId][Main.dialog_length]];
                Main.is_dialog_Mul = true;
                // Until the last pair the lock stays set and this block reloads the current pair
                // on each update; on the last pair, completion is recorded and the lock is
                // dropped.
                if (Main.dialog_length == Constants.dialog_id[dialogId].length - 2) {
                    GameCommon.diastatemul[dialogId][Main.dialog_length] = 1;
                    GameCommon.DialogLocks = false;
                }
            }
        }
    }

    public void updateByKeyPress(int keyPress) {
        if (MenuContainer.IS_FORM_MIDDLE_MENU)
            return;
        switch (keyPress) {
            case Platform.KEY_NUM5:
            case Platform.KEY_CENTER_SOFT:
                if (Main.is_dialog_Mul) {
                    // With lines still below the text window, scroll by Font_Count lines and force
                    // a re-wrap; otherwise move to the next pair and clear the text state.
                    if (DialogLayer.isDialogDown()) {
                        DialogLayer.DialogLineCount += DialogLayer.Font_Count;
                        DialogLayer.processTextFirst = false;
                        break;
                    } else {
                        Main.dialog_length += 2;

                        DialogLayer.DialogLineCount = 0;
                        DialogLayer.dialogWord = "";
                        DialogLayer.DialogLineCount = 0;
                        DialogLayer.DialogLineHeight = 0;
                        DialogLayer.lineCount = 0;
                        DialogLayer.processTextFirst = false;
                    }
                    // All pairs are consumed: close and reset, then queue event 0x30000021, which
                    // as type 0 is handled on the next processEvent.
                    if (Main.dialog_length == (Constants.dialog_id[Main.dialog_triggerId]).length) {
                        this.setFocus(false);
                        this.setShow(false);
                        GameCommon.isInDialog = false;
                        Main.is_dialog_Mul = false;
                        Main.dialog_length = 0;
                        DialogLayer.DialogLineCount = 0;
                        DialogLayer.DialogLineHeight = 0;
                        DialogLayer.lineCount = 0;
                        DialogLayer.processTextFirst = false;
                        EventManager.sendEvent(0, 0x30000021, 0, this, (Sprites) null, "");
                    }
                } else {
                    // When is_dialog_Mul is off, the first confirm press closes the dialog.
                    this.setFocus(false);
                    this.setShow(false);
                    Main.is_dialog_Mul = false;
                    GameCommon.isInDialog = false;
                    Main.dialog_length = 0;
                    DialogLayer.DialogLineCount = 0;
                    DialogLayer.DialogLineHeight = 0;
                    DialogLayer.lineCount = 0;
                    DialogLayer.processTextFirst = false;
                    EventManager.sendEvent(0, 0x30000021, 0, this, (Sprites) null, "");
                }
                break;
            default:
        }
    }

}
