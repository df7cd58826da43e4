/*
 * Keeps one ECG record's data: it appends waveform, annotation and activity chunks to its record
 * store and, in live mode, keeps annotation times and types in memory for range reads. Each append
 * compares the chunk's index with the matching counter in cursor, then drops data already written,
 * trims overlaps or pads gaps so each stream stays contiguous. The annotation arrays are filled
 * from ann.dat on a background thread by the RecordEntry constructor, or on the caller's thread by
 * the RecordInfo constructor. lock guards those arrays, and ready is signalled when loading ends,
 * so appendAnnotations blocks until then. open instead builds a fresh recording with empty
 * 512-slot arrays, and after close every append does nothing.
 */
package app.ecg.core;

import android.util.Log;

import com.obrofen.ecg.sdk.RecordInfo;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.UserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;

/** EcgReader implementation for recording data. It can read from disk, or be in a live mode. */
public class EcgRecordData implements EcgReader {
    /**
     * Eight zero bytes written after each annotation's 8 data bytes, so every stored annotation
     * takes 16 bytes.
     */
    public static final byte[] padding = new byte[8];
    public String recordId;
    public UserInfo userInfo;
    /**
     * Per-stream counts of what has been written (ecgOffset samples, annOffset annotations,
     * actOffset activity records); each append checks incoming offsets against it and then
     * advances it.
     */
    public ViewOffsets cursor;
    /** Record store backing this data */
    public RecordStoreManager.RecordStoreHandler writer;

    /**
     * When true, appendAnnotations also copies new annotations into sampleTimes and sampleTypes
     * and posts a ReaderChannel event; only the RecordInfo constructor sets it false.
     */
    public final boolean live;
    /**
     * Guards sampleTimes, sampleTypes, annotationCount and annotationsLoaded; ready is signalled
     * once loadAnnotations finishes, after success or failure alike.
     */
    public final Lock lock = new ReentrantLock();
    public final Condition ready = lock.newCondition();
    /**
     * # of annotations held in sampleTimes and sampleTypes.
     */
    public int annotationCount;
    /**
     * Annotation times in milliseconds, parallel to sampleTypes; readAnnotations binary-searches
     * it, so entries below annotationCount must stay in ascending order.
     */
    public int[] sampleTimes;
    public byte[] sampleTypes;
    /**
     * Stays false until loadAnnotations ends; appendAnnotations waits on ready while it is false.
     */
    public boolean annotationsLoaded;

    /**
     * One 24-byte activity record that appendAct copies into gaps; byte 0 stays 0xff from the
     * constructors and bytes 1 to 23 follow the last record written.
     */
    public final byte[] lastAct = new byte[24];
    /**
     * Shared filler for missing annotation serials, stored as position 0 and type 0.
     */
    public final Annotation2 blankAnnotation = new Annotation2(0, 0, (char) 0);

    public final EventBus bus = ObrofenEcg.getInstance().getInternalEventBus();

    /**
     * Reopens a record to keep recording: annotationCount starts at the number already on disk and
     * a background thread loads them, so appends block until that load is done.
     */
    public EcgRecordData(RecordEntry record) throws IOException {
        recordId = record.recordId;
        userInfo = record.userInfo;
        writer = ObrofenEcg.getInstance().getStateManager().openRecordStore(record, false);
        cursor = writer.loadOffsets();
        // loadAnnotations reads this many 16-byte records from ann.dat and sizes its arrays from
        // it.
        annotationCount = cursor.annOffset;
        lastAct[0] = (byte) 0xff;

        live = true;
        annotationsLoaded = false;
        startLoadingAnnotations();
    }

    /** Open a very recent record for recording */
    public static EcgRecordData open(RecordEntry entry) throws IOException {
        // The UserInfo constructor leaves writer, cursor and the arrays unset, so each is filled
        // in here before the object is returned.
        final EcgRecordData data = new EcgRecordData(entry.userInfo);
        data.recordId = entry.recordId;
        RecordStoreManager.RecordStoreHandler store = ObrofenEcg.getInstance().stateManager.new RecordStoreHandler(entry, true);
        data.writer = store;
        data.cursor = store.loadOffsets();
        // No load runs for a new recording, so the arrays start at the 512 minimum and
        // annotationsLoaded is already true.
        data.sampleTimes = new int[512];
        data.sampleTypes = new byte[512];
        data.annotationCount = 0;
        data.annotationsLoaded = true;

        // The store marking and the api client call run later on the background handler, after
        // open has returned.
        ObrofenEcg.getInstance().backgroundHandler.post(() -> {
            data.writer.markReadyToUpload();
            ObrofenEcg.getInstance().apiClient.tryCreateRecordManager(entry.recordId, true);
        });
        return data;
    }

