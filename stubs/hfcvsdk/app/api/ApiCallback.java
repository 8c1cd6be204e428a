// Stand-in for the chat vendor SDK's API callback, which no registry serves.
package app.api;

public final class ApiCallback {
    private ApiCallback() {
    }

    public interface Listener {
        void onSuccess(Object response);

        void onError(ApiError error);
    }
}
