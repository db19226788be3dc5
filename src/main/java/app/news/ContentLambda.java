package app.news;

import app.alarm.store.m0_2;

import app.slider.m1_2;

public final class ContentLambda implements zd.e_2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        // When the low two bits are 2 and composer.B() is true, S() is called instead of m1_2.b.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else {
            m1_2.b(ra.s_2.q(), "Закрыть", null, 0L, composer, 48, 12);
        }
        return ld.e0_2.a;
    }
}
