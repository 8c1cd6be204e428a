// Stand-in for Cast TV: a sender's request to resume a session.
package com.google.android.gms.cast.tv.media;

public class MediaResumeSessionRequestData {
}
