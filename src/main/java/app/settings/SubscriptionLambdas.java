/*
 * Pre-built g_2 wrappers, each pairing one shared DialogAction or ConfirmAction instance with
 * false and a fixed int key. All six are created once, when the class loads.
 */
package app.settings;

import app.core.g_2;

public abstract class SubscriptionLambdas {
    public static final g_2 backLambda = new g_2(DialogAction.BACK_ACTION, false, 1810771709);
    public static final g_2 confirmAltLambda = new g_2(ConfirmAction.CONFIRM_ALT, false, -1647666439);
    public static final g_2 confirmLambda = new g_2(ConfirmAction.CONFIRM, false, -1590801093);
    public static final g_2 disableLambda = new g_2(DialogAction.DISABLE_RENEWAL_ACTION, false, 496230612);
    public static final g_2 inactiveLambda = new g_2(DialogAction.INACTIVE_NOTICE, false, -370570232);
    public static final g_2 renewalOffLambda = new g_2(DialogAction.RENEWAL_OFF_NOTICE, false, -1679685709);
}
