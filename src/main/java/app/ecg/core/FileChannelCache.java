/*
 * Shares one read-write RandomAccessFile channel per path string among its callers. openChannel
 * creates the entry on first use and raises its count; closeChannel lowers the count and closes
 * the file when it reaches zero. Two maps, one by path and one by channel, are kept in step under
 * the instance lock, so a close can find its entry from the channel alone. Each openChannel call
 * needs exactly one matching closeChannel.
 */
package app.ecg.core;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one file channel per path. To be multithread safe, opens are (refCount++), and
 * closes are (refCount--).
 */

public final class FileChannelCache {
    public static final FileChannelCache instance = new FileChannelCache();

    public static FileChannelCache getInstance() { return instance; }

    /**
     * An open file channel for a path, with its reference count.
     **/
    public static final class OpenFile {
        public final String path;
        public final RandomAccessFile file;
        public final FileChannel channel;
        public int refCount = 0;
        public OpenFile(String path) throws IOException {
            this.path = path;
            this.file = new RandomAccessFile(path, "rw");
            this.channel = file.getChannel();
        }
    }

    public final Map<String, OpenFile> openFiles = new HashMap<>();
    public final Map<FileChannel, OpenFile> channelOwners = new HashMap<>();

    public synchronized FileChannel openChannel(File file) throws IOException {
        return openChannel(file.getAbsolutePath());
    }

    /**
     * The path string is used as the key exactly as given. So the File overload's absolute path
     * and a relative string for the same file make separate entries. Mode "rw" creates a file that
     * does not exist yet.
     */
    public synchronized FileChannel openChannel(String path) throws IOException {
        OpenFile openFile = openFiles.get(path);
        if(openFile == null) {
            openFile = new OpenFile(path);
            openFiles.put(path, openFile);
            channelOwners.put(openFile.channel, openFile);
        }
        openFile.refCount++;
        return openFile.channel;
    }

    /**
     * A channel that is not in the map is ignored. Closing the RandomAccessFile also closes its
     * channel, and an IOException from that close is only logged.
     */
    public synchronized void closeChannel(FileChannel channel) {
        OpenFile openFile = channelOwners.get(channel);
        if(openFile == null) return;
        if(--openFile.refCount <= 0) {
            channelOwners.remove(channel);
            openFiles.remove(openFile.path);
            try {
                openFile.file.close();
            } catch(IOException e) {
                Log.e("m", "Error closing file channel for path: " + openFile.path);
            }
        }
    }
}
