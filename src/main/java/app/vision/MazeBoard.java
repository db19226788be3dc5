package app.vision;

import java.util.LinkedHashMap;

/**
 * Boards are equal only with the same seed and equal openings. LinkedHashMap equality ignores
 * insertion order, though toString shows it.
 */
public final class MazeBoard {
    public final int seed;
    public final LinkedHashMap openings;

    public MazeBoard(LinkedHashMap openings, int seed) {
        this.seed = seed;
        this.openings = openings;
    }

    /** The seeded maze as GameScreens builds it: each cell's openings, kept in the cells' order. */
    public MazeBoard(java.util.Map passages, int seed) {
        this.seed = seed;
        this.openings = new LinkedHashMap(passages);
    }

    /**
     * The key the board's pointer input restarts on (GameScreenContent kind 0): the board itself, so a new maze gets
     * a new gesture loop.
     */
    public final Object getPointerKey() {
        return this;
    }

    /** The openings under the name GameScreens reads them by. */
    @SuppressWarnings("unchecked")
    public final java.util.Map<MazeCell, java.util.Set<SwipeDirection>> getPassages() {
        return this.openings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MazeBoard) {
                MazeBoard board = (MazeBoard) other;
                if (this.seed == board.seed && this.openings.equals(board.openings)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*seed plus the openings hash, which is consistent with equals.
        return this.openings.hashCode() + Integer.hashCode(this.seed) * 31;
    }

    @Override
    public final String toString() {
        return "MazeBoard(seed=" + this.seed + ", openings=" + this.openings + ")";
    }
}