    public void stopRecording() {
        writer.markInactive();
    }

    @Override
    public int getChannelCount() {
        long size = cursor.ecgOffset;
        // Converts the written ECG sample count to milliseconds at 256 samples per second, rounded
        // to nearest: 512 samples give (512000 + 128) / 256 = 2000.
        return (int)((size * 1000 + 128)/ 256);
    }

    public EcgRecordData(UserInfo user) {
        this.userInfo = user;
        recordId = null;

        // writer and cursor stay null here until open assigns them, and getCursor returns null
        // while recordId is null.
        live = true;
        annotationsLoaded = true;
        lastAct[0] = (byte) 0xff;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public ViewOffsets getCursor()
    {
        return recordId == null ? null : cursor;
    }

    @Override
    public int getSampleCount() {
        lock.lock();
        try {
            // Reports the number of annotations written, read from cursor.annOffset.
            return cursor.annOffset;
        } finally {
            lock.unlock();
        }
    }

    public void close(boolean saved) {
        writer.close(saved);
        // With writer cleared, every later append call returns at once.
        writer = null;
    }

    @Override
    public float getGain() {
        return 7.5f;
    }

    /**
     * 256 Hz is also the rate that every sample-to-millisecond conversion in this class divides
     * by.
     */
    @Override
    public int getSampleRate() {
        return 256;
    }

    public void appendWaveform(short[] values, int offset) {
        if (writer == null) {
            return;
        }
        // Example with ecgOffset 1000 and 20 values: offset 990 drops the first 10, offset 1010
        // prepends 10 zero samples, and offset 980 or lower discards the whole chunk.
        if (offset != cursor.ecgOffset) {
            Log.e("t", "BUG! Misaligned ECG data: expected offset=" + cursor.ecgOffset + ", actual offset=" + offset + ", count=" + values.length);
            if (offset + values.length <= cursor.ecgOffset) {
                return;
            }
            short[] modified;
            if (offset < cursor.ecgOffset) {
                // We can truncate the start
                modified = Arrays.copyOfRange(values, cursor.ecgOffset - offset, values.length);
            } else {
                modified = new short[values.length + (offset - cursor.ecgOffset)];
                System.arraycopy(values, 0, modified, (offset - cursor.ecgOffset), values.length);
            }
            values = modified;
        }
        // Writing through the short view leaves the byte buffer's position at 0 and its limit at
        // capacity, so it is passed on without flip; values are stored big-endian, the ByteBuffer
        // default.
        ByteBuffer buf = ByteBuffer.allocate(values.length * 2);
        buf.asShortBuffer().put(values);
        writer.writeEcg(buf, false);
        cursor.ecgOffset += values.length;
    }

    public void appendAnnotations(Annotation2[] values) {
        if (writer == null || values.length == 0) {
            return;
        }
        final int offset = values[0].serial;
        // Same realignment as appendWaveform, keyed on the first annotation's serial, except that
        // gaps are filled with blankAnnotation.
        if (offset != cursor.annOffset) {
            Log.e("t", "BUG! Misaligned ANN data: expected offset=" + cursor.annOffset + ", actual offset=" + offset + ", count=" + values.length);
            if (offset + values.length <= cursor.annOffset) {
                return;
            }
            if (offset < cursor.annOffset) {
                // We can truncate the start
                values = Arrays.copyOfRange(values, cursor.annOffset - offset, values.length);
            } else {
                Annotation2[] modified = new Annotation2[values.length + (offset - cursor.annOffset)];
                for (int i = 0; i < offset - cursor.annOffset; i++) {
                    modified[i] = blankAnnotation;
                }
                System.arraycopy(values, 0, modified, (offset - cursor.annOffset), values.length);
                values = modified;
            }
        }
        // Each record is pos (4 bytes), type (1), amp (2), extra (1) and 8 padding bytes, 16 in
        // all; loadAnnotations reads back only pos and type.
        ByteBuffer buf = ByteBuffer.allocate(values.length * 16);
        for (Annotation2 ann : values) {
            buf.putInt(ann.pos);
            buf.put((byte) ann.type);
            buf.putShort((short) ann.amp);
            buf.put((byte) ann.extra);
            buf.put(padding);
        }
        // Relative puts moved position to the end, so flip resets it to 0 with the limit at the
        // data's end before writing.
        buf.flip();
        writer.writeAnnotations(buf, false);
        cursor.annOffset += values.length;

        if (live) {
            lock.lock();
            try {
                // Async loading might not be finished yet.
                while (!annotationsLoaded) {
                    // awaitUninterruptibly releases lock while waiting, which lets the loading
                    // thread take it and finish.
                    ready.awaitUninterruptibly();
                }
                // Grows once to growCapacity of the current length, for example 512 slots become
                // 1024.
                if (cursor.annOffset > sampleTimes.length) {
                    int newCapacity = growCapacity(sampleTimes.length);
                    sampleTimes = Arrays.copyOf(sampleTimes, newCapacity);
                    sampleTypes = Arrays.copyOf(sampleTypes, newCapacity);
                }
                int i = annotationCount;
                for (Annotation2 ann : values) {
                    // Sample position to milliseconds, rounded: pos 100 gives (100000 + 128) / 256
                    // = 391.
                    sampleTimes[i] = (int) ((((long) ann.pos) * 1000 + 128)/ 256);
                    sampleTypes[i] = (byte) ann.type;
                    i++;
                }
                annotationCount = cursor.annOffset;
            } finally {
                lock.unlock();
            }
            // The event carries this reader, 1 and the new annotation count, and is posted after
            // the lock is released.
            bus.post(new ReaderChannel(this, 1, annotationCount));
        }
    }

    public void appendAct(ActivityPacket packet) {
        if (writer == null) {
            return;
        }
        byte[] data = packet.rawData;
        int index = packet.index;
        // Activity records are 24 bytes each and index counts records; a misaligned chunk is
        // trimmed at the start or preceded by one copy of lastAct per missing record.
        if (index != cursor.actOffset) {
            Log.e("t", "BUG! Misaligned ACT data: expected offset=" + cursor.actOffset + ", actual offset=" + index + ", count=" + data.length / 24);
            if (index + data.length / 24 < cursor.actOffset) {
                return;
            }
            if (index < cursor.actOffset) {
                // We can truncate the start
                data = Arrays.copyOfRange(data, (cursor.actOffset - index) * 24, data.length);
            } else {
                byte[] modified = new byte[(index - cursor.actOffset) * 24 + data.length];
                // Pad with the last activity
                int modIndex = 0;
                for (int i = 0; i < index - cursor.actOffset; i++) {
                    System.arraycopy(lastAct, 0, modified, modIndex, 24);
                    modIndex += 24;
                }
                System.arraycopy(data, 0, modified, modIndex, data.length);
                data = modified;
            }
        }
        if (data.length >= 24) {
            // Copies bytes 1 to 23 of the last record written into lastAct and leaves its 0xff
            // first byte in place.
            System.arraycopy(data, data.length - 24 + 1, lastAct, 1, 23);
        }
        writer.writeActivity(ByteBuffer.wrap(data), packet.dataType, false);
        // Advances by whole 24-byte records.
        cursor.actOffset += data.length/24;
    }

    public static int growCapacity(int currentCapacity) {
        int oldCapacity = currentCapacity;
        // Grow by the smallest power of two not below the current capacity, up to a maximum of +8192
        int delta = oldCapacity - 1;
        delta |= delta >> 1;
        delta |= delta >> 2;
        delta |= delta >> 4;
        delta |= delta >> 8;
        delta |= delta >> 16;
        // For a capacity of 0, delta becomes -1 and then 0, so the 512 floor applies.
        delta = Math.min(delta + 1, 8192);
        int newCapacity = currentCapacity + delta;
        // minimum capacity
        return Math.max(512, newCapacity);
    }

    @Override
    public PackedAnnotations readAnnotations(int timeMillis, int maxMillis) {
        // timestamps are in millis. Read data from cursor up until maxTime (or end of buffer).
        int startIndex;
        lock.lock();
        try {
            // A missing time yields the insertion point, the first annotation after timeMillis; an
            // exact match may land on any one of several equal times.
            startIndex = Arrays.binarySearch(sampleTimes, 0, annotationCount, timeMillis);
            if (startIndex < 0) {
                startIndex = -1 - startIndex;
            }
            if (startIndex >= annotationCount) {
                return null;
            }
            int lastTime = sampleTimes[annotationCount - 1];
            int endTime;
            // maxMillis is compared directly with the times, so it is an absolute end time, and
            // zero or negative means read up to the last annotation.
            if (maxMillis <= 0) {
                endTime = lastTime;
            } else {
                endTime = Math.min(lastTime, maxMillis);
            }
            int endIndex = annotationCount;
            // The end index is exclusive: times [0, 500, 1000, 1500] with timeMillis 600 and
            // maxMillis 1200 give start 2 and end 3, so only 1000 is returned.
            if (endTime < lastTime) {
                endIndex = Arrays.binarySearch(sampleTimes, startIndex, annotationCount, endTime);
                if (endIndex < 0) {
                    endIndex = -1 - endIndex;
                }
            }
            // Returns null rather than an empty range, for example when maxMillis lies before
            // timeMillis.
            return startIndex < endIndex
                ? new PackedAnnotations(sampleTimes, sampleTypes, startIndex, endIndex) : null;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public short[] readSamples(int timeMillis, int maxMillis) {
        throw new UnsupportedOperationException("method getWaveData not implemented");
    }

    @Override
    public long getTimestamp() {
        // Start time of the RecordEntry that the store handler was opened with.
        return writer.entry.startTime;
    }

    /** Opens an existing record for reading */
    public EcgRecordData(RecordInfo record) throws IOException {
        recordId = record.getRecordId();
        userInfo = record.getUserInfo();
        writer = ObrofenEcg.getInstance().getStateManager().openRecordStore(new RecordEntry(record), true);
        cursor = writer.loadOffsets();
        annotationCount = cursor.annOffset;
        lastAct[0] = (byte) 0xff;

        live = false;
        annotationsLoaded = false;
        loadAnnotations(FileChannelCache.instance.openChannel(
            new File(writer.dataDir, "ann.dat")));
    }

    public final void startLoadingAnnotations() {
        final FileChannel annotationsChannel;
        try {
            // The channel is opened on the calling thread, so an open failure reaches the
            // constructor as a RuntimeException; only the reading happens on the new thread.
            annotationsChannel = FileChannelCache.instance.openChannel(
                new File(writer.dataDir, "ann.dat"));
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
        Thread t = new Thread(() -> loadAnnotations(annotationsChannel));
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();
    }

    /**
     * Holds lock for the whole read, so readAnnotations blocks until loading finishes, and a
     * waiting appendAnnotations is released through ready.
     */
    private void loadAnnotations(FileChannel ch) {
        lock.lock();
        try {
            try {
                // Leaves room for appends: 300 stored annotations give arrays of 812.
                int capacity = growCapacity(annotationCount);
                sampleTimes = new int[capacity];
                sampleTypes = new byte[capacity];
                // 4096 bytes hold 256 whole records; the positional read leaves the channel's own
                // position untouched.
                ByteBuffer buf = ByteBuffer.allocate(4096);
                int remaining = annotationCount;
                long offset = 0;
                int annIndex = 0;
                while (remaining > 0) {
                    int bytes;
                    bytes = ch.read(buf, offset);
                    // End of file stops the loop even if fewer than annotationCount records were
                    // read.
                    if (bytes < 0) {
                        break;
                    }
                    offset += bytes;
                    int anns = bytes / 16;
                    buf.flip();
                    for (int i = 0; i < anns; i++) {
                        sampleTimes[annIndex] = (int) ((((long) buf.getInt()) * 1000 + 128)/ 256);
                        sampleTypes[annIndex] = buf.get();
                        // Skip the rest of the 16-byte record
                        buf.position(buf.position() + 11);
                        annIndex++;
                    }
                    buf.clear();
                    remaining -= anns;
                }
            } catch (IOException ex) {
                Log.e("t", "Error loading annotations", ex);
            } finally {
                FileChannelCache.instance.closeChannel(ch);
                annotationsLoaded = true;
                ready.signal();
            }
        } finally {
            lock.unlock();
        }
    }

}
