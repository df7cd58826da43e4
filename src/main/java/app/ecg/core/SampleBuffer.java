/*
 * Wraps a short sample array so it can be passed around as one object.
 */
package app.ecg.core;

public class SampleBuffer {
    public final short[] samples;
    public SampleBuffer(short[] samples) { this.samples = samples; }
}
