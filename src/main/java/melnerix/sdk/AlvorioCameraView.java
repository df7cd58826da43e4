/*
 * Shows the phone camera's live preview through the legacy Camera API and passes every frame
 * through a listener before it is drawn. start() opens the camera, reads the preview size and
 * registers this view as the preview callback. Each NV21 frame is then converted into the one
 * shared rgba Mat, handed to the listener as a CameraFrame, and whatever Mat the listener returns
 * is copied into a cached Bitmap and painted on the surface. The listener must be set before
 * start() for its start notification and frames to arrive; stop() halts frames and release() frees
 * the camera. The surface callbacks reattach or stop the preview as the surface comes and goes.
 */
package melnerix.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alvorio.core.CvType;
import com.alvorio.core.Mat;
import com.alvorio.core.Utils;

/**
 * Camera preview for the strip scan: each NV21 preview frame is turned into an RGBA Mat, handed
 * to the listener, and the Mat it returns is drawn on the surface.
 */
@SuppressWarnings("deprecation")
public class AlvorioCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback,
        CameraFrameSource.CameraFrame {

    /** Any index that is not a camera id picks the first back camera. */
    public static final int CAMERA_ID_ANY = 99;

    /**
     * While null, frames are skipped and the start and stop notifications are not sent.
     */
    private CameraFrameSource.CameraFrameListener listener;
    /**
     * start() uses this as a camera id only when it is in [0, number of cameras); the default 99
     * is never in range with fewer cameras, so the first back camera is used.
     */
    private int cameraIndex = CAMERA_ID_ANY;
    private Camera camera;
    /**
     * Reused for every frame: nv21ToRgba resizes it to the preview size and overwrites it, so a
     * listener that keeps it sees the next frame's pixels.
     */
    private final Mat rgba = new Mat();
    /**
     * Kept between frames and rebuilt only when the returned Mat's size changes.
     */
    private Bitmap cache;
    private int previewWidth;
    private int previewHeight;

    public AlvorioCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setAlvorioCameraViewListener(CameraFrameSource.CameraFrameListener listener) {
        this.listener = listener;
    }

    public void setCameraIndex(int cameraIndex) {
        this.cameraIndex = cameraIndex;
    }

    /** Opens the camera and starts the preview (on the surface once it exists). */
    public void start() {
        // stop() leaves camera set, so a start() after stop() also returns here; only release()
        // clears it.
        if (camera != null) {
            return;
        }
        try {
            // With two cameras, index 1 is used as is, while 99 or -1 falls back to
            // backCameraId().
            int id = cameraIndex >= 0 && cameraIndex < Camera.getNumberOfCameras() ? cameraIndex : backCameraId();
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e("AlvorioCameraView", "Camera not available", e);
            return;
        }
        if (camera == null) {
            return;
        }
        // The size is read, not set, and stays fixed for the conversion of every frame until the
        // next start().
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        camera.setPreviewCallback(this);
        try {
            // If the surface does not exist yet this fails and is only logged; surfaceCreated
            // attaches the holder again once it does.
            camera.setPreviewDisplay(getHolder());
        } catch (Exception e) {
            Log.e("AlvorioCameraView", "Preview display not set", e);
        }
        camera.startPreview();
        if (listener != null) {
            // Frames are turned upright by the listener, so it is told the upright size.
            listener.onCameraViewStarted(previewHeight, previewWidth);
        }
    }

    /** Stops the preview; the camera stays open until release(). */
    public void stop() {
        if (camera != null) {
            // Clearing the callback first ensures no onPreviewFrame arrives after the listener is
            // told the view stopped.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        if (listener != null) {
            listener.onCameraViewStopped();
        }
    }

    public void release() {
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public int getMaxExposureCompensation() {
        return camera == null ? 0 : camera.getParameters().getMaxExposureCompensation();
    }

    public void setExposureCompensation(int compensation) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Only the upper bound is applied: with a maximum of 2, a request of 3 sets 2.
            parameters.setExposureCompensation(Math.min(compensation, parameters.getMaxExposureCompensation()));
            camera.setParameters(parameters);
        }
    }

    @Override
    public Mat getRgbaMat() {
        return rgba;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (listener == null || data == null) {
            return;
        }
        // The listener reads the converted frame back through getRgbaMat(), because this view is
        // passed to it as the frame.
        nv21ToRgba(data, previewWidth, previewHeight, rgba);
        Mat shown = listener.onCameraFrame(this);
        if (shown != null && !shown.empty()) {
            draw(shown);
        }
    }

    private void draw(Mat mat) {
        if (cache == null || cache.getWidth() != mat.cols() || cache.getHeight() != mat.rows()) {
            cache = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        }
        Utils.matToBitmap(mat, cache);
        SurfaceHolder holder = getHolder();
        // lockCanvas returns null when the surface is not ready; the frame is then dropped. The
        // bitmap is drawn at its own size from the top-left corner, without scaling.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(cache, 0, 0, null);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /** NV21 (Y plane, then interleaved V/U at half resolution) to RGBA. */
    static void nv21ToRgba(byte[] nv21, int width, int height, Mat out) {
        out.create(height, width, CvType.CV_8UC4);
        // Length of the Y plane; the interleaved V/U plane starts right after it, e.g. 307200
        // bytes into a 640x480 frame.
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (nv21[j * width + i] & 0xff) - 16);
                // Each 2x2 pixel block shares one V/U pair: for width 4, pixel (i=3, j=1) reads
                // the pair at frameSize + 0*4 + 2.
                int uv = frameSize + (j >> 1) * width + (i & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                float yf = 1.164f * y;
                int o = (j * width + i) * 4;
                // BT.601 video-range conversion written in R, G, B, A order, with alpha always
                // opaque.
                out.data[o] = clamp(yf + 1.596f * v);
                out.data[o + 1] = clamp(yf - 0.813f * v - 0.391f * u);
                out.data[o + 2] = clamp(yf + 2.018f * u);
                out.data[o + 3] = 255;
            }
        }
    }

    private static float clamp(float v) {
        // Rounds, then limits to 0..255, so 270.4 becomes 255 and -3.2 becomes 0.
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // No back camera found, so camera 0 is used.
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Restarts the preview that surfaceDestroyed stopped, or attaches a surface that did not
        // exist when start() ran.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                Log.e("AlvorioCameraView", "Preview display not set", e);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Only the preview stops; the camera and frame callback stay set so surfaceCreated can
            // restart it.
            camera.stopPreview();
        }
    }
}
