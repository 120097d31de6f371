/*
 * Drives the shipper login screen: on start it loads the branch list, defaults to the first branch
 * and asks whether that branch needs an SMS code, then shows or hides the SMS fields. Asking for
 * an SMS code first checks the phone (request 10); a status of 400 opens the image-captcha popup,
 * and the code entered there starts a 60-second countdown and the SMS request. Login posts a
 * hashed password with the chosen branch; its result sets the auth headers and triggers a
 * user-info fetch whose handler fills the shared UrlContent settings and closes the screen. Each
 * step clears and refills the shared mParams before sending.
 */
package com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wucheHBHXTX_shipper.GetBranchCodeBean;
import com.lanvalor.wucheHBHXTX_shipper.R;
import com.lanvalor.wucheHBHXTX_shipper.WebActivity;
import com.lanvalor.wucheHBHXTX_shipper.common.UrlContent;
import com.lanvalor.wucheHBHXTX_shipper.personal_center.UserInfoBean;
import com.lanvalor.wucheHBHXTX_shipper.x_base.WCBaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BasePresenterImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;
import com.xu.xbase.tools.Md5Utils;
import com.xu.xbase.tools.SPUtils;
import com.xu.xbase.tools.TextCheckUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 登录
 */
public class LoginActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {
	@BindView(R.id.et_password)
	EditText et_password;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.cb_show_password)
	CheckBox cb_show_password;
	@BindView(R.id.tv_branch)
	TextView tv_branch;
	@BindView(R.id.ll_branch)
	LinearLayout ll_branch;
	@BindView(R.id.btn_getVerificationCode)
	Button getVerificationCode;
	@BindView(R.id.et_smsCode)
	EditText smsCode;
	@BindView(R.id.ll_smsLayout)
	LinearLayout smsLayout;
	/**
	 * Phone captured when an SMS code is requested; the captcha image URL and the SMS request
	 * reuse it, so it can differ from the phone field at login time.
	 */
	private String mPhone;
	/**
	 * Code of the branch currently picked, set to the first loaded branch or by the picker; null
	 * until the branch list arrives, which blocks both SMS and login.
	 */
	private String mBranchCode;

	private SimpleDateFormat mFormatter;
	private OptionsPickerView<String> mPvOptions;
	private ArrayList<String> branchList = new ArrayList<>();
	/**
	 * Branch entries in the same order as branchList, so a picker index selects the matching
	 * entry.
	 */
	private List<BranchCodeBean.DataBean> mData;
	private BasePresenterImpl mPresenter;
	private PopupWindowGraphicVerification mPopupWindowGraphicVerification;
	/**
	 * Seconds shown on the SMS button; the timer emits countdown + 1 values, 60 down to 0.
	 */
	private int countdown = 60;
	/**
	 * Running countdown, kept so onDestroy can stop it.
	 */
	private Subscription mSubscribe;

	@Override
	protected int getContentViewX() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {
		appBar("登录");

		mFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
		cb_show_password.setOnCheckedChangeListener(this);

		// Shows a blocking dialog while the branch list loads; refresh() parses the branch list
		// and hides the dialog.
		showDialog();
		mParams.clear();
		mPresenter.getData(UrlContent.BRANCH_CODE_URL, mParams, mHeaders, 201);

		// Picking a branch updates the label and mBranchCode; options1 indexes mData because
		// branchList was filled from mData in the same order.
		mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				BranchCodeBean.DataBean dataBean = mData.get(options1);
				tv_branch.setText(dataBean.getGroupName());
				mBranchCode = dataBean.getCode();
			}
		}).build();

		mPopupWindowGraphicVerification = new PopupWindowGraphicVerification(this);
		mPopupWindowGraphicVerification.setClickListener(new BasePopupWindow.ClickListener() {
			@Override
			public void onClickListener(Object o) {
				// The popup sends the literal a-a when its image is tapped, so that value reloads
				// the captcha instead of being treated as a typed code.
				if (o.toString().equals("a-a")) {
					//刷新图形验证码
					mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);
				} else {
					getVerificationCode(o.toString());
				}
			}
		});
	}

	//获取手机验证码
	private String mSmsBranchCode = "";

	/**
	 * Runs once a captcha code is entered. Interval ticks 0..60 map to 60..0, so the button reads
	 * 60s down to 0s and is re-enabled on completion or error. Branch selection stays locked
	 * meanwhile so the branch used for the code cannot change mid-countdown. The SMS request (code
	 * 11) is sent from doOnSubscribe, so it goes out once, at subscription.
	 */
	private void getVerificationCode(final String imageCode) {
		mSubscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
				.take(countdown + 1)
				.map(new Func1<Long, Long>() {
					@Override
					public Long call(Long aLong) {
						return countdown - aLong;
					}
				})
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						ll_branch.setEnabled(false);
						getVerificationCode.setEnabled(false);
						// Recorded so login can reject a branch that differs from the one the SMS
						// code was sent for.
						mSmsBranchCode = mBranchCode;
						mParams.clear();
						mParams.put("phone", mPhone);
						mParams.put("partyGroupCode", mBranchCode);
						mParams.put("imageCode", imageCode);
						mPresenter.postData(UrlContent.GET_VERIFICATION_CODE_URL, mParams, mHeaders, 11);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Long>() {
					@Override
					public void onCompleted() {
						ll_branch.setEnabled(true);
						getVerificationCode.setEnabled(true);
						getVerificationCode.setText("验证码");
					}

					@Override
					public void onError(Throwable e) {
						// An error restores the button and branch row just as completion does.
						e.printStackTrace();
						ll_branch.setEnabled(true);
						getVerificationCode.setEnabled(true);
						getVerificationCode.setText("验证码");
					}

					@Override
					public void onNext(Long aLong) {
						getVerificationCode.setText(aLong + "s");
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loadMore sets USER_PHONE after a login, so coming back to this screen pre-fills the last
		// phone.
		if (!TextUtils.isEmpty(UrlContent.USER_PHONE)) {
			et_phone.setText(UrlContent.USER_PHONE);
		}
	}

	@OnClick({R.id.tv_register, R.id.tv_forget, R.id.btn_login, R.id.ll_branch, R.id.btn_getVerificationCode,
			R.id.tv_text})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_register:
				openActivity(RegisterActivity.class);
				break;

			// Only checks the number here (request 10); the SMS itself is sent after the captcha
			// popup, see others().
			case R.id.btn_getVerificationCode:
				mPhone = et_phone.getText().toString().trim();
				if (!TextCheckUtil.isMobile(mPhone)) {
					toastShow("请输入正确的手机号");
				} else if (TextUtils.isEmpty(mBranchCode)) {
					toastShow("请先选择机构");
				} else {
					showDialog();
					mParams.clear();
					mParams.put("phone", mPhone);
					mParams.put("branchCode", mBranchCode);
					mPresenter.getData(UrlContent.DUPLUCATE_VERIFICATION_URL, mParams, mHeaders, 10);
				}
				break;

			case R.id.tv_forget:
				openActivity(ForgetActivity.class);
				break;

			// Checks run in order: phone format, SMS code when required, password of at least 6
			// characters, branch chosen, then branch matching the one used for the SMS code; the
			// first failure shows its toast and stops.
			case R.id.btn_login:
				String phone = et_phone.getText().toString().trim();
				String phoneCode = getETString(smsCode);
				if (!TextCheckUtil.isMobile(phone)) {
					toastShow(getString(R.string.toast1));
				} else if (UrlContent.LOGIN_NEED_SMS.equals("yes") && TextUtils.isEmpty(phoneCode)) {
					toastShow("请输入验证码");
				} else {
					String password = et_password.getText().toString().trim();
					if (password.length() < 6) {        //不能小于6位
						toastShow("密码错误");
					} else if (TextUtils.isEmpty(mBranchCode)) {        //不能为空
						toastShow("请选择机构");
					} else if (UrlContent.LOGIN_NEED_SMS.equals("yes") && !mSmsBranchCode.equals(mBranchCode)) {        //机构一致性
						toastShow("当前机构与获取验证码机构不一致");
					} else {
						// The yyyyMMddHHmmss timestamp is both sent as time and appended into the
						// hashed password, so the two fields carry the same value.
						Date curDate = new Date(System.currentTimeMillis());
						String format = mFormatter.format(curDate);
						mParams.clear();
						mParams.put("client_id", UrlContent.CLIENT_ID);
						mParams.put("client_secret", UrlContent.CLIENT_SECRET);
						mParams.put("grant_type", "password");
						mParams.put("response_type", "token");
						mParams.put("device_id", UrlContent.DEVICE_ID);
						mParams.put("username", phone);
						mParams.put("password", Md5Utils.getBase64(password + "_arpa_" + format));
						mParams.put("login_type", "SHIPMENT");
						mParams.put("time", format);
						mParams.put("branchCode", mBranchCode);
						mParams.put("phoneCode", phoneCode);
						mParams.put("isLoginNeedSMS", UrlContent.LOGIN_NEED_SMS);
						showDialog();
						mPresenter.postData(UrlContent.LOGIN_URL, mParams, mHeaders, 200);
					}
				}

				break;

			case R.id.ll_branch:
				// Ignored until a non-empty branch list has loaded, since the picker has no data
				// before then.
				if (mData != null && !mData.isEmpty()) {
					KeyBoardUtils.hideSoftInput(this);
					mPvOptions.show();
				}
				break;

			case R.id.tv_text:
				mBundle.clear();
				mBundle.putString("title", "隐私政策");
				mBundle.putString("url", UrlContent.PRIVACY_PROTOCOL_URL);
				openActivity(WebActivity.class, mBundle);
				break;
		}
	}

	@Override
	public void success(String s) {
		LoginBean loginBean = JsonUtils.GsonToBean(s, LoginBean.class);
		String access_token = loginBean.getData().getAccess_token();
		mHeaders.clear();
		mHeaders.put("Authorization", "Bearer " + access_token);
		mHeaders.put("deviceId", UrlContent.DEVICE_ID);
		//缓存令牌
		SPUtils.put(this, "wc_token", access_token);
		UrlContent.TOKEN = access_token;

		UrlContent.USER_CODE = loginBean.getData().getParty().getCode();
		// The branch and config getters are chained, so any missing level throws; catching here
		// keeps the login going on to the user-info fetch.
		try {
			//缓存机构code
			UrlContent.BRANCH_CODE = loginBean.getData().getBranch().getCode();
			SPUtils.put(this, "branch_code", UrlContent.BRANCH_CODE);
			//缓存运单详情是否二次上传
			UrlContent.SECOND_UPLOAD_DETAIL = loginBean.getData().getBranch().getPartyGroupConfigCacheMap().getOrderDetailOperate_secondUploadDetail().getConfigValue();
			SPUtils.put(this, "second_upload_detail_key", UrlContent.SECOND_UPLOAD_DETAIL);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setALiasAndTags();
		mParams.clear();
		// Sent with the freshly built Authorization header; loadMore() parses the user-info
		// response.
		mPresenter.getData(UrlContent.USER_INFO_URL, mParams, mHeaders, 202);
	}

	@Override
	public void refresh(String s) {
		hideDialog();
		BranchCodeBean branchCodeBean = JsonUtils.GsonToBean(s, BranchCodeBean.class);
		mData = branchCodeBean.getData();
		for (int i = 0; i < mData.size(); i++) {
			branchList.add(mData.get(i).getGroupName());
		}
		mPvOptions.setPicker(branchList);
		if (!branchList.isEmpty()) {
			BranchCodeBean.DataBean dataBean = mData.get(0);
			tv_branch.setText(dataBean.getGroupName());
			mBranchCode = dataBean.getCode();
			mParams.clear();
			mPresenter.getData(UrlContent.GET_BRANCH_CODE_URL, mParams, mHeaders, 12);
		}
	}

	@Override
	public void loadMore(String s) {
		UserInfoBean userInfoBean = JsonUtils.GsonToBean(s, UserInfoBean.class);
		UserInfoBean.DataBean data = userInfoBean.getData();
		UrlContent.AUTH_STATUS = data.getAuthStatus();
		UrlContent.INDEPENDENT_CHECKOUT = data.getIsIndependentCheckout();
		UrlContent.USER_PHONE = data.getPhone();
		UrlContent.STAFF_TYPE = data.getStaffType();
		UrlContent.IS_TAX = getStringText(data.getIsTax());
		UrlContent.SIGN_TYPE = data.getElecSignType();
		UrlContent.CHOOSE_MAP = getNumber(data.getFillAndSignLimitOnOff());
		UrlContent.BRANCH_CODE = data.getBranchCode();
		UrlContent.TEL_PHONE = data.getBranchPhone();
		UrlContent.ID_EXPIRE = data.getIdcardDueWarn();

		List<UserInfoBean.AppRoleConfig> appRoleConfig = data.getAppRoleConfig();
		// Role flags come from matching config keys; a key absent from a non-empty list keeps its
		// previous value, while a null or empty list sets all three to 1.
		if (appRoleConfig != null && !appRoleConfig.isEmpty()) {
			for (int i = 0; i < appRoleConfig.size(); i++) {
				if (appRoleConfig.get(i).getConfigKey().equals("accounting"))
					UrlContent.ACCOUNTING = appRoleConfig.get(i).getConfigValue();
				if (appRoleConfig.get(i).getConfigKey().equals("apply_for_money"))
					UrlContent.APPLY_FOR_MONEY = appRoleConfig.get(i).getConfigValue();
				if (appRoleConfig.get(i).getConfigKey().equals("withdrawal_application"))
					UrlContent.WITHDRAWAL_APPLICATION = appRoleConfig.get(i).getConfigValue();
			}
		} else {
			UrlContent.ACCOUNTING = "1";
			UrlContent.APPLY_FOR_MONEY = "1";
			UrlContent.WITHDRAWAL_APPLICATION = "1";
		}

		hideDialog();
		// Closes the login screen only after the user data is stored.
		finish();
	}

	@Override
	public void failed(String s) {
		hideDialog();
		toastShow(s);
	}

	@Override
	public void others(String s, int requestCode) {
		if (requestCode == 10) {

			try {
				BaseBean baseBean = JsonUtils.GsonToBean(s, BaseBean.class);
				// Status 0 means the phone is not registered; 400 means an image captcha is
				// required, so the popup opens with an image for this phone. Other statuses do
				// nothing here.
				if (baseBean.status == 0) {
					toastShow("该手机号未注册");
				} else if (baseBean.status == 400) {
					//需要输入图形验证码
					mPopupWindowGraphicVerification.setIv_image(UrlContent.VERIFICATION_CODE_IMAGE_URL + mPhone);
					mPopupWindowGraphicVerification.showAtLocation(ll_branch, Gravity.CENTER, 0, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == 12) {
			try {
				GetBranchCodeBean getBranchCodeBean = JsonUtils.GsonToBean(s, GetBranchCodeBean.class);
				GetBranchCodeBean.DataBean data = getBranchCodeBean.getData();
				// A null or empty flag counts as no; only the exact value yes shows the SMS code
				// field and button.
				UrlContent.LOGIN_NEED_SMS = data.getIsLoginNeedSMS() == null || TextUtils.isEmpty(data.getIsLoginNeedSMS()) ? "no" : data.getIsLoginNeedSMS();

				smsLayout.setVisibility(UrlContent.LOGIN_NEED_SMS.equals("yes") ? View.VISIBLE : View.GONE);
				getVerificationCode.setVisibility(UrlContent.LOGIN_NEED_SMS.equals("yes") ? View.VISIBLE : View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}


		}
		hideDialog();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		et_password.setTransformationMethod(isChecked ?
				HideReturnsTransformationMethod.getInstance() :
				PasswordTransformationMethod.getInstance());
		String s = et_password.getText().toString();
		// Puts the cursor at the end of the text after switching between shown and hidden
		// password.
		et_password.setSelection(s.length());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates the button after the activity is gone.
		if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
			mSubscribe.unsubscribe();
		}
	}
}
