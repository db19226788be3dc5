/*
 * Unchecked exception for startup failures; AppInitializer wraps causes in it, and the Parcel
 * constructor adds the parcel's data position and size to the message.
 */
package app.startup;

import android.os.Parcel;

public class StartupException extends RuntimeException {
    public StartupException(String str, Parcel parcel) {
        super(str + " Parcel: pos=" + parcel.dataPosition()
                + " size=" + parcel.dataSize());
    }

    public StartupException() {
    }

    public StartupException(String str) {
        super(str);
    }

    public StartupException(String str, Throwable th) {
        super(str, th);
    }

    public StartupException(Throwable th) {
        super(th);
    }
}
