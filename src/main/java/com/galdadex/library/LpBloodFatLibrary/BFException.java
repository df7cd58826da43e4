/*
 * Checked exception for a meter result string that cannot be parsed.
 */
package com.galdadex.library.LpBloodFatLibrary;

/**
 * 异常类
 */
public class BFException extends Exception {

    BFException(String message) {
        super(message);
    }

}
