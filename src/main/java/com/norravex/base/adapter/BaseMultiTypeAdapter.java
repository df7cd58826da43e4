/*
 * Base for MultiTypeAdapter subclasses. The constructor asks the subclass to register its binders,
 * then passes the adapter's own Items list to setItems, so later adds and removes edit the list
 * being rendered. Inserts send item-level notifications, while removals and clear refresh the
 * whole list.
 */
package com.norravex.base.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.norravex.kits.BaseApp;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 所有MultiTypeAdapter的基类
 */

public abstract class BaseMultiTypeAdapter extends MultiTypeAdapter implements IBaseAdapter {
    private Items mDatas = new Items();
    private Context mContext;

    public BaseMultiTypeAdapter(Context context) {
        mContext = context;
        // Runs from this constructor before the subclass's field initializers, so
        // doRegisterViewBinder cannot rely on fields the subclass declares.
        doRegisterViewBinder();
        setItems(mDatas);
    }

    /**
     * 注册ViewBinder
     */
    protected abstract void doRegisterViewBinder();

    @Override
    public void add(Object object) {
        add(mDatas.size(), object);
    }

    @Override
    public void add(int index, Object object) {
        // An index equal to the size appends; out-of-range indexes and null objects are ignored
        // without any notification.
        if (index < 0 || index > mDatas.size() || object == null) {
            return;
        }
        getDataList().add(index, object);
        notifyItemInserted(index);

    }

    @Override
    public void add(List dataList) {
        // The old size is the first inserted position: five items plus three more notifies
        // positions 5 to 7.
        int itemSize = getItems().size();
        getDataList().addAll(dataList);
        notifyItemRangeInserted(itemSize, dataList.size());
    }

    @Override
    public void remove(Object object) {
        if (object == null)
            return;
        getDataList().remove(object);
        notifyDataSetChanged();
    }

    @Override
    public void remove(int index) {
        if (index < 0 || index >= mDatas.size())
            return;
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public Resources getResouce() {
        // Resources come from the application object, not from mContext.
        return BaseApp.getApp().getResources();
    }

    @Override
    public void clear() {
        // Skips the notification when there is nothing to clear.
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.isEmpty();
    }

    @Override
    public Items getDataList() {
        return mDatas;
    }
}
