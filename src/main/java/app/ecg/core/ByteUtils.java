package app.ecg.core;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * Helpers of the record store and uploader: record ids, hex, digests and files.
 * <p>
 * A record id is the user id and the record's start time in ms, joined by '_' (see
 * {@link ByteUtils2#makeRecordId}); each record's data lives in a folder named by its id.
 */
public final class ByteUtils {

    public static final Pattern recordDirPattern = Pattern.compile("[0-9A-Za-z-]*_\\d+");

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private ByteUtils() {
    }

    /** The start time in ms that the record id carries. */
    public static long parseTimestamp(String recordId) {
        return Long.parseLong(recordId.substring(recordId.lastIndexOf('_') + 1));
    }

    public static long parseLongId(String recordId) {
        return parseTimestamp(recordId);
    }

    public static long parseLong(String recordId) {
        return parseTimestamp(recordId);
    }

    public static <T> List<T> repeat(T value, int count) {
        List<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(value);
        }
        return list;
    }

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(chars);
    }

    public static String toHexString(byte[] bytes) {
        return bytes == null ? "null" : toHex(bytes);
    }

    /** MD5 of the UTF-8 text. */
    public static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the action for each plain file below the folder. */
    public static void forEachFile(File dir, Consumer<File> action) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                forEachFile(file, action);
            } else {
                action.accept(file);
            }
        }
    }
}
