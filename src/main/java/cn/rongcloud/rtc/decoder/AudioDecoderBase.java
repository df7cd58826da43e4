/*
 * Base for decoders that opens a path, either a file or an app asset, and passes its file
 * descriptor, offset and length to the subclass's setDataSource(FileDescriptor, long, long); start
 * and stop are left to subclasses.
 */
package cn.rongcloud.rtc.decoder;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;

public abstract class AudioDecoderBase {
    public boolean setDataSource(String path, Context context) {
        // An empty or null path fails without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        ParcelFileDescriptor afd = null;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // Paths with the asset prefix are opened from the app's assets; any other path is read
            // as a whole file from offset 0.
            if (!path.startsWith("file:///android_asset/")) {
                File file = new File(path);
                afd = ParcelFileDescriptor
                        .open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                return setDataSource(afd.getFileDescriptor(), 0, file
                        .length());
            } else {
                String assetPath = path.substring(22);
                assetFileDescriptor = context.getAssets().openFd(assetPath);
                return setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(),
                        assetFileDescriptor.getDeclaredLength());
            }
        } catch (Exception e) {
            // Any exception while opening, including one thrown by the subclass, yields false.
            return false;
        } finally {
            // Descriptors are closed once the subclass returns, so the subclass must not rely on
            // fd staying open after setDataSource.
            try {
                if (afd != null) {
                    afd.close();
                }
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (Exception e) {
                // closing errors are ignored
            }
        }

    }

    public abstract boolean setDataSource(FileDescriptor fd, long offset, long length);

    public abstract void start();

    public abstract void stop();

}
