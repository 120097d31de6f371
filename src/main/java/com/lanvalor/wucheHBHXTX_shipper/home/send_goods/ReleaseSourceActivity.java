/*
 * Builds and places a freight order, and opens login when no stored token is found at start. The
 * address pair comes from AddAddressActivity. The goods settings share view ids with
 * DefaultSettingActivity, whose static helpers fill, read and pick them here. Other inputs come
 * from option pickers, date pickers, and driver or upstream-customer lists loaded from the
 * backend. Requests use codes 200, 201 and 202, and the answers are read in success, refresh and
 * loadMore, which expect a BaseBean message, a settings bean and a names list respectively.
 */
package com.lanvalor.wucheHBHXTX_shipper.home.send_goods;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wucheHBHXTX_shipper.R;
import com.lanvalor.wucheHBHXTX_shipper.WebActivity;
import com.lanvalor.wucheHBHXTX_shipper.common.UrlContent;
import com.lanvalor.wucheHBHXTX_shipper.home.common_sit.AddAddressActivity;
import com.lanvalor.wucheHBHXTX_shipper.home.send_goods.default_setting.DefaultSettingActivity;
import com.lanvalor.wucheHBHXTX_shipper.home.send_goods.default_setting.DefaultSettingBean;
import com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register.LoginActivity;
import com.lanvalor.wucheHBHXTX_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePresenterImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.SPUtils;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 发布货源: the app's start; an order is filled in here and placed.
 */
public class ReleaseSourceActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {
	CheckBox check_other;
	ExpandableLayout mExpandableLayout;
	TextView tv_right_text;
	TextView tv_startTime;
	TextView tv_endTime;
	TextView tv_goodsName;
	EditText et_cargoNumber;
	TextView tv_cargoUnit;
	EditText et_unitPriceOfGoods;
	TextView tv_unitPrice;
	EditText et_reasonableLoss;
	TextView tv_reasonableLossUnit;
	EditText et_freightUnitPrice;
	TextView tv_freightUnit;
	EditText et_carNumber;
	SwitchCompat sc_switch1;
	LinearLayout ll_insured;
	TextView tv_carType;
	TextView tv_insuredAmount;
	TextView tv_billingMethod;
	SwitchCompat sc_switch2;
	TextView tv_highestOfferUnit;
	LinearLayout ll_addressLayout;
	TextView tv_shipperName;
	TextView tv_shipperPhone;
	TextView tv_shipperAddress;
	TextView tv_consigneeName;
	TextView tv_consigneePhone;
	TextView tv_consigneeAddress;
	SwitchCompat sc_switch3;
	LinearLayout ll_highestOfferLayout;
	EditText et_highestOffer;
	CheckBox mCheckBox;
	TextView tv_designatedDriver;
	TextView tv_upstreamCustomer;
	TextView tv_distance;
	EditText et_inFee;
	EditText et_coalName;
	Button btn_placeOrder;
	TextView tv_commentSit;
	TextView tv_addRoute;
	LinearLayout ll_layout2;
	LinearLayout ll_layout3;
	TextView tv_industry;
	LinearLayout ll_layout;
	TextView tv_transportType;
	LinearLayout llInsuranceAgreement;

	/**
	 * Request code for AddAddressActivity; onActivityResult acts only on this code together with
	 * RESULT_OK.
	 */
	private static final int ADDRESS = 1;
	private BasePresenterImpl mPresenter;
	// The view that the driver or upstream-customer list being loaded fills.
	private TextView mListView;

	/** A list of names from the backend. */
	static class NamesBean {
		/**
		 * Filled from the answer's data array, and handed to the picker by loadMore as its
		 * options.
		 */
		List<String> data;
	}

	@Override
	protected int getContentViewX() {
		return R.layout.activity_release_source;
	}

	@Override
	protected void initView() {
		appBar("发布货源");
		tv_right_text.setText("默认设置");
		sc_switch1.setOnCheckedChangeListener(this);
		sc_switch3.setOnCheckedChangeListener(this);
		check_other.setOnCheckedChangeListener(this);
		mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
		// The token cached by an earlier login; without one the user logs in first.
		UrlContent.TOKEN = SPUtils.get(this, "wc_token", null);
		if (TextUtils.isEmpty(UrlContent.TOKEN)) {
			openActivity(LoginActivity.class);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_right_text:
				openActivity(DefaultSettingActivity.class);
				break;

			// All three entries open the same address screen, whose answer replaces both parties
			// at once.
			case R.id.tv_commentSit:
			case R.id.ll_addressLayout:
			case R.id.rl_addRoute:
				startActivityForResult(new Intent(this, AddAddressActivity.class), ADDRESS);
				break;

			// Loads the saved default settings into this form; refresh fills the views that share
			// ids with the settings screen.
			case R.id.tv_frequentShipments:
				showDialog();
				mParams.clear();
				mPresenter.getData(UrlContent.DEFAULT_SETTING_URL, mParams, mHeaders, 201);
				break;

			case R.id.ll_layout:
				pick(tv_industry, R.array.industries);
				break;

			case R.id.ll_transportType:
				pick(tv_transportType, R.array.transport_types);
				break;

			case R.id.ll_timeLayout1:
				pickDate(tv_startTime);
				break;

			case R.id.ll_timeLayout2:
				pickDate(tv_endTime);
				break;

			case R.id.ll_designatedDriver:
				loadList(tv_designatedDriver, UrlContent.DESIGNATED_DRIVER_URL);
				break;

			case R.id.ll_upstreamCustomerLayout:
				loadList(tv_upstreamCustomer, UrlContent.UPSTREAM_CUSTOMER_URL);
				break;

			case R.id.tv_agreement:
			case R.id.ll_insuranceAgreement:
				// One case serves both links: tv_agreement opens the transport agreement and the
				// other id opens the insurance one.
				boolean transport = v.getId() == R.id.tv_agreement;
				mBundle.clear();
				mBundle.putString("title", transport ? "货物运输协议" : "保险协议");
				mBundle.putString("url", transport ? UrlContent.TRANSPORT_AGREEMENT_URL : UrlContent.INSURANCE_AGREEMENT_URL);
				openActivity(WebActivity.class, mBundle);
				break;

			case R.id.tv_ocr:
				// Text recognition of the photo is a service this project does not hold.
				startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
				break;

			case R.id.btn_placeOrder:
				placeOrder();
				break;

			default:
				// Any other click, such as a goods or unit field, opens that field's picker when
				// DefaultSettingActivity lists the id; ids it does not list do nothing.
				DefaultSettingActivity.pickSetting(this, v.getId());
				break;
		}
	}

