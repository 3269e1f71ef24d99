package com.Pelnevel.jeemainsolvedpapers;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import encoded.strings.table.StringDecoder;

/**
 * Reader screen for a PDF read from its address, as started by JeeSolvedActivity and Chap1Activity:
 * the title comes under the filter key, the address under the path key. The PDF's bytes are fetched
 * off the main thread and then shown, with the password chosen as in PdfActivityOnline.loadPdf.
 */
public final class OnlinePdfActivity extends AppCompatActivity implements OnErrorListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied before super.onCreate, as in PdfActivityOnline.
        if (!getSharedPreferences(AppKeys.instance.getUrlKey(), 0).getBoolean(AppKeys.instance.getIndexKey(), false)) {
            // With nothing saved, id 0 is used, which setMyTheme maps to Green_theme. With the
            // dark-mode flag set, the manifest theme stays.
            AppUtils.setMyTheme(this, getSharedPreferences(AppKeys.instance.getPositionKey(), 0).getInt(AppKeys.instance.getDefaultKey(), 0));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Through the action bar, so the window title set after onCreate does not replace it.
            actionBar.setTitle(getIntent().getStringExtra(AppKeys.instance.getFilterKey()));
        }
        // The up arrow behaves as Back and closes the reader.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The layout's bookmark sheet has no use here: hidden (state 5), as PdfActivityOnline starts it.
        BottomSheetBehavior.from((View) findViewById(R.id.bottom_sheet)).setState(BottomSheetBehavior.STATE_HIDDEN);

        // The alternative password is used whenever the message-key extra is present.
        String passcode = StringDecoder.decode(232);
        if (getIntent().getStringExtra(AppKeys.instance.getMessageKey()) != null) {
            passcode = StringDecoder.decode(233);
        }
        final String password = passcode;
        // A missing path extra fails inside the thread and ends in the error toast rather than a
        // crash.
        final String url = getIntent().getStringExtra(AppKeys.instance.getPathKey());
        // Network reads are not allowed on the main thread, so the fetch runs on its own thread.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole file is held in memory, since fromBytes takes a single array.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // PDFView is a view, so loading is posted back to the UI thread.
                runOnUiThread(() -> ((PDFView) findViewById(R.id.pdfView)).fromBytes(out.toByteArray())
                        .password(password)
                        .onError(this)
                        .enableAnnotationRendering(true)
                        .scrollHandle(new DefaultScrollHandle(this))
                        .load());
            } catch (Exception e) {
                // Fetch failures reach the same toast that rendering errors use.
                runOnUiThread(() -> onError(e));
            }
        }).start();
    }

    @Override
    public void onError(Throwable t) {
        Toast.makeText(this, t.toString(), Toast.LENGTH_SHORT).show();
    }
}
