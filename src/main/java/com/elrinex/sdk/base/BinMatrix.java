/*
 * Keeps a row by col grid in one flat array, column after column, so x varies fastest; getData and
 * setData check x against row and y against col first, and setData refuses null even before that
 * check.
 */
package com.elrinex.sdk.base;

/**
 * 按列存储的矩阵, 元素(x, y)位于下标 y * row + x
 *
 * @param <T> 元素类型
 */
public class BinMatrix<T> {

    private final int mRow, mCol;

    protected final T[] mDatas;

    public BinMatrix(int row, int col) {
        mDatas = (T[]) new Object[row * col];
        this.mRow = row;
        this.mCol = col;
    }

    private void assertDataValid(T t) {
        if (t == null) {
            throw new NullPointerException("数据不能为空");
        }
    }

    private void assertValid(int x, int y) {
        if (x < 0 || y < 0 || x >= mRow || y >= mCol) {
            throw new IllegalArgumentException("参数不正确");
        }
    }

    public int col() {
        return mCol;
    }

    public T getData(int x, int y) {
        assertValid(x, y);
        // With row 3 and col 2, (2, 1) sits at 1 * 3 + 2 = 5, the last of six slots.
        return mDatas[y * mRow + x];
    }

    public int row() {
        return mRow;
    }

    public void setData(int x, int y, T data) {
        assertDataValid(data);
        assertValid(x, y);

        mDatas[y * mRow + x] = data;
    }

    public int size() {
        return mDatas.length;
    }
}
