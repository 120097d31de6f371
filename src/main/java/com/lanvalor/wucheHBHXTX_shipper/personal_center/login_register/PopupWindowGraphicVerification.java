/*
 * Shows an image captcha in a popup and passes the outcome to the listener set by its owner: a
 * non-empty typed code on confirm, or the literal a-a when the image is tapped to ask for a new
 * one. The owner loads each image through setIv_image.
 */
package com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvalor.wucheHBHXTX_shipper.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.tools.T;

/**
 * 图形验证码弹窗
 */
public class PopupWindowGraphicVerification extends BasePopupWindow {

	private RequestOptions mOptions;
	private EditText mEt_verificationCode;
	private ImageView mIv_image;

	protected PopupWindowGraphicVerification(Activity activity) {
		super(activity);
		// Both caches are skipped so reloading the same URL fetches a fresh image; a failed load
		// shows the default image.
		mOptions = new RequestOptions()
				.error(R.mipmap.default_img)
				.fitCenter()
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE);

		mIv_image = view.findViewById(R.id.iv_image);
		mEt_verificationCode = view.findViewById(R.id.et_verificationCode);
		Button btn_cancel = view.findViewById(R.id.btn_cancel);
		Button btn_determine = view.findViewById(R.id.btn_determine);
		btn_cancel.setOnClickListener(this);
		btn_determine.setOnClickListener(this);

		mIv_image.setOnClickListener(this);

	}

	@Override
	public int getViewId() {
		return R.layout.popup_graphic_verification;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:
				mEt_verificationCode.setText("");
				dismiss();
				break;

			// An empty entry shows a toast and leaves the popup open; a non-empty one is sent
			// trimmed, then the field is cleared and the popup closed. Without a listener, confirm
			// just clears and closes.
			case R.id.btn_determine:
				if (mClickListener != null) {
					String trim = mEt_verificationCode.getText().toString().trim();
					if (TextUtils.isEmpty(trim)) {
						T.showShort(mActivity, "请输入验证码");
						break;
					}
					mClickListener.onClickListener(trim);
				}
				mEt_verificationCode.setText("");
				dismiss();
				break;

			case R.id.iv_image:
				if (mClickListener != null) {
					mClickListener.onClickListener("a-a");
				}
				break;
		}
	}

	public void setIv_image(String url) {
		Glide.with(mActivity).load(url).apply(mOptions).into(mIv_image);
	}
}
