/*
 * Parses a byte stream from a device into framed packets and dispatches them by command code.
 * Incoming chunks from parse are appended to a 4096-byte buffer. parsePackage then finds each 0x55
 * 0xAA header, checks the length and the checksum, and handles one packet. It recurses for the
 * rest of the buffer and moves any leftover bytes to the front. Until a handshake packet (command
 * 161) arrives, every other packet is dropped. After it, data, version, time-sync and
 * device-specific commands go to the abstract parseData and parserCommand or to the event
 * listener. createParser picks the subclass from the device type.
 */
package com.elrinex.sdk.Protocol;

import android.os.Bundle;

import com.elrinex.sdk.Others.Utils.FileUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.MathUtils;
import com.elrinex.sdk.Protocol.parser.BpCommandParser;
import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.Protocol.parser.ECGCommandParser;
import com.elrinex.sdk.device.DfthDevice;
import com.elrinex.sdk.listener.DfthDeviceDataListener;
import com.elrinex.sdk.listener.DfthDeviceStateListener;

/**
 * Subclasses decode the payloads; this class keeps the buffer, the framing and the handshake state
 * shared by parse and parsePackage.
 */
public abstract class CommandParser<T extends DfthDeviceDataListener> {
    public static final int HAND_SHOCK_OK = 2;
    public static final int WAIT_HAND_SHOCK = 1;
    protected DfthDeviceStateListener mStateListener;
    /**
     * mStart is the first unconsumed byte and mEnd is one past the last buffered byte, both
     * indexes into mBytes.
     */
    private int mStart = 0;
    private int mEnd = 0;
    /**
     * Last accepted data-packet id; -1 means any id is accepted next.
     */
    protected int mSeqId = -1;
    private byte[] mBytes = null;
    protected int mState = WAIT_HAND_SHOCK;
    protected T mDeviceDataListener;
    protected int mDeviceType;
    protected ParserCommandEventListener mCommandEventListener;

    /**
     * Called for command 1 with the buffer, the payload index and the end of buffered data; the
     * value returned becomes parse's result.
     */
    protected abstract int parseData(byte[] buffer, int offset, int end);

    protected abstract int parserCommand(short packetId, int command, int offset, byte[] buffer);

    public interface ParserCommandEventListener {
        void event(CommandCode commandCode, Bundle bundle);
    }

    public CommandParser(ParserCommandEventListener listener) {
        this.mCommandEventListener = listener;
        init();
    }

    private void init() {
        this.mBytes = new byte[4096];
        this.mStart = 0;
        this.mEnd = 0;
        this.mState = WAIT_HAND_SHOCK;
    }

    /**
     * Compares the 8-bit wrapping sum of mBytes[from..to-1] with the byte at to. When mDeviceType
     * is 6 or 2, which is set by the handshake, no check is made and it always passes.
     */
    private boolean checkSum(int from, int to) {
        boolean isOk = true;
        byte sum = 0;
        if (!(this.mDeviceType == 6 || this.mDeviceType == 2)) {
            for (int i = from; i < to; i++) {
                sum = (byte) (sum + this.mBytes[i]);
            }
            if (this.mBytes[to] != sum) {
                isOk = false;
            }
            if (!isOk) {
                Logger.e("校验和不对:device = " + this.mBytes[to] + ", android=" + sum + ", begin = " + this.mBytes[from] + " " + this.mBytes[from + 1] + ", command = " + this.mBytes[from + 4]);
            }
        }
        return isOk;
    }

    /**
     * The id is accepted only if it is exactly one past the previous one or nothing has been seen
     * yet; on a gap mSeqId keeps its old value. Receiving 65535 resets to -1 so that the following
     * id 0 is not treated as a gap.
     */
    private void checkSeqId(int packAId) {
        if (this.mSeqId + 1 != packAId && this.mSeqId != -1) {
            Bundle bundle = new Bundle();
            bundle.putString("SeqidErrorBefore", String.valueOf(this.mSeqId));
            bundle.putString("SeqidErrorAfter", String.valueOf(packAId));
        } else if (packAId == 65535) {
            this.mSeqId = -1;
        } else {
            this.mSeqId = packAId;
        }
    }

    private int getUnsignedByte(short data) {
        return data & 65535;
    }

    public void bindDataListener(T listener) {
        this.mDeviceDataListener = listener;
    }

