/*
 * Shows only the shared title bar, titled in initView, with the base class's back button; the
 * screen has no form of its own.
 */
package com.lanvalor.wucheHBHXTX_shipper.personal_center.login_register;

import com.lanvalor.wucheHBHXTX_shipper.R;
import com.lanvalor.wucheHBHXTX_shipper.x_base.WCBaseActivity;

/**
 * 忘记密码
 */
public class ForgetActivity extends WCBaseActivity {

	@Override
	protected int getContentViewX() {
		return R.layout.title_bar;
	}

	@Override
	protected void initView() {
		appBar("忘记密码");
	}
}
