/*
 * Builds small composable bodies for the payment and account screens, with the kind field choosing
 * which body invoke runs. Kind 0 emits a column of text about today's charge, the first charge,
 * the next recurring charge and its legal time, using the plan, limits, dates and formatter passed
 * to the first constructor. Kind 1 and every other kind each remember a click action built from a
 * coroutine scope and mutable states, then render a button around it. Each body skips itself when
 * the composer reports nothing changed, and every group or node it opens is closed before it
 * returns.
 */
package app.screens;

import app.screens2.AccountDeletion;

import buttons.ComposableLambdas;

import app.camera3.CameraUtilsKt;

import app.screens2.ClickHandler;
import app.screens2.ComposableSingletons;

import coroutines.CoroutineScope;

import functions.Action;
import functions.Function1;
import functions.Function2;

import graphics.Color2;

import helpers.HashHelper;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;

import layout.Arrangements;
import layout.ColumnLayout;
import layout.ColumnMeasurePolicy;
import layout.SpacedArrangement;

import network.ProductLimitsDto;

import node.NodeConstructor;
import node.NodeSetters;

import ru.milevik.app.MilevikApplication;

import app.alarm.store.Composer;
import runtime.LocalMap;
import app.alarm.store.MutableState;
import runtime.RememberSentinel;
import runtime.Updater;

import app.slider.ButtonComposables;
import slider.SliderControls;

import strings.StringUtils;

import app.ui.theme.AppTheme;

import ui.Alignments;
import ui.Modifier;
import ui.ModifierMaterializer;
import ui.ModifierRoot;

public final class PaymentScreenContent implements Function2 {
    public final int kind;
    /**
     * The generic Object fields are reused per kind: for kinds other than 0, state holds a
     * coroutine scope and the date fields hold mutable states, so each body casts them back to
     * what its constructor stored.
     */
    public final Object state;
    public final Object subscriptionData;
    public final Object subscription;
    public final Object startDate;
    public final Object dateFormatter;
    public final Object endDate;

    /**
     * Always builds a kind 0 instance; start and end are only formatted when showFirstCharge is
     * true, and plan may be null.
     */
    public PaymentScreenContent(Boolean showFirstCharge, ProductLimitsDto limits, CameraInfo plan, ZonedDateTime start, DateTimeFormatter formatter, ZonedDateTime end) {
        this.kind = 0;
        this.state = showFirstCharge;
        this.subscriptionData = limits;
        this.subscription = plan;
        this.startDate = start;
        this.dateFormatter = formatter;
        this.endDate = end;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Nothing changed and the group may be skipped
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Children of the column are spaced 8 apart and aligned to the start edge.
                        SpacedArrangement arrangement = Arrangements.spacedBy(8);
                        Boolean showFirstCharge = (Boolean) state;
                        ProductLimitsDto limits = (ProductLimitsDto) subscriptionData;
                        CameraInfo plan = (CameraInfo) subscription;
                        ZonedDateTime start = (ZonedDateTime) startDate;
                        DateTimeFormatter formatter = (DateTimeFormatter) dateFormatter;
                        ZonedDateTime end = (ZonedDateTime) endDate;
                        ColumnMeasurePolicy policy = ColumnLayout.measurePolicy(arrangement, Alignments.START, composer, 6);
                        // Folds the composer's 64-bit compound key into an int, the high and low
                        // halves XORed, so it can be stored on the node.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = ModifierMaterializer.materialize(composer, ModifierRoot.INSTANCE);
                        NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                        // On first composition inserting is true and a new node is created; on
                        // later passes the existing node is reused, and the setters below only
                        // push values that differ.
                        composer.startReusableNode();

                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }

                        // Policy, locals, key hash and modifier are set in a fixed order that must
                        // match the other node emissions in this document.
                        Updater.set(composer, policy, NodeSetters.SET_POLICY);
                        Updater.set(composer, locals, NodeSetters.SET_LOCALS);
                        Updater.set(composer, keyHash, NodeSetters.SET_KEY_HASH);
                        Updater.applyKeyHash(composer, NodeSetters.APPLY_KEY_HASH);
                        Updater.set(composer, modifier, NodeSetters.SET_MODIFIER);

                        boolean booleanValue = showFirstCharge;
                        String firstChargeText = "Сначала выбери тип подписки";
                        String todayText;

                        // Three cases: first-charge mode shows the trial price from limits, a
                        // chosen plan shows its price, and with neither the prompt to pick a plan
                        // is shown; for a plan priced 299 the line reads "Сегодня спишется: 299
                        // ₽".
                        if (booleanValue) {
                            todayText = StringUtils.concat("Сегодня спишется: ", limits.getTrialPriceRub(), " ₽");
                        } else if (plan != null) {
                            todayText = StringUtils.concat("Сегодня спишется: ", plan.price, " ₽");
                            if (todayText == null) {
                                todayText = "Сначала выбери тип подписки";
                            }
                        } else {
                            todayText = "Сначала выбери тип подписки";
                        }

                        long textColor = Color2.PRIMARY;
                        ButtonComposables.Text(todayText, null, textColor, CameraUtilsKt.packInt(18), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);

                        // The keyed replace group wraps the optional first-charge text so its
                        // slots stay in one group whether or not the text is emitted.
                        composer.startReplaceGroup(-1931607857);

