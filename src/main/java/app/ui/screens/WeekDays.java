/*
 * Shared constant built once from DayOfWeek.values(), which lists Monday through Sunday.
 */
package app.ui.screens;

import java.time.DayOfWeek;

public abstract class WeekDays {
    public static final sd.b_2 weekDays = a.a_2.p(DayOfWeek.values());
}
