/*
 * Checks three screens reached from the logged-in release screen, each against the in-memory
 * Backend: adding a shipper and consignee address pair, saving and reloading default cargo
 * settings, and placing an order. Each test clicks through the screen's validation toasts in their
 * fixed order and fills the form through the list pickers. It then reads what Backend stored to
 * see which values were sent. A result that would come back from a started activity is handed to
 * the release screen through its shadow, taken either from the real AddAddressActivity or from a
 * made-up intent. pickDate sets the latest DatePickerDialog and confirms it.
 */
package com.lanvalor.wucheHBHXTX_shipper;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;

import com.lanvalor.wucheHBHXTX_shipper.common.UrlContent;
import com.lanvalor.wucheHBHXTX_shipper.home.common_sit.AddAddressActivity;
import com.lanvalor.wucheHBHXTX_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wucheHBHXTX_shipper.home.send_goods.default_setting.DefaultSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

	@Test
	public void addressPairIsSavedAndFillsTheReleaseScreen() throws Exception {
		ReleaseSourceActivity release = loggedIn();
		click(release, R.id.tv_commentSit);
		// The address screen is built from the very intent the release screen started for a
		// result, so its result can later be fed back with the same request.
		Intent request = shadowOf(release).getNextStartedActivityForResult().intent;
		ActivityController<AddAddressActivity> controller = Robolectric.buildActivity(AddAddressActivity.class, request).setup();
		AddAddressActivity screen = controller.get();

		// With the permission granted, the first tap fails only because no last location has been
		// set yet.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		click(screen, R.id.iv_location1);
		assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(39.9);
		location.setLongitude(116.4);
		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "东城区长安街1号");
		// The geocoder is reached by reflection, so the screen must keep it in a field named
		// mGeocoder.
		shadowOf((Geocoder) ReflectionHelpers.getField(screen, "mGeocoder")).setFromLocation(Collections.singletonList(address));
		click(screen, R.id.iv_location1);
		// The first address line of the geocoder's result fills the shipper address field.
		assertEquals("东城区长安街1号", text(screen, R.id.et_address1));

		type(screen, R.id.et_name1, "张三");
		type(screen, R.id.et_phone1, "1380000");
		click(screen, R.id.btn_save);
		// The checks run in a fixed order: the phone is checked before the region, so each fix
		// moves the form on to the next toast.
		assertEquals("请输入正确的发货人手机号", ShadowToast.getTextOfLatestToast());
		type(screen, R.id.et_phone1, PHONE);
		click(screen, R.id.btn_save);
		assertEquals("请选择发货地区", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.tv_sit1);
		pickItem(0);
		click(screen, R.id.tv_sit2);
		pickItem(2);
		type(screen, R.id.et_name2, "李四");
		type(screen, R.id.et_phone2, "13900000002");
		type(screen, R.id.et_address2, "裕华路2号");
		click(screen, R.id.btn_save);
		waitFor(screen::isFinishing);
		// Backend appends each saved address, so the newest one is the last element; it carries
		// the phone that the sending token maps to.
		Map<String, String> saved = Backend.addresses.get(Backend.addresses.size() - 1);
		// sit2 must hold the label at index 2 of the consignee region picker.
		assertEquals("河北省", saved.get("sit2"));
		assertEquals(PHONE, saved.get("user"));

		// This delivers the screen's result code and intent to the release screen's result handler
		// together with the original request.
		shadowOf(release).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals("张三", text(release, R.id.tv_shipperName));
		// The shipper address is the label of the picked region followed by the located line.
		assertEquals("北京市东城区长安街1号", text(release, R.id.tv_shipperAddress));
		assertEquals("13900000002", text(release, R.id.tv_consigneePhone));
		controller.destroy();
		// After destroy, the screen must have dropped this view field, which is read by reflection
		// by its name.
		assertNull(ReflectionHelpers.getField(screen, "et_name1"));
	}

	@Test
	public void defaultSettingsAreSavedLoadedAndReset() throws Exception {
		ReleaseSourceActivity release = loggedIn();
		click(release, R.id.tv_right_text);
		DefaultSettingActivity screen = next(release, DefaultSettingActivity.class);
		// The screen loads the saved settings behind a loading dialog, which must close before any
		// picking.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(screen, R.id.ll_layout1);
		pickItem(1);
		click(screen, R.id.tv_cargoUnit);
		pickItem(0);
		type(screen, R.id.et_cargoNumber, "30.5");
		click(screen, R.id.sc_switch1);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_insured).getVisibility());
		click(screen, R.id.tv_insuredAmount);
		pickItem(1);
		click(screen, R.id.sc_switch3);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_highestOfferLayout).getVisibility());
		type(screen, R.id.et_highestOffer, "90");
		// Commit sends the form to /setting/save, which replaces the user's whole settings map;
		// the toast text is Backend's msg.
		click(screen, R.id.btn_commit);
		waitFor(screen::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		DefaultSettingActivity again = Robolectric.buildActivity(DefaultSettingActivity.class).setup().get();
		// A fresh screen reads the settings back through /setting/get; item 1 of the goods picker
		// is expected to read 精煤, item 0 of units 吨, and item 1 of insured amounts 2元/吨.
		waitFor(() -> text(again, R.id.tv_goodsName).equals("精煤"));
		assertEquals("30.5", text(again, R.id.et_cargoNumber));
		assertEquals("吨", text(again, R.id.tv_cargoUnit));
		assertEquals("2元/吨", text(again, R.id.tv_insuredAmount));
		assertEquals("90", text(again, R.id.et_highestOffer));
		assertTrue(((CompoundButton) again.findViewById(R.id.sc_switch1)).isChecked());
		// Reset only clears the form, as the synchronous asserts below show.
		click(again, R.id.btn_reset);
		assertEquals("", text(again, R.id.tv_goodsName));
		assertEquals("", text(again, R.id.et_cargoNumber));
		assertFalse(((CompoundButton) again.findViewById(R.id.sc_switch1)).isChecked());
		assertEquals(View.GONE, again.findViewById(R.id.ll_insured).getVisibility());

		// Reset was never committed, so loading the frequent shipment settings still gives the
		// saved values.
		click(release, R.id.tv_frequentShipments);
		waitFor(() -> text(release, R.id.tv_goodsName).equals("精煤"));
		assertEquals("30.5", text(release, R.id.et_cargoNumber));
	}

	@Test
	public void orderIsCheckedPlacedAndKept() throws Exception {
		ReleaseSourceActivity release = loggedIn();
		click(release, R.id.btn_placeOrder);
		assertEquals("请添加收发货地址", ShadowToast.getTextOfLatestToast());
		click(release, R.id.ll_addressLayout);
		Intent request = shadowOf(release).getNextStartedActivityForResult().intent;
		// Only the target class is checked; instead of running the address screen, a result with
		// the four contact extras is fed back.
		assertEquals(AddAddressActivity.class.getName(), request.getComponent().getClassName());
		shadowOf(release).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("name1", "张三")
				.putExtra("phone1", PHONE).putExtra("name2", "李四").putExtra("phone2", "13900000002"));

		click(release, R.id.ll_layout1);
		pickItem(0);
		click(release, R.id.ll_layout);
		pickItem(1);
		type(release, R.id.et_cargoNumber, "30");
		type(release, R.id.et_freightUnitPrice, "80");
		click(release, R.id.ll_timeLayout1);
		// DatePickerDialog months start at zero, so 11 is December; the endTime check below
		// expects month 12.
		pickDate(2026, 11, 20);
		click(release, R.id.btn_placeOrder);
		assertEquals("请选择卸货时间", ShadowToast.getTextOfLatestToast());
		click(release, R.id.ll_timeLayout2);
		pickDate(2026, 11, 22);
		click(release, R.id.btn_placeOrder);
		assertEquals("请阅读并同意货物运输协议", ShadowToast.getTextOfLatestToast());
		// Each missing piece gives its own toast in a fixed order: addresses, then unload time,
		// then the agreement.
		click(release, R.id.checkbox);

		click(release, R.id.check_other);
		assertEquals(View.VISIBLE, release.findViewById(R.id.expandable_layout).getVisibility());
		click(release, R.id.ll_designatedDriver);
		// The loading dialog gives way to the picker over the backend's list.
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		pickItem(1);
		// This is index 1 of Backend's driver list.
		assertEquals("赵师傅 13700000002", text(release, R.id.tv_designatedDriver));

		// Backend appends orders, so the size before placing is the index the new order will get.
		int placed = Backend.orders.size();
		click(release, R.id.btn_placeOrder);
		waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
		// The stored fields must match the picks: goods item 0 as coalTypeName, industry item 1,
		// and the unload date.
		Map<String, String> order = Backend.orders.get(placed);
		assertEquals("原煤", order.get("coalTypeName"));
		assertEquals("钢铁", order.get("industry"));
		assertEquals("2026-12-22", order.get("endTime"));
		assertEquals("赵师傅 13700000002", order.get("designatedDriver"));
		assertEquals(PHONE, order.get("user"));

		click(release, R.id.tv_agreement);
		// The agreement link must pass the transport agreement URL as the url extra.
		assertEquals(UrlContent.TRANSPORT_AGREEMENT_URL, shadowOf(release).getNextStartedActivity().getStringExtra("url"));
		click(release, R.id.tv_ocr);
		// The OCR link must start the camera capture intent.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(release).getNextStartedActivity().getAction());
	}

	private static void pickDate(int year, int month, int day) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		// button1 is the id of the positive button, and pressing it makes the dialog report the
		// date that was set.
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE), android.R.id.button1);
	}
}
