package com.elrinex.sdk.Others.Utils;

import com.elrinex.sdk.Others.Utils.Logger.Logger;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * （双向）阻塞队列
 *
 * @param <T> 队列元素类型
 */
public class LockLinkedList<T> {
    private LinkedList<T> mQuene = new LinkedList<T>();
    private int mBufferSize = 10000;
    private Object mLock = new Object();
    private long mWaitTime;

    /**
     * The queue capacity is never below 10000, and an unbounded-looking wait of Integer.MAX_VALUE
     * milliseconds is used.
     */
    public LockLinkedList(int bufferSize) {
        this(bufferSize, Integer.MAX_VALUE);
    }

    public LockLinkedList(int bufferSize, long waitTime) {
        // A bufferSize smaller than 10000 is raised to 10000, so for example 500 gives a capacity
        // of 10000.
        mBufferSize = Math.max(bufferSize, mBufferSize);
        mWaitTime = waitTime;
    }

    /**
     * 添加元素
     *
     * @param object
     */
    public void addObject(T object) {
        synchronized (mLock) {
            if (mQuene != null) {
                // When full, the whole backlog is dropped rather than the oldest element, so
                // consumers can miss up to mBufferSize items at once.
                if (mQuene.size() >= mBufferSize) {
                    mQuene.clear();
                }
            } else {
                // Adding after clear() reopens the queue with a fresh list.
                mQuene = new LinkedList<T>();
            }
            mQuene.addLast(object);
            mLock.notifyAll();
        }
    }

    /**
     * 清空并关闭队列
     */
    public void clear() {
        synchronized (mLock) {
            if (mQuene != null) {
                mQuene.clear();
                // Setting the list to null marks the queue closed, and the notify wakes waiting
                // readers so they return null.
                mQuene = null;
                mLock.notifyAll();
            }
        }
    }

    /**
     * 判断队列中是否存在指定元素
     *
     * @param t
     * @return
     */
    public boolean contains(T t) {
        synchronized (mLock) {
            return mQuene != null && mQuene.contains(t);
        }
    }

    /**
     * 获取最后一个元素（阻塞式）
     *
     * @return
     * @throws Exception
     */
    public T getLastObject() throws Exception {
        synchronized (mLock) {
            if (mQuene == null) {
                return null;
            }

            if (mQuene.size() <= 0) {
                try {
                    // The wait is a single timed wait with no loop, so after a timeout or an early
                    // wake the list may still be empty, in which case null is returned.
                    mLock.wait(mWaitTime);
                } catch (InterruptedException e) {
                    Logger.e(e, null);
                }
            }
            mLock.notifyAll();
            return mQuene != null && mQuene.size() > 0 ? mQuene.removeLast() : null;
        }
    }

    /**
     * 获取第一个元素（阻塞式）
     *
     * @return
     * @throws Exception
     */
    public T getObject() throws Exception {
        synchronized (mLock) {
            if (mQuene == null) {
                return null;
            }

            // A wait time of zero or less means no waiting, because wait(0) would block forever.
            if (mQuene.size() <= 0 && mWaitTime > 0) {
                try {
                    mLock.wait(mWaitTime);
                } catch (InterruptedException e) {
                    Logger.e(e, null);
                }
            }
            mLock.notifyAll();
            return mQuene != null && mQuene.size() > 0 ? mQuene.removeFirst() : null;
        }
    }

    /**
     * 查看第一个元素但并不删除（阻塞式）
     *
     * @return
     * @throws Exception
     */
    public T getObjectNoRemove() throws Exception {
        synchronized (mLock) {
            if (mQuene == null) {
                return null;
            }

            if (mQuene.size() <= 0) {
                try {
                    mLock.wait(mWaitTime);
                } catch (InterruptedException e) {
                    Logger.e(e, null);
                }
            }
            mLock.notifyAll();
            // If the list is still empty after the wait, null is returned.
            return mQuene != null && mQuene.size() > 0 ? mQuene.getFirst() : null;
        }
    }

    public Iterator<T> iterator() {
        // Returns an iterator over a copy taken under the lock; a closed queue gives an empty one.
        // Its remove() takes the element out of the queue itself.
        synchronized (mLock) {
            final Iterator<T> copy = (mQuene != null ? new LinkedList<T>(mQuene) : new LinkedList<T>()).iterator();
            return new Iterator<T>() {
                private T mLast;

                @Override
                public boolean hasNext() {
                    return copy.hasNext();
                }

                @Override
                public T next() {
                    return mLast = copy.next();
                }

                @Override
                public void remove() {
                    synchronized (mLock) {
                        if (mQuene != null) {
                            mQuene.remove(mLast);
                        }
                    }
                }
            };
        }
    }

    /**
     * 删除指定的元素（阻塞式）
     *
     * @param object
     * @return
     * @throws Exception
     */
    public boolean removeObject(T object) throws Exception {
        synchronized (mLock) {
            if (mQuene == null) {
                return true;
            }

            if (mQuene.size() <= 0) {
                try {
                    mLock.wait(mWaitTime);
                } catch (InterruptedException e) {
                    Logger.e(e, null);
                }
            }

            mLock.notifyAll();

            // A closed queue reports the removal as successful.
            return mQuene != null ? mQuene.remove(object) : true;
        }
    }

    public int size() {
        synchronized (mLock) {
            return mQuene != null ? mQuene.size() : 0;
        }
    }
}
