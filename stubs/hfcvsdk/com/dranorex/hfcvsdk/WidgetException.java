// Stand-in for the chat vendor SDK's WidgetException, which no registry serves.
package com.dranorex.hfcvsdk;

public class WidgetException extends Exception {
    public WidgetException(String message) {
        super(message);
    }
}
