/*
 * Transport contract that the device workers use to send and read raw bytes.
 */
package com.galdadex.library;

public interface IOReaderSender {

    void toSend(byte[] data);

    int toRead(byte[] buffer);
}
