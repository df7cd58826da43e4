/*
 * Plain holder of an upright rectangle's top-left corner and size; Mat.submat clips it to the
 * image, so negative or oversized values are allowed here.
 */
package com.alvorio.core;

/**
 * An upright rectangle: top-left corner and size in pixels.
 */
public class Rect {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "{" + x + ", " + y + ", " + width + "x" + height + "}";
    }
}
