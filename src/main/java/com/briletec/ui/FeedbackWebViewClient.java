/*
 * Keeps link navigation inside the feedback WebView by loading each requested URL into the same
 * view. Returning true stops the platform from handling the URL itself.
 */
package com.briletec.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FeedbackWebViewClient extends WebViewClient {

	private final FeedbackActivity activity;

	FeedbackWebViewClient(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
