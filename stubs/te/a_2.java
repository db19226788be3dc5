// Obfuscated name of SelectImplementation's ready-clause state (internal ClauseData); only tested with instanceof.
package te;

public final class a_2 {
    private a_2() {
    }
}
