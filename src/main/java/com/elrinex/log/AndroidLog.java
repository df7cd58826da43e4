/*
 * Sends log calls to android.util.Log, plain messages at info level and errors at error level,
 * with the untagged overloads passing an empty tag to the tagged ones.
 */
package com.elrinex.log;

import android.util.Log;

public class AndroidLog implements Logable {
    @Override
    public void print(String content) {
        print("", content);
    }

    @Override
    public void printError(String content) {
        printError("", content);
    }

    @Override
    public void print(String tag, String content) {
        Log.i(tag, content);
    }

    @Override
    public void printError(String tag, String content) {
        Log.e(tag, content);
    }
}
