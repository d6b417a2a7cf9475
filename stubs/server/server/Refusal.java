package server;

/**
 * Thrown by an endpoint that refuses the request: the answer is the envelope with this code and
 * message, sent with this HTTP status.
 */
public final class Refusal extends RuntimeException {

    final int httpStatus;

    final int responseCode;

    private Refusal(int httpStatus, int responseCode, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.responseCode = responseCode;
    }

    /** A business rule says no (105); the app shows the message. */
    public static Refusal business(String message) {
        return new Refusal(200, 105, message);
    }

    /** No login or an expired one (HTTP 401); the app logs off and asks for a new login. */
    public static Refusal notLoggedIn() {
        return new Refusal(401, 9999, "用户未登录或者登录信息已过期");
    }
}
