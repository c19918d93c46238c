/*
 * Runs a cached-then-network request and delivers results to onSuccessListener on the main thread
 * through handler messages. getAdressList stores the request in the inherited fields and queues a
 * lookup on a static single-thread executor. For "get" with caching on, a usable cached body is
 * parsed and delivered first. The lookup then posts message 4, which starts
 * AsyncTaskgetAdressListResult on the main thread to fetch fresh data, parse it into object,
 * refresh the cache and broadcast it. The listener can therefore be called twice for one request:
 * first with the cached object, then with the network outcome.
 */
package com.zaldara.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.httpmanage.HttpUtils;
import com.zaldara.model.RequestEntity;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.UtilTools;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

public class AsyncTaskMessage extends RequestEntity {

    private Object myobject;
    public AsyncTaskMessage()
    {

    }

    public void setIstimecache(boolean istimecache) {
        this.istimecache = istimecache;
    }

    /**
     * Static, so lookups from every instance run one at a time in the order they were queued.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper of ActivityBase.currentActivity, which must be set when an instance
     * is created. Codes 0 and 1 pass the cached or the fresh object. Codes 2 and 3 pass null, with
     * "30000" for no network and "30001" for a failed request.
     */
    private Handler handler = new Handler(ActivityBase.currentActivity.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (onSuccessListener != null)
                       onSuccessListener.onSuccess(myobject, http,"");
                    break;
                case 1:
                    if(onSuccessListener!=null)
                        onSuccessListener.onSuccess(object,http,myresult);
                 break;
              case 2:
                    if (onSuccessListener != null)
                        onSuccessListener.onSuccess(null, http,"30000");
                    break;
                case 3:
                    if (onSuccessListener != null)
                        onSuccessListener.onSuccess(null, http,"30001");
                    break;
                case 4:
                    new AsyncTaskgetAdressListResult().execute(new Boolean[0]);
                    break;
            }
        }
    };



    /**
     * synchronized covers only storing the fields and queuing the lookup. The queued run reads the
     * fields later, so a second call on the same instance before it runs replaces them.
     */
    public synchronized void getAdressList(final ConcreteSubject subject, final String url, Object object,final String type, final List<NameValuePair> nameValuePairs, long http,final boolean iscache,final boolean isbroad, final String un) {
        this.subject=subject;
        this.url=url;
        this.username=un;
        this.object=object;
        this.myobject=object;
        this.type=type;
        this.nameValuePairs = nameValuePairs;
        this.http=http;
        this.iscache=iscache;
        this.isbroad=isbroad;
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type.equals("get")) {
                            Common.log("request=" + url);
                            String result = HttpCacheDBManager.getInstance(AsyncTaskMessage.this).isHaveModified(url);
                            // A numeric cache entry is not parsed; only cached text that is not a
                            // number counts as a cached response.
                            if (iscache&&result!= null &&!UtilTools.isNumeric(result)) {
                                Common.log("result="+result);
                                result = Common.getJson(result);
                                Gson gson = new Gson();
                                if (Gsontype != null) {
                                    myobject = gson.fromJson(result, Gsontype);
                                } else
                                    myobject = gson.fromJson(result, myobject.getClass());
                                if (myobject!= null) {
                                    handler.sendEmptyMessage(0);
                                    if(subject!=null&&isbroad)
                                    subject.change(ActivityBase.currentActivity,myobject,http,url);
                                }
                            }

                        }
                        // Sent whether or not the cache hit, but an exception above skips it, so
                        // no network request follows.
                        handler.sendEmptyMessage(4);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    private class AsyncTaskgetAdressListResult extends AsyncTask<Boolean, Boolean, Boolean>
    {
        boolean isNetWrok;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Connectivity is read here on the main thread. When it is false, doInBackground
            // returns at once and onPostExecute sends message 2.
            isNetWrok=isNetworkConnected(ActivityBase.currentActivity);
        }

        protected Boolean doInBackground(Boolean[] params)
        {
            boolean isGet = false;
            if (!isNetWrok) {
                return isNetWrok;
            }
            try {
                if (type.equals("get")) {
                    myresult= HttpUtils.getByHttpClient(iscache,istimecache,url,null,username);
                }else if (type.equals("post")) {
                    myresult= HttpUtils.postByHttpClient(url, nameValuePairs);
                }else if (type.equals("delet")) {
                    myresult= HttpUtils.deletByHttpClient(url, null);
                }else if (type.equals("postimg")) {
                    myresult= HttpUtils.postImageByHttpClient(url, nameValuePairs);
                }

                Common.log("result = "+myresult);
                // A type other than the four shown leaves myresult as it was. A numeric response
                // is not parsed, so object keeps its previous value, which is the caller's
                // instance on the first call. That still counts as a success, and the raw text
                // reaches the listener through message 1.
                if (myresult != null&&!UtilTools.isNumeric(myresult)) {
                    myresult= Common.getJson(myresult);
                    Gson gson=new Gson();
                    if(Gsontype!=null){
                        object = gson.fromJson(myresult,Gsontype);
                    }else
                    object = gson.fromJson(myresult,object.getClass());

                }
                if (object== null) {
                    isGet=false;
                }else if (object!= null)
                {
                    if(iscache&&!UtilTools.isNumeric(myresult)){
                        HttpCacheDBManager.getInstance().setLastModified(url, myresult,null);
                    }
                    if(isbroad){
                        subject.change(ActivityBase.currentActivity.getApplicationContext(),object,http,url);
                   }
                    isGet=true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return isGet;
        }

        protected void onPostExecute(Boolean isGet)
        {
            // The loading indicator is left alone for "postimg" requests.
            if(!type.equals("postimg")){
                Common.cancelLoad();
            }
            if (isGet) {
                handler.sendEmptyMessage(1);
            } else {
            if (!isNetWrok) {
                handler.sendEmptyMessage(2);
            } else {
                handler.sendEmptyMessage(3);
            }
            }
            super.onPostExecute(isGet);
        }
    }

}
