package app.priority;

import M4.d_2;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Two-way map between priorities and the stored ints 0, 1 and 2; both directions always hold the
 * same pairs.
 */
public final class PriorityMapping {
    private static SparseArray<d_2> prioritiesByValue;
    private static HashMap<d_2, Integer> valuesByPriority;

    static {
        HashMap<d_2, Integer> hashMap = new HashMap<>();
        valuesByPriority = hashMap;
        hashMap.put(d_2.DEFAULT, 0);
        valuesByPriority.put(d_2.VERY_LOW, 1);
        valuesByPriority.put(d_2.HIGHEST, 2);
        prioritiesByValue = new SparseArray<>();
        // The reverse table is filled from the forward map, so a pair added there appears in both.
        // HashMap order is not ascending, and SparseArray.append still keeps keys sorted.
        Iterator<d_2> it = valuesByPriority.keySet().iterator();
        while (it.hasNext()) {
            d_2 priority = it.next();
            prioritiesByValue.append(valuesByPriority.get(priority).intValue(), priority);
        }
    }

    /**
     * Throws IllegalStateException for null or any priority without a pair here.
     */
    public static int toValue(d_2 priority) {
        Integer value = valuesByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value.intValue();
    }

    /**
     * Only 0, 1 and 2 map back; any other value throws IllegalArgumentException.
     */
    public static d_2 fromValue(int value) {
        d_2 priority = prioritiesByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
