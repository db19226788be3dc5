// Compose join: join.States = the objects behind b3.j1_2/q1_2/r1_2/p1_2.of: a real snapshot state seen under the decompiled names, reads and writes forwarded.
package join;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class States {
    private States() {}

    abstract static class Base<T, S extends MutableState<T>> {
        public final S real;
        Base(S real) { this.real = real; }
        public Object held() { return real; }
        /**
         * Equality goes to the wrapped state: a wrapper equals another wrapper of the same state,
         * or that state itself when the wrapper is the receiver, and hashCode is the state's,
         * while Compose's own snapshot states compare by identity.
         */
        @Override public boolean equals(Object o) { return o instanceof Base ? ((Base<?, ?>) o).real.equals(real) : real.equals(o); }
        @Override public int hashCode() { return real.hashCode(); }
        @Override public String toString() { return real.toString(); }
    }

    public static final class Ref<T> extends Base<T, MutableState<T>> implements app.alarm.store.MutableState<T> {
        public Ref(MutableState<T> real) { super(real); }
        @Override public T getValue() { return real.getValue(); }
        @Override public void setValue(T value) { real.setValue(value); }
        @Override public T component1() { return real.getValue(); }
        @Override public Function1<T, Unit> component2() { return v -> { real.setValue(v); return Unit.INSTANCE; }; }
    }

    /** A read-only State (collectAsState, derivedStateOf) seen as b3.d3_2. */
    public static final class ReadRef<T> implements b3.d3_2<T> {
        public final androidx.compose.runtime.State<T> real;
        public ReadRef(androidx.compose.runtime.State<T> real) { this.real = real; }
        @Override public Object held() { return real; }
        @Override public T getValue() { return real.getValue(); }
        /**
         * ReadRef compares by the wrapped State in the same way as Base.equals.
         */
        @Override public boolean equals(Object o) { return o instanceof ReadRef ? ((ReadRef<?>) o).real.equals(real) : real.equals(o); }
        @Override public int hashCode() { return real.hashCode(); }
    }

    public static final class IntRef extends Base<Integer, MutableIntState> implements app.alarm.store.q1_2 {
        public IntRef(MutableIntState real) { super(real); }
        @Override public int getIntValue() { return real.getIntValue(); }
        @Override public void setIntValue(int v) { real.setIntValue(v); }
        @Override public Integer getValue() { return real.getIntValue(); }
        @Override public void setValue(Integer v) { real.setIntValue(v); }
        @Override public Integer component1() { return real.getIntValue(); }
        @Override public Function1<Integer, Unit> component2() { return v -> { real.setIntValue(v); return Unit.INSTANCE; }; }
    }

    public static final class LongRef extends Base<Long, MutableLongState> implements app.alarm.store.r1_2 {
        public LongRef(MutableLongState real) { super(real); }
        @Override public long getLongValue() { return real.getLongValue(); }
        @Override public void setLongValue(long v) { real.setLongValue(v); }
        @Override public Long getValue() { return real.getLongValue(); }
        @Override public void setValue(Long v) { real.setLongValue(v); }
        @Override public Long component1() { return real.getLongValue(); }
        @Override public Function1<Long, Unit> component2() { return v -> { real.setLongValue(v); return Unit.INSTANCE; }; }
    }

    public static final class FloatRef extends Base<Float, MutableFloatState> implements app.alarm.store.p1_2 {
        public FloatRef(MutableFloatState real) { super(real); }
        @Override public float getFloatValue() { return real.getFloatValue(); }
        @Override public void setFloatValue(float v) { real.setFloatValue(v); }
        @Override public Float getValue() { return real.getFloatValue(); }
        @Override public void setValue(Float v) { real.setFloatValue(v); }
        @Override public Float component1() { return real.getFloatValue(); }
        @Override public Function1<Float, Unit> component2() { return v -> { real.setFloatValue(v); return Unit.INSTANCE; }; }
    }
}
