/*
 * Holds one immutable particle snapshot, made up of position, velocity, size and a packed long
 * color, with value-based equality, hashing and text output.
 */
package com.pelranex.watchmoney;

public final class Particle {
    public final long color;
    public final float size;
    public final float vx;
    public final float vy;
    public final float x;
    public final float y;

    public Particle(float x, float y, float vx, float vy, float size, long color) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.size = size;
        this.color = color;
    }

    @Override
    public String toString() {
        // The color is printed as unsigned hex without a 0x prefix; for example, 0xFF00FF00L
        // prints as ff00ff00.
        String colorText = Long.toHexString(this.color);
        return "Particle(x=" + this.x + ", y=" + this.y + ", vx=" + this.vx + ", vy=" + this.vy + ", size=" + this.size + ", color=" + colorText + ")";
    }

    @Override
    public int hashCode() {
        // Combines the six fields with a multiply-by-31 chain. Floats go through floatToIntBits so
        // the hash agrees with equals, where Float.compare treats NaN as equal to itself and 0.0f
        // as different from -0.0f.
        return (((((((((Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y)) * 31) + Float.floatToIntBits(this.vx)) * 31) + Float.floatToIntBits(this.vy)) * 31) + Float.floatToIntBits(this.size)) * 31) + Long.hashCode(this.color);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) other;
        return Float.compare(this.x, particle.x) == 0 && Float.compare(this.y, particle.y) == 0 && Float.compare(this.vx, particle.vx) == 0 && Float.compare(this.vy, particle.vy) == 0 && Float.compare(this.size, particle.size) == 0 && this.color == particle.color;
    }
}
