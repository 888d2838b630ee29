// Stand-in backend (stubs/server): a failure answered as the envelope {code, message, data:null} with HTTP 200.
package standin.server.core;

/**
 * Thrown by a handler to answer with a non-zero code. The app shows {@code message} to the user;
 * 4001/4003/4005 make it drop the session and go back to login.
 */
public class ApiError extends RuntimeException {

    /** Login expired / no or unknown token. */
    public static final int UNAUTHORIZED = 4001;
    /** User filtered out (disabled). */
    public static final int USER_FILTERED = 4003;
    /** Logged in elsewhere. */
    public static final int LOGGED_ELSEWHERE = 4005;
    /** Any other business failure. */
    public static final int FAIL = 500;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** A business failure (code 500) with the text the app will show. */
    public static ApiError fail(String message) {
        return new ApiError(FAIL, message);
    }
}
