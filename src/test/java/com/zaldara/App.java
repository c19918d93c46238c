/*
 * Drives the app under Robolectric as a user would and keeps the test in step with the app's own
 * threads. Almost every action ends in settle, which alternately drains the main looper and
 * inspects every thread's stack until nothing of the app is running. pass adds simulated time and
 * redraws for animations. Pages the app opens are taken from the starting activity's queue of
 * started intents and launched with open, so a test walks the app page by page. end, called by
 * AppTestRunner after each test, repeats settle while interrupting the app's sleeping threads.
 */
package com.zaldara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushConstants;
import com.zaldara.backend.Backend;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.view.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a user does with the app under Robolectric: start it, tap, follow the pages it opens, wait for answers. */
public final class App {

    /** the device's ANDROID_ID (the update check, the push binding and purchase requests send it) */
    public static final String DEVICE = "a1b2c3d4e5f60718";

    private App() {
    }

    /** a device has an ANDROID_ID */
    public static void device() {
        // Written into the secure settings of Robolectric's application, so the app's ANDROID_ID
        // lookups return DEVICE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                DEVICE);
    }

    /** logged in as the app's login stores it (through the app's own preference setter) */
    public static void logIn(String user, String password) {
        SharedPreferencesManager.setPreferenceLogin(RuntimeEnvironment.getApplication(), user, password);
    }

    /** the launcher activity, started as the launcher starts it, once its first answers are in */
    public static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the launch intent the package manager resolves for the app's own package, as a
        // launcher does.
        return open(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** from the start: the personal tab (我的) shown */
    public static MainActivity personalTab() {
        MainActivity main = start();
        tap(main, R.id.img_settings);
        return main;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create, resume and the first layout; settle then lets the
        // requests started in those callbacks come back.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * runs the main looper until it has no work due and no thread of the app is at work: none other than the test's
     * own runs or waits for a lock in the app's code, or in an AsyncTask up to the posting of its result. The backend
     * stand-in's threads do not count, and neither do sleeping ones, such as the SMS countdown. Each look comes after
     * a pause of the test's own thread, so that work just handed to another thread has begun.
     */
    public static void settle() {
        // The 15-second deadline ends the loop even if some thread keeps working, so the test goes
        // on instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        do {
            // Runs every main-looper task due now; tasks posted with a delay stay queued until
            // pass moves the clock.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while ((working() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
    }

    /**
     * after each test (AppTestRunner): the app settled, and its sleeping threads (the SMS countdowns) woken from each
     * sleep until they have run out, so that no work of one test posts into the next
     */
    public static void end() {
        // Each round settles and then interrupts the sleepers. It repeats while any sleeper was
        // woken, because a countdown woken from one sleep may post work and sleep again. 60
        // seconds bound the whole cleanup.
        long end = System.currentTimeMillis() + 60000;
        do {
            settle();
        } while (wake() && System.currentTimeMillis() < end);
    }

    private static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            // Sleeping and waiting threads are in TIMED_WAITING or WAITING, so only threads that
            // are running or blocked on a monitor count.
            if (thread.getKey() != Thread.currentThread()
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED) && app(thread.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** interrupts each thread that sleeps in the app's code; whether there was one */
    private static boolean wake() {
        boolean woken = false;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] frames = thread.getValue();
            // frames[0] is the innermost frame, so this matches a thread whose current call is a
            // Thread.sleep variant; interrupting it makes that sleep throw InterruptedException.
            if (frames.length > 0 && frames[0].getClassName().equals(Thread.class.getName())
                    && frames[0].getMethodName().startsWith("sleep") && app(frames)) {
                thread.getKey().interrupt();
                woken = true;
            }
        }
        return woken;
    }

    /** a stack in the app's code, or in an AsyncTask, and not in the backend stand-in's */
    private static boolean app(StackTraceElement[] frames) {
        boolean app = false;
        for (StackTraceElement frame : frames) {
            // One backend frame anywhere excludes the whole stack, even with app frames above it,
            // since the backend's packages share the com.zaldara. prefix.
            if (frame.getClassName().startsWith("com.zaldara.backend.")) {
                return false;
            }
            // Otherwise any frame of the app's packages or of AsyncTask marks the stack; a stack
            // with neither is left out.
            app |= frame.getClassName().startsWith("com.zaldara.")
                    || frame.getClassName().startsWith("android.os.AsyncTask");
        }
        return app;
    }

    /** taps the view with this id, then lets the app settle */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        if (view == null) {
            // A missing id fails here with a clear message rather than a NullPointerException.
            throw new AssertionError("no such view");
        }
        view.performClick();
        settle();
    }

    /** taps the row at this position of a list or grid, scrolled onto the screen */
    public static void tapRow(AbsListView list, int position) {
        // Gives the list's item-click listener the row's own view, position and id, as a real tap
        // does.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        settle();
    }

