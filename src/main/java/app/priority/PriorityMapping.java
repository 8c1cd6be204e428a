/*
 * Converts between transport Priority constants and small integer codes in both directions. The
 * static initializer fills a HashMap from priority to code, then builds the SparseArray for
 * reverse lookup by walking that map, so both tables hold the same three pairs.
 */
package app.priority;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

public final class PriorityMapping {
    private static SparseArray<Priority> prioritiesByValue;
    private static HashMap<Priority, Integer> valuesByPriority;

    static {
        valuesByPriority = new HashMap<>();
        valuesByPriority.put(Priority.DEFAULT, 0);
        valuesByPriority.put(Priority.VERY_LOW, 1);
        valuesByPriority.put(Priority.HIGHEST, 2);
        prioritiesByValue = new SparseArray<>();
        Iterator<Priority> it = valuesByPriority.keySet().iterator();
        while (it.hasNext()) {
            Priority priority = it.next();
            // Example: HIGHEST maps to 2, so fromValue(2) returns HIGHEST and toValue(HIGHEST)
            // returns 2.
            prioritiesByValue.append(valuesByPriority.get(priority).intValue(), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = valuesByPriority.get(priority);
        // Any Priority outside the three mapped constants throws here instead of getting a default
        // code.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value.intValue();
    }

    public static Priority fromValue(int value) {
        Priority priority = prioritiesByValue.get(value);
        // Codes other than 0, 1 and 2, such as 5 or -1, have no entry and throw.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
