/*
 * Shows a login result message for WeChat responses through the injected UI helper, then passes
 * each response to the Umeng callback activity.
 */
package com.privetix.android_awspeed.wxapi;

import com.privetix.xifenapp.di.AppInjector;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
	public void onResp(BaseResp resp) {
		try {
			// Codes other than denied, cancelled and OK show no message but still reach
			// super.onResp.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				AppInjector.getComponent().getUiHelper().show(this, "登录失败");
				break;
			case BaseResp.ErrCode.ERR_OK:
				AppInjector.getComponent().getUiHelper().show(this, "登录成功");
				break;
			}
			super.onResp(resp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