                        if (showFirstCharge) {
                            if (plan != null) {
                                // Formats end with the given formatter; with a plan priced 299
                                // this gives "Первое списание 299 ₽: " followed by the formatted
                                // end date. Without a plan the prompt text set earlier is shown
                                // instead.
                                String firstCharge = "Первое списание " + plan.price + " ₽: " + end.format(formatter);

                                if (firstCharge != null) {
                                    firstChargeText = firstCharge;
                                }
                            }
                            ButtonComposables.Text(firstChargeText, null, textColor, CameraUtilsKt.packInt(18), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                        }
                        // Closes the replace group opened above; it must run on both branches so
                        // groups stay balanced.
                        composer.end(false);

                        // Shows the recurring amount and whether it repeats yearly or monthly, or
                        // a placeholder until a plan is chosen; a monthly plan priced 299 gives
                        // "Далее: 299 ₽ ежемесячно".
                        ButtonComposables.Text(plan == null
                                ? "После выбора покажем сумму и режим оплаты"
                                : "Далее: " + plan.price + " ₽ " +
                                (plan.isYearly() ? "ежегодно" : "ежемесячно"), null, textColor,
                                CameraUtilsKt.packInt(18), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);

                        long mutedColor = AppTheme.mutedColor;
                        // Smaller muted text with an explicit line height of 19.
                        ButtonComposables.Text("Отключить автопродление можно в приложении или через support@app.example.", null, mutedColor, CameraUtilsKt.packInt(14), null, 0L, null, CameraUtilsKt.packInt(19), 0, false, 0, 0, null, composer, 24582, 48, 260074);

                        composer.startReplaceGroup(-1931575394);

                        // The legal-time line formats start, not end, so it differs from the
                        // first-charge line above.
                        if (showFirstCharge) {
                            ButtonComposables.Text(HashHelper.buildText("Юридически значимое время первого списания: ",
                                    start.format(formatter),
                                    " по московскому времени."),
                                    null, mutedColor, CameraUtilsKt.packInt(12), null, 0L, null, CameraUtilsKt.packInt(17), 0, false, 0, 0, null, composer, 24576, 48, 260074);
                        }
                        composer.end(false);
                        // The final end(true) closes the column node opened by startReusableNode.
                        composer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // In this kind subscriptionData carries the application and subscription
                    // carries the completion action.
                    MilevikApplication application = (MilevikApplication) subscriptionData;
                    Composer composer = (Composer) composerArg;

                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1224400529);
                        // Uses non-short-circuit | so every changed check runs on each pass and
                        // the composer reads the same number of slots every time.
                        boolean changed = composer.changedInstance((CoroutineScope) state) | composer.changedInstance(application) | composer.changed((Action) subscription);
                        CoroutineScope scope = (CoroutineScope) state;
                        Action onDone = (Action) subscription;
                        MutableState firstState = (MutableState) startDate;
                        MutableState secondState = (MutableState) endDate;
                        MutableState thirdState = (MutableState) dateFormatter;
                        Object remembered = composer.rememberedValue();

                        // The action is rebuilt only when scope, application or onDone changed, or
                        // nothing was remembered yet; otherwise the cached action is reused.
                        if (changed || remembered == RememberSentinel.EMPTY) {
                            remembered = AccountDeletion.action(scope, application, onDone, firstState, secondState, thirdState);
                            composer.updateRememberedValue(remembered);
                        }
                        Action onClick = (Action) remembered;

                        // The replace group is closed before rendering so the remembered action
                        // stays in its own group.
                        composer.end(false);
                        SliderControls.render(onClick, null, false, null, null, null, ComposableSingletons.ACCOUNT_ROW, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 and 1 lands here; the second constructor stores the
                    // callback in subscriptionData and the first state in subscription.
                    Composer composer = (Composer) composerArg;

                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(-1224400529);
                        // Only the scope and the callback are compared; the mutable states are
                        // not, so a handler built earlier keeps the states it captured until one
                        // of those two changes.
                        boolean changed = composer.changedInstance((CoroutineScope) state) | composer.changedInstance((Function1) subscriptionData);
                        CoroutineScope scope = (CoroutineScope) state;
                        MutableState firstState = (MutableState) subscription;
                        Function1 callback = (Function1) subscriptionData;
                        MutableState secondState = (MutableState) startDate;
                        MutableState thirdState = (MutableState) endDate;
                        MutableState fourthState = (MutableState) dateFormatter;
                        Object remembered = composer.rememberedValue();

                        if (changed || remembered == RememberSentinel.EMPTY) {
                            // The handler takes the states in constructor order: subscription,
                            // then startDate, endDate and dateFormatter.
                            ClickHandler handler = new ClickHandler(scope, firstState, callback, secondState, thirdState, fourthState);
                            composer.updateRememberedValue(handler);
                            remembered = handler;
                        }
                        Action onClick = (Action) remembered;

                        composer.end(false);
                        // Same button as kind 1, differing only in its click handler and the
                        // shared content lambda.
                        SliderControls.render(onClick, null, false, null, null, null, ComposableLambdas.BUTTON_CONTENT, composer, 805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The three mutable states go to startDate, endDate and dateFormatter in that order, which
     * both non-zero bodies read back in the same order.
     */
    public PaymentScreenContent(CoroutineScope coroutineScope, Object obj, Object obj2, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.state = coroutineScope;
        this.subscriptionData = obj;
        this.subscription = obj2;
        this.startDate = mutableState;
        this.endDate = mutableState2;
        this.dateFormatter = mutableState3;
    }
}
