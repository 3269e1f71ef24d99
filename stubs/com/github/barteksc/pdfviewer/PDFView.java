// Stand-in for AndroidPdfViewer's PDFView (pdfium does not load on the JVM). It draws nothing:
// Configurator.load() opens the file at once (synchronously) with PDFBox and the given password,
// counts its pages, shows the default page (onPageChange(page, pageCount)) and then calls
// onLoad(pageCount). A wrong password is reported to onError as PdfPasswordException, any other
// failure as its IOException; errors arrive through the main looper 100 ms later, as from the real
// viewer's background decoding (a test steps them with ShadowLooper.idleFor). jumpTo shows a page (clamped to the document) and calls onPageChange.
// Test hook: isNightModeForTest().
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfPasswordException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;
    private boolean nightMode;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(null, bytes);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /** Test hook: the night mode of the last load. */
    public boolean isNightModeForTest() {
        return nightMode;
    }

    public class Configurator {
        private final File file;
        private final byte[] bytes;
        private String password;
        private int defaultPage;
        private boolean nightMode;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file, byte[] bytes) {
            this.file = file;
            this.bytes = bytes;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        /**
         * Ignored here; the real Configurator renders PDF annotations when this is true.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * The handle is dropped here; the real viewer draws it beside the pages.
         */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            PDFView view = PDFView.this;
            view.pageCount = 0;
            view.currentPage = 0;
            view.nightMode = nightMode;
            view.onPageChangeListener = onPageChangeListener;
            int pages;
            String pass = password == null ? "" : password;
            try (PDDocument document = file != null ? PDDocument.load(file, pass) : PDDocument.load(bytes, pass)) {
                pages = document.getNumberOfPages();
            } catch (InvalidPasswordException e) {
                reportError(new PdfPasswordException(e.getMessage()));
                return;
            } catch (IOException e) {
                reportError(e);
                return;
            }
            view.pageCount = pages;
            view.jumpTo(defaultPage, false);
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
        }

        private void reportError(Throwable error) {
            if (onErrorListener != null) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> onErrorListener.onError(error), 100);
            }
        }
    }
}
