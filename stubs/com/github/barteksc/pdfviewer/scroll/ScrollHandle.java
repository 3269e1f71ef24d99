// Stand-in for AndroidPdfViewer's ScrollHandle, the type Configurator.scrollHandle takes; the
// stand-in viewer draws no handle, so it has no members.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
