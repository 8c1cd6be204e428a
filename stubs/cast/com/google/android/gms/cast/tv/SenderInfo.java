// Stand-in for Cast TV (not served by Maven Central): a sender connected to this receiver.
package com.google.android.gms.cast.tv;

public class SenderInfo {
    private final String senderId;

    public SenderInfo(String senderId) { this.senderId = senderId; }

    public String getSenderId() { return senderId; }
}
