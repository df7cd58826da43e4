/*
 * Runs as a ByteStreamThread loop: run pulls values one at a time through takeValue, rebuilds each
 * A5 frame, keeps it only if its CRC matches, and onFrame turns it into ECG_PC80BCallback calls.
 * The frame builder produces the acknowledgement, version query and clock commands that go back
 * through sendData.
 */
package com.galdadex.library;

import com.fennolor.base.BaseProtocol;

import java.util.Calendar;

/**
 * Parses the PC-80B byte stream and answers the device. A frame is A5, token, length, length
 * data bytes and a CRC8 over everything before it (the same frames and CRC as
 * com.fennolor.ecg). Tokens: 0x11 device version, 0xAA live data (acknowledged with its packet
 * number), 0xDD measurement result, 0xFF heartbeat answer with the battery level.
 */
class Pc80bEcgWorker extends ByteStreamThread {

    private final ECG_PC80B.ECG_PC80BCallback callback;

    Pc80bEcgWorker(ECG_PC80B.ECG_PC80BCallback callback, IOReaderSender sender) {
        super();
        this.callback = callback;
        this.sender = sender;
    }

    @Override
    public void run() {
        while (!stopped) {
            int head = takeValue();
            if (stopped) {
                break;
            }
            // While paused, values are still taken and thrown away; otherwise any value other than
            // an A5 header is skipped.
            if (paused || head != 0xA5) {
                continue;
            }
            int token = takeValue();
            int length = takeValue();
            // The length counts only the data bytes, so the frame adds head, token, length and
            // CRC.
            byte[] frame = new byte[length + 4];
            frame[0] = (byte) head;
            frame[1] = (byte) token;
            frame[2] = (byte) length;
            for (int i = 3; i < frame.length && !stopped; i++) {
                frame[i] = (byte) takeValue();
            }
            // A frame cut short by a stop is never parsed.
            if (stopped) {
                break;
            }
            // A frame with a bad CRC is dropped, and the search restarts at the next value.
            if (BaseProtocol.crc8(frame, 0, frame.length - 1) == frame[frame.length - 1]) {
                onFrame(token, frame);
            }
        }
    }

    private void onFrame(int token, byte[] f) {
        int length = f[2] & 0xff;
        switch (token) {
            case 0x11:
                if (length >= 3) {
                    callback.onGetDeviceVer(((f[3] >> 4) & 0x0f) + "." + (f[3] & 0x0f),
                            (f[4] & 0xff) + "." + (f[5] & 0xff));
                }
                break;
            case 0xAA:
                if (length >= 3) {
                    // The acknowledgement echoes the packet number: A5 AA 02, the number, 00, then
                    // the CRC.
                    sendData(frame(0xAA, f[3], 0x00));
                    int flags = f[4] & 0xff;
                    boolean isOk = (flags & 0x80) == 0;
                    int range = flags & 0x03;
                    for (int i = 6; i + 1 < 3 + length; i += 2) {
                        int value = (f[i] & 0xff) | ((f[i + 1] & 0x0f) << 8);
                        int beat = (f[i + 1] & 0x80) != 0 ? 1 : 0;
                        // Each sample is reported in its own call rather than as one list.
                        callback.onEcgWave(value, range, beat, 1, isOk);
                    }
                }
                break;
            case 0xDD:
                if (length >= 2) {
                    int result = f[3] & 0xff;
                    int heartRate = f[4] & 0xff;
                    // Result codes past the end of arrhythmiaTable get empty text; the other
                    // onEcgResult fields are filled with zeros and empty strings.
                    String text = result < arrhythmiaTable.length ? arrhythmiaTable[result][1] : "";
                    callback.onEcgResult(0, heartRate, "", "", "", "", "", "", "", text, result,
                            0, "", 0, "", 0, "", 0, "");
                }
                break;
            case 0xFF:
                if (length >= 1) {
                    callback.onBatteryLevel(f[3] & 0xff);
                }
                break;
            default:
                break;
        }
    }

    /** Asks the device for its versions. */
    void searchDeviceInfo() {
        sendData(frame(0x11, 0, 0, 0, 0, 0, 0));
    }

    /** Sets the device clock to now: second, minute, hour, day, month, year (low, high), weekday. */
    void syncDeviceDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1; the year is sent low byte first, and the
        // weekday is Calendar's 1 for Sunday through 7.
        sendData(frame(0x33, c.get(Calendar.SECOND), c.get(Calendar.MINUTE), c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, year & 0xff, year >> 8,
                c.get(Calendar.DAY_OF_WEEK)));
    }

    private static byte[] frame(int token, int... data) {
        byte[] f = new byte[data.length + 4];
        f[0] = (byte) 0xA5;
        f[1] = (byte) token;
        // The length byte counts data only, and getCRC then fills the last byte, so frame(0x11,
        // six zeros) is 10 bytes.
        f[2] = (byte) data.length;
        for (int i = 0; i < data.length; i++) {
            f[3 + i] = (byte) data[i];
        }
        BaseProtocol.getCRC(f, f.length);
        return f;
    }
}
