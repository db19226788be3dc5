// Obfuscated name of the job kotlinx.coroutines.launch returns (StandaloneCoroutine); a subtype of le.r1_2 / le.g1_2.
package le;

public interface z1_2 extends r1_2 {
}
