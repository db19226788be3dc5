package app.capture;

import app.core.g_2;

// Composable lambdas for the two answer button contents
public abstract class TextStyles {

    /**
     * Both styles are built once at class load and shared by every answer button.
     */
    public static final g_2 primaryStyle;
    public static final g_2 secondaryStyle;

    static {
        primaryStyle = new g_2(AnswerButtonContent.ANSWER_BUTTON, false, 1434092364);
        secondaryStyle = new g_2(AnswerButtonContent.SHOW_ANSWER_BUTTON, false, -1617165223);
    }
}
