/*
 * Turns screen events into state changes and background coroutines. invoke reads the nine captured
 * slots, casts them by kind, updates MutableState and timer holders, and may launch a task in the
 * captured CoroutineScope. That task is a PaymentRequestTask, an AlarmStageEvent or a
 * ControlsAutoHideCoroutine. The $requesting$delegate state serves as a busy flag in kinds 0 and
 * 1, and holds the last wrong answer in the quiz kind.
 */
package app.screens;

import app.alarm.store.CameraTimeoutTimer;
import app.alarm.store.MutableState;
import app.alarm.store.Timer;

import app.capture.ControlsAutoHideCoroutine;

import app.sound.AlarmSoundPlayer;

import app.vision.AlarmSignalActions;
import app.vision.AlarmStageEvent;
import app.vision.GuessQuestion;
import app.vision.QuizScreensKt;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

import collections.CollectionUtils;

import core.Unit;

import kotlin.jvm.functions.Function0;
import functions.Function3;

import java.util.List;

import ah.AlarmStep;
import ah.DeckType;
import ah.TextMatcher;

import ru.milevik.app.MilevikApplication;

/**
 * Click handler whose Object slots change meaning with kind. Kind 0 requests the chosen plan's
 * payment, kind 1 starts an alarm stage, and any other kind checks a quiz answer. Each constructor fixes kind
 * along with its slot mapping.
 */
public final class ViewModelAction implements Function0 {
    public final int kind;
    /**
     * Holds the plan in kind 0, the AlarmStep in kind 1 and the GuessQuestion in other kinds.
     */
    public final Object $messageState;
    public final CoroutineScope $scope;
    /**
     * Holds the error-text state in kinds 0 and 2 and the AlarmSignalActions in kind 1.
     */
    public final Object $message;
    /**
     * Holds a MutableState in kind 0, the AlarmSoundPlayer in kind 1 and the typed answer String
     * in kind 2.
     */
    public final Object $source;
    /**
     * Boolean in-progress flag for kinds 0 and 1. In kind 2 it receives the wrong answer as a
     * String, so the type of value it holds depends on kind.
     */
    public final MutableState $requesting$delegate;
    public final Object $onAttemptAction;
    public final Object $correctAction;
    /**
     * Holds a MutableState in kind 0, the second CameraTimeoutTimer in kind 1 and the finish
     * callback in kind 2.
     */
    public final Object $repeatCount$delegate;
    /**
     * Holds the Function3 payment call in kind 0, the application object in kind 1 and the quiz
     * index holder in kind 2.
     */
    public final Object $repository;

    public ViewModelAction(GuessQuestion guessQuestion, String answer, Function0 onWrongAnswer, CoroutineScope coroutineScope, List list, Function0 onFinished, CameraTimeoutTimer cameraTimeoutTimer, MutableState mutableState, MutableState mutableState2) {
        this.kind = 2;
        this.$messageState = guessQuestion;
        this.$source = answer;
        this.$onAttemptAction = onWrongAnswer;
        this.$scope = coroutineScope;
        this.$correctAction = list;
        this.$repeatCount$delegate = onFinished;
        this.$repository = cameraTimeoutTimer;
        this.$requesting$delegate = mutableState;
        this.$message = mutableState2;
    }

    public ViewModelAction(CameraInfo cameraInfo, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, Function3 cameraRepository, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.kind = 0;
        this.$messageState = cameraInfo;
        this.$scope = coroutineScope;
        this.$requesting$delegate = mutableState;
        this.$message = mutableState2;
        this.$repository = cameraRepository;
        this.$source = mutableState3;
        this.$onAttemptAction = mutableState4;
        this.$correctAction = mutableState5;
        this.$repeatCount$delegate = mutableState6;
    }

