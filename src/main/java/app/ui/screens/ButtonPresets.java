/*
 * Holds nineteen shared constants, each an l3.g_2 built once in the static initializer from one
 * content object of DeleteActionLambda or BuilderSlotContent, the flag false and a fixed integer
 * key. Screens read these fields instead of building their own, as QuestionEditorLambda does with
 * deleteTask for its delete button.
 */
package app.ui.screens;

/**
 * Содержимое кнопок и подсказок экрана, обёрнутое в composable-лямбды.
 */
public abstract class ButtonPresets {
    public static final l3.g_2 goBackExtras;
    public static final l3.g_2 slot6;
    public static final l3.g_2 stagesEmpty;
    public static final l3.g_2 slot8;
    public static final l3.g_2 slot0;
    public static final l3.g_2 slot3;
    public static final l3.g_2 slot2;
    public static final l3.g_2 PRIMARY_BUTTON;
    public static final l3.g_2 SECONDARY_BUTTON;
    /**
     * Wraps DeleteActionLambda.deleteAction, kind 5, which is the common icon with the description
     * Удалить, not a close icon.
     */
    public static final l3.g_2 closeButtonContent;
    public static final l3.g_2 goBackStages;
    public static final l3.g_2 saveIcon;
    public static final l3.g_2 removeButtonContent;
    public static final l3.g_2 defaultStepBody;
    public static final l3.g_2 deleteTask;
    public static final l3.g_2 deleteVariant;
    /**
     * Wraps deletePhoto, kind 8, so it shows the rounded delete icon described as Удалить фото.
     */
    public static final l3.g_2 skipStyle;
    public static final l3.g_2 closeIcon;
    public static final l3.g_2 slot5;

    static {
        // Reading DeleteActionLambda and BuilderSlotContent fields here makes the JVM initialize
        // those classes first, so their content objects exist before any wrapper is built. The
        // integer keys are fixed, and no two of them are equal.
        goBackExtras = new l3.g_2(DeleteActionLambda.goBackExtras, false, -904333406);
        slot6 = new l3.g_2(BuilderSlotContent.StagesHeader, false, 135701257);
        stagesEmpty = new l3.g_2(DeleteActionLambda.stagesEmpty, false, -2063416943);
        slot8 = new l3.g_2(BuilderSlotContent.StagesSection, false, 1947598057);
        slot0 = new l3.g_2(BuilderSlotContent.LargeSpacer, false, -1723489909);
        slot3 = new l3.g_2(BuilderSlotContent.CancelLabel, false, -1935047188);
        slot2 = new l3.g_2(BuilderSlotContent.DoneLabel, false, -1848102877);
        PRIMARY_BUTTON = new l3.g_2(BuilderSlotContent.SelectAllLabel, false, -815128962);
        SECONDARY_BUTTON = new l3.g_2(BuilderSlotContent.ClearAllLabel, false, -1780138571);
        closeButtonContent = new l3.g_2(DeleteActionLambda.deleteAction, false, -871367430);
        goBackStages = new l3.g_2(DeleteActionLambda.goBackStages, false, -220122486);
        saveIcon = new l3.g_2(BuilderSlotContent.SaveLabel, false, 1376973353);
        removeButtonContent = new l3.g_2(DeleteActionLambda.deleteSentence, false, -1746757431);
        defaultStepBody = new l3.g_2(DeleteActionLambda.noExtraSettings, false, 1208265879);
        deleteTask = new l3.g_2(DeleteActionLambda.deleteTask, false, -1308624423);
        deleteVariant = new l3.g_2(DeleteActionLambda.deleteVariant, false, 362545285);
        skipStyle = new l3.g_2(DeleteActionLambda.deletePhoto, false, 233798810);
        closeIcon = new l3.g_2(DeleteActionLambda.closeDialog, false, -417579936);
        slot5 = new l3.g_2(BuilderSlotContent.SmallSpacer, false, -818796109);
    }
}
