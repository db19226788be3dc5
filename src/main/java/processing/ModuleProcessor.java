/*
 * Component that checks a scope for Preconditions entries. If the scope holds any, it throws the
 * exception that BuilderUtilsKt builds from their iterator. If it holds none, it returns a fresh
 * ModuleProcessor rather than the shared INSTANCE.
 */
package processing;

import app.camera.BuilderUtilsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import sc.ComponentScope;
import sc.ModuleComponent;

public final class ModuleProcessor implements ModuleComponent {

    public static final ModuleProcessor INSTANCE = new ModuleProcessor();

    @Override
    public Object process(ComponentScope scope) {
        Set providers = scope.getAll(Preconditions.class);
        ModuleProcessor dispatcher = new ModuleProcessor();
        new HashMap<>();
        new HashMap<>();
        Iterator sources = providers.iterator();
        if (sources.hasNext()) {
            throw BuilderUtilsKt.createException(sources);
        }
        return dispatcher;
    }
}
