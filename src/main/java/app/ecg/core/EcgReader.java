/*
 * Read interface for a recording: its channel count, sample rate, gain, timestamp, sample count
 * and readiness, plus per-channel sample reads and annotations for a range.
 */
package app.ecg.core;

public interface EcgReader {
    int getChannelCount();
    int getSampleRate();
    float getGain();
    long getTimestamp();
    int getSampleCount();
    boolean isReady();
    short[] readSamples(int channel, int size);
    PackedAnnotations readAnnotations(int from, int to);
}
