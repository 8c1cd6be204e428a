// Stand-in for Mux's QoS analytics SDK: a playback error with its code and message.
package com.mux.stats.sdk.core.events;

public class InternalErrorEvent implements IEvent {
    private final int errorCode;
    private final String errorMessage;

    public InternalErrorEvent(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }

    @Override
    public String getType() { return "internalerror"; }
}
