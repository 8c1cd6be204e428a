// Stand-in for Cast TV: a sender's queue update request.
package com.google.android.gms.cast.tv.media;

public class QueueUpdateRequestData {
}
