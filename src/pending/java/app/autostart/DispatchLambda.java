/*
 * Serves as a Function2 that is called with a composer and a boxed int flag and returns
 * Unit.INSTANCE. Each call switches on kind, casts the five captured Object slots to the types
 * that branch expects, and forwards them to one composable call. The constructors only fill the
 * slots, and none of them checks the types, so a slot holding the wrong type fails with a
 * ClassCastException when invoke runs, not when the object is built. All fields are final, so an
 * instance always renders the same branch with the same captured values.
 */
package app.autostart;

import app.alarm.store.BitFlags;
import app.alarm.store.Composer;

import app.core.ComposableLambda;

import ld.Unit;

import app.animation.AnimatedVisibilityState;
import app.animation.AnimationConfig;
import app.animation.AnimationDefaults;
import app.animation.AnimationHelpers;

import app.billing.AppUtilsKt;

import app.slider.SliderColors;
import app.slider.SliderContent;
import app.slider.SliderDefaults;
import app.slider.SliderModel;
import app.slider.SliderTrack;

import yb.DeckEditorKt;

import zd.Function0;
import zd.Function1;
import zd.Function2;

/**
 * Multiplexes five composables by kind. Fields are reused generically, and their types depend on
 * kind.
 */
public final class DispatchLambda implements Function2 {

    /**
     * Any value other than 0 through 3, including a negative one, selects the default deck branch.
     */
    public final int kind;
    /**
     * In kinds 2, 3 and 4, bit 0 is ORed in before the value is passed to updateChangedFlags, so
     * flags 6 is passed as 7 and flags 7 is passed unchanged.
     */
    public final int flags;
    /**
     * Holds the main object of each branch: the panel policy, the lambda to invoke, the visibility
     * state, the slider content or the deck title.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind 0. unusedFlags is never stored.
     */
    public DispatchLambda(int flags, ManufacturerAutostartPolicy panelState, Function0 action, Function0 action1, Function0 action2,
            Function0 action3, int unusedFlags) {
        this.kind = 0;
        this.flags = flags;
        this.receiver = panelState;
        this.first = action;
        this.second = action1;
        this.third = action2;
        this.fourth = action3;
    }

    /**
     * kind is taken as given. Any value of 4 or more falls into the deck branch, so the fields
     * must then hold deck-typed values.
     */
    public DispatchLambda(Object receiver, Object first, Object second, Object third, Object fourth, int flags,
            int kind) {
        // The two-argument flags and kind order here is the reverse of the kind 0 constructor's
        // parameter order, so callers must not mix them up.
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * kind 4. state goes into first and deckName into second. invoke reads them back from the same
     * slots.
     */
    public DispatchLambda(String title, String deckName, String deckPath, Function1 deckUri, Function0 state,
            int flags) {
        this.kind = 4;
        this.receiver = title;
        this.second = deckName;
        this.third = deckPath;
        this.fourth = deckUri;
        this.first = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                ManufacturerAutostartPolicy panelState = (ManufacturerAutostartPolicy) this.receiver;
                Function0 onCallEnd = (Function0) this.first;
                Function0 onTranscriptChanged = (Function0) this.second;
                Function0 onSpeakingEnd = (Function0) this.third;
                Function0 onSpeakingStart = (Function0) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // The constant 24961 is used instead of this.flags. this.flags goes to StyledPanel
                // as its first argument.
                int changedFlags = BitFlags.updateChangedFlags(24961);
                AppUtilsKt.StyledPanel(this.flags, panelState, onCallEnd, onTranscriptChanged, onSpeakingEnd,
                        onSpeakingStart, composer, changedFlags);
                break;
            }
            case 1: {
                ComposableLambda lambda = (ComposableLambda) this.receiver;
                // Only second is cast in this branch, and first, third and fourth reach the lambda
                // with whatever type they were captured as.
                Boolean flag = (Boolean) this.second;
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Unlike the other kinds, bit 0 is set after updateChangedFlags rather than
                // before.
                int changedFlags2 = BitFlags.updateChangedFlags(this.flags) | 1;
                // With flags 4, the lambda receives updateChangedFlags(4) with bit 0 forced on by
                // the OR, whatever the helper returned.
                lambda.invoke(this.first, flag, this.third, this.fourth, composer2, changedFlags2);
                break;
            }
            case 2: {
                AnimatedVisibilityState visibility = (AnimatedVisibilityState) this.receiver;
                AnimationConfig config = (AnimationConfig) this.first;
                AnimationDefaults defaults = (AnimationDefaults) this.fourth;
                Composer composer3 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changedFlags3 = BitFlags.updateChangedFlags(this.flags | 1);
                // second and third are forwarded without a cast, and only receiver, first and
                // fourth are checked against concrete types.
                AnimationHelpers.AnimatedVisibility(visibility, config, this.second, this.third, defaults, composer3,
                        changedFlags3);
                break;
            }
            case 3: {
                SliderContent content = (SliderContent) this.receiver;
                SliderTrack track = (SliderTrack) this.first;
                SliderModel model = (SliderModel) this.second;
                SliderColors colors = (SliderColors) this.third;
                ComposableLambda lambda2 = (ComposableLambda) this.fourth;
                Composer composer4 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // This is the only branch besides kind 0 that casts all five slots.
                SliderDefaults.Slider(content, track, model, colors, lambda2, composer4,
                        BitFlags.updateChangedFlags(this.flags | 1));
                break;
            }
            // Any kind not matched above renders the deck.
            default: {
                String title = (String) this.receiver;
                String deckName = (String) this.second;
                String deckPath = (String) this.third;
                Function1 deckUri = (Function1) this.fourth;
                Function0 state = (Function0) this.first;
                Composer composer5 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // The Function0 from first is passed as the fifth argument, after the Function1 in
                // fourth, so the slot order and the argument order differ.
                DeckEditorKt.renderDeck(title, deckName, deckPath, deckUri, state, composer5,
                        BitFlags.updateChangedFlags(this.flags | 1));
                break;
            }
        }

        // Every branch breaks out of the switch to reach this single return, so callers always get
        // Unit.INSTANCE and never a value from the rendered content.
        return Unit.INSTANCE;
    }
}
