/*
 * Renders one of eight pieces of composable UI, chosen by the integer kind, all driven through the
 * same Composer and the single MutableState given at construction. Every branch first checks the
 * changed flags and the composer's skipping mode; when both allow it, the branch jumps to the
 * group end and reuses its earlier output. Four branches show a slider whose click action wraps
 * the state and is cached in a remembered slot. Two show text built from the state's value, and
 * two build a column node by hand and fill it with buttons, a spacer and a state-driven child.
 * Each branch returns Unit.
 */
package app.alarm.ui;

import app.screens2.ComposableSingletons;

import base.Unit;

import app.slider.ButtonComposables;
import components.SliderComposables;

import typography.IntId;

import functions.Action;
import functions.Function1;
import functions.Function2;

import graphics.Color2;

import app.ui.StateSetter;

import java.util.Set;

import lambdas.ComposableLambdas;

import layout.Alignment;
import layout.ColumnLayout;
import layout.LayoutComposables;
import layout.LayoutPolicy;
import layout.Modifiers;

import network.ServiceLifecycleDto;

import androidx.compose.ui.node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetters;

import riddle.RiddleFormLambda;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;
import runtime.ComposerEmpty;
import runtime.CompositionContext;
import app.alarm.store.MutableState;

import app.settings.SubscriptionLambdas;

import text.StringUtils;

import app.ui.theme.AppTheme;

import ui.Arrangements;
import ui.Modifier;
import ui.ModifierFactory;
import ui.Remembered;

import app.camera3.CameraUtilsKt;

import app.vision.ShutdownSettings;

