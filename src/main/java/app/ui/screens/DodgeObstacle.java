/*
 * Immutable value record for one obstacle in the dodge game, holding an id, position, size, speed
 * in pixels per millisecond, a packed ARGB colour and a shape code. Equality and hashing cover all
 * seven fields, so two obstacles with the same id but different positions are not equal. Floats
 * are compared with Float.compare, which treats NaN as equal to itself and 0.0 as different from
 * -0.0.
 */
package app.ui.screens;

public final class DodgeObstacle {
    public final int argb;
    public final int id;
    public final int shape;
    public final float sizePx;
    public final float speedPxPerMs;
    public final float x;
    public final float y;

    /**
     * Values are stored exactly as passed; nothing is clamped or checked.
     */
    public DodgeObstacle(int id, float x, float y, float sizePx, float speedPxPerMs, int argb, int shape) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.sizePx = sizePx;
        this.speedPxPerMs = speedPxPerMs;
        this.argb = argb;
        this.shape = shape;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DodgeObstacle)) {
            return false;
        }
        DodgeObstacle dodgeObstacle = (DodgeObstacle) other;
        if (this.id != dodgeObstacle.id) {
            return false;
        }
        if (Float.compare(this.x, dodgeObstacle.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, dodgeObstacle.y) != 0) {
            return false;
        }
        if (Float.compare(this.sizePx, dodgeObstacle.sizePx) != 0) {
            return false;
        }
        if (Float.compare(this.speedPxPerMs, dodgeObstacle.speedPxPerMs) != 0) {
            return false;
        }
        return this.argb == dodgeObstacle.argb && this.shape == dodgeObstacle.shape;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash and multiplies by 31, with argb and shape added last and
        // shape not multiplied. Example: id 2, every float 0, argb 0 and shape 1 gives 62, 1922,
        // 59582, 1847042, 57258302, then 1775007362 + 1 = 1775007363.
        int result = this.id * 31;
        int hash = addFloat(this.x, result, 31);
        int hash1 = addFloat(this.y, hash, 31);
        int hash2 = addFloat(this.sizePx, hash1, 31);
        return (addFloat(this.speedPxPerMs, hash2, 31) + this.argb) * 31 + this.shape;
    }

    /**
     * Adds the float's Float.hashCode to the running value, then multiplies by factor; int
     * overflow wraps silently.
     */
    private static int addFloat(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }

    @Override
    public final String toString() {
        return "DodgeObstacle(id=" + this.id + ", x=" + this.x + ", y=" + this.y + ", sizePx=" + this.sizePx + ", speedPxPerMs=" + this.speedPxPerMs + ", argb=" + this.argb + ", shape=" + this.shape + ")";
    }
}
