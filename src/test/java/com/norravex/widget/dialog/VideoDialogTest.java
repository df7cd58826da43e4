/*
 * Checks VideoDialog's total-time label and back button. Once the video reports its length, the
 * label shows minutes and seconds with minutes above 59, and back passes the playing flag to the
 * listener given to the constructor.
 */
package com.norravex.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.VideoView;

import com.norravex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoDialogTest {

    /** A 65-minute video shows its length as 65:00, and back hands over that it was playing. */
    @Test
    public void showsLengthPastAnHourAndReportsPlayingOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the isPlaying value it receives.
        final boolean[] playing = {false};
        VideoDialog dialog = new VideoDialog(activity, "http://localhost/v.mp4", null, 0, true,
                (position, isPlaying) -> playing[0] = isPlaying);
        dialog.show();
        ShadowVideoView video = shadowOf((VideoView) dialog.findViewById(R.id.videoView));
        // 65 * 60 * 1000 = 3 900 000 ms. The shadow reports this duration when the dialog asks for
        // it.
        video.setDuration(65 * 60 * 1000);
        // Calling the prepared listener the dialog registered is what makes it read the duration.
        // The MediaPlayer argument is null.
        video.getOnPreparedListener().onPrepared(null);

        // 3 900 000 ms is 3900 s, which is 65 min 0 s. It shows as "65:00" rather than being split
        // into hours.
        assertEquals("65:00", ((TextView) dialog.findViewById(R.id.totalTime)).getText().toString());
        dialog.findViewById(R.id.back).performClick();
        assertTrue(playing[0]);
    }
}