    public static void longPressRow(AbsListView list, int position) {
        // Calls the long-click listener directly, so the list must have one set.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position,
                list.getItemIdAtPosition(position));
        settle();
    }

    /** the row the list shows for this position, scrolled onto the screen if it is off it */
    public static View row(AbsListView list, int position) {
        // setSelection runs only when the row is off screen, so a visible row's list stays where
        // it is.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
        }
        settle();
        // Children are indexed from the first visible row: with row 4 first, position 6 is child
        // 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError("row " + position + " is not on screen");
        }
        return row;
    }

    /** the list inside a pull-to-refresh list */
    public static ListView list(Activity page, int id) {
        return ((PullToRefreshListView) page.findViewById(id)).getRefreshableView();
    }

    /** the rows a list holds, without its headers and its load-more footer */
    public static int rows(ListView list) {
        // With 12 entries, one header and one load-more footer, this gives 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** a fling to the end of a pull-to-refresh list: the list reports its scroll coming to rest there */
    public static void scrollToEnd(Activity page, int id) {
        PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(id);
        ListView list = pull.getRefreshableView();
        // Selects the last data row before the footers, not a footer itself.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        pass(page, 1000);
        // The rest state is reported directly, since setSelection brings no scroll-state change.
        // The pass before it lets layout and drawing catch up; the pass after it lets any load it
        // triggers finish.
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        pass(page, 1000);
    }

    /** a finger drag over the view by dy pixels (down when positive) that lets go: pull to refresh or up to load */
    public static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves 10 ms apart, each a twentieth of dy further: dy = 300 goes through
            // y+15, y+30 and on to y+300, then lets go at 220 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** lets time pass on the app's clock, the screen redrawn every 16 ms, so that delayed work, slides and scrolls finish */
    public static void pass(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // The decor must already have a non-zero size, since createBitmap rejects zero dimensions.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps of 16 ms until millis is reached or passed: 1000 ms runs 63 steps, or 1008 ms of
        // app time. Each step is followed by a draw, which moves scrollers and animations that are
        // driven by drawing.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        settle();
    }

    /**
     * Sets the text directly: text watchers run, but there is no settle, so posted work waits for
     * the next action.
     */
    public static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    public static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** the content of the pop-up window shown last */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** taps a view of the dialog shown last (an action sheet, a confirm dialog) */
    public static void tapInDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** presses a button (AlertDialog.BUTTON_POSITIVE ...) of the alert dialog shown last */
    public static void answer(int which) {
        // Clicks the button itself, then settles so the dialog's listener and the requests it
        // starts complete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        settle();
    }

    /** picks an item of the alert dialog's list shown last */
    public static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    /** a push message (mode app) reaches the app as the push service broadcasts it */
    public static void push(String title, String description) {
        Context context = RuntimeEnvironment.getApplication();
        // Title and description go into the JSON unescaped, so they must not contain quotes or
        // backslashes. The broadcast is limited to the app's own package.
        context.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(context.getPackageName()).putExtra(
                PushConstants.EXTRA_PUSH_MESSAGE_STRING, "{\"title\":\"" + title + "\",\"description\":\"" + description
                        + "\",\"custom_content\":{\"mode\":\"app\"}}"));
        settle();
    }

    /** a picture file (a small JPEG) where a camera or the crop page writes it */
    public static void picture(String path) {
        File file = new File(path);
        // Parent folders are created first, since FileOutputStream does not create them.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** how many requests the backend was sent that contain this text */
    public static int requests(String part) {
        int n = 0;
        for (String request : Backend.requests()) {
            // Counts requests, not occurrences: a request holding the text twice adds 1.
            n += request.contains(part) ? 1 : 0;
        }
        return n;
    }

    /** the page the activity asked for last is of this class; its intent */
    public static Intent started(Activity from, Class<?> cls) {
        // Takes the intent off the caller's queue of started activities, so each started or next
        // call uses up one intent. On a mismatch the failure shows the intent that was found.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(cls.getSimpleName() + " not started: " + intent);
        }
        return intent;
    }

    /** the page closed with its result: Android hands it to the page that started it for a result */
    public static void result(Activity caller, Activity page) {
        // The page's own intent is used as the request, so it must be the intent the caller
        // started it with.
        result(caller, page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** a page outside the app (camera, gallery, crop) answered the request it was started with */
    public static void result(Activity caller, Intent request, int code, Intent data) {
        // receiveResult hands the result to the caller's onActivityResult, with the request code
        // the caller used for that intent.
        shadowOf(caller).receiveResult(request, code, data);
        settle();
    }

    /** the page that the activity started last, started the way Android starts it */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no page");
        }
        try {
            // Loads the class named in the intent's component and opens it with that same intent,
            // so the extras reach the new page; a class that is not an Activity fails in
            // asSubclass.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** the texts the screen shows, one a line, with each pager's selected page */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        screen(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void screen(View view, StringBuilder out) {
        // Gone, invisible and off-screen views are left out, together with their children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            // Positions are shown from 1: item 1 of a 3-page pager prints [page 2 of 3 selected].
            out.append("[page ").append(pager.getCurrentItem() + 1).append(" of ").append(pager.getAdapter().getCount())
                    .append(" selected]\n");
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (text.length() > 0) {
                // Texts are trimmed and kept to one line, and empty texts print nothing.
                out.append(text.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first in child order, so the lines follow the order of the view tree.
                screen(group.getChildAt(i), out);
            }
        }
    }
}
