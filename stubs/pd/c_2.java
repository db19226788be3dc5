// Obfuscated name of kotlin.coroutines.Continuation (declared as a subtype of the real interface).
package pd;

public interface c_2 extends kotlin.coroutines.Continuation<Object> {
}