	private void pickDate(final TextView view) {
		Calendar today = Calendar.getInstance();
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
				// DatePicker months start at 0, so month 0 becomes 01 and day 5 becomes 05;
				// Locale.CHINA keeps the digits the same whatever the device locale.
				view.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
	}

	private void loadList(TextView view, String url) {
		// Set before the request so that loadMore knows which view the chosen name goes into; the
		// latest loadList call decides the target.
		mListView = view;
		showDialog();
		mParams.clear();
		mPresenter.getData(url, mParams, mHeaders, 202);
	}

	private void placeOrder() {
		// Only tv_shipperName stands for the whole address pair, since onActivityResult sets all
		// six address views together; checks run in order, and the first empty one shows its hint.
		TextView[] required = {tv_shipperName, tv_goodsName, et_cargoNumber, et_freightUnitPrice, tv_startTime, tv_endTime};
		String[] hints = {"请添加收发货地址", "请选择货物", "请输入货物数量", "请输入运费单价", "请选择装货时间", "请选择卸货时间"};
		for (int i = 0; i < required.length; i++) {
			if (TextUtils.isEmpty(required[i].getText())) {
				toastShow(hints[i]);
				return;
			}
		}
		// Checked after the fields, so a missing field is reported before the unticked agreement.
		if (!mCheckBox.isChecked()) {
			toastShow("请阅读并同意货物运输协议");
			return;
		}
		// keys and views are parallel arrays read by index, so a new field goes into both at the
		// same position.
		String[] keys = {"shipperName", "shipperPhone", "shipperAddress", "consigneeName", "consigneePhone",
				"consigneeAddress", "startTime", "endTime", "industry", "transportType", "freightUnit", "carNumber",
				"inFee", "designatedDriver", "upstreamCustomer"};
		TextView[] views = {tv_shipperName, tv_shipperPhone, tv_shipperAddress, tv_consigneeName, tv_consigneePhone,
				tv_consigneeAddress, tv_startTime, tv_endTime, tv_industry, tv_transportType, tv_freightUnit, et_carNumber,
				et_inFee, tv_designatedDriver, tv_upstreamCustomer};
		mParams.clear();
		// Goods settings go in first, under DefaultSettingActivity's KEYS, because this form
		// shares their view ids; the order fields and isTeam follow, and none of their keys
		// overlap.
		DefaultSettingActivity.form(this, mParams);
		for (int i = 0; i < keys.length; i++) {
			mParams.put(keys[i], views[i].getText().toString().trim());
		}
		mParams.put("isTeam", sc_switch2.isChecked() ? "yes" : "no");
		showDialog();
		mPresenter.postData(UrlContent.PLACE_ORDER_URL, mParams, mHeaders, 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ADDRESS && resultCode == RESULT_OK) {
			tv_shipperName.setText(data.getStringExtra("name1"));
			tv_shipperPhone.setText(data.getStringExtra("phone1"));
			// The region text is joined directly to the street text, with no separator between
			// them.
			tv_shipperAddress.setText(data.getStringExtra("sit1") + data.getStringExtra("address1"));
			tv_consigneeName.setText(data.getStringExtra("name2"));
			tv_consigneePhone.setText(data.getStringExtra("phone2"));
			tv_consigneeAddress.setText(data.getStringExtra("sit2") + data.getStringExtra("address2"));
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// sc_switch1 shows the insurance rows and sc_switch3 the highest offer; anything else can
		// only be check_other, the third view given this listener.
		if (buttonView == sc_switch1) {
			ll_insured.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		} else if (buttonView == sc_switch3) {
			ll_highestOfferLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		} else {
			mExpandableLayout.setExpanded(isChecked);
		}
	}

	@Override
	public void success(String s) {
		hideDialog();
		// Shows the server's message for the placed order and leaves the form as filled.
		toastShow(JsonUtils.GsonToBean(s, BaseBean.class).msg);
	}

	@Override
	public void refresh(String s) {
		hideDialog();
		DefaultSettingBean.DataBean data = JsonUtils.GsonToBean(s, DefaultSettingBean.class).getData();
		// A missing data object leaves the form as it is rather than clearing it.
		if (data != null) {
			DefaultSettingActivity.fill(this, data);
		}
	}

	@Override
	public void loadMore(String s) {
		hideDialog();
		// Offers the loaded names over the view that loadList remembered.
		pick(mListView, JsonUtils.GsonToBean(s, NamesBean.class).data);
	}

	@Override
	public void failed(String s) {
		hideDialog();
		toastShow(s);
	}

	@Override
	public void others(String s, int requestCode) {
	}
}
