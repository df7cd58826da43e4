package com.elrinex.log;

/**
 * Where LeeLogManager prints: the Android log or the console.
 */
public interface Logable {
    void print(String content);

    void printError(String content);

    void print(String tag, String content);

    void printError(String tag, String content);
}
