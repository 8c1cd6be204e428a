// Stand-in for androidx.mediarouter: the cast button; a tap connects the stand-in device, or shows its controller.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;

public class MediaRouteButton extends View {
    private MediaRouteDialogFactory dialogFactory = new MediaRouteDialogFactory();

    public MediaRouteButton(Context context) {
        super(context);
        setOnClickListener(v -> showDialog());
    }

    /** An icon's size (48dp), as the library's button takes its cast icon's: a bare View took all the room a toolbar offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    public MediaRouteDialogFactory getDialogFactory() { return dialogFactory; }

    public void setDialogFactory(MediaRouteDialogFactory factory) { dialogFactory = factory; }

    public boolean showDialog() {
        SessionManager manager = CastContext.getSharedInstance(getContext()).getSessionManager();
        if (manager.getCurrentCastSession() == null) {
            manager.startSession(new CastDevice("Stand-in device"));
        } else if (getContext() instanceof FragmentActivity) {
            dialogFactory.onCreateControllerDialogFragment()
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "MediaRouteControllerDialogFragment");
        }
        return true;
    }
}
