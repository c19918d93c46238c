/*
 * Downloads an image with an HTTP GET on a background thread and reports it to one of two optional
 * listeners. The constructor stores the context and URL and starts the task at once. Listeners set
 * right after construction on the main thread are therefore in place before onPostExecute runs
 * there. doInBackground decodes the stream returned by the static getVerifyCodeByHttpClient, and
 * any exception becomes a null bitmap. onPostExecute sends a non-null bitmap to the success
 * listener and null to the failure listener; an unset listener is skipped.
 */
package com.zaldara.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zaldara.R;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class AsyncTaskVerifyCode {

    private OnGetVCodeSuccessListener onGetSsListener;
    private GetVCodeFailListener getFailListener;

    /**
     * Static, so all instances and the static fetch method write the same field; it ends up
     * holding the latest response stream.
     */
    static InputStream in;
    private Context context;
    private String url;

    /**
     * The params become the request's query string; with none, the URL is fetched as given.
     */
    public AsyncTaskVerifyCode(Context context, String url, NameValuePair... params) {
        this.context = context;
        this.url = url;
        new AsyncTaskGetVerifyCode().execute(params);
    }

    private class AsyncTaskGetVerifyCode extends AsyncTask<NameValuePair, Boolean, Bitmap> {

        @Override
        protected Bitmap doInBackground(NameValuePair... params) {
            final Bitmap[] bitmap = {null};
            try {
                in = getVerifyCodeByHttpClient(url, params);
                bitmap[0] = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap[0];
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap!=null){
                onSuccess(bitmap);
            }else {
                onFail(bitmap);
            }
            super.onPostExecute(bitmap);
        }
    }
    public void onSuccess( Bitmap bitmap) {
        if (onGetSsListener!=null){
            onGetSsListener.onSuccess(bitmap);
        }
    }
    public void onFail( Bitmap bitmap) {
        if (getFailListener!=null){
            getFailListener.onFail();
        }

    }
    public void setGetVCodeFailListener(GetVCodeFailListener getFailListener){
        this.getFailListener =getFailListener;
    }
    public void setOnGetVCodeListener(OnGetVCodeSuccessListener onGetSsListener) {
        this.onGetSsListener = onGetSsListener;
    }
    public interface OnGetVCodeSuccessListener {
        void onSuccess( Bitmap bitmap);
    }
    public interface GetVCodeFailListener {
        void onFail();
    }
    /**
     * Returns the open response stream only for status 200. Any other status throws a
     * RuntimeException whose message is the response body. IO and parse failures are rethrown
     * wrapped with the localized httpError string of the current activity.
     */
    public static InputStream getVerifyCodeByHttpClient(String url, NameValuePair... params) throws Exception {

        Common.log("url = " + url);

        URL netUrl = new URL(url);
        String path = netUrl.getPath();
        String queryString = netUrl.getQuery();

        // With a query, the URL-encoded path is joined with the URL-encoded string GetTreerString
        // derives from that query; otherwise only the path is encoded.
        if ((queryString != null)) {
            String tree = UtilTools.GetTreerString(queryString);
            path = URLEncoder.encode(path, "utf-8") + URLEncoder.encode(tree, "utf-8");
        } else {
            path = URLEncoder.encode(path, "utf-8");
        }

        UtilTools.getEncoderByMd5(path + Constant.security);
        try {
            StringBuilder url2 = new StringBuilder();
            url2.append(url);

            if (params != null && params.length > 0) {// 说明有参数传递，即http get方式传递
                url2.append("?");
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        url2.append("&");
                    }
                    url2.append(String.format("%s=%s", params[i].getName(), params[i].getValue()));
                }
            }
            // A literal # would start a fragment and cut off the rest of the query, so it is
            // escaped first.
            URL urlObj = new URL(url2.toString().replaceAll("#", "%23"));

            // The multi-argument URI constructor percent-quotes characters that are illegal in
            // each component, such as spaces in parameter values.
            URI uri = new URI(urlObj.getProtocol(), urlObj.getHost(), urlObj.getPath(), urlObj.getQuery(), null);// url后面的参数，这个方法里面会自动加一个？号，所以url后面的就不要写这个问号了

            HttpGet httpGet = new HttpGet(uri);

            HttpCacheDBManager.getInstance().getLastModified(url);
            httpGet.setHeader("Referer", "https://captcha.vendor.example/captcha/service/test.html");
            HttpClient client = new DefaultHttpClient();
            // 设置HttpClient的链接超时和read超时
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
            Common.log("准备请求=" + url);
            HttpResponse response = client.execute(httpGet);
            Common.log("返回=" + response.getStatusLine().getStatusCode());
            if (response.getStatusLine().getStatusCode() == 200) {
                in = response.getEntity().getContent();
                return in;
            }
            throw new RuntimeException(EntityUtils.toString(response.getEntity()));
        } catch (ParseException e) {
            throw new RuntimeException(ActivityBase.currentActivity.getResources().getString(R.string.httpError), e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(ActivityBase.currentActivity.getResources().getString(R.string.httpError), e);
        }
    }
}
