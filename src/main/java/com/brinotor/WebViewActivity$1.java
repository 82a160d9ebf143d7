package com.brinotor;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the web page's loading progress, 0 to 100, in the activity's progress bar.
 */
class WebViewActivity$1 extends WebChromeClient {
	final WebViewActivity activity;

	WebViewActivity$1(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.progressBar_webView.setVisibility(View.VISIBLE);
		activity.progressBar_webView.setProgress(progress);
		// The bar is shown again on each update and hidden only above 98, so a later load
		// reporting lower progress brings it back.
		if (progress > 98) {
			activity.progressBar_webView.setVisibility(View.GONE);
		}
	}
}
