// Obfuscated name of kotlin.coroutines.CoroutineContext.Key (R8 merged Key objects into CompatDelegate).
package pd;

public interface g_2 extends kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {
}
