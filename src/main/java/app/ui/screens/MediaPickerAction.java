/*
 * Passes a one-element mime-type array to the picker launcher, with the pattern chosen by
 * mediaKind.
 */
package app.ui.screens;

import ld.Unit;
import zd.Function0;

public final class MediaPickerAction implements Function0 {
    public final int mediaKind;
    public final d.o_2 pickerLauncher;

    public MediaPickerAction(d.o_2 pickerLauncher, int mediaKind) {
        this.mediaKind = mediaKind;
        this.pickerLauncher = pickerLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.mediaKind) {
            case 0:
                d.o_2 pickerLauncher = this.pickerLauncher;
                String[] mimeTypes = { "audio/*" };
                pickerLauncher.W(mimeTypes);
                break;
            default:
                d.o_2 pickerLauncher2 = this.pickerLauncher;
                String[] mimeTypes2 = { "image/*" };
                pickerLauncher2.W(mimeTypes2);
                break;
        }
        return Unit.a;
    }
}
