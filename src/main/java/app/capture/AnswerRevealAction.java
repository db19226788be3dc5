/*
 * Runs one of three reveal behaviours picked by the mode given at construction; each works on two
 * state holders and may call onAnswer. Mode 0 reads answerState as a CaptureStage, while the other
 * modes write Booleans into it.
 */
package app.capture;

import app.alarm.store.j1_2;

import ld.e0_2;
import zd.a_2;

// Callback that reveals the answer; what it updates depends on the mode
public final class AnswerRevealAction implements a_2 {

    public final j1_2 answerState;
    public final j1_2 revealedState;
    public final a_2 onAnswer;
    public final int mode;

    public AnswerRevealAction(a_2 onAnswer, j1_2 answerState, j1_2 revealedState, int mode) {
        this.mode = mode;
        this.onAnswer = onAnswer;
        this.answerState = answerState;
        this.revealedState = revealedState;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        kotlin.Unit unit = e0_2.a;
        j1_2 revealedState = this.revealedState;
        j1_2 answerState = this.answerState;
        a_2 onAnswer = this.onAnswer;
        switch (mode) {
            case 0: {
                // Fires only at the ANSWER stage and at most once, since revealedState is set true
                // before onAnswer runs.
                if ((CaptureStage)answerState.getValue() == CaptureStage.ANSWER && !((Boolean)revealedState.getValue()).booleanValue()) {
                    revealedState.setValue(Boolean.TRUE);
                    onAnswer.invoke();
                }
                return unit;
            }
            case 1: {
                // Unlike the other modes, onAnswer runs unconditionally and before the writes, and
                // revealedState ends false.
                onAnswer.invoke();
                CameraStateObserver stayOnPrompt = CameraStateObserver.STAY_ON_PROMPT;
                answerState.setValue(Boolean.TRUE);
                revealedState.setValue(Boolean.FALSE);
                return unit;
            }
            default: {
                // Any mode other than 0 or 1 lands here; answerState is always set true, but
                // onAnswer runs only while revealedState is still false.
                Boolean trueVal = Boolean.TRUE;
                answerState.setValue(trueVal);
                if (!((Boolean)revealedState.getValue()).booleanValue()) {
                    revealedState.setValue(trueVal);
                    onAnswer.invoke();
                }
                return unit;
            }
        }
    }
}
