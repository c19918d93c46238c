package com.zaldara.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldara.App;
import com.zaldara.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host of the app here, standing in for an Android device: Robolectric starts the launcher activity
 * (or -Dactivity=ui.MySeting, any activity of the manifest) against the backend stand-in, lets it load,
 * and prints what the screen shows: the visible texts and each pager's selected page. The screen is a
 * common phone's (360 x 640 dp).
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dactivity=...]
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.startsWith("com.") ? name : "com.zaldara." + name);
        Activity activity = App.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        System.out.println("== " + activity.getClass().getName() + "\n" + App.screen(activity));
    }
}
