package app.autostart;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The body AutostartScreen shows while its row is expanded (the content of its AnimatedVisibility): the
 * requirement's guide (title, steps, preview rows) and the button that opens its setting. The first commit's
 * class is missing; AutostartScreen names it and passes these fields. Drawn by AutostartGuide.
 */
public final class CameraStateObserver implements Function3<Object, Object, Object, Object> {
    public final String description;
    public final String guideTitle;
    public final List guideSteps;
    public final boolean requiresManualConfirmation;
    public final List previewRows;
    public final String buttonText;
    public final zd.a_2 onConfirm;

    public CameraStateObserver(String description, String guideTitle, List guideSteps, boolean requiresManualConfirmation, List previewRows, String buttonText, zd.a_2 onConfirm) {
        this.description = description;
        this.guideTitle = guideTitle;
        this.guideSteps = guideSteps;
        this.requiresManualConfirmation = requiresManualConfirmation;
        this.previewRows = previewRows;
        this.buttonText = buttonText;
        this.onConfirm = onConfirm;
    }

    @Override
    public Object invoke(Object animatedVisibilityScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        AutostartGuideKt.AutostartGuide(this.guideTitle, this.guideSteps, this.previewRows, this.buttonText, this.onConfirm, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
        return Unit.INSTANCE;
    }
}
