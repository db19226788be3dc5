// Compose join: runtime.GroupComposer = alias of b3.m0_2 (androidx Composer view), Kotlin-only name.
package runtime;
public class GroupComposer extends app.alarm.store.Composer { protected GroupComposer(androidx.compose.runtime.Composer real) { super(real); } }
