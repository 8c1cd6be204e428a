// Stand-in for eightbitlab BlurView's BlurViewFacade (BlurView is not served by Maven Central).
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** The settings of a BlurView, chained after BlurView.setupWith. */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);

    BlurViewFacade setBlurRadius(float radius);
}
