// Stand-in for Google Cast: fills the menu's cast item with a MediaRouteButton.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {}

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) throw new IllegalArgumentException("menu has no item " + menuResourceId);
        // The item's MediaRouteActionProvider makes the button in the screen's context; an item without one gets it here.
        if (!(item.getActionView() instanceof MediaRouteButton)) item.setActionView(new MediaRouteButton(context));
        return item;
    }
}
