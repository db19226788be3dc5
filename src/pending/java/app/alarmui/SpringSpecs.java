/*
 * Holds one static y_2 wrapping new x_2(6), created once at class load.
 */
package app.alarmui;

import app.alarm.store.x_2;
import app.alarm.store.y_2;

public abstract class SpringSpecs {

    public static final y_2 defaultSpring;

    static {
        x_2 p = new x_2(6);
        defaultSpring = new y_2(p);
    }
}
