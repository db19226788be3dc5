package app.news;

import app.alarm.store.j1_2;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.milevik.app.MilevikApplication;

import app.overscroll.SubmitCodeCoroutine;

import ac.MediaUtilsNews;

/**
 * One class serving three actions selected by kind; the untyped holder fields mean different
 * things per kind.
 */
public final class StartupAction implements zd.a_2 {
    public final int kind;
    public final le.a0_2 scope;
    public final j1_2 stateA;
    public final j1_2 stateB;
    public final j1_2 stateC;
    public final j1_2 stateD;
    public final j1_2 stateE;
    public final Object holderA;
    public final Object holderB;
    public final Object holderC;
    public final Object holderD;


    /**
     * Use only with kind 0 or 1. Kind 2 expects other holder types, and its casts in invoke would
     * throw ClassCastException.
     */
    public StartupAction(le.a0_2 scope, j1_2 stateA, j1_2 stateB,
                         j1_2 stateC, MilevikApplication app, zd.a_2 onBitmapReady,
                         AtomicBoolean decodeFlag, zd.a_2 onCropReady, j1_2 stateD,
                         j1_2 stateE, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.holderA = app;
        this.holderB = onBitmapReady;
        this.holderC = decodeFlag;
        this.holderD = onCropReady;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MilevikApplication app0 = (MilevikApplication) holderA;
                zd.a_2 onBitmapReady0 = (zd.a_2) holderB;
                AtomicBoolean decodeFlag0 = (AtomicBoolean) holderC;
                zd.a_2 onCropReady0 = (zd.a_2) holderD;
                j1_2 stateE0 = stateE;
                // Kinds 0 and 1 differ only in the final flag: true here, false below.
                MediaUtilsNews.startProcessing(scope, stateA, stateB, stateC, app0,
                        onBitmapReady0, decodeFlag0, onCropReady0, stateD, stateE0, true);
                return ld.e0_2.a;

            case 1:
                MilevikApplication app1 = (MilevikApplication) holderA;
                zd.a_2 onBitmapReady1 = (zd.a_2) holderB;
                AtomicBoolean decodeFlag1 = (AtomicBoolean) holderC;
                zd.a_2 onCropReady1 = (zd.a_2) holderD;
                j1_2 stateE1 = stateE;
                MediaUtilsNews.startProcessing(scope, stateA, stateB, stateC, app1,
                        onBitmapReady1, decodeFlag1, onCropReady1, stateD, stateE1, false);
                return ld.e0_2.a;

            default:
                // In kind 2, holderA is the launcher, holderB the query, holderC onSuccess and
                // holderD failureState, matching the second constructor.
                auth.CodeSender launcher = (auth.CodeSender) holderA;
                String query = (String) holderB;
                j1_2 failureState = (j1_2) holderD;
                zd.c_2 onSuccess = (zd.c_2) holderC;

                // stateA becomes TRUE and stateB is cleared before the job is created, so both
                // hold these values when it starts; both are also passed to the job.
                stateA.setValue(Boolean.TRUE);
                stateB.setValue(null);
                SubmitCodeCoroutine startupJob = new SubmitCodeCoroutine(
                        launcher, query, stateC, stateD, stateE, failureState, (kotlin.jvm.functions.Function1) onSuccess, stateB, stateA);
                le.d0_2.z(scope, null, null, startupJob, 3);
                return ld.e0_2.a;
        }
    }

    /**
     * Always kind 2; the stateA and stateB values are written each time invoke runs.
     */
    public StartupAction(le.a0_2 scope, j1_2 stateA, j1_2 stateB,
                         auth.CodeSender launcher, String query, j1_2 stateC, j1_2 stateD,
                         j1_2 stateE, j1_2 failureState, zd.c_2 onSuccess) {
        this.kind = 2;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.holderA = launcher;
        this.holderB = query;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.holderD = failureState;
        this.holderC = onSuccess;
    }
}
