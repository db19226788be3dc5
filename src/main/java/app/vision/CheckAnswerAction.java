/*
 * Checks the string held in inputState against expected through TextMatcher.matchesNormalized and
 * runs onMatch when they match. On a mismatch it first writes a Russian hint into messageState,
 * then runs onMismatch. Both switch branches test the same way, so mode only changes the hint
 * text.
 */
package app.vision;

import ah.TextMatcher;
import java.util.List;

/** Сверяет введённый ответ с ожидаемым; mode выбирает текст сообщения об ошибке. */
public final class CheckAnswerAction implements zd.a_2 {
    /**
     * Only 0 selects the sequence-recall hint. Every other value, negative ones included, falls to
     * the general answer hint.
     */
    public final int mode;
    public final String expected;
    public final zd.a_2 onMatch;
    public final zd.a_2 onMismatch;
    public final b3.j1_2 inputState;
    public final b3.j1_2 messageState;

    public CheckAnswerAction(String expected, zd.a_2 onMatch, zd.a_2 onMismatch, b3.j1_2 inputState, b3.j1_2 messageState, int mode) {
        this.mode = mode;
        this.expected = expected;
        this.onMatch = onMatch;
        this.onMismatch = onMismatch;
        this.inputState = inputState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                List list = QuizScreensKt.defaultPhrases;
                // The input value is cast to String, so inputState must hold a String or null
                // here.
                if (TextMatcher.matchesNormalized(this.expected, (String) this.inputState.getValue())) {
                    this.onMatch.invoke();
                    break;
                } else {
                    // The hint is stored before onMismatch runs, so the callback already sees the
                    // new message.
                    this.messageState.setValue("Последовательность не совпала. Попробуй вспомнить ещё раз.");
                    this.onMismatch.invoke();
                    break;
                }
            default:
                List list2 = QuizScreensKt.defaultPhrases;
                if (TextMatcher.matchesNormalized(this.expected, (String) this.inputState.getValue())) {
                    this.onMatch.invoke();
                    break;
                } else {
                    this.messageState.setValue("Ответ не совпал. Исправь его и попробуй ещё раз.");
                    this.onMismatch.invoke();
                    break;
                }
        }
        return ld.e0_2.a;
    }
}
