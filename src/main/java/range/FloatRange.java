/*
 * Closed float interval with value equality, in which every empty range equals every other.
 */
package range;

public final class FloatRange implements ClosedFloatingPointRange {
	public final float start;
	public final float endInclusive;

	public FloatRange(float start, float endInclusive) {
		super();
		this.start = start;
		this.endInclusive = endInclusive;
	}

	// Also empty when either bound is NaN.
	public boolean isEmptyRange() {
		return !(start <= endInclusive);
	}

	public boolean lessOrEqual(Comparable a, Comparable b) {
		return ((Number)a).floatValue() <= ((Number)b).floatValue();
	}

	@Override
	public boolean equals(Object other) {
		// Empty ranges are equal whatever their bounds; otherwise bounds compare with !=, so 0.0f
		// and -0.0f match.
		if (other instanceof FloatRange) {
			if (!isEmptyRange() || !((FloatRange) other).isEmptyRange()) {
				FloatRange otherRange = (FloatRange) other;
				if (this.start != otherRange.start || this.endInclusive != ((FloatRange) other).endInclusive) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		if (isEmptyRange()) {
			return -1;
		} else{
			// Adding 0.0f turns -0.0f into 0.0f before taking bits, keeping hashCode consistent
			// with equals; all empty ranges hash to -1.
			return Float.floatToIntBits(start + 0.0f) * 31 + Float.floatToIntBits(endInclusive + 0.0f);
		}
	}

	@Override
	public String toString() {
		return start + ".." + endInclusive;
	}
}
