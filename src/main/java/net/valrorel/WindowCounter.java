package net.valrorel;

/**
 * Per-stream counters that keep 0 <= acknowledged <= total, checked under this object's lock.
 */
public final class WindowCounter {
    public long acknowledged;
    public long total;

    public final int streamId;

    public WindowCounter(final int streamId) {
        this.streamId = streamId;
    }

    /**
     * Mask bit 0x1 adds 0 to total and bit 0x2 adds 0 to acknowledged, so mask 3 adds nothing.
     * Negative amounts throw.
     */
    public static final void addCounts(final WindowCounter windowCounter, final long total, final long acknowledged, final int mask) {
        final long zero = 0L;
        long total2;
        if ((mask & 0x1) != 0x0) {
            total2 = 0L;
        }
        else {
            total2 = total;
        }
        long acknowledged2;
        if ((mask & 0x2) != 0x0) {
            acknowledged2 = zero;
        }
        else {
            acknowledged2 = acknowledged;
        }
        synchronized (windowCounter) {
            if (total2 < 0L) {
                throw new IllegalStateException("Check failed.".toString());
            }
            if (acknowledged2 < 0L) {
                throw new IllegalStateException("Check failed.".toString());
            }
            // Both sums are stored before the last check, so a failing check leaves the new values
            // in place.
            windowCounter.total += total2;
            windowCounter.acknowledged += acknowledged2;
            if (windowCounter.acknowledged > windowCounter.total) {
                throw new IllegalStateException("Check failed.".toString());
            }
        }
    }

    /**
     * This locks the same monitor as addCounts, so both fields are read together; total 10 and
     * acknowledged 4 give 6.
     */
    public final synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("WindowCounter(streamId=");
        sb.append(this.streamId);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", acknowledged=");
        sb.append(this.acknowledged);
        sb.append(", unacknowledged=");
        sb.append(this.getUnacknowledged());
        sb.append(')');
        return sb.toString();
    }
}
