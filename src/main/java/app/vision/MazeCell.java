/*
 * Immutable grid coordinate with value equality, so cells can serve as map keys and set members.
 */
package app.vision;

// ── Типы данных ───────────────────────────────────────────────────────────────

public final class MazeCell {
    public final int x;
    public final int y;

    public MazeCell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Копия клетки; бит 1 в mask оставляет прежний x, бит 2 — прежний y. */
    public static MazeCell copy(MazeCell cell, int x, int y, int mask) {
        // Bit 1 of mask keeps the source x and bit 2 keeps the source y. For cell (3, 4),
        // copy(cell, 9, 9, 1) gives (3, 9) and mask 3 gives (3, 4).
        int newX = (mask & 1) != 0 ? cell.x : x;
        int newY = (mask & 2) != 0 ? cell.y : y;
        return new MazeCell(newX, newY);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MazeCell)) {
            return false;
        }
        MazeCell cell = (MazeCell) other;
        if (this.x != cell.x) {
            return false;
        }
        return this.y == cell.y;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31 over the same fields equals compares, so equal cells
        // hash equally.
        return Integer.hashCode(this.y) + Integer.hashCode(this.x) * 31;
    }

    @Override
    public final String toString() {
        return "MazeCell(x=" + this.x + ", y=" + this.y + ")";
    }
}
