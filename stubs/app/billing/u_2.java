// androidx.core's ContextCompat statics under the obfuscated name app.billing.u_2: L = checkSelfPermission, W = getMainExecutor.
package app.billing;

import android.content.Context;

public class u_2 {
    protected u_2() {}
    public static int L(Context context, String permission) { return androidx.core.content.ContextCompat.checkSelfPermission(context, permission); }
    public static java.util.concurrent.Executor W(Context context) { return androidx.core.content.ContextCompat.getMainExecutor(context); }
}
