/*
 * Growable array of primitive ints; callers read data up to size directly, and add grows the array
 * when it is full.
 */
package app.ecg.core;

import java.util.Arrays;

public final class IntList {
    public int[] data;
    public int size = 0;
    public IntList() { this(256); }
    public IntList(int initialCapacity) {
        // The starting capacity is never below 16.
        this.data = new int[Math.max(16, initialCapacity)];
    }
    public void add(int val) {
        final int n = size + 1;
        if(data.length < n) {
            final int m = ByteUtils2.nextCapacity(Math.max(n, 2*data.length));
            data = Arrays.copyOf(data, m);
        }
        data[size++] = val;
    }
}
