// Stand-in for Cast TV: decides whether a launch request is served.
package com.google.android.gms.cast.tv;

import com.google.android.gms.tasks.Task;

public interface LaunchRequestChecker {
    Task<Boolean> checkLaunchRequestSupported(CastLaunchRequest launchRequest);
}
