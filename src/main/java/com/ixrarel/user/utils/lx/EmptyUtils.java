/*
 * Tests the value against each container type in turn; a non-null object of any other type is
 * never empty.
 */
package com.ixrarel.user.utils.lx;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * null、空字符串、空集合、空Map、空数组、空SparseArray 都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // Only length 0 counts, so a string of spaces is not empty.
        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }
        // Reflection lets primitive arrays such as int[] be measured too.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        return obj instanceof SparseArray && ((SparseArray) obj).size() == 0;
    }
}
