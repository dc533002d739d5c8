/*
 * Shows a web page in a WebView inside the top-bar shell. start puts the URL into the Intent under
 * "_url", and onCreate reads it back through appBundle and loads it. loadPage configures the
 * WebView settings and client only on its first call, decided by whether webSettings is still
 * null, so later calls only load the URL.
 */
package com.briletec.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.R;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseStackActivity {
	/**
	 * Null until the first loadPage, and it doubles as the flag that setup has already run.
	 */
	private WebSettings webSettings;

	@Bind(R.id.web_view)
	WebView webView;

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.putExtra("_url", url);
		context.startActivity(intent);
	}

	private void loadPage(String url) {
		if (webSettings == null) {
			webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setGeolocationEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setDatabaseEnabled(true);
			// Pages are loaded from the network instead of the cache.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setAllowFileAccess(false);
			webSettings.setAppCacheEnabled(true);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Keeps an HTTPS page from loading HTTP resources. The setting exists only from Lollipop.
				webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webSettings.setDisplayZoomControls(false);
			}

			// Remote debugging of web content is turned on only for debuggable builds. The API
			// exists from KitKat on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
			// The client is set once along with the rest of the setup and receives this activity.
			webView.setWebViewClient(new FeedbackWebViewClient(this));
		}
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ac_feedback);
		ButterKnife.bind(this);

		setTopTitle("意见反馈");
		setBackIcon(R.mipmap.ic_bnt_back);
		super.hideRightButton();

		String url = this.appBundle.findString("_url");

		this.loadPage(url);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
