// Compose join: e2.j = foundation's LazyListItemProvider (internal interface) under its obfuscated name.
package e2;

public interface j extends androidx.compose.foundation.lazy.LazyListItemProvider {
}
