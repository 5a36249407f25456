/*
 * Immutable row and column pair used as a value key, where equality compares both coordinates.
 */
package app.support;

public final class CellKey {
    public final int row;
    public final int column;

    public CellKey(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CellKey) {
            CellKey cellKey = (CellKey) obj;
            cellKey.getClass();
            return this.row == cellKey.row && this.column == cellKey.column;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: row 0 and column 2 hash to (0+16337)*31+2 = 506449; equal keys share both
        // inputs and so always share a hash, even if the int arithmetic wraps.
        return ((this.row + 16337) * 31) + this.column;
    }
}
