/*
 * Exception carrying a category code and an optional API code. getApiCode exposes apiCode only
 * when code is ERROR_RESPONSE and returns 0 otherwise. getRetryCode exposes it only when code is
 * ERROR_SERVICE_REJECTION and returns -1 otherwise.
 */
package app.http;

public class RequestException extends Exception {

    public static final int GENERAL_ERROR = 10;

    /** Srv rejected the request. */
    public static final int ERROR_RESPONSE = 9;

    /** Srv requesting retry */
    public static final int ERROR_SERVICE_REJECTION = 1;

    public final int code;

    public final int apiCode;

    /**
     * Constructors without an apiCode argument leave it at 0.
     */
    public RequestException(int code, String message) {
        super(message);
        this.code = code;
        apiCode = 0;
    }

    public int getApiCode() {
        return code == ERROR_RESPONSE ? apiCode : 0;
    }

    public int getRetryCode() {
        return code == ERROR_SERVICE_REJECTION ? apiCode : -1;
    }

    public RequestException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        apiCode = 0;
    }

    /**
     * RequestQueue2 uses this form with ERROR_RESPONSE and the nonzero code returned by its
     * ResponseChecker.
     */
    public RequestException(int code, int apiCode, String message) {
        super(message);
        this.code = code;
        this.apiCode = apiCode;
    }

}
