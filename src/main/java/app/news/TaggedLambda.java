package app.news;

import app.alarm.store.m0_2;

import ac.MediaUtilsNews;

import app.camera3.CameraUtilsKt;

public final class TaggedLambda implements zd.e_2 {
    public final String label;
    public final r3.p_2 shape;
    public final zd.a_2 action;
    public final int countA;
    public final int countB;
    public final boolean flagA;
    public final boolean flagB;

    public final int kind;

    /**
     * kind 0 (ActionButton); this signature takes shape before action.
     */
    public TaggedLambda(String str, r3.p_2 shape, zd.a_2 action, boolean z, boolean z2, int i, int i2) {
        this.kind = 0;
        this.label = str;
        this.shape = shape;
        this.action = action;
        this.flagA = z;
        this.flagB = z2;
        this.countA = i;
        this.countB = i2;
    }

    /**
     * kind 1 (ClickableText); this signature takes action before shape. The field values are
     * otherwise identical.
     */
    public TaggedLambda(String str, zd.a_2 action, r3.p_2 shape, boolean z, boolean z2, int i, int i2) {
        this.kind = 1;
        this.label = str;
        this.action = action;
        this.shape = shape;
        this.flagA = z;
        this.flagB = z2;
        this.countA = i;
        this.countB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                m0_2 composer = (m0_2) obj;
                ((Integer) obj2).getClass();
                // countA | 1 forces the low bit on, so countA 4 becomes 5 before G. A null obj2
                // throws at getClass.
                MediaUtilsNews.ActionButton(b3.t_2.G(this.countA | 1), this.countB, composer, this.label, this.shape, this.action, this.flagA, this.flagB);
                return ld.e0_2.a;

            default:
                m0_2 composer2 = (m0_2) obj;
                ((Integer) obj2).getClass();
                CameraUtilsKt.ClickableText(b3.t_2.G(this.countA | 1), this.countB, composer2, this.label, this.shape, this.action, this.flagA, this.flagB);
                return ld.e0_2.a;
        }
    }
}
