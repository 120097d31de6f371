/*
 * Supplies the lifecycle every screen shares. onCreate sets the subclass layout, binds its fields,
 * fills the device id once, sets the headers and then calls initView. Subclasses keep their
 * request state in mParams, mHeaders and mBundle, reuse one progress dialog, and open option
 * pickers through pick. onClick handles only the back button, so subclasses call super before
 * handling their own cases.
 */
package com.lanvalor.wucheHBHXTX_shipper.x_base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvalor.wucheHBHXTX_shipper.R;
import com.lanvalor.wucheHBHXTX_shipper.common.UrlContent;
import com.xu.xbase.tools.T;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jpush.android.api.JPushInterface;

/**
 * Base of every screen: sets the layout, binds its views, and holds the request params, headers
 * and the title bar.
 */
public abstract class WCBaseActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Shared by every request of the screen; callers clear it first, since values left from an
	 * earlier request would otherwise go along too.
	 */
	protected Map<String, String> mParams = new HashMap<>();
	// Carries the bearer token once there is one, and the deviceId.
	protected Map<String, String> mHeaders = new HashMap<>();
	protected Bundle mBundle = new Bundle();
	private Unbinder mUnbinder;
	private ProgressDialog mDialog;

	protected abstract int getContentViewX();

	protected abstract void initView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before Butter Knife binds, and binding must come before initView,
		// which uses the bound views.
		setContentView(getContentViewX());
		mUnbinder = ButterKnife.bind(this);
		if (TextUtils.isEmpty(UrlContent.DEVICE_ID)) {
			// String.valueOf turns a null id into the text null, so the field is then non-empty
			// and is not read again.
			UrlContent.DEVICE_ID = String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		}
		// Set before initView so that requests started there already carry the headers.
		putHeaders();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A login on another screen may have brought a token since this one was made.
		putHeaders();
	}

	private void putHeaders() {
		// Without a token no Authorization header is added, but one put there earlier stays in the
		// map.
		if (!TextUtils.isEmpty(UrlContent.TOKEN)) {
			mHeaders.put("Authorization", "Bearer " + UrlContent.TOKEN);
		}
		mHeaders.put("deviceId", UrlContent.DEVICE_ID);
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog before the window goes away and before the views are unbound.
		hideDialog();
		mUnbinder.unbind();
		super.onDestroy();
	}

	protected void appBar(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
		findViewById(R.id.tv_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_back) {
			finish();
		}
	}

	protected void showDialog() {
		// Created on first use and then reused, so hideDialog does nothing before that.
		if (mDialog == null) {
			mDialog = new ProgressDialog(this);
			mDialog.setMessage("加载中...");
		}
		mDialog.show();
	}

	protected void hideDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	protected void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	protected void openActivity(Class<?> cls, Bundle bundle) {
		startActivity(new Intent(this, cls).putExtras(bundle));
	}

	protected void toastShow(String message) {
		T.showShort(this, message);
	}

	protected String getETString(EditText editText) {
		return editText.getText().toString().trim();
	}

	protected String getStringText(String s) {
		return s == null ? "" : s;
	}

	protected int getNumber(String s) {
		// Blank or null gives 0; other text must be a whole number, since Integer.parseInt throws
		// otherwise, so 12 gives 12 and 1.5 throws.
		return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
	}

	/** Registers the user with the push service: the user's code as alias, the branch as tag. */
	protected void setALiasAndTags() {
		JPushInterface.setAliasAndTags(this, UrlContent.USER_CODE, Collections.singleton(UrlContent.BRANCH_CODE));
	}

	/** Shows the options picker over a string-array; the choice shows in view. */
	public void pick(TextView view, int arrayId) {
		pick(view, Arrays.asList(getResources().getStringArray(arrayId)));
	}

	/**
	 * options1 is the chosen index into options and is written into view; only one column is set
	 * up, so the other two indexes are unused.
	 */
	public void pick(final TextView view, final List<String> options) {
		OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				view.setText(options.get(options1));
			}
		}).build();
		picker.setPicker(options);
		picker.show();
	}
}
