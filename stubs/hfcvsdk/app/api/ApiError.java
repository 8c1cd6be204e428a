// Stand-in for the chat vendor SDK's API error, which no registry serves.
package app.api;

public class ApiError {
    public static final String SESSION = "session";
    public static final String NOTIFICATION = "notification";
    public static final String CONNECTION = "connection";

    public final String kind;
    public final String message;

    public ApiError(String kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    public boolean isSessionError() {
        return SESSION.equals(kind);
    }

    public boolean isNotificationError() {
        return NOTIFICATION.equals(kind);
    }

    public boolean isConnectionError() {
        return CONNECTION.equals(kind);
    }

    @Override
    public String toString() {
        return kind + ": " + message;
    }
}
