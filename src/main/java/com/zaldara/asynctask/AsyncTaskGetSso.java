/*
 * Fetches a single sign-on token in the background and turns it into a URL for the page named by
 * turl. getBindResult stores its arguments in fields and starts AsyncTaskSso. That task reads
 * those fields off the main thread and stores a digest in ssoUrl. Back on the main thread it
 * either opens ProInfoWebactivity or hands the URL to the success listener. Listeners should be
 * set before the task finishes, because a null listener drops the result without any notice.
 */
package com.zaldara.asynctask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.zaldara.httpmanage.HttpUtils;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.utils.Constant;
import com.zaldara.utils.PullXmlTools;
import com.zaldara.utils.UtilTools;

public class AsyncTaskGetSso
{
  private Context context;
  private String myresult;
  private String ssoUrl;
  private String titlename;
  private String turl;
  private String url;
  private GetSsoFailListener getSsoFailListener;
  private OnGetSsoListener onGetSsoListener;
  private String userId;
  private String username;
    private boolean isgo;

    public AsyncTaskGetSso()
  {
  }

  public void getBindResult(Context context, String turl, String userId, String titlename, boolean go,String name)
  {
    this.context = context;
    this.turl=turl;
    this.userId = userId;
    this.titlename=titlename;
    this.username=name;
      this.isgo=go;
    // The params array is empty because doInBackground reads everything from the outer fields, and
    // every call starts a new task that shares those fields.
    new AsyncTaskSso().execute(new String[0]);
  }

  public void onSuccess(String ssoUrl)
  {
    if (this.onGetSsoListener != null)
      this.onGetSsoListener.onSuccess(ssoUrl);
  }

    public void onFail() {
        if(this.getSsoFailListener!=null){
            this.getSsoFailListener.onFail();
        }
    }

    public void setGetSsoFailListener(GetSsoFailListener getSsoFailListener) {
        this.getSsoFailListener = getSsoFailListener;
    }

    public void setOnGetSsoListener(OnGetSsoListener onGetSsoListener)
  {
    this.onGetSsoListener = onGetSsoListener;
  }

  public class AsyncTaskSso extends AsyncTask<String, Void, Boolean>
  {
    public AsyncTaskSso()
    {
    }

    protected Boolean doInBackground(String[] params)
    {
      try {
          String url=Constant.getSsoSignUrl(userId);
          String str=HttpUtils.getByHttpClient(false,false,url, null, username);
          String doc = PullXmlTools.getSsoUrl(str);
          // The token is the MD5 digest of the parsed response, then userId, then a fixed key,
          // joined with no separators. For a parsed value "abc" and userId "42", the digested text
          // is "abc42" followed by the key.
          String result = UtilTools.getMd5Value(doc + userId + "YOUR_SSO_SIGN_KEY");
          ssoUrl = result;
          return true;

      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Any exception in the request, the parsing or the hashing ends here, so onPostExecute
      // reports onFail and neither opens a page nor calls onSuccess.
      return false;
    }

    protected void onPostExecute(Boolean success)
    {
      if (!success) {
          AsyncTaskGetSso.this.onFail();
          super.onPostExecute(success);
          return;
      }
      String result= Constant.getSsoUrl(ssoUrl, turl);
      // isgo decides the outcome: true opens the web page directly with the extras "turl" and
      // "titlename", and false only notifies onGetSsoListener.
      if(isgo){
          Intent intent=new Intent();
          intent.putExtra("turl",result);
          intent.putExtra("titlename",titlename);
          intent.setClass(context, ProInfoWebactivity.class);
          context.startActivity(intent);
      }else{
          AsyncTaskGetSso.this.onSuccess(result);
      }

      super.onPostExecute(success);
    }

    protected void onPreExecute()
    {
      super.onPreExecute();
    }
  }
  public static abstract interface OnGetSsoListener
  {
    public abstract void onSuccess(String ssoUrl);
  }

    public static abstract interface GetSsoFailListener {
        public abstract void onFail();
    }
}
