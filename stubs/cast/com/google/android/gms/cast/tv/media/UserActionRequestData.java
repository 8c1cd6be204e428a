// Stand-in for Cast TV: a sender's user action request (like, dislike, follow).
package com.google.android.gms.cast.tv.media;

public class UserActionRequestData {
}
