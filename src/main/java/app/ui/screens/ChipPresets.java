/*
 * Builds five more shared constants in the static initializer. Four are l3.g_2 wrappers, but
 * levelStyle is an app.core.ComposableBody, so code that reads it gets that type instead of
 * l3.g_2.
 */
package app.ui.screens;

/**
 * Дополнительное содержимое кнопок экрана, обёрнутое в composable-лямбды.
 */
public abstract class ChipPresets {
    public static final app.core.ComposableBody levelStyle;
    public static final l3.g_2 tagStyle;
    public static final l3.g_2 goBackVariants;
    public static final l3.g_2 slot11;
    public static final l3.g_2 deleteCard;

    static {
        levelStyle = new app.core.ComposableBody(BuilderSlotContent.SecondBackLabel, false, -1340739552);
        tagStyle = new l3.g_2(BuilderSlotContent.BackLabel, false, -104937664);
        // goBackVariants and deleteCard wrap DeleteActionLambda kinds 10 and 11.
        goBackVariants = new l3.g_2(DeleteActionLambda.goBackVariants, false, -1416110136);
        slot11 = new l3.g_2(BuilderSlotContent.SecondSaveLabel, false, 104118921);
        deleteCard = new l3.g_2(DeleteActionLambda.deleteCard, false, -1934897317);
    }
}
