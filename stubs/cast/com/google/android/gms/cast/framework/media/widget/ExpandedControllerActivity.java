// Stand-in for Google Cast: the expanded controller screen: its toolbar (for the cast button) and its row of four buttons.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

public class ExpandedControllerActivity extends AppCompatActivity {
    private final ImageView[] buttons = new ImageView[4];
    private UIMediaController uiMediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiMediaController = new UIMediaController(this);
        LinearLayout row = new LinearLayout(this);
        Toolbar toolbar = new Toolbar(this);
        row.addView(toolbar);
        setSupportActionBar(toolbar);
        // The slot views are created empty; nothing binds them to media actions here.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new ImageView(this);
            row.addView(buttons[i]);
        }
        setContentView(row);
    }

    public final ImageView getButtonImageViewAt(int slotIndex) { return buttons[slotIndex]; }

    public UIMediaController getUIMediaController() { return uiMediaController; }
}
