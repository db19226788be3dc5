/*
 * Creates Initializer components and caches their results. discoverInitializers picks Initializer
 * classes named in a Bundle whose string value equals a resource key, and initialize builds each
 * one after its dependencies, depth first. One set passed through the recursion holds the classes
 * still being built, and that set is how a dependency cycle is caught. The components map keeps
 * every finished result, so later requests get the cached result instead of a new build.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ru.milevik.app.R;

public final class AppInitializer {
    public static final Object LOCK = new Object();
    /**
     * Double-checked singleton: the volatile field lets the unlocked first read see a fully built
     * instance, and the recheck under LOCK stops two threads from both constructing one.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashMap components;
    /**
     * Grows across discoverInitializers calls; classes found earlier are walked again, but
     * initialize returns their cached result from components.
     */
    public final HashSet discovered;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.components = new HashMap();
    }

    public static final AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final Object initialize(Class cls, HashSet hashSet) {
        Object obj;
        HashMap hashMap = this.components;
        // When gd.a_2.x() is true, the simple class name goes to gd.a_2.e before any work;
        // Trace.endSection runs on both the return path and the throwing path.
        boolean tracing = gd.a_2.x();
        try {
            if (tracing) {
                gd.a_2.e(cls.getSimpleName());
            }
            // hashSet holds the classes still being built on this path. Example: if A lists B and
            // B lists A, building B calls initialize(A) while A is in the set, which throws; B's
            // catch wraps that in StartupException, then A's catch wraps it again.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            }
            if (hashMap.containsKey(cls)) {
                obj = hashMap.get(cls);
            } else {
                hashSet.add(cls);
                try {
                    // Needs an accessible no-argument constructor. Reflection failures, a failed
                    // cast to Initializer, and errors from dependencies or create all end in the
                    // StartupException below.
                    Object obj2 = cls.getDeclaredConstructor().newInstance();
                    Initializer initializer = (Initializer) obj2;
                    List deps = initializer.dependencies();
                    if (!deps.isEmpty()) {
                        Iterator it = deps.iterator();
                        while (it.hasNext()) {
                            Class dep = (Class) it.next();
                            if (!hashMap.containsKey(dep)) {
                                initialize(dep, hashSet);
                            }
                        }
                    }
                    Object created = initializer.create(this.appContext);
                    // The class leaves the in-progress set only after create returns, and its
                    // result is cached before it is returned.
                    hashSet.remove(cls);
                    hashMap.put(cls, created);
                    obj = created;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            }
            Trace.endSection();
            return obj;
        } catch (Throwable th2) {
            Trace.endSection();
            throw th2;
        }
    }

    public final void discoverInitializers(Bundle bundle) {
        // Only entries whose string value equals this resource string count; a null bundle means
        // nothing is discovered or built.
        String metadataKey = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : bundle.keySet()) {
                    if (metadataKey.equals(bundle.getString(key, null))) {
                        // A failed Class.forName becomes a StartupException; a loaded class that
                        // is not an Initializer is skipped without error.
                        Class clazz = Class.forName(key);
                        Class initializerClass = Initializer.class;
                        if (initializerClass.isAssignableFrom(clazz)) {
                            this.discovered.add(clazz);
                        }
                    }
                }
                // Discovery finishes before any build starts, so a dependency built for an earlier
                // class is taken from components.
                Iterator<Class> it = this.discovered.iterator();
                while (it.hasNext()) {
                    Class clazz = (Class) it.next();
                    initialize(clazz, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }
}