    public void bindStateListener(final DfthDeviceStateListener listener) {
        this.mStateListener = listener;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public int getState() {
        return this.mState;
    }

    /**
     * len is used as an end index, so len - offset bytes are appended at mEnd. If they do not fit
     * in the 4096-byte buffer, arraycopy throws; the catch then drops all buffered bytes and
     * returns -1.
     */
    public synchronized int parse(byte[] readBuffer, int offset, int len) {
        try {
            System.arraycopy(readBuffer, offset, this.mBytes, this.mEnd, len - offset);
            this.mEnd += len - offset;
            return parsePackage();
        } catch (Exception e) {
            Logger.e(e, (String) null);
            this.mEnd = 0;
            this.mStart = 0;
            return -1;
        }
    }

    /**
     * Returns -1 when no complete valid packet is available; otherwise returns the largest value
     * from the handlers of this packet and any later packets parsed by the recursive call.
     */
    private int parsePackage() {
        int result = -1;
        if (this.mEnd - this.mStart < 4) {
            return -1;
        }
        int packetStart = this.mStart;
        boolean flag = false;
        int i = this.mStart;
        // look for the 0x55 0xAA packet header
        while (true) {
            if (i >= this.mEnd) {
                break;
            } else if (this.mBytes[i] == 85 && this.mBytes[i + 1] == -86) {
                flag = true;
                packetStart = i;
                break;
            } else {
                i++;
            }
        }
        // With no header found, up to 10 bytes are kept in case a header is split across chunks;
        // beyond that the whole buffer is discarded.
        if (!flag && this.mEnd > 10) {
            this.mEnd = 0;
            this.mStart = 0;
            return -1;
        }
        int receivedLen = this.mEnd - packetStart;
        int lengthIndex = packetStart + 2;
        int packetLength = MathUtils.bytes2short(this.mBytes, lengthIndex, true);
        // Waits until the length field itself has arrived.
        if (receivedLen < 4) {
            return -1;
        }
        // The length counts from the length field up to the byte before the checksum. A full
        // packet therefore needs packetLength + 3 bytes from the header. For example, length 10 at
        // header 0 needs mEnd >= 13, with the checksum at index 12.
        if (packetLength <= 1000 && receivedLen < packetLength + 3) {
            return -1;
        }
        // An impossible length skips the header so that the next call scans for a header from the
        // length field onward.
        if (packetLength > 1000 || packetLength < 0) {
            this.mStart = lengthIndex;
            return -1;
        }
        int idIndex = lengthIndex + 2;
        short packetId = MathUtils.bytes2short(this.mBytes, idIndex, true);
        // Layout after the header: 2 length bytes, 2 id bytes, 1 command byte, then the payload at
        // lengthIndex + 5.
        int command = this.mBytes[lengthIndex + 4] & 255;
        int begin = lengthIndex;
        int end = lengthIndex + packetLength;
        if (!checkSum(begin, end)) {
            // On a bad checksum the scan resumes at the id field on the next parse call; nothing
            // after this packet is parsed now.
            this.mStart = idIndex;
            Logger.e("check sum error!!! 包id是： " + packetId);
            FileUtils.writeFile(String.valueOf((int) packetId) + "   校验和通不过", FileUtils.PROGRAM_ROOT_PATH, "新12导校验和不通过");
            return -1;
        }
        // before the handshake only the handshake command is handled
        if (this.mState == WAIT_HAND_SHOCK && command != 161) {
            this.mStart = end + 1;
            // The skipped packet still consumes its bytes, and parsing continues with the next
            // packet before the buffer is compacted.
            int size = Math.max(-1, parsePackage());
            if (this.mStart == this.mEnd) {
                this.mEnd = 0;
                this.mStart = 0;
            } else {
                int size2 = this.mEnd - this.mStart;
                if (size2 > 0) {
                    byte[] buffer = this.mBytes;
                    if (size2 < buffer.length) {
                        System.arraycopy(buffer, this.mStart, buffer, 0, size2);
                    }
                }
                this.mStart = 0;
                if (size2 <= 0) {
                    size2 = 0;
                }
                this.mEnd = size2;
            }
            return size;
        } else if (command == 1) {
            checkSeqId(getUnsignedByte(packetId));
            result = parseData(this.mBytes, lengthIndex + 5, this.mEnd);
        } else if (command == 208) {
            // The version is taken from up to 8 bytes at the payload start; only non-zero bytes
            // are counted, and that count sets the string length.
            int count = 0;
            for (int k = 0; k < 8; k++) {
                if (this.mBytes[packetStart + 7 + k] != 0) {
                    count++;
                }
            }
            String version = "";
            try {
                version = new String(this.mBytes, packetStart + 7, count, "ASCII");
            } catch (Exception e) {
                Logger.e(e, (String) null);
            }
            Bundle bundle = new Bundle();
            bundle.putString("DeviceVersion", version);
            this.mCommandEventListener.event(CommandCode.QUERY_VERSION, bundle);
        } else if (command == 161) {
            // The device type reported here decides whether checkSum verifies later packets.
            this.mDeviceType = this.mBytes[lengthIndex + 5];
            if (this.mState == WAIT_HAND_SHOCK) {
                setState(HAND_SHOCK_OK);
                this.mCommandEventListener.event(CommandCode.HAND_SHOCK, (Bundle) null);
            }
        } else if (command != 162) {
            result = parserCommand(packetId, command, lengthIndex, this.mBytes);
        } else {
            this.mCommandEventListener.event(CommandCode.SYNC_TIME, (Bundle) null);
        }
        // Mark this packet consumed, parse any further packets, then shift the unread tail to
        // index 0 so the buffer does not fill up.
        this.mStart = end + 1;
        int size3 = Math.max(result, parsePackage());
        if (this.mStart == this.mEnd) {
            this.mEnd = 0;
            this.mStart = 0;
        } else {
            int size4 = this.mEnd - this.mStart;
            if (size4 > 0) {
                byte[] buffer = this.mBytes;
                if (size4 < buffer.length) {
                    System.arraycopy(buffer, this.mStart, buffer, 0, size4);
                }
            }
            this.mStart = 0;
            if (size4 <= 0) {
                size4 = 0;
            }
            this.mEnd = size4;
        }
        return size3;
    }

    /**
     * Returns an ECGCommandParser for ECG and single devices, a BpCommandParser for BP devices and
     * null for any other type.
     */
    public static CommandParser createParser(int deviceType, ParserCommandEventListener eventListener) {
        if (deviceType == DfthDevice.EcgDevice || deviceType == DfthDevice.SingleDevice) {
            return new ECGCommandParser(eventListener);
        }
        if (deviceType != DfthDevice.BpDevice) {
            return null;
        }
        return new BpCommandParser(eventListener);
    }
}
