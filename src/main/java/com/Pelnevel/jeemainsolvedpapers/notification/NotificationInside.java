/*
 * Screen that shows a web page whose address arrives in the launching Intent, with a toolbar up
 * button, a progress bar during loads and an optional interstitial ad. onCreate applies the stored
 * theme, sets up the toolbar and WebView, starts the page load and then requests the ad. The
 * WebViewClient toggles the progress bar, the WebView's visibility and the webViewShown and
 * pageError flags for each page, and sends PDF and Play Store app links to other apps. The toolbar
 * arrow goes through onBackPressed, which may show a loaded ad before leaving, while onKeyDown
 * handles the back key by walking WebView history before finishing.
 */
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.Pelnevel.jeemainsolvedpapers.AppKeys;
import com.Pelnevel.jeemainsolvedpapers.R;
import com.Pelnevel.jeemainsolvedpapers.ResourceIds;
import com.Pelnevel.jeemainsolvedpapers.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationInside extends AppCompatActivity {
    /**
     * Assigned only by loadInterstitialAd when ads are enabled; onBackPressed treats null as
     * having no ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * onPageStarted sets this false and onPageFinished sets it true again unless pageError is set.
     */
    private boolean webViewShown = true;
    /**
     * Set through setPageError; onPageFinished clears it after a finish that saw it set, so one
     * error affects one finish only.
     */
    private boolean pageError;
    /**
     * Created on the first lookup; maps each view id to the view found for it.
     */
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
        // ads off the screen is left at once.
        InterstitialAd ad = this.interstitialAd;
        if (ad == null) {
            super.onBackPressed();
        } else if (ad.isLoaded()) {
            InterstitialAd shownAd = this.interstitialAd;
            if (shownAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myInterstialad");
                throw null;
            }
            // show() only starts the ad; the listener attached below leaves the screen once the
            // user closes it.
            shownAd.show();
            InterstitialAd listenedAd = this.interstitialAd;
            if (listenedAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myInterstialad");
                throw null;
            }
            // Leave the screen once the shown ad is closed.
            listenedAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    NotificationInside.this.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme index is applied only when the boolean stored under the index key is
        // false, and before super.onCreate so the layout inflates with that theme; when the
        // boolean is true the WebView is forced dark further down instead, where supported.
        if (!getSharedPreferences(AppKeys.instance.getUrlKey(), 0)
                .getBoolean(AppKeys.instance.getIndexKey(), false))
            AppUtils.setMyTheme(this,
                    getSharedPreferences(AppKeys.instance.getPositionKey(), 0)
                            .getInt(AppKeys.instance.getDefaultKey(), 0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setSupportActionBar((Toolbar) _$_findCachedViewById(ResourceIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true);
        }
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            // Clears the toolbar title text.
            actionBar3.setTitle("");
        }
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ResourceIds.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // 8 is View.GONE; the bar stays hidden until onPageStarted shows it.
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
        Intrinsics.checkNotNullExpressionValue(webView, "webview");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webview.settings");
        // JavaScript is enabled before loadPageFromIntent starts the first load.
        settings.setJavaScriptEnabled(true);
        loadPageFromIntent();
        loadInterstitialAd();
        // Forced dark needs both WebView support for the feature and the same stored boolean that
        // skipped the theme call at the top.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (getSharedPreferences(AppKeys.instance.getUrlKey(), 0)
                    .getBoolean(AppKeys.instance.getIndexKey(), false)) {
                WebView webView2 = (WebView) _$_findCachedViewById(ResourceIds.webview);
                Intrinsics.checkNotNullExpressionValue(webView2, "webview");
                WebSettingsCompat.setForceDark(webView2.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // Only a back-key press is handled here; every other key and action goes to the default
        // handling.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back steps through the WebView history and finishes the screen only when there is no
        // earlier page; returning true marks the event consumed.
        if (((WebView) _$_findCachedViewById(ResourceIds.webview)).canGoBack()) {
            ((WebView) _$_findCachedViewById(ResourceIds.webview)).goBack();
        } else {
            finish();
        }
        return true;
    }

    // The interstitial is only created and loaded when ads are enabled.
    private final void loadInterstitialAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice(AppKeys.instance.getAppName());
        AdRequest adRequest = requestBuilder.build();
        if (AppKeys.instance.isEnabled()) {
            this.interstitialAd = new InterstitialAd(getApplicationContext());
            InterstitialAd ad = this.interstitialAd;
            if (ad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myInterstialad");
                throw null;
            }
            // The ad unit id comes from getTitleKey; loading is asynchronous, so isLoaded in
            // onBackPressed stays false until the ad has arrived.
            ad.setAdUnitId(AppKeys.instance.getTitleKey());
            InterstitialAd loadingAd = this.interstitialAd;
            if (loadingAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myInterstialad");
                throw null;
            }
            loadingAd.loadAd(adRequest);
        }
    }

    /**
     * The address is the Intent extra stored under AppKeys.buttonIdKey; the WebViewClient is
     * installed right after loadUrl is called.
     */
    private final void loadPageFromIntent() {
        ((WebView) _$_findCachedViewById(ResourceIds.webview)).setBackgroundColor(0);
        ((WebView) _$_findCachedViewById(ResourceIds.webview))
                .loadUrl(getIntent().getStringExtra(AppKeys.buttonIdKey));
        configureWebViewClient();
    }

    private final void configureWebViewClient() {

        WebView webView = (WebView) _$_findCachedViewById(ResourceIds.webview);
        Intrinsics.checkNotNullExpressionValue(webView, "webview");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // A finished page counts as shown unless pageError is set. On a clean load,
                // onPageStarted makes the bar visible and sets webViewShown false; this then sets
                // it true, hides the bar (8, GONE) and shows the WebView (0, VISIBLE). With
                // pageError set, the views stay as they are and the flag is reset for the next
                // load.
                if (!NotificationInside.this.isPageError()) {
                    NotificationInside.this.setWebViewShown(true);
                }
                if (NotificationInside.this.isWebViewShown() && !NotificationInside.this.isPageError()) {
                    ProgressBar progressBar = (ProgressBar) NotificationInside.this._$_findCachedViewById(ResourceIds.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(8);
                    WebView webView2 = (WebView) NotificationInside.this._$_findCachedViewById(ResourceIds.webview);
                    Intrinsics.checkNotNullExpressionValue(webView2, "webview");
                    webView2.setVisibility(0);
                } else {
                    NotificationInside.this.setPageError(false);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                ProgressBar progressBar = (ProgressBar) NotificationInside.this._$_findCachedViewById(ResourceIds.progressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(0);
                // Keeps the page marked as not shown until onPageFinished runs.
                NotificationInside.this.setWebViewShown(false);
            }

            // PDFs go to an external viewer, Play Store links to the store app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // A URL ending in ".pdf" (case-sensitive) is handed to any app that views
                // application/pdf; if none exists the exception is dropped and nothing opens, but
                // true is still returned so the WebView does not load it either.
                if (url.endsWith(".pdf")) {
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(Uri.parse(url), "application/pdf");
                    ProgressBar progressBar = (ProgressBar) NotificationInside.this._$_findCachedViewById(ResourceIds.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(8);
                    try {
                        webView.getContext().startActivity(pdfIntent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                } else {
                    // Play Store app links open in an app that handles that URL; when no such app
                    // exists, the WebView loads the link itself.
                    if (url.startsWith("https://play.google.com/store/apps/")) {
                        try {
                            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                            storeIntent.setData(Uri.parse(url));
                            webView.getContext().startActivity(storeIntent);
                            return true;
                        } catch (ActivityNotFoundException ignored) {
                            webView.loadUrl(url);
                            return false;
                        }
                    }
                    webView.loadUrl(url);
                }
                return false;
            }
        });
    }

    // Looks up views once and keeps them by id.
    public View _$_findCachedViewById(int id) {
        // findViewById is called once per id; its result, including null, is stored, and a stored
        // null reads back as null, so that id is looked up again on the next call.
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
