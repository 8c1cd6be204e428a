/*
 * Forwards a user-action request and its id to the handler that the service's e() returns, fetched
 * afresh on every call. It returns that handler's Task, which callers listen to for completion.
 */
package pellavik;

import com.google.android.gms.cast.tv.media.w_2;
import com.google.android.gms.internal.cast_tv.k_2;

import tasks.Task;

public final class UserActionDispatcher {
    private final k_2 service;

    public UserActionDispatcher(k_2 service) {
        this.service = service;
    }

    public final Task sendUserAction(String requestId, w_2 request) {
        return this.service.e().onUserAction(requestId, request);
    }
}
