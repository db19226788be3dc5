package app.camera3;

/**
 * A class the obfuscated build merged from several files (its name says camera utilities; its callers use it for text
 * units, icons and shared widgets). Only the members callers use are here; the library ones forward to the real
 * Compose functions.
 */
public final class CameraUtilsKt {
    private CameraUtilsKt() {}

    /** Int.sp (TextUnitKt.getSp) as its packed long */
    public static long packInt(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    /** Int.sp */
    public static long sp(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    /** Int.sp */
    public static long getSp(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }

    /** Double.em */
    public static long em(double value) { return androidx.compose.ui.unit.TextUnitKt.getEm(value); }

    /** Icons.AutoMirrored.Filled.ArrowBack (the "Назад" buttons) */
    public static androidx.compose.ui.graphics.vector.ImageVector getArrowBackIcon() {
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(
                androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
    }

    /**
     * The app's filled button (AppButtons.PrimaryButton) as decompiled screens call it: $default bit 2 = modifier,
     * bit 3 = enabled (true).
     */
    public static void primaryButton(String text, zd.a_2 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.ui.Modifier m = (defaults & 4) != 0 || modifier == null ? androidx.compose.ui.Modifier.Companion : r3.p_2.real(modifier);
        AppButtonsKt.PrimaryButton(text, (kotlin.jvm.functions.Function0) onClick, m, (defaults & 8) != 0 || enabled, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
    }

    /**
     * The outlined button (AppButtons.SecondaryButton), in the order R8 left its parameters: $changed, $default
     * (bit 2 = modifier, bit 3 = the flag before enabled, unused), composer, text, modifier, onClick, flag, enabled.
     */
    public static void secondaryButton(int changed, int defaults, androidx.compose.runtime.Composer composer, String text,
            androidx.compose.ui.Modifier modifier, zd.a_2 onClick, boolean flag, boolean enabled) {
        androidx.compose.ui.Modifier m = (defaults & 4) != 0 || modifier == null ? androidx.compose.ui.Modifier.Companion : r3.p_2.real(modifier);
        AppButtonsKt.SecondaryButton(text, (kotlin.jvm.functions.Function0) onClick, m, enabled, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
    }

    /** secondaryButton under the name the difficulty and deck cards call it by (their unchosen options); $default bit 4 = enabled (true). */
    public static void ClickableText(int changed, int defaults, androidx.compose.runtime.Composer composer, String text,
            androidx.compose.ui.Modifier modifier, zd.a_2 onClick, boolean flag, boolean enabled) {
        secondaryButton(changed, defaults, composer, text, modifier, onClick, flag, (defaults & 16) != 0 || enabled);
    }

    /** primaryButton under the name ActionButton, as its restart lambda (app.ui.theme.ThemeContentLambda) calls it. */
    public static void ActionButton(String text, zd.a_2 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        primaryButton(text, onClick, modifier, enabled, composer, changed, defaults);
    }

    /** primaryButton under the name the own-deck editor (QuizCardEditorContent) calls it by. */
    public static void PrimaryButton(String text, zd.a_2 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        primaryButton(text, onClick, modifier, enabled, composer, changed, defaults);
    }

    /** secondaryButton under the name the own-deck editor's add buttons call it by; $default bit 4 = enabled (true). */
    public static void AddItemButton(int changed, int defaults, androidx.compose.runtime.Composer composer, String text,
            androidx.compose.ui.Modifier modifier, zd.a_2 onClick, boolean flag, boolean enabled) {
        secondaryButton(changed, defaults, composer, text, modifier, onClick, flag, (defaults & 16) != 0 || enabled);
    }

    /** The labelled text field (LabeledTextField.kt) as decompiled screens call it, with a raw change handler (QuestionEditorLambda). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void LabeledTextField(String value, zd.c_2 onValueChange, String label, r3.p_2 modifier, boolean flag, int a, int b,
            b3.m0_2 composer, int changed, int defaults) {
        LabeledTextFieldKt.LabeledTextField(value, (kotlin.jvm.functions.Function1) onValueChange, label, modifier, flag, a, b, composer, changed, defaults);
    }

    /**
     * The rounded full-width button (RoundedButton.kt) as decompiled screens call it: text, onClick, modifier,
     * enabled, composer, $changed, $default (bit 2 = modifier, bit 3 = enabled (true)).
     */
    public static void RoundedButton(String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.ui.Modifier m = (defaults & 4) != 0 || modifier == null ? androidx.compose.ui.Modifier.Companion : r3.p_2.real(modifier);
        RoundedButtonKt.RoundedButton(text, onClick, m, (defaults & 8) != 0 || enabled, b3.m0_2.real(composer), 0, 0);
        b3.m0_2.sync(composer);
    }

    /** The guess quiz (app.vision's QuizScreen) as PromptLambda restarts it: its questions, title and hint, solved and wrong actions. */
    @SuppressWarnings("unchecked")
    public static void QuizScreen(java.util.List items, String title, String hint, zd.a_2 onSolved, zd.a_2 onWrong,
            androidx.compose.runtime.Composer composer, int changed) {
        app.vision.QuizScreensKt.QuizScreen(items, title, hint, onSolved, onWrong, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
    }

    /** ContentCard (the settings card around a block) as ComposableCallWrapper restarts it: $default bit 0 = modifier; the flag is not drawn. */
    public static void ContentCard(r3.p_2 modifier, boolean flag, l3.g_2 content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.ui.Modifier m = (defaults & 1) != 0 || modifier == null ? androidx.compose.ui.Modifier.Companion : r3.p_2.real(modifier);
        ContentCard.INSTANCE.invoke(m, (kotlin.jvm.functions.Function2) content.real, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
    }

    /**
     * The card a step setting is drawn on (TaskEditorContent's optionCard): modifier, flag, content, composer, $changed,
     * $default (bit 0 = modifier, bit 1 = the flag, false); the flag is not drawn.
     */
    public static void optionCard(androidx.compose.ui.Modifier modifier, boolean flag, l3.g_2 content, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        androidx.compose.ui.Modifier m = (defaults & 1) != 0 || modifier == null ? androidx.compose.ui.Modifier.Companion : r3.p_2.real(modifier);
        ContentCardKt.OptionCard(m, (kotlin.jvm.functions.Function2) content.real, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
    }

    /** optionCard under the name the builder's stages section (BuilderSlotContent kind 8) calls it by. */
    public static void stagesCard(androidx.compose.ui.Modifier modifier, boolean progressVisible, l3.g_2 stageFactory,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        optionCard(modifier, progressVisible, stageFactory, composer, changed, defaults);
    }

    /** AddItemButton under the name the step settings' add, photograph and gallery buttons call it by. */
    public static void textButton(int changed, int defaults, androidx.compose.runtime.Composer composer, String text,
            androidx.compose.ui.Modifier modifier, zd.a_2 onClick, boolean flag, boolean enabled) {
        AddItemButton(changed, defaults, composer, text, modifier, onClick, flag, enabled);
    }

    /** LabeledTextField under the name the step settings' object name field calls it by. */
    public static void textField(String value, zd.c_2 onValueChange, String label, r3.p_2 modifier, boolean flag, int a, int b,
            b3.m0_2 composer, int changed, int defaults) {
        LabeledTextField(value, onValueChange, label, modifier, flag, a, b, composer, changed, defaults);
    }
}
