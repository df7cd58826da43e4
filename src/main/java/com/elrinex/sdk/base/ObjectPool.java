package com.elrinex.sdk.base;

import java.util.LinkedList;

/**
 * 对象池: 保存最多 maxSize 个释放的对象以便重用
 */
public abstract class ObjectPool<T> {

    private final int mMaxSize;

    private final LinkedList<T> mObjects = new LinkedList<>();

    public ObjectPool(int maxSize) {
        mMaxSize = maxSize;
    }

    /**
     * Makes a new object when the pool has none to give.
     */
    protected abstract T createBaseObject();

    /**
     * A full pool drops the object.
     */
    public synchronized void releaseObject(T t) {
        if (t != null && mObjects.size() < mMaxSize && !mObjects.contains(t)) {
            mObjects.add(t);
        }
    }
}
