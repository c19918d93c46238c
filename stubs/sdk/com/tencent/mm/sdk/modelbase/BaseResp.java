// Stand-in for the WeChat SDK (not served by any registry): the WeChat app's answer.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * The SDK's ErrCode also has ERR_SENT_FAILED (-3) and ERR_UNSUPPORT (-5), which this stub
     * leaves out.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
