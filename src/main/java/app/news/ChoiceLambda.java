package app.news;

import app.alarm.store.m0_2;

import ac.MediaUtilsNews;

public final class ChoiceLambda implements zd.e_2 {
    public final String text;
    public final int kind;

    /**
     * The first argument is ignored. kind 0 calls StatusText, kind 1 calls renderOptionalText, and
     * any other kind calls renderMessage.
     */
    public ChoiceLambda(int unused, int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flagsFor;
        switch (kind) {
            case 0:
                m0_2 composer = (m0_2) obj;
                ((Integer) obj2).intValue();
                // kind 0 and the default pass G(7); kind 1 passes G(1).
                flagsFor = b3.t_2.G(7);
                MediaUtilsNews.StatusMessage(text, composer, flagsFor);
                break;
            case 1:
                m0_2 composer2 = (m0_2) obj;
                ((Integer) obj2).intValue();
                flagsFor = b3.t_2.G(1);
                app.vision.QuizScreensKt.renderOptionalText(text, composer2, flagsFor);
                break;
            default:
                m0_2 composer3 = (m0_2) obj;
                ((Integer) obj2).intValue();
                flagsFor = b3.t_2.G(7);
                app.vision.QuizScreensKt.renderMessage(text, composer3, flagsFor);
                break;
        }
        return ld.e0_2.a;
    }
}
