/*
 * Builds an AnimationDrawable from a GIF stream, with one BitmapDrawable per decoded frame and
 * that frame's delay. It keeps its own current-frame index, which a host advances with nextFrame.
 * Each advance wraps around and notifies the listener so the host can redraw, and getDrawable and
 * getFrameDuration read that index.
 */
package com.norravex.kits.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {

    private int mCurrentIndex = 0;
    private UpdateListener mListener;

    public AnimatedGifDrawable(InputStream stream, UpdateListener listener) {
        this.mListener = listener;
        GifDecoder decoder = new GifDecoder();
        decoder.read(stream);

        // Add each frame to the animation drawable
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            Bitmap bitmap = decoder.getFrame(i);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            addFrame(drawable, decoder.getDelay(i));

            // 以第一帧的尺寸作为整体边界
            if (i == 0) {
                setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }

    }

    public Drawable getDrawable() {
        // Returns null when decoding produced no frames.
        return getNumberOfFrames() == 0 ? null : getFrame(mCurrentIndex);
    }

    public int getFrameDuration() {
        return getDuration(mCurrentIndex);
    }
    public void nextFrame() {
        if (getNumberOfFrames() == 0) {
            return;
        }
        // Wraps to the first frame: with 3 frames, index 2 becomes (2 + 1) % 3 = 0.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
        if (mListener != null) {
            mListener.update();
        }
    }

    public interface UpdateListener {
        public void update();
    }

}
