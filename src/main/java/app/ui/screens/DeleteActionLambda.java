/*
 * Renders one of twelve fixed pieces of screen content, chosen by the integer kind passed at
 * construction: delete or back icons with a description string, a close icon, or an error-colored
 * line of text. The twelve public instances, kinds 0 through 11, are the only ones built here.
 * ButtonPresets and ChipPresets wrap them, so screens share a single object per kind. Every branch
 * of invoke uses the same guard on the changed flags and returns ld.e0_2.a.
 */
package app.ui.screens;

import app.billing.AppUtilsKt;
import app.camera3.CameraUtilsKt;
import app.recording.RecordingScreenLayout;
import app.ui.theme.AppTheme;
import app.slider.k4_2;

/** Готовые composable-содержимые (иконки действий и подсказки), выбираемые по {@link #kind}. */
public final class DeleteActionLambda implements zd.e_2 {

    public static final DeleteActionLambda deleteTask = new DeleteActionLambda(0);
    public static final DeleteActionLambda deleteSentence = new DeleteActionLambda(1);
    public static final DeleteActionLambda stagesEmpty = new DeleteActionLambda(2);
    public static final DeleteActionLambda goBackStages = new DeleteActionLambda(3);
    public static final DeleteActionLambda closeDialog = new DeleteActionLambda(4);
    public static final DeleteActionLambda deleteAction = new DeleteActionLambda(5);
    public static final DeleteActionLambda goBackExtras = new DeleteActionLambda(6);
    public static final DeleteActionLambda noExtraSettings = new DeleteActionLambda(7);
    public static final DeleteActionLambda deletePhoto = new DeleteActionLambda(8);
    public static final DeleteActionLambda deleteVariant = new DeleteActionLambda(9);
    public static final DeleteActionLambda goBackVariants = new DeleteActionLambda(10);
    public static final DeleteActionLambda deleteCard = new DeleteActionLambda(11);

    /**
     * Selects the branch in invoke. Values 0 to 11 match the named instances, and any other value
     * falls to the default branch, which shows the text Полный текст выпуска.
     */
    public final int kind;

    public DeleteActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The branches share one pattern: cast the composer, read changed as an int, then emit
        // content unless (changed & 3) equals 2 and composer.B() is true, in which case
        // composer.S() is called instead. For example, changed = 3 gives 3 & 3 = 3, so the content
        // is emitted without consulting composer.B(). changed = 2 gives 2 and defers to
        // composer.B().
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if the caller passes anything other than a
                // b3.m0_2, and unboxing changedArg requires a Number.
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    // Kinds 0, 1, 8, 9 and 11 differ only in the description passed with the
                    // rounded delete icon. The trailing 48 and 12 are the same in all of them.
                    y2.m1_2.b(AppUtilsKt.getRoundedDeleteIcon(), "Удалить задание", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 1: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    y2.m1_2.b(AppUtilsKt.getRoundedDeleteIcon(), "Удалить фразу", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 2: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    // Kinds 2 and 7 pass their message to k4_2.b with AppTheme.errorColor as the
                    // third argument. The default branch passes 0L there and uses different
                    // trailing masks.
                    k4_2.b("Этапы пока не добавлены", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 3: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    // Kinds 3, 6 and 10 are identical: the back arrow with the description Назад.
                    // Changing one of them leaves the other two as they are.
                    y2.m1_2.b(CameraUtilsKt.getArrowBackIcon(), "Назад", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 4: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    // Kind 5 uses the same common icon, but this call passes AppTheme.warningColor
                    // in place of 0L and 4 instead of 12 as the last argument.
                    y2.m1_2.b(RecordingScreenLayout.getCommonIcon(), "Закрыть", null, AppTheme.warningColor, composer, 48, 4);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 5: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    // ButtonPresets exposes this kind as closeButtonContent even though the
                    // description is Удалить.
                    y2.m1_2.b(RecordingScreenLayout.getCommonIcon(), "Удалить", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 6: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    y2.m1_2.b(CameraUtilsKt.getArrowBackIcon(), "Назад", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 7: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    k4_2.b("Для этого этапа дополнительных настроек пока нет.", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 8: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    y2.m1_2.b(AppUtilsKt.getRoundedDeleteIcon(), "Удалить фото", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 9: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    y2.m1_2.b(AppUtilsKt.getRoundedDeleteIcon(), "Удалить вариант", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 10: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    y2.m1_2.b(CameraUtilsKt.getArrowBackIcon(), "Назад", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            case 11: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    y2.m1_2.b(AppUtilsKt.getRoundedDeleteIcon(), "Удалить карточку", null, 0L, composer, 48, 12);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
            // Reached only for kind values outside 0 to 11, which none of the named instances
            // uses. It still applies the same guard before emitting text.
            default: {
                b3.m0_2 composer = (b3.m0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.B()) {
                    k4_2.b("Полный текст выпуска", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return ld.e0_2.a;
            }
        }
    }
}
