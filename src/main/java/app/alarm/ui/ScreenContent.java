/*
 * Two composable content lambdas chosen by kind. Kind 0 shows a slider whose click action, a
 * DeleteSelectedAction over a callback and two states, is cached in a remembered slot. Any other
 * kind draws a full-width rounded card whose content is a TimeCardContent over the three stored
 * objects. Both branches skip to the group end when the flags and the composer allow it.
 */
package app.alarm.ui;

import base.Unit;

import app.ui.screens.TimeCardContent;

import components.SliderComposables;

import functions.Action;
import functions.Function1;
import functions.Function2;

import graphics.Color2;

import lambdas.ComposableLambdas;

import layout.Modifiers;

import overscroll.OverscrollComposables;

import app.alarm.store.Composer;
import runtime.ComposerEmpty;
import app.alarm.store.MutableState;

import shapes.Shapes;

import app.ui.theme.AppTheme;

import ui.ModifierFactory;

public final class ScreenContent implements Function2 {
    public final int kind;
    /**
     * The three Object fields are cast per branch: in kind 0 they are a Function1 and two
     * MutableStates, and otherwise a TimePickerState, an Action and a Function2.
     */
    public final Object onAction;
    public final Object state;
    public final Object pendingState;

    public ScreenContent(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.onAction = obj;
        this.state = obj2;
        this.pendingState = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                Function1 function1 = (Function1) this.onAction;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceableGroup(-1746271574);
                    boolean changed = composer.changed(function1);
                    MutableState mutableState = (MutableState) this.state;
                    MutableState mutableState2 = (MutableState) this.pendingState;
                    Object rememberedValue = composer.rememberedValue();
                    // The delete action is rebuilt only on first composition or when the callback
                    // changes; the two states are not compared, so a cached action keeps the
                    // states it was built with.
                    if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                        rememberedValue = new DeleteSelectedAction(function1, mutableState, mutableState2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Action action = (Action) rememberedValue;
                    composer.endReplaceableGroup(false);
                    SliderComposables.slider(action, null, false, null, null, null, ComposableLambdaCache.deleteTextLambda, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // A card with full width, rounded corners of 28, colors taken from
                    // primaryColor and warningColor, and a 1-unit border at alpha 0.09. Its
                    // content lambda is created with a fixed key each time this branch runs.
                    SliderComposables.card(Modifiers.fillWidth(ModifierFactory.Default, 1.0f), Shapes.rounded(28), SliderComposables.cardColors(AppTheme.primaryColor, AppTheme.warningColor, composer2, 0), null, OverscrollComposables.border(1, Color2.withAlpha(0.09f, Color2.BORDER_COLOR)), ComposableLambdas.create(1287679774, new TimeCardContent((androidx.compose.material3.TimePickerState) this.onAction, (Action) this.state, (Function2) this.pendingState, 0), composer2), composer2, 221190);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
