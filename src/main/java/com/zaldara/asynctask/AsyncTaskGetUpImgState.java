/*
 * Uploads an image request on a background thread and reports success or failure to listeners. It
 * echoes back the caller's http number, so one listener can tell several uploads apart.
 * getPostSkinSResult fills the fields and starts AsyncPostSkin. Its doInBackground writes the
 * response into myresult and into the caller's StateSkinEntity, and onPostExecute picks the
 * listener on the main thread.
 */
package com.zaldara.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.zaldara.entity.StateSkinEntity;
import com.zaldara.httpmanage.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class AsyncTaskGetUpImgState
{
  private String myresult;
  private String url;
  private Context context;
  private OnGetUpImgFailListener onGetUpImgFailListener;
  private OnGetUpImgSuccessListener onGetUpImgSuccessListener;
  private StateSkinEntity loadStateSkinEntity;
  private List<NameValuePair> nameValuePair;
  private StateSkinEntity stateSkinEntity;
    private String httpType;
    private long http;


  public void getPostSkinSResult(Context context, String url ,StateSkinEntity stateSkinEntity
,List<NameValuePair> pairList,String type,long http)
  {
    this.context = context;
    this.stateSkinEntity=stateSkinEntity;
    this.url = url;
    this.nameValuePair=pairList;
    this.httpType=type;
    this.http=http;
    // Nothing is passed as params; the task reads url, context and nameValuePair from the outer
    // fields.
    new AsyncPostSkin().execute(new Boolean[0]);
  }
  public void onSuccess(long httptype)
  {
    if (this.onGetUpImgSuccessListener != null)
      this.onGetUpImgSuccessListener.onSuccess(httptype);
  }

  public void onFail(long httptype)
  {
    if (this.onGetUpImgFailListener != null)
      this.onGetUpImgFailListener.onFail(httptype);
  }

  public void setOnGetUpImgFailListener(OnGetUpImgFailListener onGetUpImgFailListener)
  {
    this.onGetUpImgFailListener = onGetUpImgFailListener;
  }

  public void setOnGetUpImgSuccessListener(OnGetUpImgSuccessListener onGetUpImgSuccessListener)
  {
    this.onGetUpImgSuccessListener = onGetUpImgSuccessListener;
  }

  public static abstract interface OnGetUpImgFailListener
  {
    public abstract void onFail(long http);
  }

  public static abstract interface OnGetUpImgSuccessListener
  {
    public abstract void onSuccess(long http);
  }

  private class AsyncPostSkin extends AsyncTask<Boolean, Boolean, Boolean>
  {
    private AsyncPostSkin()
    {
    }

    protected Boolean doInBackground(Boolean[] params)
    {
      Boolean boo = Boolean.valueOf(false);
      try {
          myresult=HttpUtils.putImageByHttpClient(context,url,nameValuePair);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Success means any non-empty response body, whatever its content, and a null or empty body
      // counts as failure. On success the raw body becomes the entity's code and its message is
      // cleared, so stateSkinEntity must be non-null whenever a body arrives.
      if (AsyncTaskGetUpImgState.this.myresult != null && !AsyncTaskGetUpImgState.this.myresult.equals("")) {
        boo =true;
        AsyncTaskGetUpImgState.this.stateSkinEntity.setCode(AsyncTaskGetUpImgState.this.myresult);
          AsyncTaskGetUpImgState.this.stateSkinEntity.setMessage(null);
      }
      return boo;
    }

    protected void onPostExecute(Boolean success)
    {
      // A null listener for the chosen outcome drops the callback. Neither listener receives the
      // response text, only the http number given to getPostSkinSResult.
      if (success.booleanValue()) {
          AsyncTaskGetUpImgState.this.onSuccess(http);
      } else {
          AsyncTaskGetUpImgState.this.onFail(http);
      }

      super.onPostExecute(success);
    }

    protected void onPreExecute()
    {
      super.onPreExecute();
    }
  }
}
