/*
 * Three composable bodies in one class, chosen by kind. Kind 0 builds a scaffold around an
 * autostart-policy content lambda. Kind 1 draws a slider. Kind 2 wraps the alarms content in a
 * composition local derived from a progress timeout. The three Object fields get their types only
 * through casts in invoke, so each kind must be paired with matching values or a
 * ClassCastException follows.
 */
package app.autostart;

import a2.Renderer;

import app.alarm.ui.AlarmsContent;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;
import app.alarm.store.ProvidableLocal;

import app.core.ComposableLambdaFactory;

import ld.Unit;

import s1.Navigator;

import app.slider.CommandMapping;
import app.slider.ComposableScaffolds;
import app.slider.CompositionLocals;
import app.slider.ProgressSink;
import app.slider.ProgressState;
import app.slider.SliderKey;

import y3.Color2;
import y3.TextSelection;

import zd.Function0;
import zd.Function2;

public final class ComposeLambda2 implements Function2 {

    /**
     * Values 0 and 1 come from the general constructor, and the ProgressState constructor always
     * sets 2. Any value other than 0 or 1 runs the kind-2 branch.
     */
    public final int kind;
    public final Object scope;
    public final Object content;
    public final Object state;
    public final boolean flag;

    /**
     * Expected field types per kind: kind 0 needs Function0 values in scope and content and a
     * ManufacturerAutostartPolicy in state. Kind 1 needs a Renderer, a CommandMapping and a
     * TextSelection, in that order.
     */
    public ComposeLambda2(int kind, Object scope, Object content, Object state, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.scope = scope;
        this.content = content;
        this.state = state;
    }

    public ComposeLambda2(ProgressState progressState, Navigator navigator, ProgressSink progressSink, boolean flag) {
        this.kind = 2;
        this.scope = progressState;
        this.content = navigator;
        this.state = progressSink;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) flagsArg).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // flag decides which captured Function0, scope or content, becomes the
                    // scaffold callback. state must be a ManufacturerAutostartPolicy.
                    boolean scaffoldFlag = this.flag;
                    // The nested ComposeLambda receives the same flag together with the policy
                    // held in state.
                    ComposableScaffolds.Scaffold((Function0) (scaffoldFlag ? this.scope : this.content), null, false,
                            null, null, null,
                            ComposableLambdaFactory.rememberComposableLambda(-935212328,
                                    new ComposeLambda(scaffoldFlag, (ManufacturerAutostartPolicy) this.state, 0), composer),
                            composer, 805306368, 510);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composerArg;
                int changedBits = ((Number) flagsArg).intValue();
                // Unlike kind 0, this branch asks the composer whether to run. Flags 3 passes 1
                // and true, and flags 2 passes 0 and false. The body runs only when changed
                // returns true.
                if (composer2.changed(changedBits & 1, (changedBits & 3) != 2)) {
                    SliderKey key = SliderKey.INSTANCE;
                    Renderer renderer = (Renderer) this.scope;
                    CommandMapping voice = (CommandMapping) this.content;
                    TextSelection selection = (TextSelection) this.state;
                    key.Slider(this.flag, renderer, null, voice, selection, 0.0F, 0.0F, composer2, 100663296, 200);
                } else {
                    composer2.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) composerArg;
                int changedBits = ((Number) flagsArg).intValue();
                if (composer3.changed(changedBits & 1, (changedBits & 3) != 2)) {
                    ProvidableLocal value = CompositionLocals.INSTANCE;
                    // The progress timeout is wrapped in Color2 and supplied through
                    // CompositionLocals to the AlarmsContent lambda built just below.
                    long timeoutMillis = ((ProgressState) this.scope).timeoutMillis;
                    BitFlags.provide(value.provides(new Color2(timeoutMillis)),
                            ComposableLambdaFactory.rememberComposableLambda(-596940007,
                                    new AlarmsContent((Navigator) this.content, (ProgressSink) this.state, this.flag),
                                    composer3),
                            composer3, 56);
                } else {
                    composer3.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
