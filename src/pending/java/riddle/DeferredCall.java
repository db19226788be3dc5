/*
 * Captures the arguments of one render call and replays that call each time it is invoked with a
 * composer. An integer kind, fixed at construction, selects between ListContent.render and
 * ListScreen.render. Every branch returns Unit.INSTANCE.
 */
package riddle;

import app.alarm.store.Composer;
import app.alarm.store.RecomposeScopeImplKt;

import e7.ListContent;

import g0.ListScreen;

import java.util.List;

import ld.Unit;

import zd.Function0;
import zd.Function2;

// Restart lambda that recomposes one of the list composables with the captured arguments.
public final class DeferredCall implements Function2 {

    /**
     * Kinds 0, 1 and 2 go to ListContent.render. Kind 3 and any other value, negative included, go
     * to ListScreen.render.
     */
    public final int kind;
    public final String name;
    public final List args;
    public final Function0 first;
    public final Function0 second;
    /**
     * Reused unchanged on every replay. Invoke ORs in 1 before passing the value on, so 4 becomes
     * 5 and 5 stays 5.
     */
    public final int flags;

    public DeferredCall(String name, List args, Function0 first, Function0 second, int flags, int kind) {
        this.kind = kind;
        this.name = name;
        this.args = args;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composer1 = (Composer) composer;
        switch (this.kind) {
        case 0:
            ListContent.render(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                    composer1,
                    this.name,
                    this.args,
                    this.first,
                    this.second);
            return Unit.INSTANCE;
        case 1:
            ListContent.render(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                    composer1,
                    this.name,
                    this.args,
                    this.first,
                    this.second);
            return Unit.INSTANCE;
        case 2:
            ListContent.render(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                    composer1,
                    this.name,
                    this.args,
                    this.first,
                    this.second);
            return Unit.INSTANCE;
        // Only this branch and the default unbox the second argument, and they discard the result.
        // A non-Integer argument still makes the cast throw, and null causes a
        // NullPointerException.
        case 3:
            ((Integer) flags).intValue();
            ListScreen.render(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                    composer1,
                    this.name,
                    this.args,
                    this.first,
                    this.second);
            return Unit.INSTANCE;
        default:
            ((Integer) flags).intValue();
            ListScreen.render(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                    composer1,
                    this.name,
                    this.args,
                    this.first,
                    this.second);
            return Unit.INSTANCE;
        }
    }

    /**
     * Sets the same six fields as the first constructor, with the name and list parameters swapped
     * so either argument order compiles.
     */
    public DeferredCall(List args, String name, Function0 first, Function0 second, int flags, int kind) {
        this.kind = kind;
        this.args = args;
        this.name = name;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
