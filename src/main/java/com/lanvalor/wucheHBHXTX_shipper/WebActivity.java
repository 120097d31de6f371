/*
 * Shows a web page: the title bar takes the intent's title extra and the layout's WebView loads
 * its url extra, both put there by the caller's bundle.
 */
package com.lanvalor.wucheHBHXTX_shipper;

import android.webkit.WebView;

import com.lanvalor.wucheHBHXTX_shipper.x_base.WCBaseActivity;

/**
 * 网页: loads the "url" extra under the "title" extra.
 */
public class WebActivity extends WCBaseActivity {

	@Override
	protected int getContentViewX() {
		return R.layout.activity_web;
	}

	@Override
	protected void initView() {
		appBar(getIntent().getStringExtra("title"));
		((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
	}
}
