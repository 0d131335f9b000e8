/*
 * Receives WeChat SDK responses for this app, shows a login failed or login succeeded message
 * through the injected UI helper, then passes the response on to the Umeng callback activity.
 */
package com.privetix.android_cfa.wxapi;

import com.privetix.xifenapp.di.AppInjector;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp resp) {

        try {

            // Denied and cancelled share the failure message. Codes other than denied, cancelled
            // and OK show nothing but still reach super.onResp.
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
