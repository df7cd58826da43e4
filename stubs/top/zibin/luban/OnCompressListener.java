/*
 * Stand-in for Luban's top.zibin.luban.OnCompressListener: the start of a batch, then one
 * onSuccess or onError per image, on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
