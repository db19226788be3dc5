/*
 * No-argument action that gets an AlarmScenario from AppUtilsKt.buildCardDraft, using three
 * snapshot lists, an id and eleven state holders. When the result is non-null, it hands a
 * DeckSummaryLoader to le.d0_2.z together with the stored scope. The two classId branches differ
 * only in the last DeckSummaryLoader argument: 0 for case 0, 1 for every other value. The holders
 * are passed themselves rather than their values, so each invoke() builds from whatever they hold
 * at that moment.
 */
package app.ui.screens;

import ah.AlarmScenario;
import app.billing.AppUtilsKt;
import ru.milevik.app.MilevikApplication;

public final class RecordingControls implements zd.a_2 {
    public final int classId;
    public final MilevikApplication $application;
    public final androidx.compose.runtime.snapshots.SnapshotStateList $descList;
    public final long $id;
    public final b3.j1_2 $lightState;
    public final b3.j1_2 $delayState;
    public final b3.j1_2 $loopState;
    public final zd.c_2 $onResult;
    public final b3.j1_2 $pauseState;
    public final b3.j1_2 $rate;
    public final le.a0_2 $scope;
    public final b3.j1_2 $soundOn;
    public final b3.j1_2 $speedState;
    public final b3.j1_2 $stepState;
    public final b3.j1_2 $timerState;
    public final b3.j1_2 $vibrateOn;
    public final b3.j1_2 $volumeState;
    public final androidx.compose.runtime.snapshots.SnapshotStateList first;
    public final androidx.compose.runtime.snapshots.SnapshotStateList third;

    /**
     * The final int becomes classId. The three androidx.compose.runtime.snapshots.SnapshotStateList lists are stored as first, $descList and
     * third, in that order.
     */
    public RecordingControls(le.a0_2 coroutineScope, androidx.compose.runtime.snapshots.SnapshotStateList deckRepository, androidx.compose.runtime.snapshots.SnapshotStateList deckRepository2, androidx.compose.runtime.snapshots.SnapshotStateList deckRepository3, long j, b3.j1_2 mutableState, b3.j1_2 mutableState2, b3.j1_2 mutableState3, b3.j1_2 mutableState4, b3.j1_2 mutableState5, b3.j1_2 mutableState6, b3.j1_2 mutableState7, b3.j1_2 mutableState8, b3.j1_2 mutableState9, b3.j1_2 mutableState10, b3.j1_2 mutableState11, zd.c_2 function1, MilevikApplication milevikApplication, int i) {
        this.classId = i;
        this.$scope = coroutineScope;
        this.first = deckRepository;
        this.$descList = deckRepository2;
        this.third = deckRepository3;
        this.$id = j;
        // Parameters mutableState through mutableState11 go into $soundOn, $vibrateOn, $rate,
        // $speedState, $stepState, $volumeState, $lightState, $delayState, $timerState, $loopState
        // and $pauseState, in that order. buildCardDraft receives them in this same order, so
        // reordering either list changes what it reads.
        this.$soundOn = mutableState;
        this.$vibrateOn = mutableState2;
        this.$rate = mutableState3;
        this.$speedState = mutableState4;
        this.$stepState = mutableState5;
        this.$volumeState = mutableState6;
        this.$lightState = mutableState7;
        this.$delayState = mutableState8;
        this.$timerState = mutableState9;
        this.$loopState = mutableState10;
        this.$pauseState = mutableState11;
        this.$onResult = function1;
        this.$application = milevikApplication;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.snapshots.SnapshotStateList deckRepository = this.first;
                androidx.compose.runtime.snapshots.SnapshotStateList deckRepository2 = this.$descList;
                androidx.compose.runtime.snapshots.SnapshotStateList deckRepository3 = this.third;
                AlarmScenario alarmScenarioBuildCardDraft = AppUtilsKt.buildCardDraft(deckRepository, deckRepository2, deckRepository3, this.$id, this.$soundOn, this.$vibrateOn, this.$rate, this.$speedState, this.$stepState, this.$volumeState, this.$lightState, this.$delayState, this.$timerState, this.$loopState, this.$pauseState);
                // A null result schedules nothing and the action just returns. buildCardDraft runs
                // again on every invoke, so each call builds a new draft.
                if (alarmScenarioBuildCardDraft != null) {
                    // The loader gets $descList but not the other two lists. Of the holders it
                    // gets only $volumeState, $delayState, $timerState and $loopState, plus
                    // $onResult and the application. Its trailing 0 is the one value that differs
                    // from the default branch.
                    le.d0_2.z(this.$scope, null, null, new DeckSummaryLoader(this.$onResult, alarmScenarioBuildCardDraft, deckRepository2, this.$application, this.$volumeState, this.$delayState, this.$timerState, this.$loopState, null, 0), 3);
                }
                break;
            // Taken for any classId other than 0. It repeats case 0 but passes 1 as
            // DeckSummaryLoader's last argument.
            default:
                androidx.compose.runtime.snapshots.SnapshotStateList deckRepository4 = this.first;
                androidx.compose.runtime.snapshots.SnapshotStateList deckRepository5 = this.$descList;
                androidx.compose.runtime.snapshots.SnapshotStateList deckRepository6 = this.third;
                AlarmScenario alarmScenarioBuildCardDraft2 = AppUtilsKt.buildCardDraft(deckRepository4, deckRepository5, deckRepository6, this.$id, this.$soundOn, this.$vibrateOn, this.$rate, this.$speedState, this.$stepState, this.$volumeState, this.$lightState, this.$delayState, this.$timerState, this.$loopState, this.$pauseState);
                if (alarmScenarioBuildCardDraft2 != null) {
                    le.d0_2.z(this.$scope, null, null, new DeckSummaryLoader(this.$onResult, alarmScenarioBuildCardDraft2, deckRepository5, this.$application, this.$volumeState, this.$delayState, this.$timerState, this.$loopState, null, 1), 3);
                }
                break;
        }
        return ld.e0_2.a;
    }
}
