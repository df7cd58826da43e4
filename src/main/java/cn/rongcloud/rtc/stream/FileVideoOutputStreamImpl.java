/*
 * Sends a media file as a video stream while feeding the file's audio into outgoing audio. An
 * AudioDecoder produces PCM through onPcm, which fills an AudioBufferStream and optionally plays
 * the data on an AudioTrack. When LocalMediaManager calls onAudioBuffer, data is read from that
 * buffer stream and either replaces or is mixed into the outgoing buffer. Each read records a
 * timestamp in lastAudioTime, and pushFrame paces video frames against that timestamp. The state
 * moves from WAIT after construction, to START on start, to STOP on stop, release, end of PCM, or
 * onStop when no decoder exists.
 */
package cn.rongcloud.rtc.stream;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Build;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCOnStreamSendListener;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.decoder.AudioDecoder;
import cn.rongcloud.rtc.decoder.AudioPipeline;
import cn.rongcloud.rtc.decoder.PcmFrameListener;
import cn.rongcloud.rtc.decoder.StartStopListener;
import cn.rongcloud.rtc.media.LocalMediaManager;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.utils.AudioBufferStream;
import cn.rongcloud.rtc.utils.AudioUtil;
import cn.rongcloud.rtc.utils.TimeCorrector;

import java.nio.ByteBuffer;

/**
 * 音视频混合文件交织到视频流中
 */
