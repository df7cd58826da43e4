/*
 * Contract for adapters over a List of T: adding single items, items at a position or whole lists,
 * removing, clearing, and reading count, emptiness, context and resources.
 */
package com.norravex.base.adapter;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

public interface IBaseAdapter<T> {

    void clear();

    int getItemCount();

    Context getContext();

    void add(T t);

    void add(int position, T t);

    void add(List<T> dataList);

    void remove(T t);

    void remove(int position);

    List<T> getDataList();

    Resources getResouce();

    boolean isEmpty();
}
