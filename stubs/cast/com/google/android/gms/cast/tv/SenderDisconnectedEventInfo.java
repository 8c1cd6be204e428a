// Stand-in for Cast TV: a sender left this receiver.
package com.google.android.gms.cast.tv;

public class SenderDisconnectedEventInfo {
    private final SenderInfo senderInfo;

    public SenderDisconnectedEventInfo(SenderInfo senderInfo) { this.senderInfo = senderInfo; }

    public SenderInfo getSenderInfo() { return senderInfo; }
}
