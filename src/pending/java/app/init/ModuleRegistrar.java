package app.init;

import android.content.Context;

import java.util.HashMap;
import java.util.Objects;

/**
 * Holds the barcode module entry built at class load; each constructor call registers two actions
 * and may look up a module for the "common" scope.
 */
public final class ModuleRegistrar {
    public static final ModuleMap barcodeModule;
    public final String scope;

    static {
        Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(entries[1]);
        // The pair is key then value; a null value is rejected above before the map is built.
        barcodeModule = new ModuleMap(1, null, entries);
    }

    public ModuleRegistrar(Context context, cd.h_2 componentProvider) {
        new HashMap();
        new HashMap();
        context.getPackageName();
        cd.c_2.a(context);
        // The class lock ensures concurrent constructor calls create only one MediaFactory
        // instance.
        synchronized (MediaFactory.class) {
            if (MediaFactory.instance == null) {
                MediaFactory.instance = new MediaFactory(0);
            }
        }
        // scope is set before this is passed to RegistrationAction, so the action never sees it
        // unassigned.
        this.scope = "common";
        cd.e_2 actionDispatcher = cd.e_2.a();
        RegistrationAction registrationAction = new RegistrationAction(0, this);
        actionDispatcher.getClass();
        cd.e_2.b(registrationAction);
        cd.e_2 actionDispatcher2 = cd.e_2.a();
        // A null provider throws here, after the first action has already been dispatched.
        Objects.requireNonNull(componentProvider);
        RegistrationAction registrationAction2 = new RegistrationAction(1, componentProvider);
        actionDispatcher2.getClass();
        cd.e_2.b(registrationAction2);
        ModuleMap moduleMap = barcodeModule;
        if (moduleMap.containsKey("common")) {
            String moduleName = (String) moduleMap.get("common");
            ac.c_2.a(context, moduleName);
        }
    }
}