    public ViewModelAction(AlarmStep alarmStep, CoroutineScope coroutineScope, AlarmSignalActions alarmSignalActions, AlarmSoundPlayer alarmSoundPlayer, MutableState mutableState, Timer timer, CameraTimeoutTimer cameraTimeoutTimer, CameraTimeoutTimer cameraTimeoutTimer2, MilevikApplication milevikApplication) {
        this.kind = 1;
        this.$messageState = alarmStep;
        this.$scope = coroutineScope;
        this.$message = alarmSignalActions;
        this.$source = alarmSoundPlayer;
        this.$requesting$delegate = mutableState;
        this.$onAttemptAction = timer;
        this.$correctAction = cameraTimeoutTimer;
        this.$repeatCount$delegate = cameraTimeoutTimer2;
        this.$repository = milevikApplication;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState requesting = this.$requesting$delegate;
        kotlin.Unit unit = Unit.INSTANCE;
        Object message = this.$message;
        Object repository = this.$repository;
        Object repeatCount = this.$repeatCount$delegate;
        Object correctAction = this.$correctAction;
        CoroutineScope scope = this.$scope;
        Object onAttemptAction = this.$onAttemptAction;
        Object source = this.$source;
        Object messageState = this.$messageState;
        switch (kind) {
            case 0:
                {
                    CameraInfo cameraInfo = (CameraInfo) messageState;
                    MutableState errorState = (MutableState) message;
                    Function3 cameraRepository = (Function3) repository;
                    MutableState sourceState = (MutableState) source;
                    MutableState attemptState = (MutableState) onAttemptAction;
                    MutableState correctState = (MutableState) correctAction;
                    MutableState repeatState = (MutableState) repeatCount;
                    // A call made while requesting is true does nothing, so repeated taps launch
                    // at most one request.
                    if (!((Boolean) requesting.getValue()).booleanValue()) {
                        // With no plan, only the error text is set and nothing launches.
                        if (cameraInfo == null) {
                            errorState.setValue("Выбери тип подписки");
                        } else {
                            // The flag is set and the error cleared before the launch, so a second
                            // tap during the request returns at once. This class never resets the
                            // flag; the launched task receives both requesting and errorState.
                            requesting.setValue(Boolean.TRUE);
                            errorState.setValue(null);
                            CoroutineBuilders.launch(scope, null, null, new PaymentRequestTask(cameraRepository, cameraInfo, sourceState, attemptState, correctState, repeatState, errorState, requesting, null, 2), 3);
                        }
                    }
                    return unit;
                }
            case 1:
                {
                    AlarmStep alarmStep = (AlarmStep) messageState;
                    AlarmSignalActions alarmSignalActions = (AlarmSignalActions) message;
                    AlarmSoundPlayer alarmSoundPlayer = (AlarmSoundPlayer) source;
                    Timer timer = (Timer) onAttemptAction;
                    CameraTimeoutTimer cameraTimeoutTimer = (CameraTimeoutTimer) correctAction;
                    CameraTimeoutTimer cameraTimeoutTimer2 = (CameraTimeoutTimer) repeatCount;
                    MilevikApplication milevikApplication = (MilevikApplication) repository;
                    // Only these two deck types pause audio first. The pause callback of the
                    // signal actions is preferred, and the sound player is the fallback when the
                    // actions or their pause callback are null.
                    DeckType type = alarmStep.getType();
                    if (type == DeckType.MILEVIK_NEWS || type == DeckType.MEME_PHRASE) {
                        Function0 pause;
                        if (alarmSignalActions != null && (pause = alarmSignalActions.getPause()) != null) {
                            pause.invoke();
                        } else if (alarmSoundPlayer != null) {
                            alarmSoundPlayer.pause();
                        }
                    }
                    // Marks the stage as started, stamps the start time in milliseconds, and
                    // copies the first counter into the second. All of this is set before the
                    // AlarmStageEvent is launched.
                    requesting.setValue(Boolean.TRUE);
                    timer.setValue(System.currentTimeMillis());
                    cameraTimeoutTimer2.setValue(cameraTimeoutTimer.getValue());
                    CoroutineBuilders.launch(scope, null, null, new AlarmStageEvent(milevikApplication, alarmStep, null, 0), 3);
                    return unit;
                }
            default:
                {
                    GuessQuestion guessQuestion = (GuessQuestion) messageState;
                    String answer = (String) source;
                    Function0 onWrongAnswer = (Function0) onAttemptAction;
                    List list = (List) correctAction;
                    Function0 onFinished = (Function0) repeatCount;
                    CameraTimeoutTimer currentIndex = (CameraTimeoutTimer) repository;
                    MutableState errorState = (MutableState) message;
                    // The stored answer and the typed text are compared through
                    // TextMatcher.matchesNormalized rather than equals.
                    if (TextMatcher.matchesNormalized(guessQuestion.getAnswer(), answer)) {
                        List phrases = QuizScreensKt.defaultPhrases;
                        // On the last question the finish callback runs and the index stays where
                        // it is; otherwise the index advances. With a list of 5 items the last
                        // index is 4, so a correct answer at index 4 calls onFinished, while one
                        // at index 3 moves the index to 4.
                        if (currentIndex.getValue() >= CollectionUtils.getLastIndex(list)) {
                            onFinished.invoke();
                        } else {
                            currentIndex.setValue(currentIndex.getValue() + 1);
                        }
                    } else {
                        List phrases = QuizScreensKt.defaultPhrases;
                        // Stores the wrong answer, shows the error text and notifies the caller.
                        // It then launches ControlsAutoHideCoroutine with the same requesting
                        // state.
                        requesting.setValue(answer);
                        errorState.setValue("Неверный вариант. Посмотри внимательнее и попробуй снова.");
                        onWrongAnswer.invoke();
                        CoroutineBuilders.launch(scope, null, null, new ControlsAutoHideCoroutine(requesting, null, 2), 3);
                    }
                    return unit;
                }
        }
    }
}
