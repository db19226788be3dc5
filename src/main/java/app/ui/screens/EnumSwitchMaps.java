/*
 * Builds two static int tables, indexed by enum ordinal, that turn each DeckType or StageCategory
 * constant into a small case number for switch statements elsewhere in the package. Both arrays
 * are filled once in the static initializer and only then assigned to the public final fields, so
 * no reader sees a half-filled table.
 */
package app.ui.screens;

import ah.DeckType;

// Ordinal lookup tables for switches over ContentKind and ContentSection (javac's $SwitchMap classes). ContentKind is
// ah.DeckType (model.ContentKind is its Kotlin alias, which Java does not see) and ContentSection the step picker's StageCategory.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by DeckType ordinal: ordinal 5 holds 1, ordinal 6 holds 2, ordinal 0 holds 8, and so
     * on up to 16. An index that is never assigned stays 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$model$ContentKind;
    /**
     * Indexed by StageCategory ordinal: ordinals 0 to 3 hold 1 to 4 in order.
     */
    public static final int[] $SwitchMap$model$ContentSection;

    static {
        // Sized from values(), so it follows the enum's length. The writes below reach index 15,
        // so DeckType needs at least 16 constants for the initializer to finish.
        int[] kindMap = new int[DeckType.values().length];
        // Each store sits in its own try block, so a NoSuchFieldError skips only that entry and
        // the rest of the table is still filled.
        try {
            kindMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[11] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[4] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[0] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[1] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[8] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[9] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[10] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[15] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[13] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            DeckType kind = DeckType.MUSIC;
            kindMap[14] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentKind = kindMap;
        // Uses the same one-try-per-entry pattern for four StageCategory entries, so StageCategory
        // needs at least four constants.
        int[] sectionMap = new int[StageCategory.values().length];
        try {
            sectionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StageCategory section = StageCategory.GAMES;
            sectionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StageCategory section = StageCategory.GAMES;
            sectionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StageCategory section = StageCategory.GAMES;
            sectionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ContentSection = sectionMap;
    }
}
