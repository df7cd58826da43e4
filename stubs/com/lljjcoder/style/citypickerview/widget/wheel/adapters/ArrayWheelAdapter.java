// Stand-in for citypickerview (com.lljjcoder): style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter, the
// items of a WheelView taken from an array, shown by their toString().
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        return null;
    }

    public int getItemsCount() {
        return items.length;
    }

    public Context getContext() {
        return context;
    }
}
