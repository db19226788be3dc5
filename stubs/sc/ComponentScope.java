/**
 * Declaration: Firebase components' ComponentContainer under the made-up name sc.ComponentScope
 * (Firebase is not served): getAll is its setOf(Class), the one member processing.ModuleProcessor calls.
 */
package sc;

import java.util.Set;

public interface ComponentScope {
    Set getAll(Class type);
}
