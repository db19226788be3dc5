/*
 * Draws the new-price confirmation panel inside one column node: a title, the proposed amount, an
 * optional start date, two consent rows and a confirm button. The two consent rows read and write
 * renewalState and confirmState through StateSetter callbacks cached in the composer. The button
 * runs an AnswerCheckAction built from text, priceOption, priceSource and all five states. That
 * action is rebuilt only when one of the first three inputs changes. When the skip check succeeds,
 * only composer.S() runs.
 */
package app.settings;

import app.alarm.store.j1_2;
import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import app.alarm.store.x1_2;

import photo.ui.y_2;

import app.camera3.CameraUtilsKt;

import app.capture.AnswerCheckAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import network.SubscriptionResult;

import r3.m_2;
import r3.p_2;

import text.HashHelper;

import app.ui.theme.AppTheme;

import app.ui.StateSetter;

import app.util2.Helpers;

import app.slider.k4_2;

public final class SubscriptionConfirmContent implements Function2 {
    public final j1_2 autoRenewState;
    public final j1_2 cancelState;
    public final j1_2 confirmState;
    public final le.a0_2 priceOption;
    public final zd.g_2 priceSource;
    public final j1_2 renewalState;
    public final j1_2 saveState;
    public final String text;
    public final SubscriptionResult viewModel;

    public SubscriptionConfirmContent(SubscriptionResult viewModel, String text, le.a0_2 priceOption, zd.g_2 priceSource, j1_2 renewalState, j1_2 confirmState, j1_2 saveState, j1_2 autoRenewState, j1_2 cancelState) {
        this.viewModel = viewModel;
        this.text = text;
        this.priceOption = priceOption;
        this.priceSource = priceSource;
        this.renewalState = renewalState;
        this.confirmState = confirmState;
        this.saveState = saveState;
        this.autoRenewState = autoRenewState;
        this.cancelState = cancelState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m0_2 composer = (m0_2) composerArg;
        // Draws content unless the low two bits of changedArg equal 2 and composer.B() returns
        // true.
        if ((((Number) changedArg).intValue() & 3) != 2 || !composer.B()) {
            // Emit the column layout node that holds the content below.
            c2.a0_2 measurePolicy = y_2.a(c2.i_2.g(10), r3.b_2.l0, composer, 6);
            // Long.hashCode folds the 64-bit composer.T into an int, which is stored on the node
            // below together with measurePolicy and localMap.
            int hashCodeOf = Long.hashCode(composer.T);
            x1_2 localMap = composer.l();
            p_2 materialize = r3.a_2.c(composer, m_2.a);
            r4.g_2.Q.getClass();
            r4.y_2 nodeFactory = r4.f_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.k0();
            }
            t_2.F(composer, measurePolicy, r4.f_2.e);
            t_2.F(composer, localMap, r4.f_2.d);
            t_2.F(composer, Integer.valueOf(hashCodeOf), r4.f_2.f);
            t_2.B(composer, r4.f_2.g);
            t_2.F(composer, materialize, r4.f_2.c);
            // Title reads "Confirm the new price", drawn at size packInt(20).
            k4_2.b("Подтверди новую цену", null, 0L, CameraUtilsKt.packInt(20), g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262062);
            SubscriptionResult subscriptionResult = this.viewModel;
            Double d = subscriptionResult.getProposedAmount();
            // A missing amount shows "not specified". Otherwise intValue truncates it, so 299.9
            // shows "299 ₽". The line ends with "No new charges will be made without
            // confirmation."
            k4_2.b(HashHelper.joinParts("Новая стоимость: ", d != null ? d.intValue() + " ₽" : "не указана", ". Без подтверждения новых списаний не будет."), null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            String str = subscriptionResult.getProposedEffectiveAt();
            // X and the matching p(false) run on every pass, whether or not a start date exists.
            composer.X(-1982216239);
            if (str != null) {
                // Reads "New price applies from" followed by the date formatted by DateFormats.
                k4_2.b(HashHelper.prefixWith("Новая цена действует с ", app.util.DateFormats.INSTANCE.format(str)), null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            }
            composer.p(false);
            j1_2 termsState = this.renewalState;
            boolean termsAccepted = ((Boolean) termsState.getValue()).booleanValue();
            composer.X(5004770);
            Object termsSetter = composer.M();
            // A callback is created and stored with h0 only when M() returns the b3.m_2.a
            // sentinel. Later passes reuse the stored setter.
            if (termsSetter == b3.m_2.a) {
                termsSetter = new StateSetter(2, termsState);
                composer.h0(termsSetter);
            }
            Function1 onTermsChange = (Function1) termsSetter;
            composer.p(false);
            Helpers.ActionButton(432, composer, "Я принимаю новую редакцию условий подписки.", onTermsChange, termsAccepted);
            j1_2 agreementState = this.confirmState;
            boolean agreementAccepted = ((Boolean) agreementState.getValue()).booleanValue();
            composer.X(5004770);
            Object agreementSetter = composer.M();
            if (agreementSetter == b3.m_2.a) {
                agreementSetter = new StateSetter(3, agreementState);
                composer.h0(agreementSetter);
            }
            Function1 onAgreementChange = (Function1) agreementSetter;
            composer.p(false);
            Helpers.ActionButton(432, composer, "Я согласен на автопродление по новой цене.", onAgreementChange, agreementAccepted);
            j1_2 savingState = this.saveState;
            // The label shows "Saving..." while savingState is set, otherwise "Confirm new price".
            String buttonText = Helpers.isChecked(savingState) ? "Сохраняем..." : "Подтвердить новую цену";
            boolean z = true;
            // The button is enabled only when not saving, text is non-null and both rows are
            // checked. Terms checked with agreement unchecked leaves it disabled.
            if (((Boolean) savingState.getValue()).booleanValue() || this.text == null || !((Boolean) termsState.getValue()).booleanValue() || !((Boolean) agreementState.getValue()).booleanValue()) {
                z = false;
            }
            String str2 = this.text;
            composer.X(-1224400529);
            boolean textChanged = composer.f(str2);
            le.a0_2 scope = this.priceOption;
            // The non-short-circuit | makes each of the f and h calls run on every pass, even when
            // an earlier one already reported a change.
            boolean scopeChanged = textChanged | composer.h(scope);
            zd.g_2 route = this.priceSource;
            boolean anyChanged = scopeChanged | composer.h(route);
            Object onConfirm = composer.M();
            if (anyChanged || onConfirm == b3.m_2.a) {
                // The action receives all five state holders, so confirming can update the
                // checkboxes, the saving flag and the renewal states.
                AnswerCheckAction answerCheckAction = new AnswerCheckAction(str2, scope, route, this.renewalState, this.confirmState, this.saveState, this.autoRenewState, this.cancelState);
                composer.h0(answerCheckAction);
                onConfirm = answerCheckAction;
            }
            Function0 action = (Function0) onConfirm;
            composer.p(false);
            // The final int arguments differ from the text calls and are passed as given.
            CameraUtilsKt.RoundedButton(buttonText, action, null, z, composer, 0, 4);
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
