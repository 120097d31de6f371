/*
 * Collects a shipper and a consignee, each as a name, phone, region and detailed address, checks
 * all eight fields in order and posts them to SAVE_ADDRESS_URL. On success the same values go back
 * to the starting screen as extras name1 to address2, which are the keys ReleaseSourceActivity's
 * onActivityResult reads. Regions come from a string-array picker, and an address can be filled in
 * from the last known location through the Geocoder.
 */
package com.lanvalor.wucheHBHXTX_shipper.home.common_sit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.wucheHBHXTX_shipper.R;
import com.lanvalor.wucheHBHXTX_shipper.common.UrlContent;
import com.lanvalor.wucheHBHXTX_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePresenterImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.TextCheckUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 添加地址: a shipper and a consignee, saved as a pair and handed back to the caller.
 */
public class AddAddressActivity extends WCBaseActivity implements BaseView<String> {
	EditText et_name1;
	EditText et_name2;
	EditText et_phone1;
	EditText et_phone2;
	TextView tv_sit1;
	TextView tv_sit2;
	EditText et_address1;
	EditText et_address2;
	ImageView iv_location1;
	ImageView iv_location2;
	ImageView iv_arrow1;
	ImageView iv_arrow2;

	private BasePresenterImpl mPresenter;
	/**
	 * Made once in initView and reused by each locate call.
	 */
	private Geocoder mGeocoder;

	@Override
	protected int getContentViewX() {
		return R.layout.activity_add_address;
	}

	@Override
	protected void initView() {
		appBar("添加地址");
		mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
		mGeocoder = new Geocoder(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_sit1:
				pick(tv_sit1, R.array.regions);
				break;

			case R.id.tv_sit2:
				pick(tv_sit2, R.array.regions);
				break;

			case R.id.iv_location1:
				locate(et_address1);
				break;

			case R.id.iv_location2:
				locate(et_address2);
				break;

			case R.id.btn_save:
				save();
				break;
		}
	}

	// Fills the address field from the device's last known location.
	private void locate(EditText address) {
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Asks for the permission and returns at once; the user taps the location icon again
			// once access is granted.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
			return;
		}
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Tries each enabled provider in turn and stops at the first whose last fix geocodes to an
		// address; a provider with no fix, or a failed lookup, moves on to the next.
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location == null) continue;
			try {
				List<Address> found = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					address.setText(found.get(0).getAddressLine(0));
					return;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		toastShow("无法获取当前位置");
	}

	private void save() {
		// keys, views and hints are parallel by index, the first four for the shipper and the last
		// four for the consignee, so they must change together.
		String[] keys = {"name1", "phone1", "sit1", "address1", "name2", "phone2", "sit2", "address2"};
		TextView[] views = {et_name1, et_phone1, tv_sit1, et_address1, et_name2, et_phone2, tv_sit2, et_address2};
		String[] hints = {"请输入发货人姓名", "请输入正确的发货人手机号", "请选择发货地区", "请输入发货详细地址",
				"请输入收货人姓名", "请输入正确的收货人手机号", "请选择收货地区", "请输入收货详细地址"};
		mParams.clear();
		for (int i = 0; i < keys.length; i++) {
			// Phones, at i 1 and 5, must pass isMobile; every other field only needs non-blank
			// trimmed text, and the first failure shows its hint and sends nothing.
			String value = views[i].getText().toString().trim();
			// Every second field of a party is its phone.
			if (i % 4 == 1 ? !TextCheckUtil.isMobile(value) : TextUtils.isEmpty(value)) {
				toastShow(hints[i]);
				return;
			}
			mParams.put(keys[i], value);
		}
		showDialog();
		mPresenter.postData(UrlContent.SAVE_ADDRESS_URL, mParams, mHeaders, 200);
	}

	@Override
	public void success(String s) {
		hideDialog();
		Intent data = new Intent();
		// Echoes the saved fields as extras under their request keys, relying on mParams still
		// holding what save put there.
		for (Map.Entry<String, String> entry : mParams.entrySet()) {
			data.putExtra(entry.getKey(), entry.getValue());
		}
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void refresh(String s) {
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
