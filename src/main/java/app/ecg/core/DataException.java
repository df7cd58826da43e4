/*
 * Unchecked exception for data errors, carrying a message and optionally a cause.
 */
package app.ecg.core;

public class DataException extends RuntimeException {
    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
