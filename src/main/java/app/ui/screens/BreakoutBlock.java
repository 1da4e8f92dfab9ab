/*
 * Immutable value describing one block in a grid by its column and row, with its remaining and
 * maximum hit counts and an alive flag. Equality, hashing and the text form each use all five
 * fields.
 */
package app.ui.screens;

public final class BreakoutBlock {
    public final int col;
    public final int row;
    public final int hitsLeft;
    public final int maxHits;
    public final boolean alive;

    public BreakoutBlock(int col, int row, int hitsLeft, int maxHits, boolean alive) {
        this.col = col;
        this.row = row;
        this.hitsLeft = hitsLeft;
        this.maxHits = maxHits;
        this.alive = alive;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BreakoutBlock)) {
            return false;
        }

        BreakoutBlock block = (BreakoutBlock)other;
        if(this.col != block.col) {
            return false;
        }
        if(this.row != block.row) {
            return false;
        }
        if(this.hitsLeft != block.hitsLeft) {
            return false;
        }
        if(this.maxHits != block.maxHits) {
            return false;
        }
        if(this.alive != block.alive) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are combined with the multiplier 31, and the alive flag adds 1231 or 1237. For
        // col 1, row 2, hitsLeft 3, maxHits 3 and alive true: ((1·31+2)·31+3)·31+3 = 31809, then
        // 31809·31+1231 = 987310.
        return ((((((this.col * 0x1F)
                + this.row) * 0x1F + this.hitsLeft)
                * 0x1F) + this.maxHits)
                * 0x1F) + (this.alive ? 1231 : 1237);
    }

    public final String toString() {
        return "BreakoutBlock(col=" + this.col + ", row=" + this.row + ", hitsLeft=" + this.hitsLeft + ", maxHits=" + this.maxHits + ", alive=" + this.alive + ")";
    }
}
