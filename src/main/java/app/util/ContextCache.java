/*
 * Returns an application-level Context adapted to the caller's device and attribution tag, and
 * reuses one built earlier while it is still reachable. Entries are held by weak reference in a
 * static map guarded by one lock, so the cache does not keep a context alive by itself.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import attribution.AttributionCompat;
import device.DeviceCompat;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

public abstract class ContextCache {

    public static final Object lock = new Object();

    public static final HashMap<String, WeakReference<Context>> contextMap = new HashMap<>();

    public static Context getCachedContext(Context baseContext) {
        Context applicationContext = baseContext.getApplicationContext();
        int deviceId = Build.VERSION.SDK_INT >= 34 ? DeviceCompat.getDeviceId(baseContext) : 0;
        String attributionTag = Build.VERSION.SDK_INT >= 30 ? AttributionCompat.getAttributionTag(baseContext) : null;
        // The key joins the application context's hash, the device id (0 below API 34) and the
        // attribution tag (null below API 30), for example "12345-0-null".
        String contextKey = String.format(
            "%d-%d-%s",
            baseContext.getApplicationContext().hashCode(),
            deviceId,
            attributionTag
        );
        synchronized (lock) {
            HashMap<String, WeakReference<Context>> cache = contextMap;
            WeakReference<Context> ref = cache.get(contextKey);
            Context cachedContext = null;
            if (ref != null) {
                Context existingContext = ref.get();
                // A cleared reference means the context was collected, so the stale entry is
                // dropped and a new context is built below.
                if (existingContext == null) {
                    cache.remove(contextKey);
                } else {
                    cachedContext = existingContext;
                }
            }
            if (cachedContext == null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    applicationContext = DeviceCompat.createDeviceContext(applicationContext, DeviceCompat.getDeviceId(baseContext));
                }
                // An attribution context is created only when the base and derived contexts carry
                // different tags. When the tags match, the context is left unchanged.
                if (Build.VERSION.SDK_INT >= 30 && !Objects.equals(AttributionCompat.getAttributionTag(baseContext), AttributionCompat.getAttributionTag(applicationContext))) {
                    applicationContext = AttributionCompat.createAttributionContext(applicationContext, AttributionCompat.getAttributionTag(baseContext));
                }
                cachedContext = applicationContext;
                cache.put(contextKey, new WeakReference<>(cachedContext));
            }
            return cachedContext;
        }
    }
}
