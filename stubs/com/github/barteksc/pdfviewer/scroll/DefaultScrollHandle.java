// Stand-in for AndroidPdfViewer's DefaultScrollHandle: accepted by the viewer, draws nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
