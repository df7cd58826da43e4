/*
 * Decodes the first audio track of a file descriptor into PCM byte arrays and hands each one to a
 * StartStopListener, with optional looping and seeking. setDataSource must succeed before start or
 * startAt. These move an int state from 1 (created) to 2 (configured) and 3 (running), and stop
 * sets 4. startAt posts the codec start to a HandlerThread, which spawns a second thread that
 * alternates feedInputBuffer and drainOutputBuffer until state leaves 3, then releases the codec,
 * extractor and looper itself. seekTo and stop only set volatile fields on the caller's thread,
 * and the decode thread acts on them in its next pass.
 */
package cn.rongcloud.rtc.decoder;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import cn.rongcloud.rtc.utils.FinLog;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioDecoder extends AudioDecoderBase {
    private MediaExtractor extractor = null;
    private MediaCodec codec = null;
    private MediaFormat format = null;
    private HandlerThread handlerThread = new HandlerThread("AudioDecoder");
    private Handler handler;
    private StartStopListener listener;

    private ByteBuffer inputBuffer, outputBuffer;

    /**
     * 1 created, 2 configured by setDataSource, 3 decoding, 4 stopped; volatile because the decode
     * thread polls it to know when to exit.
     */
    private volatile int state = 1;
    /**
     * Total number of plays: 1 plays once, 2 rewinds once at end of stream, -1 rewinds forever;
     * queueInputSample decrements it at each end of stream.
     */
    private int loopCount = 1;
    /**
     * Written by seekTo on the caller's thread and read by the decode thread, so both are
     * volatile; seekPositionUs holds an extractor time, not a zero-based one.
     */
    private volatile boolean pendingSeek = false;
    private volatile long seekPositionUs = 0;
    /**
     * Extractor time of the first sample; it is subtracted from every queued timestamp so output
     * presentation times start near zero.
     */
    private long startTimeUs = 0;

    @Override
    public boolean setDataSource(FileDescriptor fd, long offset, long length) {
        // The handler thread is started before anything can fail, so each failure path below must
        // quit it.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        try {
            extractor = new MediaExtractor();

            extractor.setDataSource(fd, offset, length);

            int index = selectAudioTrack(extractor);

            if (index < 0) {
                FinLog.d("MediaAudioDecoder", "Audio track not found, index=" + index);
                extractor.release();
                handlerThread.quit();
                return false;
            }

            // Rewinding to the start and then reading the sample time captures the track's first
            // timestamp, which may be nonzero.
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            startTimeUs = extractor.getSampleTime();
            format = extractor.getTrackFormat(index);

            // Configured with no surface and no crypto, so decoded audio comes back in
            // ByteBuffers.
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
        } catch (IOException e) {
            FinLog.d("MediaAudioDecoder", "Init failed: " + e.getMessage());
            if (extractor != null) {
                extractor.release();
            }
            if (codec != null) {
                codec.release();
            }
            handlerThread.quit();
            return false;
        }
        // Only reached when the extractor and codec are both ready; startAt refuses to run in any
        // other state.
        state = 2;
        return true;
    }

    /**
     * @return MediaFormat#KEY_SAMPLE_RATE, -1 if no format is available.
     */
    public int getSampleRate() {
        // format is replaced by the decoder's output format when the codec reports a change, so
        // after decoding begins these getters describe the PCM output rather than the file's
        // track.
        if (format == null) {
            return -1;
        }
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    public MediaFormat getFormat() {
        return format;
    }

    /**
     * @return MediaFormat#KEY_PCM_ENCODING, -1 if no format is available.
     */
    public int getPcmEncoding() {
        if (format == null) {
            return -1;
        }
        // Formats lacking the key fall back to 16-bit PCM.
        return format.containsKey(MediaFormat.KEY_PCM_ENCODING) ?
                format.getInteger(MediaFormat.KEY_PCM_ENCODING) :
                AudioFormat.ENCODING_PCM_16BIT;
    }

    /**
     * @return MediaFormat#KEY_DURATION, -1 if no format is available.
     */
    public long getDurationUs() {
        if (format == null) {
            return -1;
        }
        // Returns 0, not -1, when a format exists but carries no duration.
        return format.containsKey(MediaFormat.KEY_DURATION) ?
                format.getLong(MediaFormat.KEY_DURATION) :
                0; /* Not Available */
    }

    /**
     * @return MediaFormat#KEY_CHANNEL_COUNT, -1 if no format is available.
     */
    public int getChannelCount() {
        if (format == null) {
            return -1;
        }
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    /**
     * Starts decoding.
     */
    @Override
    public void start() {
        startAt(0);
    }

    /**
     * Stops decoding.
     */
    @Override
    public void stop() {
        // Only a running decoder is expected here; other states are logged but still end as
        // stopped.
        if (state != 3) {
            FinLog.e("MediaAudioDecoder", "stop() called on state " + state);
        }
        // A configured decoder that never started has no decode thread, so its resources are
        // released here; for a running one, setting state to 4 makes the process loop exit and
        // call releaseResources on its own thread.
        if (state == 2) {
            codec.release();
            extractor.release();
            handlerThread.quit();
        }
        state = 4;
    }

    /**
     * Seeks/Skip to the position on decoding.
     */
    public void seekTo(long position_us) {
        if (state != 3) {
            throw new IllegalStateException("seekTo() called on state " + state);
        }
        // Converted to extractor time: with startTimeUs 20000 and position_us 1000000 the
        // extractor seeks to 1020000. The flush and seek themselves happen on the decode thread in
        // feedInputBuffer.
        seekPositionUs = startTimeUs + position_us;
        pendingSeek = true;
    }

    /**
     * Sets looping.
     *
     * @param loopCount positive value, or -1 for infinite loop.
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setListener(StartStopListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the decode thread. A pending seek is applied in feedInputBuffer before an input
     * buffer is dequeued, so the flushed codec never gets a sample from before the seek.
     */
    private void queueInputSample(MediaCodec codec, int index) {
        try {
            inputBuffer = inputBufferAt(codec, index);
        } catch (IllegalStateException e) {
            Log.e("MediaAudioDecoder", "MediaCodec.flush() may be called.");
            return;
        }
        inputBuffer.clear();
        int sampleSize = extractor.readSampleData(inputBuffer, 0);
        // At end of stream a positive count is spent first; -1 is never decremented.
        if (sampleSize < 0 && loopCount > 0) {
            loopCount--;
        }
        // Example with loopCount 2: the first end of stream drops it to 1 and rewinds, the second
        // drops it to 0 and reaches the end-of-stream branch below.
        if (sampleSize < 0 && (loopCount == -1 || loopCount > 0)) { // loop
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            // Refills the same input buffer with the first sample after the rewind, so the
            // dequeued index is still queued.
            queueInputSample(codec, index);
        } else if (sampleSize >= 0) {
            // Timestamps are rebased by startTimeUs; advance must follow the read so the next call
            // gets the next sample.
            codec.queueInputBuffer(
                    index, 0, inputBuffer.limit(), extractor.getSampleTime() - startTimeUs, extractor.getSampleFlags()
            );
            extractor.advance();
        } else {
            // A zero-length buffer flagged end of stream; it comes back from the codec as output
            // carrying the same flag, which emitOutputBuffer turns into onPcmEnd.
            codec.queueInputBuffer(
                    index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM
            );
        }
    }

    private ByteBuffer inputBufferAt(MediaCodec codec, int index) { // index is input buffer index
        // Index-based lookup exists from API 21; older releases index into the codec's buffer
        // array.
        if (Build.VERSION.SDK_INT >= 21) {
            return codec.getInputBuffer(index);
        } else {
            return codec.getInputBuffers()[index];
        }
    }

    private ByteBuffer outputBufferAt(MediaCodec codec, int index) { // index is output buffer index
        // Same API split as inputBufferAt, for decoded output buffers.
        if (Build.VERSION.SDK_INT >= 21) {
            return codec.getOutputBuffer(index);
        } else {
            return codec.getOutputBuffers()[index];
        }
    }

    public void startAt(final long position_us) {
        if (state != 2) {
            throw new IllegalStateException("start() called on uninitialized MediaAudioDecoder.");
        }

        // The extractor seek and codec start run on the handler thread, which then spawns the
        // process loop; the caller returns at once.
        handler.post(new Runnable() {
            @Override
            public void run() {
                extractor.seekTo(position_us, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                codec.start();
                startProcessLoop();
            }
        });
        // Set on the caller's thread right after posting, so it is already 3 when the posted task
        // starts the loop, and seekTo is allowed from here on.
        state = 3;
    }

    private void startProcessLoop() {
        new Thread("ProcessInputOutput") {
            @Override
            public void run() {
                // Each pass blocks up to 10 ms waiting for input and up to 10 ms for output; the
                // returned booleans are not used.
                while (state == 3) { // get out when stopped
                    feedInputBuffer();
                    drainOutputBuffer();
                }
                // Release runs on this thread after its last codec call, so no other thread is
                // using the codec when it is released.
                releaseResources();
            }
        }.start();
    }

    private boolean feedInputBuffer() {
        // Applying the seek before dequeuing input means no pre-seek sample is queued into the
        // flushed codec; the flag is cleared only after the flush.
        if (pendingSeek) {
            flushAndSeek();
            pendingSeek = false;
        }
        // Negative means no free buffer within 10 ms; the loop simply tries again.
        int inputBufIndex = codec.dequeueInputBuffer(10000); // micro second
        if (inputBufIndex < 0) {
            return false;
        } else {
            queueInputSample(codec, inputBufIndex);
            return true;
        }
    }

    private boolean drainOutputBuffer() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Negative codes other than a format change, such as try-again-later, yield no data and
        // return false.
        int outputIndex = codec.dequeueOutputBuffer(info, 10000); // micro second
        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // The new output format replaces the stored one, which the getters then report.
            onFormatChanged(codec, codec.getOutputFormat());
            return true;
        }
        if (outputIndex < 0) {
            return false;
        }
        emitOutputBuffer(codec, outputIndex, info);
        return true;
    }

    private void onFormatChanged(final MediaCodec codec, final MediaFormat format) {
        this.format = format;
    }

    private void emitOutputBuffer(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        // Output dequeued while a seek waits belongs to the old position and is not delivered.
        if (pendingSeek) {
            return;
        }
        try {
            outputBuffer = outputBufferAt(codec, index);
        } catch (IllegalStateException e) {
            Log.e("MediaAudioDecoder", "MediaCodec.flush() may be called.");
            return;
        }

        // Copies only the valid range offset..offset+size into a fresh array, so the listener's
        // data is independent of the codec buffer handed back below.
        byte[] data = new byte[info.size];
        outputBuffer.position(info.offset);
        outputBuffer.limit(info.offset + info.size);
        outputBuffer.get(data);

        // The end-of-stream buffer is reported with onPcmEnd instead of onPcm.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            if (listener != null) {
                FinLog.e("MediaAudioDecoder", "T-onOutputBufferAvailable: onPcmEnd");
                listener.onPcmEnd();
            }
            return;
        }

        // Read once into a local so a concurrent setListener cannot null it between the check and
        // the call.
        StartStopListener listener = this.listener;
        if (listener != null) {
            listener.onPcm(data, info.presentationTimeUs);
        }

        codec.releaseOutputBuffer(index, false);
    }

    private void releaseResources() {
        codec.stop();
        codec.release();
        extractor.release();
        extractor = null;
        listener = null;
        // The handler's looper belongs to handlerThread, so quitting it ends that thread.
        handler.getLooper().quit();
        handler = null;
    }

    private void flushAndSeek() {
        // Flush discards all queued input and pending output; the extractor then restarts from the
        // sync sample closest to seekPositionUs.
        codec.flush();
        extractor.seekTo(seekPositionUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
    }

    private int selectAudioTrack(MediaExtractor extractor) {
        int trackCount = extractor.getTrackCount();
        int audioTrack = -1;
        Log.i("MediaAudioDecoder", "selectAudioTrack: " + trackCount);
        for (int i = 0; i < trackCount; ++i) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            // The first track whose MIME contains audio/ is selected, so readSampleData returns
            // only its samples; -1 is returned if no track matches.
            if (mime.contains("audio/")) {
                extractor.selectTrack(i);
                audioTrack = i;
                break;
            }
        }

        return audioTrack;
    }
}
