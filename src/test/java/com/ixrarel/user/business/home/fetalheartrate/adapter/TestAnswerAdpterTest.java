/*
 * Exercises audio playback in the fetal-heart answer adapters under Robolectric: the two
 * RecyclerView adapters, for finished and for waiting records, and the ListView adapter for
 * finished records. Each test registers a 60-second MP3 with ShadowMediaPlayer, marks the record
 * on and binds a row. The first two tests then run the main looper for two seconds and check that
 * the record is still on. The third binds the same row twice and checks that the player is still
 * playing.
 */
package com.ixrarel.user.business.home.fetalheartrate.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ixrarel.user.bean.TestAnswerBean;
import com.ixrarel.user.business.home.bean.OverAnswerBean;
import com.ixrarel.user.business.home.fetalheartrate.util.Listener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TestAnswerAdpterTest {

    /** A finished record whose audio is in before its trace waits for the trace: its row is bound and stays on. */
    @Test
    public void aFinishedRecordWhoseAudioComesFirstWaitsForItsTrace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverAnswerBean.ObjectBean record = new OverAnswerBean.ObjectBean();
        record.setDuration(60);
        File mp3 = new File(activity.getCacheDir(), "data0.mp3");
        // The shadow player needs media info registered for a data source before it can be
        // prepared; this gives the file a 60000 ms length and no preparation delay, so the file
        // itself is never created.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.toString()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        record.setFileMp3(mp3);
        record.setOn(true);
        TestAnswerOverAdpter2 adapter = new TestAnswerOverAdpter2(activity, Collections.singletonList(record));
        // The parent is a bare FrameLayout and the view type is 0, because creating and binding a
        // holder directly needs no RecyclerView.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        // Runs main-looper tasks, including ones delayed by up to two seconds, so anything the
        // adapter scheduled while binding gets its chance to turn the record off.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // No trace (data2) was set, so a record still on shows that the adapter waits for the
        // trace instead of stopping.
        assertTrue(record.isOn());
    }

    /** A record waiting for its reading whose audio is in before its trace waits for the trace: its row is bound and stays on. */
    @Test
    public void aWaitingRecordWhoseAudioComesFirstWaitsForItsTrace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestAnswerBean.ObjectBean record = new TestAnswerBean.ObjectBean();
        File mp3 = new File(activity.getCacheDir(), "data0.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.toString()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        record.setFileMp3(mp3);
        record.setOn(true);
        TestAnswerWaitAdpter2 adapter = new TestAnswerWaitAdpter2(activity, Collections.singletonList(record));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(record.isOn());
    }

    /** A finished record playing in the plain list keeps playing when the list refreshes its row. */
    @Test
    public void aPlayingRecordKeepsPlayingWhenTheListRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OverAnswerBean.ObjectBean record = new OverAnswerBean.ObjectBean();
        record.setDuration(60);
        File mp3 = new File(activity.getCacheDir(), "data0.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.toString()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        record.setFileMp3(mp3);
        // One trace point gives the record both audio and a trace, so playback can begin.
        record.setData2(new Listener.TimeData[]{new Listener.TimeData(140, 10, 0, 0, 0, 0, 0)});
        record.setOn(true);
        TestAnswerOverAdpter adapter = new TestAnswerOverAdpter(activity, Collections.singletonList(record));
        ListView list = new ListView(activity);
        View row = adapter.getView(0, null, list);
        // Rebinding position 0 into its own row is what a ListView refresh does; the shared player
        // field must still be playing afterwards.
        adapter.getView(0, row, list);
        assertTrue(adapter.player.isPlaying());
    }
}
