// Made-up name of a Compose scroll-state internal that R8 merged into app lambdas (SubscriptionTimestampJob's
// default variant writes through it; app.ui.DispatchFunction kind 9 passes it as a scroll state). Not in the first
// commit and not a public library type: only the member those callers read.
package camera.session;

public class TimedStateValue {
    public final StateFieldWriter fieldWriter;

    public TimedStateValue(StateFieldWriter fieldWriter) {
        this.fieldWriter = fieldWriter;
    }
}
