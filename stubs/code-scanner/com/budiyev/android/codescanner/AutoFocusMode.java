// Stand-in for com.budiyev.android.codescanner.AutoFocusMode (code-scanner is not served by Maven Central).
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
