// Stand-in for Mux's QoS analytics SDK: an error that carries its own Mux error code.
package com.mux.stats.sdk.muxstats;

public class MuxErrorException extends Exception {
    private final int code;

    public MuxErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() { return code; }
}
