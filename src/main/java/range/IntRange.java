/*
 * Closed int range on IntProgression with value equality and a shared EMPTY instance.
 */
package range;

public final class IntRange extends IntProgression {
	/**
	 * 1..0 is empty because first exceeds last.
	 */
	public static final IntRange EMPTY = new IntRange(1, 0, 1);

	/**
	 * Checks only the bounds, not the step.
	 */
	public boolean contains(int value) {
		return first <= value && value <= last;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof IntRange) {
			if (!this.isEmpty() || !((IntRange) other).isEmpty()) {
				IntRange otherRange = (IntRange) other;
				if (this.first != otherRange.first || this.last != ((IntRange) other).last) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// All empty ranges hash to -1, matching equals; 3..7 hashes to 31*3+7 = 100.
		return isEmpty() ? -1 : (31 * first + last);
	}

	@Override
	public boolean isEmpty() {
		return first > last;
	}

	@Override
	public String toString() {
		return first + ".." + last;
	}

	public IntRange(int start, int endInclusive, int stepValue) {
		super(start, endInclusive, stepValue);
	}
}
