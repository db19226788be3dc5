/** The owner class that R8 gave function references (CallableReference.owner) under its obfuscated name; the code only takes its class literal. */
package kotlin.jvm.internal;

public final class q_2 {
    private q_2() {
    }
}
