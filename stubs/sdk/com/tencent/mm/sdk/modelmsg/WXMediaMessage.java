// Stand-in for the WeChat SDK (not served by any registry): the message a share carries.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public Object mediaObject;
    public byte[] thumbData;
}
