// Obfuscated name of kotlinx.coroutines.channels.BufferOverflow (enum is final: SUSPEND is the real constant).
package ne;

public final class a_2 {
    private a_2() {
    }

    public static final kotlinx.coroutines.channels.BufferOverflow SUSPEND = kotlinx.coroutines.channels.BufferOverflow.SUSPEND;
}
