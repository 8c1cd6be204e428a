// Stand-in for androidx.mediarouter: the dialog that controls the connected route.
package androidx.mediarouter.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

/**
 * Only the custom view is shown here; the library's dialog also adds its own route and volume
 * controls.
 */
public class MediaRouteControllerDialog extends AlertDialog {
    public MediaRouteControllerDialog(Context context) { super(context); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(onCreateMediaControlView(savedInstanceState));
        super.onCreate(savedInstanceState);
    }

    public View onCreateMediaControlView(Bundle savedInstanceState) { return null; }
}
