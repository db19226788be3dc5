/*
 * Adds one to the value held by a CameraTimeoutTimer each time it is invoked, then returns Unit.
 * Kind 0 and every other kind run the same step, so a value of 3 becomes 4.
 */
package app.screens;

import app.alarm.store.CameraTimeoutTimer;

import core.Unit;

import functions.Function0;

public final class CounterIncrement implements Function0 {
    public final int kind;
    public final CameraTimeoutTimer $currentIndex$delegate;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    CameraTimeoutTimer cameraTimeoutTimer = this.$currentIndex$delegate;
                    // The read and the write are separate calls, so this increment is not atomic
                    // against other writers.
                    cameraTimeoutTimer.setValue(cameraTimeoutTimer.getValue() + 1);
                    break;
                }
            default:
                {
                    CameraTimeoutTimer cameraTimeoutTimer2 = this.$currentIndex$delegate;
                    cameraTimeoutTimer2.setValue(cameraTimeoutTimer2.getValue() + 1);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public CounterIncrement(CameraTimeoutTimer cameraTimeoutTimer, int kind) {
        this.kind = kind;
        this.$currentIndex$delegate = cameraTimeoutTimer;
    }
}
