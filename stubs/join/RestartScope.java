// Compose join: join.RestartScope = androidx ScopeUpdateScope as endRestartGroup() returns it to decompiled code; block/updateBlock/a(f) reach the real scope through Join.adapt.
package join;

import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;

public final class RestartScope implements ScopeUpdateScope {
    public final ScopeUpdateScope real;
    private Object block;
    private RestartScope(ScopeUpdateScope real) { this.real = real; }
    public static RestartScope of(ScopeUpdateScope s) { return s == null ? null : new RestartScope(s); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override public void updateScope(Function2 f) { block = f; real.updateScope((Function2) Join.adapt(f)); }
    /** R8 name of updateScope */
    public void a(Function2 f) { updateScope(f); }
    /** The names the partly renamed Kotlin files assign: scope.block = ..., scope.updateBlock = ... */
    public Object getBlock() { return block; }
    public void setBlock(Function2 f) { updateScope(f); }
    public Object getUpdateBlock() { return block; }
    public void setUpdateBlock(Object f) { updateScope((Function2) f); }
}
