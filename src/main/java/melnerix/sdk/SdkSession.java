package melnerix.sdk;

/**
 * The session with the strip analysis service: which strip types the key may screen (set when
 * the key is verified) and the signature of the key check.
 */
class SdkSession {
    static volatile ScreeningResult screeningResult;

    /** Signature of a key check at atime (seconds). */
    static String sign(long atime) {
        return AppSignature.signature(atime, null);
    }
}
