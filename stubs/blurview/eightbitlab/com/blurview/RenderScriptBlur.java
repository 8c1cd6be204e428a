// Stand-in for eightbitlab BlurView's RenderScriptBlur (BlurView is not served by Maven Central).
package eightbitlab.com.blurview;

import android.content.Context;

/** The RenderScript blur; the stand-in BlurView draws no blur, so this only names the choice. */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
