/*
 * Holds every backend path as a constant built on BASE_URL, plus static fields that serve as the
 * app's shared session state. Screens write the token, codes and flags and read them from
 * anywhere, and WCBaseActivity turns TOKEN and DEVICE_ID into request headers. These fields are
 * not stored by this code and reset with the process, which is why ReleaseSourceActivity reloads
 * TOKEN from preferences at start.
 */
package com.lanvalor.wucheHBHXTX_shipper.common;

/**
 * Backend addresses, all on BASE_URL, and the signed-in user's state.
 */
public class UrlContent {
	// The backend runs on this machine (stubs/backend).
	public static final String BASE_URL = "http://localhost:18090/";

	public static final String BRANCH_CODE_URL = BASE_URL + "branch/list";
	public static final String GET_BRANCH_CODE_URL = BASE_URL + "branch/config";
	public static final String DUPLUCATE_VERIFICATION_URL = BASE_URL + "user/check";
	/**
	 * Ends with the query key, so the phone number is appended directly after it.
	 */
	public static final String VERIFICATION_CODE_IMAGE_URL = BASE_URL + "code/image?phone=";
	public static final String GET_VERIFICATION_CODE_URL = BASE_URL + "code/sms";
	public static final String LOGIN_URL = BASE_URL + "oauth/token";
	public static final String USER_INFO_URL = BASE_URL + "user/info";
	public static final String PRIVACY_PROTOCOL_URL = BASE_URL + "page/privacy";
	public static final String TRANSPORT_AGREEMENT_URL = BASE_URL + "page/transport";
	public static final String INSURANCE_AGREEMENT_URL = BASE_URL + "page/insurance";
	public static final String DEFAULT_SETTING_URL = BASE_URL + "setting/get";
	public static final String SAVE_DEFAULT_SETTING_URL = BASE_URL + "setting/save";
	public static final String SAVE_ADDRESS_URL = BASE_URL + "address/save";
	public static final String PLACE_ORDER_URL = BASE_URL + "order/place";
	public static final String DESIGNATED_DRIVER_URL = BASE_URL + "driver/list";
	public static final String UPSTREAM_CUSTOMER_URL = BASE_URL + "customer/list";

	public static final String CLIENT_ID = "shipper_app";
	public static final String CLIENT_SECRET = "shipper_secret";
	/**
	 * Empty means not yet read; WCBaseActivity.onCreate fills it once, and later screens reuse
	 * that value.
	 */
	public static String DEVICE_ID = "";

	public static String TOKEN;
	public static String USER_CODE;
	public static String BRANCH_CODE;
	public static String SECOND_UPLOAD_DETAIL;
	/**
	 * Holds yes or no, like isLoginNeedSMS in GetBranchCodeBean, and starts as no.
	 */
	public static String LOGIN_NEED_SMS = "no";
	public static String AUTH_STATUS;
	public static String INDEPENDENT_CHECKOUT;
	public static String USER_PHONE;
	public static String STAFF_TYPE;
	public static String IS_TAX;
	public static String SIGN_TYPE;
	public static int CHOOSE_MAP;
	public static String TEL_PHONE;
	public static String ID_EXPIRE;
	public static String ACCOUNTING;
	public static String APPLY_FOR_MONEY;
	public static String WITHDRAWAL_APPLICATION;
}
