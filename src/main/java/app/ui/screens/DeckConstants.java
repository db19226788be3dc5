/*
 * Holds the DayOfWeek constants, wrapped once by enumEntries, which DeckListReset copies into a
 * repository.
 */
package app.ui.screens;

import app.support.SupportUtilsKt;
import java.time.DayOfWeek;
import enums.EnumEntries;

public abstract class DeckConstants {
    public static final EnumEntries weekDays = SupportUtilsKt.enumEntries(DayOfWeek.values());
}
