package com.Pelnevel.jeemainsolvedpapers.notification;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.e_2;
import androidx.appcompat.widget.Toolbar;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.j_2;

import java.util.HashMap;

public final class NotificationInside extends e_2 {
    public j_2 interstitialAd;

    private boolean webViewShown = true;
    private boolean pageError;
    private HashMap _$_findViewCache;

    public final boolean isWebViewShown() {
        return this.webViewShown;
    }

    public final boolean isPageError() {
        return this.pageError;
    }

    public final void setWebViewShown(boolean webViewShown) {
        this.webViewShown = webViewShown;
    }

    public final void setPageError(boolean pageError) {
        this.pageError = pageError;
    }

    @Override
    public void onBackPressed() {
        // Every access rechecks the field because it is assigned only when ads are enabled; with
        // ads off this path throws instead of leaving.
        j_2 ad = this.interstitialAd;
        if (ad == null) {
            h.p.d.j_2.o("myInterstialad");
            throw null;
        } else if (ad.b()) {
            j_2 shownAd = this.interstitialAd;
            if (shownAd == null) {
                h.p.d.j_2.o("myInterstialad");
                throw null;
            }
            shownAd.i();
            j_2 listenedAd = this.interstitialAd;
            if (listenedAd == null) {
                h.p.d.j_2.o("myInterstialad");
                throw null;
            }
            // Leave the screen once the shown ad is closed.
            listenedAd.d(new c_2() {
                @Override
                public void f() {
                    NotificationInside.this.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme is applied only when the flag is false, and it must happen before
        // super.onCreate so the theme affects the created views.
        if (!getSharedPreferences(AppKeys.instance.getUrlKey(), 0)
                .getBoolean(AppKeys.instance.getIndexKey(), false))
            AppUtils.setMyTheme(this,
                    getSharedPreferences(AppKeys.instance.getPositionKey(), 0)
                            .getInt(AppKeys.instance.getDefaultKey(), 0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        I((Toolbar) _$_findCachedViewById(ResourceIds.toolbar));
        androidx.appcompat.app.a_2 actionBar = B();
        if (actionBar != null) {
            actionBar.r(true);
        }
        androidx.appcompat.app.a_2 actionBar2 = B();
        if (actionBar2 != null) {
            actionBar2.s(true);
        }
        androidx.appcompat.app.a_2 actionBar3 = B();
        if (actionBar3 != null) {
            // An empty title keeps the toolbar from showing the activity label.
            actionBar3.x("");
        }
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ResourceIds.progressBar);
        h.p.d.j_2.d(progressBar, "progressBar");
        // The progress bar starts hidden; onPageStarted shows it.
        progressBar.setVisibility(8);
        ((Toolbar) _$_findCachedViewById(ResourceIds.toolbar))
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        NotificationInside.this.onBackPressed();
                    }
                });
        ((WebView) _$_findCachedViewById(ResourceIds.webview)).setBackgroundColor(0);
        WebView webView = (WebView) _$_findCachedViewById(ResourceIds.webview);
        h.p.d.j_2.d(webView, "webview");
        WebSettings settings = webView.getSettings();
        h.p.d.j_2.d(settings, "webview.settings");
        // JavaScript must be enabled before the first page load.
        settings.setJavaScriptEnabled(true);
        // The page load starts before the web view client is attached, so the first onPageStarted
        // may be missed.
        loadPageFromIntent();
        loadInterstitialAd();
        // Forced dark rendering is set only when the web view supports it and the same flag that
        // skipped the theme is true.
        if (b.t.b_2.a("FORCE_DARK")) {
            if (getSharedPreferences(AppKeys.instance.getUrlKey(), 0)
                    .getBoolean(AppKeys.instance.getIndexKey(), false)) {
                WebView webView2 = (WebView) _$_findCachedViewById(ResourceIds.webview);
                h.p.d.j_2.d(webView2, "webview");
                b.t.a_2.b(webView2.getSettings(), 2);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        h.p.d.j_2.e(keyEvent, "event");
        // Only a key-down of the back key is handled here; everything else goes to the default
        // handling.
        if (keyEvent.getAction() != 0 || keyCode != 4) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back steps through web history first and closes the screen only when there is none, so
        // this key path never shows the interstitial.
        if (((WebView) _$_findCachedViewById(ResourceIds.webview)).canGoBack()) {
            ((WebView) _$_findCachedViewById(ResourceIds.webview)).goBack();
        } else {
            finish();
        }
        return true;
    }

    // The interstitial is only created and loaded when ads are enabled.
    private final void loadInterstitialAd() {
        com.google.android.gms.ads.e_2.a_2 requestBuilder = new com.google.android.gms.ads.e_2.a_2();
        requestBuilder.c(AppKeys.instance.getAppName());
        com.google.android.gms.ads.e_2 adRequest = requestBuilder.d();
        // The request is built even when ads are disabled, but only used when they are enabled.
        if (AppKeys.instance.isEnabled()) {
            this.interstitialAd = new j_2(getApplicationContext());
            j_2 ad = this.interstitialAd;
            if (ad == null) {
                h.p.d.j_2.o("myInterstialad");
                throw null;
            }
            ad.f(AppKeys.instance.getTitleKey());
            j_2 loadingAd = this.interstitialAd;
            if (loadingAd == null) {
                h.p.d.j_2.o("myInterstialad");
                throw null;
            }
            loadingAd.c(adRequest);
        }
    }

    private final void loadPageFromIntent() {
        ((WebView) _$_findCachedViewById(ResourceIds.webview)).setBackgroundColor(0);
        ((WebView) _$_findCachedViewById(ResourceIds.webview))
                .loadUrl(getIntent().getStringExtra(AppKeys.buttonIdKey));
        configureWebViewClient();
    }

    private final void configureWebViewClient() {

        WebView webView = (WebView) _$_findCachedViewById(ResourceIds.webview);
        h.p.d.j_2.d(webView, "webview");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // A page that finishes without an error becomes shown; pageError is never set true
                // in this class.
                if (!NotificationInside.this.isPageError()) {
                    NotificationInside.this.setWebViewShown(true);
                }
                if (NotificationInside.this.isWebViewShown() && !NotificationInside.this.isPageError()) {
                    ProgressBar progressBar = (ProgressBar) NotificationInside.this._$_findCachedViewById(ResourceIds.progressBar);
                    h.p.d.j_2.d(progressBar, "progressBar");
                    progressBar.setVisibility(8);
                    WebView webView2 = (WebView) NotificationInside.this._$_findCachedViewById(ResourceIds.webview);
                    h.p.d.j_2.d(webView2, "webview");
                    webView2.setVisibility(0);
                } else {
                    // A flagged error is cleared here so the next page can be shown.
                    NotificationInside.this.setPageError(false);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                ProgressBar progressBar = (ProgressBar) NotificationInside.this._$_findCachedViewById(ResourceIds.progressBar);
                h.p.d.j_2.d(progressBar, "progressBar");
                progressBar.setVisibility(0);
                // The web view counts as hidden from page start until finish.
                NotificationInside.this.setWebViewShown(false);
            }

            // PDFs go to an external viewer, Play Store links to the store app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                h.p.d.j_2.e(webView, "view");
                h.p.d.j_2.e(url, "url");
                // Matching is case-sensitive on the end of the URL, so "file.PDF" or a query after
                // ".pdf" is loaded in the web view.
                if (h.s.e_2.b(url, ".pdf", false, 2, null)) {
                    Intent pdfIntent = new Intent("android.intent.action.VIEW");
                    pdfIntent.setDataAndType(Uri.parse(url), "application/pdf");
                    ProgressBar progressBar = (ProgressBar) NotificationInside.this._$_findCachedViewById(ResourceIds.progressBar);
                    h.p.d.j_2.d(progressBar, "progressBar");
                    progressBar.setVisibility(8);
                    // With no PDF viewer installed the link is silently dropped.
                    try {
                        webView.getContext().startActivity(pdfIntent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                } else {
                    // Only https Play Store app links are handed off; if no app can open them they
                    // load in the web view.
                    if (h.s.e_2.f(url, "https://play.google.com/store/apps/", false, 2, null)) {
                        try {
                            Intent storeIntent = new Intent("android.intent.action.VIEW");
                            storeIntent.setData(Uri.parse(url));
                            webView.getContext().startActivity(storeIntent);
                            return true;
                        } catch (ActivityNotFoundException ignored) {
                            webView.loadUrl(url);
                            return false;
                        }
                    }
                    // Loading the URL manually and returning false lets the web view also load it
                    // itself.
                    webView.loadUrl(url);
                }
                return false;
            }
        });
    }

    // Looks up views once and keeps them by id.
    public View _$_findCachedViewById(int id) {
        // The cache is created lazily and also stores null for ids not in the layout, so a missing
        // view is not looked up again.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
