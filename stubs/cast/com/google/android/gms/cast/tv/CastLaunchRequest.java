// Stand-in for Cast TV: a sender's request to launch this receiver.
package com.google.android.gms.cast.tv;

public class CastLaunchRequest {
}
