/*
 * Decodes the video track of a file descriptor with MediaCodec into YUV byte arrays and hands each
 * frame, with its width, height and a millisecond timestamp, to frameListener. setDataSource picks
 * a decoder and color format through findDecoder and configures the codec. start then runs
 * decodeLoop on its own thread, which feeds samples, drains frames, converts each with
 * convertFrame and releases everything at end of stream. width, height, stride and sliceHeight are
 * shared between setup, the loop's format-change handling and the two converters.
 */
package cn.rongcloud.rtc.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoDecoder extends AudioPipeline {

    private static final String TAG = "d";
    /**
     * Color formats the converters accept; findDecoder takes the first format in the codec's own
     * list that also appears here.
     */
    private static final int[] SUPPORTED_COLOR_FORMATS = new int[]{
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar,
            2141391876,
            2141391875,
            2141391874,
            2141391873,
    };

    private MediaExtractor extractor;
    private MediaCodec codec;
    private MediaFormat format = null;
    private Thread decodeThread;
    /**
     * stride and sliceHeight start as width and height and are replaced only by nonzero values
     * from an output format change; the converters use them to locate rows and the chroma plane.
     */
    private int width = 0, height = 0, stride = 0, sliceHeight = 0, colorFormat = 0;

    public VideoDecoder() {
        // A Thread can be started only once, so start may be called a single time per instance,
        // and only after setDataSource has set up the codec and extractor.
        decodeThread = new Thread("DecodeTask") {
            @Override
            public void run() {
                decodeLoop();
            }
        };
    }

    @Override
    public void start() {
        decodeThread.start();
    }

    private void decodeLoop() {
        codec.start();
        boolean inputDone = false;

        while (true) {
            // A zero timeout polls without blocking; once end of stream is queued, no more input
            // is requested.
            int inputIndex = inputDone ? -1 : codec.dequeueInputBuffer(0);
            if (inputIndex >= 0) {
                // Uses the buffer-array lookup on every API level.
                ByteBuffer inputBuf = codec.getInputBuffers()[inputIndex];
                if (inputBuf != null) {
                    inputBuf.clear();

                    int sampleSize = extractor.readSampleData(inputBuf, 0);
                    if (sampleSize < 0) {
                        // End of stream is queued once; the loop keeps draining until the codec
                        // returns it on output.
                        codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        // Timestamps are the extractor's own, not rebased.
                        codec.queueInputBuffer(inputIndex, 0, inputBuf.limit(), extractor.getSampleTime(), extractor.getSampleFlags());
                        extractor.advance();
                    }
                }
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Waits up to 10 ms for a frame.
            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);
            if (outputIndex < 0) {
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = codec.getOutputFormat();
                    // A missing or zero value keeps the previous stride or slice height.
                    int sliceHeight = format.containsKey(MediaFormat.KEY_SLICE_HEIGHT) ? format.getInteger(MediaFormat.KEY_SLICE_HEIGHT) : 0;
                    int stride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : 0;
                    if (sliceHeight != 0) {
                        this.sliceHeight = sliceHeight;
                    }
                    if (stride != 0) {
                        this.stride = stride;
                    }
                }
                // Every negative code, including a format change, skips to the next pass.
                continue;
            } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                // Releases the codec and extractor and ends the decode thread.
                codec.stop();
                codec.release();
                extractor.release();
                return;
            }
            ByteBuffer outputBuffer = codec.getOutputBuffers()[outputIndex];
            if (outputBuffer != null) {
                // Copies the whole buffer up to its limit.
                byte[] outData = new byte[outputBuffer.limit()];
                outputBuffer.get(outData);

                PcmFrameListener listener = frameListener;
                if (listener != null) {
                    // presentationTimeUs / 1000 gives milliseconds: 33366 us becomes 33.
                    listener.onFrame(convertFrame(outData), this.width, this.height, 0, bufferInfo.presentationTimeUs / 1000);
                }
                codec.releaseOutputBuffer(outputIndex, true);
            }
        }
    }

    // Swaps each pair of interleaved chroma bytes after the luma plane.
    private byte[] swapChromaBytes(byte[] data) {
        // Output is tightly packed 4:2:0 of width*height*3/2 bytes; 640x480 gives 460800.
        byte[] dest = new byte[(width * height) * 3 >> 1];
        for (int row = 0; row < height; row++) {
            // Copies each luma row without its stride padding.
            System.arraycopy(data, row * stride, dest, row * width, width);
        }
        // Chroma starts at sliceHeight*stride in the source, which can lie past width*height when
        // the decoder pads rows; each source row is stride bytes and each target row width bytes.
        int chromaStart = sliceHeight * stride;
        for (int row = 0; row < height / 2; row++) {
            int src = chromaStart + row * stride;
            int dst = width * height + row * width;
            // Each step swaps one pair of bytes; the bounds stop at an odd last byte or at the end
            // of the source.
            for (int col = 0; col + 1 < width && src + col + 1 < data.length; col += 2) {
                dest[dst + col] = data[src + col + 1];
                dest[dst + col + 1] = data[src + col];
            }
        }
        return dest;
    }

    private byte[] convertFrame(byte[] outData) {
        // Fully planar output goes to toI420; every other accepted format goes through the
        // byte-pair swap.
        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            return toI420(outData);
        }
        return swapChromaBytes(outData);
    }

    public byte[] toI420(byte[] yuvs) {
        // buf matches the input length, so any bytes beyond width*height*3/2 stay zero.
        byte[] buf = new byte[yuvs.length];
        // Three views over buf: for 640x480, Y covers bytes 0..307199, U starts at 307200 and V at
        // 384000, each chroma plane 76800 bytes.
        ByteBuffer y = ByteBuffer.wrap(buf, 0, width * height);
        ByteBuffer u = ByteBuffer.wrap(buf, width * height, width * height / 4);
        ByteBuffer v = ByteBuffer.wrap(buf, width * height * 5 / 4, width * height / 4);
        y.put(yuvs, 0, width * height);
        // Each quarter-size chroma plane is copied from the same offset in the input, so the
        // source must already be unpadded planar data.
        for (int i = 0; i < width * height / 4; i++) {
            u.put(yuvs[width * height + i]);
            v.put(yuvs[width * height + width * height / 4 + i]);
        }
        return buf;
    }

    @Override
    public void stop() {

    }

    @Override
    public boolean setDataSource(FileDescriptor fd, long offset, long length) {
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(fd, offset, length);
            // selectTrack supplies the track whose format drives the choice of decoder.
            int trackIndex = selectTrack(extractor);

            format = extractor.getTrackFormat(trackIndex);
            CodecMatch codecMatch = findDecoder(format.getString(MediaFormat.KEY_MIME));
            // No decoder with an accepted color format: fails before any codec is created.
            if (codecMatch == null) {
                extractor.release();
                return false;
            }

            // Requests the matched color format from the decoder; convertFrame later branches on
            // the same value.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, codecMatch.colorFormat);
            colorFormat = codecMatch.colorFormat;
            width = format.getInteger(MediaFormat.KEY_WIDTH);
            height = format.getInteger(MediaFormat.KEY_HEIGHT);
            // Until the codec reports otherwise, rows are taken as unpadded.
            stride = width;
            sliceHeight = height;

            codec = MediaCodec.createByCodecName(codecMatch.codecName);
            codec.configure(format, null, null, 0);
        } catch (IOException | RuntimeException e) {
            // Runtime failures, such as from the codec or a missing format key, are caught too,
            // and whatever was created is released.
            e.printStackTrace();
            if (codec != null) {
                codec.release();
            }
            if (extractor != null) {
                extractor.release();
            }
            return false;
        }
        return true;
    }

    private CodecMatch findDecoder(String mimeType) {
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Encoders are skipped, and a decoder matches only on an exact MIME string.
            if (codecInfo != null && !codecInfo.isEncoder()) {
                String matchKey = null;
                for (String type : codecInfo.getSupportedTypes()) {
                    if (type.equals(mimeType)) {
                        matchKey = codecInfo.getName();
                        break;
                    }
                }
                if (matchKey != null) {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                    // Logs every color format the matched decoder offers, in hex.
                    for (int colorFormat : capabilities.colorFormats) {
                        Log.i(TAG, "ColorFormat: " + Integer.toHexString(colorFormat));
                    }
                    // The codec's own order decides preference; if none of its formats is
                    // accepted, the search goes on with later codecs.
                    for (int colorFormat : capabilities.colorFormats) {
                        for (int supportedColorFormat : SUPPORTED_COLOR_FORMATS) {
                            if (colorFormat == supportedColorFormat) {
                                return new CodecMatch(matchKey, colorFormat);
                            }
                        }
                    }
                }
            }
        }
        // null when no decoder offers an accepted color format.
        return null;
    }

    /**
     * Name and chosen color format of the decoder found by findDecoder.
     */
    private class CodecMatch {
        public String codecName;
        public int colorFormat;

        public CodecMatch(String codecName, int colorFormat) {
            this.codecName = codecName;
            this.colorFormat = colorFormat;
        }
    }

}
