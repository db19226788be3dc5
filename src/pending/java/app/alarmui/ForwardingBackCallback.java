package app.alarmui;

import e.b_2;

// Back callback delegating to a single lambda
public final class ForwardingBackCallback extends b_2 {

    /**
     * This must be assigned before the first back event, because h() calls it without a null
     * check.
     */
    public zd.a_2 onBack;

    @Override
    public final void h() {
        onBack.invoke();
    }

    public ForwardingBackCallback(a.a_2 source) {
        super(source);
    }
}
