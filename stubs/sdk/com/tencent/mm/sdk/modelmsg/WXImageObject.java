// Stand-in for the WeChat SDK (not served by any registry): an image to share.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject {
    /**
     * The bitmap is dropped here, while the SDK's constructor compresses it into the object's
     * imageData bytes.
     */
    public WXImageObject(Bitmap bitmap) {
    }
}
