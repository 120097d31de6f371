/*
 * Edits the default goods settings. initView loads them, fill writes them into the views, form
 * reads them back, and btn_commit posts them and finishes the screen on success. The static
 * helpers take any Activity and look views up by id, so ReleaseSourceActivity reuses fill, form
 * and pickSetting on its own form, whose settings views carry the same ids. IDS, KEYS and the
 * values array in fill are matched by index, and PICKERS maps each clickable id to the view and
 * string-array that a choice goes into.
 */
package com.lanvalor.wucheHBHXTX_shipper.home.send_goods.default_setting;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.wucheHBHXTX_shipper.R;
import com.lanvalor.wucheHBHXTX_shipper.common.UrlContent;
import com.lanvalor.wucheHBHXTX_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePresenterImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.Map;

/**
 * 默认设置: the goods settings a new order starts from.
 */
public class DefaultSettingActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {
	TextView tv_goodsName;
	EditText et_cargoNumber;
	TextView tv_cargoUnit;
	EditText et_unitPriceOfGoods;
	TextView tv_unitPrice;
	EditText et_reasonableLoss;
	TextView tv_reasonableLossUnit;
	EditText et_freightUnitPrice;
	TextView tv_freightUnit;
	SwitchCompat sc_switch1;
	LinearLayout ll_insured;
	TextView tv_carType;
	TextView tv_insuredAmount;
	TextView tv_billingMethod;
	TextView tv_highestOfferUnit;
	SwitchCompat sc_switch3;
	LinearLayout ll_highestOfferLayout;
	EditText et_highestOffer;
	EditText et_coalName;

	// The settings form and the release form hold these views under the same ids; KEYS are the
	// bean's field names for them.
	private static final int[] IDS = {R.id.tv_goodsName, R.id.et_cargoNumber, R.id.tv_cargoUnit, R.id.et_unitPriceOfGoods,
			R.id.et_reasonableLoss, R.id.tv_reasonableLossUnit, R.id.et_freightUnitPrice, R.id.tv_insuredAmount,
			R.id.tv_carType, R.id.tv_billingMethod, R.id.et_highestOffer, R.id.et_coalName};
	/**
	 * KEYS[i] is the request name for IDS[i]; the two arrays must keep the same length and order,
	 * or form reads past the shorter one.
	 */
	private static final String[] KEYS = {"coalTypeName", "weight", "coalUnitName", "price", "limitWastageAmount",
			"limitWastageTypeName", "coalPrice", "insuranceFeeName", "isTrunkName", "billingTypeName", "maxPrice", "coalName"};

	// Each picker of both forms: the clicked view, the view that shows the choice, its string-array.
	private static final int[][] PICKERS = {{R.id.ll_layout1, R.id.tv_goodsName, R.array.goods},
			{R.id.tv_cargoUnit, R.id.tv_cargoUnit, R.array.cargo_units},
			{R.id.tv_reasonableLossUnit, R.id.tv_reasonableLossUnit, R.array.loss_units},
			{R.id.tv_freightUnit, R.id.tv_freightUnit, R.array.freight_units},
			{R.id.tv_carType, R.id.tv_carType, R.array.car_types},
			{R.id.tv_insuredAmount, R.id.tv_insuredAmount, R.array.insured_amounts},
			{R.id.tv_billingMethod, R.id.tv_billingMethod, R.array.billing_methods}};

	private BasePresenterImpl mPresenter;

	@Override
	protected int getContentViewX() {
		return R.layout.activity_default_setting;
	}

	@Override
	protected void initView() {
		appBar("默认设置");
		sc_switch1.setOnCheckedChangeListener(this);
		sc_switch3.setOnCheckedChangeListener(this);
		mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
		showDialog();
		mParams.clear();
		// Loads the saved settings as soon as the screen opens; refresh then fills them in.
		mPresenter.getData(UrlContent.DEFAULT_SETTING_URL, mParams, mHeaders, 201);
	}

	/** Fills activity's settings views from data; an empty bean clears them. */
	public static void fill(Activity activity, DefaultSettingBean.DataBean data) {
		// Built in IDS order so that values[i] goes to IDS[i]; a null weight stays null instead of
		// failing on toPlainString, and null values clear their field.
		String[] values = {data.getCoalTypeName(), data.getWeight() == null ? null : data.getWeight().toPlainString(),
				data.getCoalUnitName(), data.getPrice(), data.getLimitWastageAmount(), data.getLimitWastageTypeName(),
				data.getCoalPrice(), data.getInsuranceFeeName(), data.getIsTrunkName(), data.getBillingTypeName(),
				data.getMaxPrice(), data.getCoalName()};
		// After the text fields, each switch turns on only for the exact text yes, so null or any
		// other value turns it off.
		for (int i = 0; i < IDS.length; i++) {
			((TextView) activity.findViewById(IDS[i])).setText(values[i]);
		}
		((CompoundButton) activity.findViewById(R.id.sc_switch1)).setChecked("yes".equals(data.getIsInsure()));
		((CompoundButton) activity.findViewById(R.id.sc_switch3)).setChecked("yes".equals(data.getIsQuote()));
	}

	/** Puts activity's settings views into params under the bean's field names. */
	public static void form(Activity activity, Map<String, String> params) {
		for (int i = 0; i < IDS.length; i++) {
			// Sends the trimmed text of each view under its KEYS name; empty fields go out as
			// empty strings rather than being left out.
			params.put(KEYS[i], ((TextView) activity.findViewById(IDS[i])).getText().toString().trim());
		}
		// Switch states go out as yes or no, the same values that fill reads back.
		params.put("isInsure", ((CompoundButton) activity.findViewById(R.id.sc_switch1)).isChecked() ? "yes" : "no");
		params.put("isQuote", ((CompoundButton) activity.findViewById(R.id.sc_switch3)).isChecked() ? "yes" : "no");
	}

	/** Opens the picker of the settings view with that id, on either form. */
	public static void pickSetting(WCBaseActivity activity, int id) {
		// Scans every entry without stopping; for example, ll_layout1 opens the goods array over
		// tv_goodsName, while unlisted ids such as tv_back open nothing.
		for (int[] picker : PICKERS) {
			if (picker[0] == id) {
				activity.pick((TextView) activity.findViewById(picker[1]), picker[2]);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_commit:
				mParams.clear();
				form(this, mParams);
				showDialog();
				mPresenter.postData(UrlContent.SAVE_DEFAULT_SETTING_URL, mParams, mHeaders, 200);
				break;

			case R.id.btn_reset:
				// A new bean has every field null, so fill empties the text fields and turns both
				// switches off; nothing is saved until commit.
				fill(this, new DefaultSettingBean.DataBean());
				break;

			default:
				pickSetting(this, v.getId());
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the two switches have this listener, so the else branch means sc_switch3.
		if (buttonView == sc_switch1) {
			ll_insured.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		} else {
			ll_highestOfferLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void success(String s) {
		hideDialog();
		toastShow(JsonUtils.GsonToBean(s, BaseBean.class).msg);
		// Closes only after the save succeeds; on failure the screen stays open with the toast.
		finish();
	}

	@Override
	public void refresh(String s) {
		hideDialog();
		DefaultSettingBean.DataBean data = JsonUtils.GsonToBean(s, DefaultSettingBean.class).getData();
		if (data != null) {
			fill(this, data);
		}
	}

	@Override
	public void loadMore(String s) {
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
