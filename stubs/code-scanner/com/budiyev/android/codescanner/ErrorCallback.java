// Stand-in for com.budiyev.android.codescanner.ErrorCallback (code-scanner is not served by Maven Central).
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
