// Stand-in for Cast TV: the app's receiver options, named in the manifest.
package com.google.android.gms.cast.tv;

import android.content.Context;

public interface ReceiverOptionsProvider {
    CastReceiverOptions getOptions(Context context);
}
