// Stand-in for the WeChat app and SDK (a host program, and billing; not rebuilt). A share is kept
// in SENT and taken (sendReq returns true once registerApp had an id); nothing answers it. A payment
// is never made: a PayReq is taken and answered unpaid (ERR_USER_CANCEL), never paid, by starting
// the app's .wxapi.WXPayEntryActivity with the answer in the intent that its handleIntent reads.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    /** What the WeChat stand-in has been sent, oldest first. */
    public static final List<BaseReq> SENT = new ArrayList<BaseReq>();
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here, while the SDK uses it to verify the WeChat app's signature
     * before talking to it.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private boolean registered;

            @Override
            public boolean registerApp(String id) {
                registered = id != null && id.length() > 0;
                return registered;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                SENT.add(req);
                // A payment is taken even if registerApp never succeeded, while a share then
                // returns false.
                if (req instanceof PayReq) {
                    context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                            .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return true;
                }
                return registered;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                // Payment answers also arrive as a SendMessageToWX.Resp here, where the SDK hands
                // the handler a PayResp.
                BaseResp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
