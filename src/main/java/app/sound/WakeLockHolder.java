/*
 * Creates one wake lock tagged for an active alarm from the foreground service's PowerManager and
 * releases it on close.
 */
package app.sound;

import android.os.PowerManager;

import ru.milevik.app.alarm.AlarmForegroundService;

public final class WakeLockHolder implements AutoCloseable {
    public final PowerManager.WakeLock wakeLock;

    public WakeLockHolder(AlarmForegroundService alarmForegroundService) {
        Object systemService = alarmForegroundService.getSystemService(PowerManager.class);
        this.wakeLock = ((PowerManager) systemService).newWakeLock(1, "Alarmapp:ActiveAlarm");
    }

    @Override
    public final void close() {
        PowerManager.WakeLock lock = this.wakeLock;
        // The isHeld check lets close() run when the lock was never acquired or is already
        // released.
        if (lock.isHeld()) {
            lock.release();
        }
    }
}
