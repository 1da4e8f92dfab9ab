/*
 * Immutable value holding a row count, a per-block hit cap and a speed fraction, with
 * field-by-field equality, a matching hash and a readable text form.
 */
package app.ui.screens;

public final class BreakoutPhaseConfig {
    public final int rows;
    public final int maxHitsPerBlock;
    public final float speedFraction;

    public BreakoutPhaseConfig(int rows, int maxHitsPerBlock, float speedFraction) {
        this.rows = rows;
        this.maxHitsPerBlock = maxHitsPerBlock;
        this.speedFraction = speedFraction;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BreakoutPhaseConfig)) {
            return false;
        }

        BreakoutPhaseConfig config = (BreakoutPhaseConfig)other;
        if(this.rows != config.rows) {
            return false;
        }
        if(this.maxHitsPerBlock != config.maxHitsPerBlock) {
            return false;
        }
        // Float.compare is used instead of != so that two NaN values count as equal and 0.0 and
        // -0.0 stay apart, which matches the bit-based hash below.
        if(Float.compare(this.speedFraction, config.speedFraction) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For rows 4 and maxHitsPerBlock 2 the integer part is (4·31+2)·31 = 3906, and the raw
        // bits of the float are added to it.
        return ((this.rows * 0x1F) + this.maxHitsPerBlock)
            * 0x1F + Float.floatToIntBits(this.speedFraction);
    }

    public final String toString() {
        return "BreakoutPhaseConfig(rows=" + this.rows + ", maxHitsPerBlock=" + this.maxHitsPerBlock + ", speedFraction=" + this.speedFraction + ")";
    }
}
