/*
 * Pairs an EcgReader with one of its channel indices.
 */
package app.ecg.core;

public class ReaderChannel {
    public final EcgReader reader;
    public final int channel;

    public ReaderChannel(EcgReader reader, int channel, int parentEcgChannelCount) {
        this.reader = reader;
        this.channel = channel;
    }
}
