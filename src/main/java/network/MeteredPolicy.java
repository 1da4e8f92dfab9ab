/*
 * Lists metered-network policies; the static block pairs codes 0 to 4 with the first five
 * constants in order and -1 with UNRECOGNIZED.
 */
package network;

import android.util.SparseArray;

public enum MeteredPolicy {
	DEFAULT,
	UNMETERED_ONLY,
	UNMETERED_OR_DAILY,
	FAST_IF_RADIO_AWAKE,
	NEVER,
	UNRECOGNIZED;

	static {
		SparseArray<MeteredPolicy> array = new SparseArray<>();
		array.put(0, DEFAULT);
		array.put(1, UNMETERED_ONLY);
		array.put(2, UNMETERED_OR_DAILY);
		array.put(3, FAST_IF_RADIO_AWAKE);
		array.put(4, NEVER);
		array.put(-1, UNRECOGNIZED);
	}
}
