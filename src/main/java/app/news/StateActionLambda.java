package app.news;

import app.alarm.store.m0_2;

import ac.MediaUtilsNews;

public final class StateActionLambda implements zd.e_2 {
    public final zd.a_2 onClick;
    public final androidx.camera.view.PreviewView state;
    public final boolean enabledFlag;
    public final boolean visibleFlag;
    public final String title;
    public final String subtitle;
    public final int widthDp;
    public final int heightDp;


    /**
     * The last int argument is ignored.
     */
    public StateActionLambda(androidx.camera.view.PreviewView state, String title, String subtitle, int widthDp, int heightDp,
                             boolean enabledFlag, boolean visibleFlag, zd.a_2 onClick, int unused) {
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        ((Integer) obj2).intValue();
        // flags is always G(1). obj2 is only unboxed, so a non-Integer throws ClassCastException.
        int flags = b3.t_2.G(1);
        MediaUtilsNews.CameraScreen(state, title, subtitle, widthDp, heightDp, enabledFlag, visibleFlag, onClick, composer, flags);
        return ld.e0_2.a;
    }
}
