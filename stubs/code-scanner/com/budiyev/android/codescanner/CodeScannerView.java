// Stand-in for com.budiyev.android.codescanner.CodeScannerView (code-scanner is not served by Maven Central): no camera; decode(text) hands its scanner a code as if the camera had read it.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    private CodeScanner scanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setCodeScanner(CodeScanner scanner) {
        this.scanner = scanner;
    }

    /**
     * The camera's part: the code in front of it reads as text. Returns whether a scanner was
     * previewing and took it.
     */
    public boolean decode(String text) {
        return scanner != null && scanner.decode(text);
    }
}
