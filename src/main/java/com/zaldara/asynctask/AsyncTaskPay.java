/*
 * Fetches payment parameters from a server URL in the background and, when they arrive, hands a
 * pay request to the WXAPI client on the main thread. setAsyncTaskPay stores the URL and context
 * and starts PayTask. onPostExecute creates api before calling sendPayReq, which depends on that
 * order, and always hides the loading indicator.
 */
package com.zaldara.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zaldara.entity.PayInfoEntity;
import com.zaldara.utils.Common;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class AsyncTaskPay {

    private Context mContext;
    private String url;
    private IWXAPI api;
    public synchronized void setAsyncTaskPay(Context context, String url) {
        this.url = url;
        mContext = context;
        new PayTask().execute();
    }


    /*
     * 调用微信客户端支付
     */
    private void sendPayReq(PayInfoEntity info) {
        // A reply without a prepay id shows an error toast instead of sending a request. The
        // nonce, timestamp and signature pass through from the server reply unchanged. The app id,
        // partner id and package value are fixed here, so the server's signature must match these
        // fixed values.
        if (info != null && !TextUtils.isEmpty(info.getPrepay())) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = info.getPrepay();
            req.nonceStr = info.getNoncestr();
            req.timeStamp = info.getTimestamp();
            req.packageValue = "Sign=WXPay";
            req.sign = info.getPaySign();
            api.sendReq(req);
        } else {
            Common.toast("获取支付ID失败");
        }
    }

    private class PayTask extends AsyncTask<Void, Void, PayInfoEntity> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected PayInfoEntity doInBackground(Void... params) {
            PayInfoEntity result = null;
            try {
                org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
                // 设置超时时间
                httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20 * 1000); // 20秒
                httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30 * 1000); // 30秒
                HttpGet httpGet = new HttpGet(url);
                org.apache.http.HttpResponse httpResponse = httpClient.execute(httpGet);
                int code = httpResponse.getStatusLine().getStatusCode();
                // Only a 200 status is parsed; any other status or an exception, including a
                // timeout, returns null.
                if (code == HttpStatus.SC_OK) {
                    String json = EntityUtils.toString(httpResponse.getEntity());
                    result = new PayInfoEntity().JsonStrToObject(json);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(PayInfoEntity result) {
            // A null result skips the payment without a toast, and the only visible effect is the
            // hidden loading indicator.
            if (result != null){
                api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                sendPayReq(result);
            }

            Common.cancelLoad();
        }
    }

    private static final String TAG = "AsyncTaskPay";
}
