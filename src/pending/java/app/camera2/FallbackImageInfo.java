/*
 * Serves two roles through two Object fields. As a CaptureResult, it wraps an optional underlying
 * result and a tag bundle. Each state getter forwards to the wrapped result when one is present
 * and otherwise returns a default, and getTimestamp falls back to a stored timestamp. The
 * no-argument constructor instead fills both fields with AxisVelocityTracker instances, which
 * addSample feeds: the high half of a measurement goes to yFilter and the low half to xFilter.
 */
package app.camera2;

import cameraimpl.CaptureResult;
import cameraimpl.ExposureState;
import cameraimpl.FocusState;
import cameraimpl.TagBundle;
import cameraimpl.WhiteBalanceState;

import velocity.AxisVelocityTracker;
import velocity.VelocityStrategy;

public final class FallbackImageInfo implements CaptureResult {
    public final Object yFilter;
    public final Object xFilter;
    /**
     * Read only when there is no wrapped result; -1 marks it as unset.
     */
    public long fallbackTimestamp;

    public FallbackImageInfo() {
        VelocityStrategy strategy = VelocityStrategy.Lsq2;
        this.yFilter = new AxisVelocityTracker();
        this.xFilter = new AxisVelocityTracker();
    }

    @Override
    public final TagBundle getTagBundle() {
        return (TagBundle) this.xFilter;
    }

    @Override
    public final int getFlashState() {
        CaptureResult result = (CaptureResult) this.yFilter;
        if (result != null) {
            return result.getFlashState();
        }
        // Without a wrapped result, the flash state defaults to 1.
        return 1;
    }

    @Override
    public final long getTimestamp() {
        CaptureResult result = (CaptureResult) this.yFilter;
        if (result != null) {
            return result.getTimestamp();
        }
        long timestamp = this.fallbackTimestamp;
        // Example: built with a null result and -1, getTimestamp throws; built with a null result
        // and 5000, it returns 5000.
        if (timestamp == -1) {
            throw new IllegalStateException("No timestamp is available.");
        }
        return timestamp;
    }

    // The measurement packs two float values: the high 32 bits and the low 32 bits.
    public final void addSample(long time, long measurement) {
        ((AxisVelocityTracker) this.yFilter).addDataPoint(Float.intBitsToFloat((int) (measurement >> 32)), time);
        ((AxisVelocityTracker) this.xFilter).addDataPoint(Float.intBitsToFloat((int) (measurement & 0xffffffffL)), time);
    }

    @Override
    public final FocusState getFocusState() {
        CaptureResult result = (CaptureResult) this.yFilter;
        if (result != null) {
            return result.getFocusState();
        }
        // With no wrapped result, focus, exposure and white balance all report UNKNOWN rather than
        // throwing.
        return FocusState.UNKNOWN;
    }

    @Override
    public final ExposureState getExposureState() {
        CaptureResult result = (CaptureResult) this.yFilter;
        if (result != null) {
            return result.getExposureState();
        }
        return ExposureState.UNKNOWN;
    }

    @Override
    public final WhiteBalanceState getWhiteBalanceState() {
        CaptureResult result = (CaptureResult) this.yFilter;
        if (result != null) {
            return result.getWhiteBalanceState();
        }
        return WhiteBalanceState.UNKNOWN;
    }

    /**
     * The dispatcher's type 0 branch uses this constructor. A null result sends every getter to
     * its default branch.
     */
    public FallbackImageInfo(CaptureResult result, TagBundle tagBundle, long timestamp) {
        this.yFilter = result;
        this.xFilter = tagBundle;
        this.fallbackTimestamp = timestamp;
    }
}
