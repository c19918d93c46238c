/*
 * Wraps platform calls that appeared in later API levels so callers can use them from one place.
 * @TargetApi only quiets the lint check and guards nothing at run time; the three newer calls
 * check Build.VERSION.SDK_INT themselves and do nothing on older devices, while the others call
 * straight through.
 */
package com.zaldara.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

/*实现API版本兼容的工具类*/
public class MethodsCompat {

    @TargetApi(5)
    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {  
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /*获取缩略图  7*/
    @TargetApi(7)
    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }

    /*获取APP缓存目录*/
    @TargetApi(8)
    public static File getExternalCacheDir(Context context) {   
        return context.getExternalCacheDir();   
    }

    /*重建Activity*/
    @TargetApi(11)
    public static void recreate(Activity activity) {
    	// Below API 11 the Activity is simply not recreated and the caller gets no signal of that.
    	if (Build.VERSION.SDK_INT >= 11){
    		activity.recreate();  
    	}
    }


    
    @TargetApi(11)
    public static void setLayerType(View view, int layerType, Paint paint) {
    	if (Build.VERSION.SDK_INT >= 11){
    		view.setLayerType(layerType, paint);
    	}
    }
    
    @TargetApi(14)
    public static void setUiOptions(Window window, int uiOptions) {
    	if (Build.VERSION.SDK_INT >= 14){
    		window.setUiOptions(uiOptions);
    	}
    }
}
