package com.bitmovin.player.cast;

import android.view.Menu;

import com.bitmovin.player.R;

/**
 * Expanded controller activity that adds a media route button to its options menu.
 */
public class ExpandedControllerActivity extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Parent items first, then the route button menu. Returning true keeps the menu shown.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

}
