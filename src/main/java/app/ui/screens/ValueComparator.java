/*
 * Orders Player objects by ascending rank through compareValues, which places a null rank before
 * any non-null one.
 */
package app.ui.screens;

import java.util.Comparator;

import app.leaderboard.Player;
import kotlin.comparisons.ComparisonsKt;

public final class ValueComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((Player) left).getRank(), ((Player) right).getRank());
    }
}