public final class HomeScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: values 0 through 6 have their own case, and any other value
     * falls to the column with a heading, a description and a slider.
     */
    public final int kind;
    /**
     * Shared by every branch. Some branches wrap it in a cached action or setter and others read
     * its value directly, so its value type differs per kind: a Set in kind 1 and a
     * ServiceLifecycleDto in kind 5.
     */
    public final MutableState state;

    public HomeScreenContent(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 the changed-flags integer; each case casts them itself.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The body runs unless the two low flag bits equal 2 and the composer reports it
                // may skip. For example, flags 6 give 6 & 3 = 2, so with skipping on, the branch
                // goes straight to skipToGroupEnd.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceableGroup(5004770);
                    Object rememberedValue2 = composer.rememberedValue();
                    Object empty = ComposerEmpty.EMPTY;
                    // The EMPTY sentinel marks a slot never written, so the ToggleStateAction is
                    // built only on first composition and the same instance is handed to the
                    // slider afterwards; no changed() check ties it to the state.
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = new ToggleStateAction(4, this.state);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Action action = (Action) rememberedValue2;
                    composer.endReplaceableGroup(false);
                    // The cached action becomes the slider's click handler and a prebuilt lambda
                    // its content; the optional parameters are passed as null or false.
                    SliderComposables.slider(action, null, false, null, null, null, ComposableLambdaCache.cancelActionLambda, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Reads the Set held in the state and puts its size between two fixed text
                    // pieces. A set of 3 elements yields a message saying 3 items will be removed
                    // and the action cannot be undone.
                    ButtonComposables.button(StringUtils.format("Будет удалено: ", ((Set) this.state.getValue()).size(), ". Это действие нельзя отменить."), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    composer3.startReplaceableGroup(5004770);
                    Object rememberedValue3 = composer3.rememberedValue();
                    Object empty2 = ComposerEmpty.EMPTY;
                    if (rememberedValue3 == empty2) {
                        // Same shape as kind 0; only the ToggleStateAction kind and the slider
                        // content differ, and the same holds for kinds 4 and 6 below.
                        rememberedValue3 = new ToggleStateAction(12, this.state);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    Action action2 = (Action) rememberedValue3;
                    composer3.endReplaceableGroup(false);
                    SliderComposables.slider(action2, null, false, null, null, null, ComposableSingletons.ACCOUNT_HEADER, composer3, 805306374, 510);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    // Measure policy for a column aligned to the center. Together with the key
                    // hash, the local map and the remembered modifier, it is written into the node
                    // started below.
                    LayoutPolicy policy = ColumnLayout.measurePolicy(Alignment.CENTER, Arrangements.Start, composer4, 0);
                    int hashCode = Long.hashCode(composer4.compositeKeyHash);
                    CompositionContext currentCompositionLocalMap = composer4.currentCompositionLocalMap();
                    Modifier rememberModifier = Remembered.rememberModifier(composer4, ModifierFactory.Default);
                    ComposeUiNode.Companion.getClass();
                    NodeFactory nodeFactory = NodeSetters.Constructor;
                    // After startNode the code either creates a fresh node from the factory, when
                    // the composer is inserting, or reuses the node already at this position.
                    composer4.startNode();
                    if (composer4.inserting) {
                        composer4.createNode(nodeFactory);
                    } else {
                        composer4.useNode();
                    }
                    // Writes the measure policy, locals, key hash, init hook and modifier onto the
                    // current node in this order; the button, spacer and overscroll child are
                    // emitted inside it next.
                    BitFlags.set(composer4, policy, NodeSetters.SetMeasurePolicy);
                    BitFlags.set(composer4, currentCompositionLocalMap, NodeSetters.SetLocalMap);
                    BitFlags.set(composer4, hashCode, NodeSetters.SetCompositeKeyHash);
                    BitFlags.init(composer4, NodeSetters.SetInit);
                    BitFlags.set(composer4, rememberModifier, NodeSetters.SetModifier);
                    ButtonComposables.button("Недельный график", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 6, 0, 262138);
                    LayoutComposables.spacer(composer4, Modifiers.size(ModifierFactory.Default, 12));
                    // The overscroll area gets a fill-width modifier sized with 150, placed 12
                    // units below the heading by the spacer.
                    Modifier size = Modifiers.size(Modifiers.fillWidth(ModifierFactory.Default, 1.0f), 150);
                    composer4.startReplaceableGroup(5004770);
                    MutableState mutableState = this.state;
                    // Unlike the slider branches, the StateSetter is rebuilt whenever the composer
                    // reports the state object changed, as well as on first composition. This
                    // keeps the overscroll child from holding a setter for an old state.
                    boolean changed = composer4.changed(mutableState);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (changed || rememberedValue4 == ComposerEmpty.EMPTY) {
                        rememberedValue4 = new StateSetter(1, mutableState);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    Function1 function1 = (Function1) rememberedValue4;
                    composer4.endReplaceableGroup(false);
                    OverscrollComposables.overscroll(size, function1, composer4, 6);
                    // Ends the group around the column node after its children, passing true where
                    // the remember groups pass false.
                    composer4.endReplaceableGroup(true);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    composer5.startReplaceableGroup(5004770);
                    Object rememberedValue5 = composer5.rememberedValue();
                    Object empty3 = ComposerEmpty.EMPTY;
                    if (rememberedValue5 == empty3) {
                        rememberedValue5 = new ToggleStateAction(16, this.state);
                        composer5.updateRememberedValue(rememberedValue5);
                    }
                    Action action3 = (Action) rememberedValue5;
                    composer5.endReplaceableGroup(false);
                    SliderComposables.slider(action3, null, false, null, null, null, SubscriptionLambdas.confirmAltLambda, composer5, 805306374, 510);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    // A null message falls back to a fixed notice, so the button always has text
                    // to show.
                    String message = ((ServiceLifecycleDto) this.state.getValue()).getMessage();
                    if (message == null) {
                        message = "Acme прекращает работу. Автопродление отключено, новых списаний не будет.";
                    }
                    // The message is padded by 16 and 10 and drawn with the text color and a
                    // packed size of 14.
                    ButtonComposables.button(message, LayoutComposables.paddingHv(ModifierFactory.Default, 16, 10), Color2.TEXT_COLOR, CameraUtilsKt.packInt(14), IntId.DEFAULT, 0L, null, 0L, 0, false, 0, 0, null, composer6, 1597872, 0, 262056);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    composer7.startReplaceableGroup(5004770);
                    Object rememberedValue6 = composer7.rememberedValue();
                    Object empty4 = ComposerEmpty.EMPTY;
                    if (rememberedValue6 == empty4) {
                        rememberedValue6 = new ToggleStateAction(21, this.state);
                        composer7.updateRememberedValue(rememberedValue6);
                    }
                    Action action4 = (Action) rememberedValue6;
                    composer7.endReplaceableGroup(false);
                    SliderComposables.slider(action4, null, false, null, null, null, ShutdownSettings.cancelButtonStyle, composer7, 805306374, 510);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    // The same hand-built column as kind 3, but aligned with Alignment.of(8) and
                    // passing 6 as the flags to the policy call.
                    LayoutPolicy policy2 = ColumnLayout.measurePolicy(Alignment.of(8), Arrangements.Start, composer8, 6);
                    int hashCode2 = Long.hashCode(composer8.compositeKeyHash);
                    CompositionContext currentCompositionLocalMap2 = composer8.currentCompositionLocalMap();
                    Modifier rememberModifier2 = Remembered.rememberModifier(composer8, ModifierFactory.Default);
                    ComposeUiNode.Companion.getClass();
                    NodeFactory nodeFactory2 = NodeSetters.Constructor;
                    composer8.startNode();
                    if (composer8.inserting) {
                        composer8.createNode(nodeFactory2);
                    } else {
                        composer8.useNode();
                    }
                    BitFlags.set(composer8, policy2, NodeSetters.SetMeasurePolicy);
                    BitFlags.set(composer8, currentCompositionLocalMap2, NodeSetters.SetLocalMap);
                    BitFlags.set(composer8, hashCode2, NodeSetters.SetCompositeKeyHash);
                    BitFlags.init(composer8, NodeSetters.SetInit);
                    BitFlags.set(composer8, rememberModifier2, NodeSetters.SetModifier);
                    // The heading uses the accent color and the description below it uses the
                    // error color with a packed size of 13.
                    ButtonComposables.button("90 вопросов Acme", null, AppTheme.accentColor, 0L, IntId.DEFAULT, 0L, null, 0L, 0, false, 0, 0, null, composer8, 1572870, 0, 262074);
                    ButtonComposables.button("Каждый день приложение выбирает три разных вопроса. Свои карточки могут попадать в эту тройку вместе со встроенными.", null, AppTheme.errorColor, CameraUtilsKt.packInt(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 24582, 0, 262122);
                    composer8.startReplaceableGroup(5004770);
                    MutableState mutableState2 = this.state;
                    boolean changed2 = composer8.changed(mutableState2);
                    Object rememberedValue7 = composer8.rememberedValue();
                    // This action is the ToggleStateAction from app.ui.screens, not the one used
                    // by the slider branches, and it is rebuilt when the state changes.
                    if (changed2 || rememberedValue7 == ComposerEmpty.EMPTY) {
                        rememberedValue7 = new app.ui.screens.ToggleStateAction(2, mutableState2);
                        composer8.updateRememberedValue(rememberedValue7);
                    }
                    Action action5 = (Action) rememberedValue7;
                    composer8.endReplaceableGroup(false);
                    // The slider content comes from ComposableLambdas.create with a fixed key and
                    // a RiddleFormLambda over the same state, so the content and the click action
                    // see one state object.
                    SliderComposables.slider(action5, null, false, null, null, null, ComposableLambdas.create(1888178427, new RiddleFormLambda(5, mutableState2), composer8), composer8, 805306368, 510);
                    // Closes the column node after its heading, description and slider.
                    composer8.endReplaceableGroup(true);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
