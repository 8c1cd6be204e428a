// Stand-in for com.budiyev.android.codescanner.ScanMode (code-scanner is not served by Maven Central).
package com.budiyev.android.codescanner;

/** SINGLE stops the preview after one decoded code; CONTINUOUS keeps scanning; PREVIEW decodes nothing. */
public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
