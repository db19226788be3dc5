package app.news;

import app.alarm.store.m0_2;

import ac.MediaUtilsNews;

public final class FileLambda implements zd.e_2 {
    public final zd.a_2 callbackA;
    public final zd.a_2 callbackB;
    public final zd.a_2 callbackC;
    public final zd.a_2 callbackD;
    public final zd.a_2 callbackE;
    
    public final java.io.File file;
    public final boolean cached;

    /**
     * The trailing int is ignored; only the file, the flag and the five callbacks are kept.
     */
    public FileLambda(java.io.File file, boolean cached, zd.a_2 callbackA, zd.a_2 callbackB,
                      zd.a_2 callbackC, zd.a_2 callbackD, zd.a_2 callbackE, int unused) {
        this.file = file;
        this.cached = cached;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.callbackD = callbackD;
        this.callbackE = callbackE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        ((Integer) obj2).intValue();
        // flags is always G(1) regardless of obj2, which is only unboxed and so must be an
        // Integer.
        int flags = b3.t_2.G(1);
        MediaUtilsNews.RecordingResultScreen(file, cached, callbackA, callbackB, callbackC, callbackD,
                callbackE, composer, flags);
        return ld.e0_2.a;
    }
}
