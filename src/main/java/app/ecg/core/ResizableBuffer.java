/*
 * Byte array paired with a used size; capacity starts at 16 or more.
 */
package app.ecg.core;

public final class ResizableBuffer {

    public byte[] bytes;
    public int size;

    public ResizableBuffer(int len) {
        size = 0;
        bytes = new byte[Math.max(16, len)];
    }

}
