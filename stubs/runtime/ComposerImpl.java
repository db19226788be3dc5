// Compose join: runtime.ComposerImpl = alias of b3.m0_2 (androidx Composer view); the most-derived alias, what b3.m0_2.wrap makes.
package runtime;
public class ComposerImpl extends GroupComposer { public ComposerImpl(androidx.compose.runtime.Composer real) { super(real); } }
