/*
 * Snapshot of nine independent yes/no readiness results, each set once in the constructor.
 * allGranted reduces them to one pass or fail answer. equals, hashCode and toString cover the same
 * nine flags, so two snapshots built from identical results are equal and hash alike.
 */
package app.autostart;

import k3.StringUtils;

public final class SystemPermissionStatus {
    public final boolean notifications;
    public final boolean exactAlarms;
    public final boolean fullScreenIntent;
    public final boolean alarmChannelReady;
    public final boolean bootReceiverReady;
    public final boolean backgroundNotRestricted;
    public final boolean batteryOptimizationIgnored;
    public final boolean alarmSoundAudible;
    /**
     * Counted by allGranted like every other flag, so this flag being false is enough to make
     * allGranted false.
     */
    public final boolean appUpdates;

    public SystemPermissionStatus(boolean notifications, boolean exactAlarms, boolean fullScreenIntent, boolean alarmChannelReady, boolean bootReceiverReady, boolean backgroundNotRestricted, boolean batteryOptimizationIgnored, boolean alarmSoundAudible, boolean appUpdates) {
        this.notifications = notifications;
        this.exactAlarms = exactAlarms;
        this.fullScreenIntent = fullScreenIntent;
        this.alarmChannelReady = alarmChannelReady;
        this.bootReceiverReady = bootReceiverReady;
        this.backgroundNotRestricted = backgroundNotRestricted;
        this.batteryOptimizationIgnored = batteryOptimizationIgnored;
        this.alarmSoundAudible = alarmSoundAudible;
        this.appUpdates = appUpdates;
    }

    /**
     * True only when all nine flags are true, and evaluation stops at the first false. For
     * example, eight true flags with alarmSoundAudible false give false.
     */
    public final boolean allGranted() {
        return this.notifications && this.exactAlarms && this.fullScreenIntent && this.alarmChannelReady && this.bootReceiverReady && this.backgroundNotRestricted && this.batteryOptimizationIgnored && this.alarmSoundAudible && this.appUpdates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemPermissionStatus)) {
            return false;
        }
        SystemPermissionStatus systemPermissionStatus = (SystemPermissionStatus) obj;
        // Flags are compared one by one in declaration order, returning false at the first
        // difference; all nine must match for equality.
        if (this.notifications != systemPermissionStatus.notifications) {
            return false;
        }
        if (this.exactAlarms != systemPermissionStatus.exactAlarms) {
            return false;
        }
        if (this.fullScreenIntent != systemPermissionStatus.fullScreenIntent) {
            return false;
        }
        if (this.alarmChannelReady != systemPermissionStatus.alarmChannelReady) {
            return false;
        }
        if (this.bootReceiverReady != systemPermissionStatus.bootReceiverReady) {
            return false;
        }
        if (this.backgroundNotRestricted != systemPermissionStatus.backgroundNotRestricted) {
            return false;
        }
        if (this.batteryOptimizationIgnored != systemPermissionStatus.batteryOptimizationIgnored) {
            return false;
        }
        if (this.alarmSoundAudible != systemPermissionStatus.alarmSoundAudible) {
            return false;
        }
        return this.appUpdates == systemPermissionStatus.appUpdates;
    }

    @Override
    public final int hashCode() {
        // Seeds with Boolean.hashCode(notifications) * 31, then folds in each later flag with
        // multiplier 31 in declaration order. Boolean.hashCode(appUpdates) is added last. Any new
        // field must be added to this chain as well as to equals.
        return Boolean.hashCode(this.appUpdates) + StringUtils.hashWithBoolean(StringUtils.hashWithBoolean(StringUtils.hashWithBoolean(StringUtils.hashWithBoolean(StringUtils.hashWithBoolean(StringUtils.hashWithBoolean(StringUtils.hashWithBoolean(Boolean.hashCode(this.notifications) * 31, 31, this.exactAlarms), 31, this.fullScreenIntent), 31, this.alarmChannelReady), 31, this.bootReceiverReady), 31, this.backgroundNotRestricted), 31, this.batteryOptimizationIgnored), 31, this.alarmSoundAudible);
    }

    @Override
    public final String toString() {
        // Lists every flag as name=value in declaration order, for example
        // SystemPermissionStatus(notifications=true, exactAlarms=false, ...).
        return "SystemPermissionStatus(notifications=" + this.notifications + ", exactAlarms=" + this.exactAlarms + ", fullScreenIntent=" + this.fullScreenIntent + ", alarmChannelReady=" + this.alarmChannelReady + ", bootReceiverReady=" + this.bootReceiverReady + ", backgroundNotRestricted=" + this.backgroundNotRestricted + ", batteryOptimizationIgnored=" + this.batteryOptimizationIgnored + ", alarmSoundAudible=" + this.alarmSoundAudible + ", appUpdates=" + this.appUpdates + ")";
    }
}
