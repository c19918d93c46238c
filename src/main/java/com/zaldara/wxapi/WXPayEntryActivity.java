/*
 * A fresh launch and a reused instance both pass their intent to the SDK's handleIntent, which
 * calls back onResp with the payment outcome. onResp maps that outcome to 1 or -1 and closes the
 * page.
 */
package com.zaldara.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldara.MyApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信支付后启动本页，结果记入 MyApplication.PAY_STATE，订单页 onResume 时显示
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so getIntent reflects this delivery rather than the first
		// launch.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		MyApplication.PAY_STATE = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : -1;
		finish();
	}
}
