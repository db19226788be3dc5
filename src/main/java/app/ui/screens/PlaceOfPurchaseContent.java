package app.ui.screens;

/** The step settings' "Выбрать из галереи" (kind 1): opens the gallery for an image. */
public final class PlaceOfPurchaseContent implements zd.a_2 {
    public final d.o_2 launcher;
    public final int kind;

    public PlaceOfPurchaseContent(d.o_2 launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.launcher.W("image/*");
        return kotlin.Unit.INSTANCE;
    }
}
