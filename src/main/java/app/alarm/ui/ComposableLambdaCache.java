/*
 * Holds ten shared l3.g_2 instances, each made once at class load from a DialogActionKind or
 * ScenarioActionSlots value, the flag false and its own fixed int key, so every reader gets the
 * same object on each use.
 */
package app.alarm.ui;

/**
 * Abstract with only static fields, so it is not instantiated and acts purely as a holder.
 */
public abstract class ComposableLambdaCache {

    public static final l3.g_2 cancelSelectionLambda =
            new l3.g_2(DialogActionKind.CANCEL_SELECTION, false, -29939638);

    /**
     * ConditionalContentLambda passes this one as the content argument of y2.h1_2.a.
     */
    public static final l3.g_2 createAlarmLambda =
            new l3.g_2(DialogActionKind.CREATE_ALARM, false, 1046849899);

    public static final l3.g_2 deleteSelectedLambda =
            new l3.g_2(DialogActionKind.DELETE_SELECTED, false, 266001011);

    public static final l3.g_2 deleteActionLambda =
            new l3.g_2(ScenarioActionSlots.DeleteAction, false, -16544675);

    public static final l3.g_2 profileLambda =
            new l3.g_2(DialogActionKind.PROFILE, false, -1859174213);

    public static final l3.g_2 activeScenariosHeaderLambda =
            new l3.g_2(ScenarioActionSlots.ActiveScenariosHeader, false, 887700989);

    public static final l3.g_2 spacerItemLambda =
            new l3.g_2(ScenarioActionSlots.SpacerItem, false, -977862966);

    public static final l3.g_2 deleteTextLambda =
            new l3.g_2(ScenarioActionSlots.DeleteTextAction, false, 1605295549);

    public static final l3.g_2 cancelActionLambda =
            new l3.g_2(ScenarioActionSlots.CancelAction, false, 2077635195);

    public static final l3.g_2 deleteAlarmLambda =
            new l3.g_2(DialogActionKind.DELETE_ALARM, false, 825674198);
}
