package melnerix.sdk;

import com.alvorio.core.Mat;

/**
 * What a camera view hands to its listener: the start and stop of the preview and each frame.
 */
public interface CameraFrameSource {

    /** One preview frame. */
    interface CameraFrame {
        Mat getRgbaMat();
    }

    interface CameraFrameListener {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        /** Returns the image to show for the frame. */
        Mat onCameraFrame(CameraFrame inputFrame);
    }
}
