package app.init;

import android.content.Context;

import app.alarm.store.t2_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

/**
 * o builds a ModuleRegistrar from the registry's context and its cd.h_2 component; obj must be a
 * CameraStateObserver or the cast throws.
 */
public final class ModuleFactory extends t2_2 {
    @Override
    public final Object o(Object obj) {
        CameraStateObserver cameraStateObserver = (CameraStateObserver) obj;
        Object barcodeModule = ModuleRegistrar.barcodeModule;
        cd.f_2 serviceRegistry = cd.f_2.c();
        Context context = cd.f_2.c().b();
        ArrayList arrayList = new ArrayList();
        fd.a_2 castOptions = new fd.a_2(2);
        eb.a_2 encodingConfig = eb.a_2.e;
        gb.h_2.b(context);
        gb.h_2.a().getClass();
        if (encodingConfig != null) {
            Collections.unmodifiableSet(eb.a_2.d);
        } else {
            Collections.singleton(new db.a_2("proto"));
        }
        // This dereferences encodingConfig, so a null value throws here.
        encodingConfig.getClass();
        String primary = encodingConfig.a;
        String secondary = encodingConfig.b;
        // With primary "a" and secondary null this encodes "1$a\" as UTF-8; both null gives null.
        byte[] bytes = (secondary == null && primary == null) ? null : ("1$" + primary + "\\" + (secondary == null ? "" : secondary)).getBytes(Charset.forName("UTF-8"));
        db.a_2 encoding = new db.a_2("json");
        eb.a_2.d.contains(encoding);
        arrayList.add(castOptions);
        return new ModuleRegistrar(serviceRegistry.b(), (cd.h_2) serviceRegistry.a(cd.h_2.class));
    }

    public ModuleFactory(int i) {
        super(i);
    }
}
