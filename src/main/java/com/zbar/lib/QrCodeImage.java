/*
 * Plain mutable holder for an image path, width and height.
 */
package com.zbar.lib;

public class QrCodeImage {
    public int width;
    public int height;
    public String imagePath;

    public QrCodeImage() {
    }
}
