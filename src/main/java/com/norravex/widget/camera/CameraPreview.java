/*
 * Surface view that drives the legacy Camera API: surfaceCreated opens the camera and starts
 * preview on this view's surface, surfaceDestroyed stops and releases it, and takePicture captures
 * a JPEG, restarts preview and passes the bytes to the listener. The camera lives in one field
 * shared by these methods, so takePicture does nothing while it is not open.
 */
package com.norravex.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览：start()打开后置相机预览，takePicture()拍照后把JPEG数据交给OnCameraStatusListener
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera mCamera;
    private FocusView mFocusView;
    private OnCameraStatusListener mListener;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setFocusView(FocusView focusView) {
        mFocusView = focusView;
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        mListener = listener;
    }

    /**
     * 打开相机并开始预览
     */
    public void start() {
        if (mCamera == null) {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none; a camera that is already open is reused.
            mCamera = Camera.open();
        }
        if (mCamera == null) {
            return;
        }
        try {
            // This needs a live surface, which is why start is driven from surfaceCreated; on
            // failure the camera is released so a later start opens it again.
            mCamera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            mCamera.release();
            mCamera = null;
            return;
        }
        mCamera.startPreview();
        if (mFocusView != null) {
            mFocusView.invalidate();
        }
    }

    public void takePicture() {
        if (mCamera == null) {
            return;
        }
        // Preview stops after a capture, so the JPEG callback restarts it before handing the bytes
        // on.
        mCamera.takePicture(null, null, (data, camera) -> {
            camera.startPreview();
            if (mListener != null) {
                mListener.onCameraStopped(data);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 预览随界面出现而打开；页面只在拍照后调用start()重新预览
        start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            // Releasing on surface loss frees the camera; the next surfaceCreated opens it anew.
            mCamera.release();
            mCamera = null;
        }
    }

    public interface OnCameraStatusListener {
        void onCameraStopped(byte[] data);
    }
}
