// Stand-in for PdfiumAndroid's PdfPasswordException: what the viewer reports to onError when the
// document's password is wrong or missing.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException() {
        super();
    }

    public PdfPasswordException(String message) {
        super(message);
    }
}
