/*
 * Navigates a NavHostController to a preview or paywall route chosen by kind and name. It passes a
 * NavigateAction built from the stored NavBackStackEntry as the options.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaywallPreviewAction implements Function0 {
    public final androidx.navigation.NavHostController callback;
    public final int kind;
    public final androidx.navigation.NavBackStackEntry navController;
    public final String name;

    /**
     * This constructor fixes kind at 2, so it always takes the default branch.
     */
    public PaywallPreviewAction(androidx.navigation.NavHostController callback, String name, androidx.navigation.NavBackStackEntry navController) {
        this.kind = 2;
        this.callback = callback;
        this.name = name;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        String route;
        switch (this.kind) {
            case 0:
                // name must be non-null, because equals is called on it and a null name throws
                // NullPointerException. Only the exact string test picks test-preview.
                if (this.name.equals("test")) {
                    route = "test-preview";
                } else {
                    route = "permissions-preview";
                }
                this.callback.navigate(route, new NavigateAction(this.navController, 0));
                break;
            case 1:
                // Kind 1 appends name to the paywall prefix, so the name pro gives the route
                // paywall/pro.
                route = "paywall/".concat(this.name);
                this.callback.navigate(route, new NavigateAction(this.navController, 0));
                break;
            default:
                if (this.name.equals("test")) {
                    route = "test-preview";
                } else {
                    route = "permissions-preview";
                }
                // The default differs from kind 0 only in passing 1 instead of 0 to
                // NavigateAction.
                this.callback.navigate(route, new NavigateAction(this.navController, 1));
                break;
        }
        return Unit.INSTANCE;
    }

    public PaywallPreviewAction(String name, androidx.navigation.NavHostController callback, androidx.navigation.NavBackStackEntry navController, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.name = name;
        this.navController = navController;
    }
}
