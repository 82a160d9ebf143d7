/*
 * Loads the page named by the URL intent extra into a WebView, after installing WebViewActivity$1,
 * built with this activity, as its chrome client.
 */
package com.brinotor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the web page of the extra URL, with a bar while it loads.
 */
public class WebViewActivity extends Activity {

	ProgressBar progressBar_webView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_activity);
		progressBar_webView = (ProgressBar) findViewById(R.id.progressBar_webView);
		webView = (WebView) findViewById(R.id.webView);
		// Set before loadUrl so the client sees the load from its start.
		webView.setWebChromeClient(new WebViewActivity$1(this));
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
