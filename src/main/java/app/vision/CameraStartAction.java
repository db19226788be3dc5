/*
 * Performs one of two camera state transitions as a no-argument callback and returns the shared
 * unit value ld.e0_2.a. The variant selects the transition. Variant 0 marks the camera as not
 * running, sets the error flag, stores a failure message and always runs the wrapped callback.
 * Every other variant marks the camera as running and clears the error. It then runs the wrapped
 * callback only if the third state was false, and sets that state to true, so later calls skip the
 * callback.
 */
package app.vision;

import java.util.List;
import util.BundleUtils;

public final class CameraStartAction implements zd.a_2 {
    public final zd.a_2 $cameraFlag$inlined;
    public final b3.j1_2 $errorMessage;
    public final b3.j1_2 $pauseTimer;
    // Selects which camera state transition is performed.
    public final int variant;
    public final b3.j1_2 $update;

    /**
     * Parameters are stored out of declaration order: the first state goes to $update, the second
     * to $errorMessage and the third to $pauseTimer.
     */
    public CameraStartAction(zd.a_2 action, b3.j1_2 mutableState, b3.j1_2 mutableState2, b3.j1_2 mutableState3, int n) {
        super();
        this.$cameraFlag$inlined = action;
        this.$update = mutableState;
        this.$errorMessage = mutableState2;
        this.$pauseTimer = mutableState3;
        this.variant = n;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$update.setValue(Boolean.FALSE);
                BundleUtils.setFlag(this.$errorMessage, true);
                // Russian text telling the user the camera could not be turned on and asking them
                // to close other camera apps and try again.
                this.$pauseTimer.setValue("Не удалось включить камеру. Закрой другие приложения с камерой и повтори попытку.");
                // The wrapped callback runs only after all three states have been written.
                this.$cameraFlag$inlined.invoke();
                return ld.e0_2.a;
            case 1:
                this.$update.setValue(Boolean.TRUE);
                this.$errorMessage.setValue(null);
                // This guard runs the callback once per false-to-true change. With $pauseTimer
                // false, the first call sets it to true and invokes the callback; a second call
                // sees true and only repeats the two writes above. The cast needs a non-null
                // Boolean here.
                if (!(Boolean) this.$pauseTimer.getValue()) {
                    this.$pauseTimer.setValue(true);
                    this.$cameraFlag$inlined.invoke();
                }
                return ld.e0_2.a;
            case 2: {
                this.$update.setValue(Boolean.TRUE);
                this.$errorMessage.setValue(null);
                if (!(Boolean) this.$pauseTimer.getValue()) {
                    this.$pauseTimer.setValue(true);
                    this.$cameraFlag$inlined.invoke();
                }
                return ld.e0_2.a;
            }
            case 3: {
                this.$update.setValue(Boolean.TRUE);
                this.$errorMessage.setValue(null);
                if (!(Boolean) this.$pauseTimer.getValue()) {
                    this.$pauseTimer.setValue(true);
                    this.$cameraFlag$inlined.invoke();
                }
                return ld.e0_2.a;
            }
            case 4: {
                this.$update.setValue(Boolean.TRUE);
                this.$errorMessage.setValue(null);
                if (!(Boolean) this.$pauseTimer.getValue()) {
                    this.$pauseTimer.setValue(true);
                    this.$cameraFlag$inlined.invoke();
                }
                return ld.e0_2.a;
            }
            // Any variant below 0 or above 4 behaves the same as variants 1 to 4.
            default: {
                this.$update.setValue(Boolean.TRUE);
                this.$errorMessage.setValue(null);
                if (!(Boolean) this.$pauseTimer.getValue()) {
                    this.$pauseTimer.setValue(true);
                    this.$cameraFlag$inlined.invoke();
                }
                return ld.e0_2.a;
            }
        }
    }
}
