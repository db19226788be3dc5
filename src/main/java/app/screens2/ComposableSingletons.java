/*
 * Holds five shared composable wrappers, each built once in the static initializer. Each wraps an
 * AccountActions or DeleteAccountButtonContent callback together with a fixed integer key.
 */
package app.screens2;

public abstract class ComposableSingletons {
    public static final l3.g_2 ACCOUNT_DIVIDER;
    public static final l3.g_2 ACCOUNT_FOOTER;
    public static final l3.g_2 ACCOUNT_HEADER;
    public static final l3.g_2 ACCOUNT_ROW;
    public static final l3.g_2 BACK_BUTTON;

    static {
        BACK_BUTTON = new l3.g_2(AccountActions.BACK, false, -925612364);
        ACCOUNT_ROW = new l3.g_2(DeleteAccountButtonContent.DELETE_ACCOUNT_BUTTON, false, -1815602157);
        ACCOUNT_HEADER = new l3.g_2(DeleteAccountButtonContent.CANCEL_BUTTON, false, -1601985071);
        // ACCOUNT_DIVIDER wraps the short delete-account label and ACCOUNT_FOOTER the confirmation
        // text; go by the wrapped callbacks rather than the field names.
        ACCOUNT_DIVIDER = new l3.g_2(AccountActions.DELETE_ACCOUNT, false, -1726873172);
        ACCOUNT_FOOTER = new l3.g_2(AccountActions.DELETE_ACCOUNT_CONFIRM, false, 527419019);
    }
}
