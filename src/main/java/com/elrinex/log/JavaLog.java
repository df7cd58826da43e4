/*
 * Sends log lines to the console: the one-argument forms pass an empty tag to the two-argument
 * forms, which print "tag: content" to standard output or standard error.
 */
package com.elrinex.log;

/**
 * Console logging, for running outside Android.
 */
public class JavaLog implements Logable {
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
        System.out.println(tag + ": " + content);
    }

    @Override
    public void printError(String tag, String content) {
        System.err.println(tag + ": " + content);
    }
}
