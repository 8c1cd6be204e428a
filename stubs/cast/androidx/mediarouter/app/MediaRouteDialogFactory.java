// Stand-in for androidx.mediarouter: makes the route dialogs of a MediaRouteButton.
package androidx.mediarouter.app;

public class MediaRouteDialogFactory {
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new MediaRouteControllerDialogFragment();
    }
}
