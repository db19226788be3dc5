/*
 * Turns a one-argument callback into a no-argument action that always passes a fixed Boolean,
 * chosen by flag.
 */
package app.ui.screens;

public final class BooleanCallback implements functions.Action {
    public final int flag;
    public final zd.c_2 callback;

    public BooleanCallback(int i, zd.c_2 function1) {
        this.flag = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.flag) {
            case 0:
                this.callback.invoke(Boolean.FALSE);
                return ld.e0_2.a;
            // Every flag other than 0, such as 1 or -1, sends TRUE.
            default:
                this.callback.invoke(Boolean.TRUE);
                return ld.e0_2.a;
        }
    }
}
