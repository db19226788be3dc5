package app.news;

import androidx.lifecycle.Lifecycle;

/**
 * Ordinal-indexed switch table: ON_STOP maps to 1, ON_START maps to 2, and every other event stays
 * 0.
 */
public abstract class EventSwitchMap {
    public static final int[] lifecycleEventMap;

    // The LoadState table (the news screen's RecordingPhase) is built but only the Lifecycle.Event table is kept.
    static {
        // The fixed indices 0–6 need at least seven LoadState values. A shorter enum throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches don't cover.
        int[] loadStates = new int[RecordingPhase.values().length];
        try {
            loadStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RecordingPhase state = RecordingPhase.LOADING;
            loadStates[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RecordingPhase state = RecordingPhase.LOADING;
            loadStates[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RecordingPhase state = RecordingPhase.LOADING;
            loadStates[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RecordingPhase state = RecordingPhase.LOADING;
            loadStates[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            RecordingPhase state = RecordingPhase.LOADING;
            loadStates[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            RecordingPhase state = RecordingPhase.LOADING;
            loadStates[2] = 7;
        } catch (NoSuchFieldError e) {}
        int[] events = new int[Lifecycle.Event.values().length];
        try {
            // Indexing by ordinal keeps the table aligned with the runtime enum order; a missing
            // constant leaves its slot at 0.
            events[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        lifecycleEventMap = events;
    }
}