public class FileVideoOutputStreamImpl extends VideoOutputStream
        implements RCRTCFileVideoOutputStream, OnAudioBufferAvailableListener, PcmFrameListener, StartStopListener {
    private String streamName;
    /**
     * STATE_START is the only state in which the fallback clock thread keeps running, and
     * STATE_STOP makes pushFrame drop frames.
     */
    private static final int STATE_NONE = 0, STATE_WAIT = 1, STATE_START = 2, STATE_STOP = 3;

    private AudioDecoder audioCapturer;
    private AudioPipeline audioPipeline;
    private IRCRTCOnStreamSendListener sendListener;
    /**
     * When true, file audio replaces the outgoing buffer. When false, it is mixed into the buffer
     * as 16-bit samples.
     */
    private boolean overwriteBuffer = false;
    private volatile int state = STATE_NONE;

    /**
     * Written by the buffer read listener or the fallback clock thread, and read by pushFrame on
     * the caller's thread, hence volatile.
     */
    private volatile long lastAudioTime;
    private AudioTrack audioTrack;
    private boolean playbackEnabled = true;
    private AudioBufferStream audioBufferStream;

    public FileVideoOutputStreamImpl(Context context, String source, boolean overwriteBuffer, boolean playbackEnabled,
                                     String tag, RCRTCAVOutputStream sender) {
        super(tag, RCRTCMediaType.VIDEO, sender);
        this.streamName = source;
        this.overwriteBuffer = overwriteBuffer;
        this.playbackEnabled = playbackEnabled;
        init(context, overwriteBuffer, tag);
    }

    private void init(Context context, boolean overwriteBuffer, String tag) {
        this.overwriteBuffer = overwriteBuffer;
        setupAudio(context);
        initPipeline(context);
        this.state = STATE_WAIT;
    }

    private void setupAudio(Context context) {
        AudioDecoder decoder = new AudioDecoder();
        // On failure the method returns early, leaving audioCapturer, audioBufferStream and
        // audioTrack null. startSending then falls back to a clock thread, and onAudioBuffer does
        // nothing.
        if (!decoder.setDataSource(streamName, context)) {
            notifyFailed();
            return;
        }
        // Converts from the decoder's sample rate, channel count and encoding to the engine's
        // sample rate, using two channels when the engine is stereo and one otherwise.
        AudioBufferStream bufferStream = new AudioBufferStream(decoder.getSampleRate(), decoder.getChannelCount(),
                decoder.getPcmEncoding(), RongRTCEngine.getInstance().getConfig().getAudioSampleRate(),
                RongRTCEngine.getInstance().getConfig().isStereo() ? 2 : 1, 2);
        bufferStream.setOnAudioReadListener(new AudioBufferStream.OnAudioReadListener() {
            @Override
            public void onAudioRead(long timestamp) {
                FileVideoOutputStreamImpl.this.lastAudioTime = timestamp;
            }
        });

        // From here on, outgoing audio buffers reach onAudioBuffer until stop removes this
        // listener.
        LocalMediaManager.getInstance().addAudioBufferListener(this);
        decoder.setListener(this);
        audioCapturer = decoder;
        audioBufferStream = bufferStream;
        audioTrack = AudioUtil.createAudioTrack(audioCapturer.getFormat(), 0);
    }

    private void initPipeline(Context context) {
        audioPipeline = AudioPipeline.create();
        audioPipeline.setDataSource(streamName, context);
        audioPipeline.setListener(this);
    }

    private void notifyFailed() {
        if (sendListener != null) {
            sendListener.onFailed();
        }
    }

    private void startSending() {
        // Only a stream in WAIT can start. A second start, or a start after stop, reports failure
        // and changes nothing.
        if (state != STATE_WAIT) {
            notifyFailed();
            return;
        }
        state = STATE_START;
        if (audioPipeline != null) {
            audioPipeline.start();
        }
        if (audioCapturer != null) {
            audioCapturer.start();
        } else {
            // With no decoder there is no audio clock, so this thread advances lastAudioTime at
            // TimeCorrector's interval to keep pushFrame pacing. It exits once state leaves START
            // or the thread is interrupted.
            new Thread() {
                @Override
                public void run() {
                    TimeCorrector corrector = new TimeCorrector(10);
                    while (!Thread.interrupted() && state == STATE_START) {
                        lastAudioTime = corrector.waitToNextInterval();
                    }
                }
            }.start();
        }
        // onStart fires only after the pipeline and decoder have both been started.
        if (sendListener != null) {
            sendListener.onStart(this);
        }
    }

    @Override
    public void onStop() {
        // 如果音频没有启动则音频尝试主动结束
        if (audioCapturer == null) {
            release();
        }
    }

    @Override
    public void onAudioBuffer(ByteBuffer buffer, int bytesRead, int capacity, int sampleRate, int channels) {
        // audioBufferStream is null after stop, or when the decoder failed to open the file, so
        // the outgoing buffer is left as is.
        if (audioBufferStream == null) {
            return;
        }
        byte[] data = audioBufferStream.read(bytesRead / (sampleRate * 2));
        if (data == null) {
            return;
        }
        if (overwriteBuffer) {
            // Clearing first resets position to zero, so the decoded data is written from the
            // start of the buffer.
            buffer.clear();
            buffer.put(data);
        } else {
            AudioUtil.mixAsShort(data, buffer);
        }
    }

    @Override
    public void onPcm(byte[] data, long presentationTime) {
        // Every PCM chunk goes into the buffer stream for sending, whether or not local playback
        // is enabled.
        if (audioBufferStream != null) {
            audioBufferStream.write(data);
        }
        if (audioTrack != null) {
            if (playbackEnabled) {
                try {
                    // On API 21 and above the write is non-blocking, so the decoder callback is
                    // not stalled by a full track. Older versions use the blocking byte-array
                    // write. An IllegalStateException from the track is swallowed either way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        audioTrack.write(ByteBuffer.wrap(data), data.length, AudioTrack.WRITE_NON_BLOCKING);
                    } else {
                        audioTrack.write(data, 0, data.length);
                    }
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    @Override
    public void onPcmEnd() {
        // When the file's audio runs out, the whole stream shuts down through stop.
        release();
    }

    @Override
    public void setOnSendListener(IRCRTCOnStreamSendListener listener) {
        this.sendListener = listener;
    }

    @Override
    public synchronized void start() {
        super.start();
        startSending();
    }

    @Override
    public synchronized void stop() {
        super.stop();
        // The state guard makes repeated stop calls harmless, since teardown and onComplete happen
        // only once. The listener is removed from LocalMediaManager before resources are released,
        // so onAudioBuffer stops being fed.
        if (state != STATE_STOP && state != STATE_NONE) {
            state = STATE_STOP;
            if (sendListener != null) {
                sendListener.onComplete(this);
            }
            LocalMediaManager.getInstance().removeAudioBufferListener(this);
            if (audioPipeline != null) {
                audioPipeline.stop();
                audioPipeline = null;
            }
            if (audioCapturer != null) {
                audioCapturer.stop();
                audioCapturer = null;
            }
            if (audioTrack != null) {
                audioTrack.pause();
                audioTrack.flush();
                // audioTrack is released but not set to null, unlike the other resources.
                audioTrack.release();
            }
            if (audioBufferStream != null) {
                audioBufferStream.release();
                audioBufferStream = null;
            }
        }
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void pushFrame(byte[] data, int width, int height, int angle, long timestamp) {
        try {
            if (state == STATE_STOP) {
                return;
            }
            RCRTCAVOutputStream sender = getSender();
            if (sender == null) {
                return;
            }
            // 差值大于25ms才等待
            long offTime = timestamp - lastAudioTime;
            if (offTime >= -25 && offTime <= 25) {
                sender.pushNV21Frame(data, width, height, angle);
            } else if (offTime < -25) {
                // 落后音频过多的帧直接丢弃
            } else {
                Thread.sleep(offTime);
                sender.pushNV21Frame(data, width, height, angle);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that Thread.sleep cleared, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }
}
