/*
 * Walks from first toward last by step, handing out each value through nextInt.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
	public final int step;
	public final int last;
	/**
	 * Despite its name, finished is true while values remain; hasNext returns it directly.
	 */
	public boolean finished;
	public int next;

	public IntProgressionIterator(int first, int last, int step) {
		this.step = step;
		this.last = last;
		boolean hasElements = false;
		if (step > 0 ? first <= last : first >= last) {
			hasElements = true;
		}

		this.finished = hasElements;
		// For an empty progression next is set to last, so the first nextInt finds the flag false
		// and throws.
		this.next = this.finished ? first : last;
	}

	@Override
	public final int nextInt() {
		int value = this.next;
		// Reaching last turns the flag off: for 1, 5, step 2 the values are 1, 3, 5, then hasNext
		// is false; this relies on last being hit exactly.
		if (value == this.last) {
			if (!this.finished) {
				throw new NoSuchElementException();
			}
			this.finished = false;
		} else {
			this.next = step + value;
		}

		return value;
	}

	@Override
	public final boolean hasNext() {
		return this.finished;
	}
}
