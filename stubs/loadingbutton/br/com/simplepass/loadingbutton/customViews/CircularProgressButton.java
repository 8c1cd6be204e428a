// Stand-in for br.com.simplepass.loadingbutton's CircularProgressButton (loading-button-android, not served by Maven Central).
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows a running task: it takes no clicks while loading, and shows the result
 * image on its face when done; revert gives back the idle button.
 */
public class CircularProgressButton extends AppCompatButton {
    public enum State { IDLE, PROGRESS, DONE }

    private State state = State.IDLE;
    private Bitmap doneImage;
    private ColorStateList idleTint;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public State getState() {
        return state;
    }

    public Bitmap getDoneImage() {
        return doneImage;
    }

    public void startAnimation() {
        state = State.PROGRESS;
        setClickable(false);
    }

    public void revertAnimation() {
        if (state == State.DONE) setBackgroundTintList(idleTint);
        state = State.IDLE;
        doneImage = null;
        setClickable(true);
    }

    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state != State.DONE) idleTint = getBackgroundTintList();
        state = State.DONE;
        doneImage = bitmap;
        setClickable(false);
        setBackgroundTintList(ColorStateList.valueOf(fillColor));
    }

    public void dispose() {
        doneImage = null;
    }
}
