/*
 * Exposes four fixed ComposableLambdaImpl constants, each wrapping one shared lambda instance with
 * a fixed integer. ERROR_ACTION wraps the ReportCallback that draws the recovered-after-error
 * text, and DEFAULT_ACTION wraps the one that explains the report.
 */
package app.crash;

import app.core.ComposableLambdaImpl;

public abstract class ReportActions {

    public static final ComposableLambdaImpl REPORT_SEND_ACTION =
            new ComposableLambdaImpl(ReportButtonLambda.SEND_REPORT, false, -472230144);

    public static final ComposableLambdaImpl REPORT_RESTORE_ACTION =
            new ComposableLambdaImpl(ReportButtonLambda.CANCEL_ACTION, false, -1564865346);

    public static final ComposableLambdaImpl ERROR_ACTION =
            new ComposableLambdaImpl(ReportCallback.RESTORED, false, 2096486041);

    public static final ComposableLambdaImpl DEFAULT_ACTION =
            new ComposableLambdaImpl(ReportCallback.SEND_REPORT, false, -597315208);
}
