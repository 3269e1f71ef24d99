// Stand-in for AndroidPdfViewer's OnPageChangeListener: called when the shown page changes.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
