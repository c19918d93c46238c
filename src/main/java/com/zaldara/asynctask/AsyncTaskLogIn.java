/*
 * Logs a user in over HTTP and turns the reply into one of three outcomes: the success listener,
 * the failure listener, or an on-screen message. getLogdata saves the credentials in fields and
 * starts AsyncTaskLog. Its background step builds the login URL, reads the JSON reply and leaves a
 * result string in logresult. onPostExecute then runs on the main thread, hides the loading
 * indicator and acts on that string.
 */
package com.zaldara.asynctask;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.zaldara.entity.LogInSucEntity;
import com.zaldara.entity.LoginEntity;
import com.zaldara.httpmanage.HttpUtils;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.Constant;
import com.zaldara.utils.UtilTools;

public class AsyncTaskLogIn
{
  private LogInSucEntity logInSucEntity;
  private String logresult;
  private OnLogFailListener onLogFailListener;
  private OnLogSuccessListener onLogSuccessListener;
  private String pass;
  private LoginEntity loginEntity;
  private String count;
  private String username;
  public void getLogdata(String count, String pass,final String userName,String validKey,String ctoken)
  {
    this.pass = pass;
    this.count = count;
    this.username=userName;
    this.validKey=validKey;
    this.ctoken=ctoken;
      // The String[] params are not read; doInBackground takes count, pass, validKey and ctoken
      // from the fields.
      new AsyncTaskLog().execute(new String[] { count, pass });

  }
  private String  validKey,ctoken;

  public void onSuccess()
  {
    if (this.onLogSuccessListener != null)
      this.onLogSuccessListener.onSuccess();
  }

  public void onFail()
  {
    if (this.onLogFailListener != null)
     this.onLogFailListener.onFail();
  }

  public void setOnLogFailListener(OnLogFailListener onLogFailListener)
  {
    this.onLogFailListener = onLogFailListener;
  }

  public void setOnLogSuccessListener(OnLogSuccessListener onLogSuccessListener)
  {
    this.onLogSuccessListener = onLogSuccessListener;
  }

  public static abstract interface OnLogFailListener
  {
    public abstract void onFail();
  }

  public static abstract interface OnLogSuccessListener
  {
    public abstract void onSuccess();
  }

  private class AsyncTaskLog extends AsyncTask<String, String, String>
  {
    private AsyncTaskLog()
    {
    }

    protected String doInBackground(String[] params)
    {
      try
      {
          String str=HttpUtils.getByHttpClient(false,false, Constant.LogUrl(
        		  	AsyncTaskLogIn.this.count, AsyncTaskLogIn.this.pass,AsyncTaskLogIn.this.validKey,AsyncTaskLogIn.this.ctoken), null, AsyncTaskLogIn.this.username);
            Common.log("result ="+str);
            if (str != null) {
                String result = UtilTools.getJson(str);
                if (result != null) {
                    Gson gson=new Gson();
                    AsyncTaskLogIn.this.loginEntity = gson.fromJson(result, LoginEntity.class);
                    // A reply with no key is treated as the success shape and parsed again as
                    // LogInSucEntity, whose success value becomes the result. Otherwise the key
                    // itself, such as "Error.Login", is the result, and loginEntity keeps its
                    // value for onPostExecute.
                    if (AsyncTaskLogIn.this.loginEntity.getKey()== null) {
                        AsyncTaskLogIn.this.logInSucEntity = gson.fromJson(result, LogInSucEntity.class);
                        if (AsyncTaskLogIn.this.loginEntity != null) {
                            AsyncTaskLogIn.this.logresult = AsyncTaskLogIn.this.logInSucEntity.getSuccess();
                        }
                    } else {
                        AsyncTaskLogIn.this.logresult = AsyncTaskLogIn.this.loginEntity.getKey();
                    }
                }

            }

      }
      catch (Exception e)
      {
        e.printStackTrace();
      }

      // A null reply, missing JSON or an exception leaves logresult as it was, which is null on a
      // fresh instance.
      return AsyncTaskLogIn.this.logresult;
    }

    protected void onPostExecute(String result)
    {
      Common.cancelLoad();
      // Only a null result calls onFail. "Error.Login" shows a message without notifying either
      // listener, and any result other than "yes" or "Error.Login" is ignored.
      if (result == null) {
          AsyncTaskLogIn.this.onFail();
      } else if (result.equals("Error.Login")) {
          String error=loginEntity.getValue();
          // The error value selects the message. "3" shows one fixed toast, and "1" or "0" shows
          // another. One specific server text sets Constant.needVerify and broadcasts
          // com.zaldara.broadcast.needVerify. Anything else is shown as sent, or as a fixed
          // fallback when it is empty.
          if ("3".equals(error)) {
              Common.toast("你的密码过于简单 请重置密码");
          } else if (("1").equals(error)||("0").equals(error)){
              Common.toast("你的帐号未激活或被冻结，请您用其它帐号登录或前往电脑端激活或解冻");
          } else if ("验证码或者请求来源无效，请您重新输入!".equals(error)) {
              Constant.needVerify=true;
              UtilTools.ShowToast(ActivityBase.currentActivity,CommonUtil.isNull("登录错误次数过多，请输入验证码！")?"登录失败":error);
              ActivityBase.currentActivity.sendBroadcast(new Intent("com.zaldara.broadcast.needVerify"));
          }else {
              UtilTools.ShowToast(ActivityBase.currentActivity,CommonUtil.isNull(error)?"登录失败":error);
          }
      } else if (result.equals("yes")) {
          AsyncTaskLogIn.this.onSuccess();
      }
      super.onPostExecute(result);
    }

    protected void onPreExecute()
    {
      super.onPreExecute();
    }
  }
}
