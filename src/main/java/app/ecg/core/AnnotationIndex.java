/*
 * Opens one stored record for reading. Data file 0 is memory-mapped as big-endian 16-bit samples
 * at a fixed 256 Hz. Data file 1, made of 16-byte annotation records, is decoded by a background
 * thread into millisecond times and type bytes. The constructor blocks until the first minute of
 * annotations is decoded or loading ends, so readAnnotations answers early windows at once, while
 * later windows wait for the whole file. The lock, its two conditions and the two flags coordinate
 * the loader thread with the constructor and readers.
 */
package app.ecg.core;

import android.util.Log;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AnnotationIndex implements EcgReader {

    private static final int CACHE_SIZE = 10;

    public final RecordEntry entry;
    public final int sampleRate;
    public final int sampleCount;
    public final int annotationCount;
    public final int[] annotationTimes;
    public final byte[] annotationTypes;
    public final ShortBuffer samples;
    public final int lengthMs;

    public final Lock lock = new ReentrantLock();
    public final Condition loadedSignal = lock.newCondition();
    public final Condition readySignal = lock.newCondition();

    public boolean partiallyLoaded = false;
    public boolean fullyLoaded = false;

    public AnnotationIndex(RecordEntry entry, RecordStoreManager database) throws IOException {
        new LruCache<>(CACHE_SIZE);
        this.entry = entry;
        this.sampleRate = 256;

        File origin = database.getDataFile(entry.recordId, 0);
        FileChannelCache fileChannelCache = FileChannelCache.getInstance();
        FileChannel originChannel = fileChannelCache.openChannel(origin);
        // Each sample is 2 bytes; an odd trailing byte is dropped by the integer division.
        this.sampleCount = (int) originChannel.size() / 2;
        // The long product avoids int overflow; for example, 512 samples give 512*1000/256 = 2000
        // ms.
        this.lengthMs = (int) (sampleCount * 1000L / sampleRate);
        // A mapped buffer does not depend on its channel staying open, so samples stay readable
        // after the channel is released below.
        this.samples = originChannel.map(FileChannel.MapMode.READ_ONLY, 0, sampleCount * 2).asShortBuffer();
        fileChannelCache.closeChannel(originChannel);

        File annotations = database.getDataFile(entry.recordId, 1);
        FileChannel annChannel = fileChannelCache.openChannel(annotations);
        // A partial trailing record shorter than 16 bytes is not counted.
        this.annotationCount = (int) (annChannel.size() / 16L);
        this.annotationTimes = new int[annotationCount];
        this.annotationTypes = new byte[annotationCount];

        // No loader thread starts in this case, so the channel is released and both flags are set
        // directly, which keeps later waits from blocking.
        if(annotationCount == 0) {
            fileChannelCache.closeChannel(annChannel);
            partiallyLoaded = true;
            fullyLoaded = true;
        } else {
            loadAnnotations(annChannel, annotationCount);
        }
    }

    @Override
    public long getTimestamp() {
        return entry.startTime;
    }

    @Override
    public int getChannelCount() {
        return lengthMs;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public short[] readSamples(int start, int stop) {
        // Bounds are milliseconds of record time; an empty window, or one starting at or past the
        // end, yields null.
        if(stop <= start || stop <= 0 || start >= lengthMs)
            return null;

        // Milliseconds become sample indices rounded to nearest: start 1000 gives
        // (256000+500)/1000 = 256, and the end index is clamped to sampleCount.
        int idxStart = (int) (((long)start * sampleRate + 500L) / 1000L);
        int idxEnd = (int) Math.min(((long)stop * sampleRate + 500L) / 1000L, (long) sampleCount);
        int length = idxEnd - idxStart;
        if(length <= 0)
            return null;

        short[] result = new short[length];
        ((Buffer) samples).position(idxStart);
        samples.get(result);
        return result;
    }

    @Override
    public float getGain() {
        return 16f;
    }

    @Override
    public int getSampleCount() {
        return annotationCount;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Finds annotations from start up to, but not including, stop, both in ms. When stop reaches
     * the last annotation, the range runs to the end; null means none.
     */
    @Override
    public PackedAnnotations readAnnotations(int start, int stop) {
        if(annotationCount == 0) {
            return null;
        }

        // A window ending inside the first minute, and before the 60th entry, is served
        // from the first 60 entries, which are decoded before the constructor returns, so no wait
        // is needed.
        if(stop > 0 && stop < 60000 && (annotationCount <= 60 || stop < annotationTimes[59])) {
            int availableCount = Math.min(annotationCount, 60);
            int startIndex = Arrays.binarySearch(annotationTimes, 0, availableCount, start);

            if (startIndex < 0) {
                // A miss returns -(insertion point)-1, so this yields the first entry at or after
                // start; for example, -4 becomes 3.
                startIndex = -1 - startIndex;
            }

            if(startIndex >= availableCount) {
                return null;
            }

            int lastAnnotation = annotationTimes[availableCount - 1];

            // Clamping makes the check below fail, so endIndex stays at the end and the last entry
            // is included.
            if(stop > lastAnnotation) {
                stop = lastAnnotation;
            }

            int endIndex = availableCount;

            if(stop < lastAnnotation) {
                // Searching from startIndex keeps endIndex at or above it; an exact hit leaves the
                // entry equal to stop out of the range.
                endIndex = Arrays.binarySearch(annotationTimes, startIndex, availableCount, stop);

                if (endIndex < 0) {
                    endIndex = -1 - endIndex;
                }
            }

            return startIndex < endIndex ? new PackedAnnotations(annotationTimes, annotationTypes, startIndex, endIndex) : null;
        } else {
            // Windows past the first minute need every entry, so this waits for fullyLoaded, which
            // the loader sets even after a read error.
            lock.lock();

            try {
                while (!fullyLoaded) {
                    readySignal.awaitUninterruptibly();
                }
            } finally {
                lock.unlock();
            }

            int startIndex = Arrays.binarySearch(annotationTimes, 0, annotationCount, start);

            if (startIndex < 0) {
                startIndex = -1 - startIndex;
            }

            if(startIndex >= annotationCount) {
                return null;
            }

            int lastAnnotation = annotationTimes[annotationCount - 1];

            // A stop of zero or less means the end of the annotations.
            if(stop <= 0) {
                stop = lastAnnotation;
            } else if(stop > lastAnnotation) {
                stop = lastAnnotation;
            }

            int endIndex = annotationCount;

            if(stop < lastAnnotation) {
                endIndex = Arrays.binarySearch(annotationTimes, startIndex, annotationCount, stop);

                if (endIndex < 0) {
                    endIndex = -1 - endIndex;
                }
            }

            return startIndex < endIndex ? new PackedAnnotations(annotationTimes, annotationTypes, startIndex, endIndex) : null;
        }
    }

    public final void loadAnnotations(final FileChannel annChannel, final int annotationCount) {
        // The loader thread releases annChannel itself when it finishes.
        Thread ann = new Thread(() -> readAnnotationFile(annotationCount, annChannel));
        ann.setPriority(Thread.MAX_PRIORITY);
        ann.start();

        // Blocks, without reacting to interrupts, until the loader reports the first minute; the
        // loop covers spurious wakeups.
        lock.lock();

        try {
            while(!partiallyLoaded) {
                loadedSignal.awaitUninterruptibly();
            }
        } finally {
            lock.unlock();
        }
    }

    private void readAnnotationFile(int annotationCount, FileChannel annChannel) {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(4096);
            long offset = 0L;
            boolean signaled = false;
            int index = 0;

            while(annotationCount > 0) {
                int ret = annChannel.read(buffer, offset);

                if(ret < 0) {
                    break;
                }

                offset += ret;
                // Converts the bytes read into a count of whole records.
                ret /= 16;
                ((Buffer) buffer).flip();

                for(int i = 0; i < ret; i++) {
                    // Each record starts with a big-endian sample index, turned into ms with
                    // rounding: 384 gives (384000+128)/256 = 1500. The type byte follows, and the
                    // other 11 bytes are skipped.
                    annotationTimes[index] = (int) (((long)buffer.getInt() * 1000L + 128L) / 256L);
                    annotationTypes[index] = buffer.get();
                    ((Buffer) buffer).position(buffer.position() + 11);
                    index++;
                }

                ((Buffer) buffer).clear();
                annotationCount -= ret;

                // Matches the fast path in readAnnotations: once 60 entries are decoded and the
                // latest is at or past 60000 ms, the waiting constructor is released.
                if(!signaled && index >= 60 && annotationTimes[index - 1] >= 60000) {
                    lock.lock();

                    try {
                        partiallyLoaded = true;
                        loadedSignal.signal();
                    } finally {
                        lock.unlock();
                    }

                    signaled = true;
                }
            }
        } catch (IOException e) {
            Log.e("y", "Error loading annotations", e);
        } finally {
            try {
                FileChannelCache.instance.closeChannel(annChannel);
            } catch (Exception closeError) {
                Log.e("y", "Error releasing file channel");
            }

            lock.lock();

            try {
                // A file that ended or failed before that mark still releases the constructor
                // here; signalAll wakes every reader waiting for the full set.
                if(!partiallyLoaded) {
                    partiallyLoaded = true;
                    loadedSignal.signal();
                }

                fullyLoaded = true;
                readySignal.signalAll();
            } finally {
                lock.unlock();
            }
        }
    }

}
