package com.belvozo.fenvidex.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.backend.BackendServer;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.main.MainActivity;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.widget.wheelpicker.WheelPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user does under Robolectric: the backend stand-in on a loopback port (set as the
 * app's server through the fenvidex.server setting), activities started from the intents the app fires,
 * the main looper run until the app's background work has landed.
 */
public final class AppRun {

    /**
     * Shared by every test in the JVM; AppTest resets its data before each test instead of
     * starting a new one.
     */
    private static BackendServer server;

    private AppRun() {
    }

    /** The backend stand-in, started once per JVM class loader; the app's URL setting points at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free loopback port. The setting must be in place
            // before the app first reads its server address.
            server = BackendServer.start(0);
            System.setProperty("fenvidex.server", server.baseUrl());
        }
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that an intent names, as Android does, up to resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component. An implicit intent has none and fails here with a
            // NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume. The idle that follows
            // runs what those steps posted.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        // Starts the backend first, so the server setting exists before the launcher activity
        // sends anything.
        server();
        Context context = context();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest has a launcher activity", intent);
        return start(intent);
    }

    /** Starts the next activity that the app asked for (from an activity or the application context). */
    public static <T extends Activity> T next(Activity from) {
        // The start may come from a request callback on another thread, so this polls. Both queues
        // are checked, because the app also starts activities from the application context.
        waitFor(() -> peekNext(from) != null);
        // Same order as peekNext, so the intent taken is the one that was seen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return start(intent);
    }

    private static Intent peekNext(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests run on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before the deadline, so one that already holds never fails. It
        // polls every 10 ms for up to 15 s.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > deadline)
                fail("timed out waiting for the app");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view as a user does; the app's clicks are throttled to one per 500 ms. */
    public static void click(View view) {
        try {
            // 550 ms clears the 500 ms throttle, so back-to-back clicks are not dropped. Each
            // click costs over half a second.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    /** MainActivity, its guide already seen */
    public static Activity openMain() {
        // Set before launch, so the app's first read already finds it.
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = next(launch());
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The view of a fragment of MainActivity's pager (0 home, 1 find goods, 2 shared loads, 3 mine) */
    public static View tab(Activity main, int index) {
        ViewPager tabs = main.findViewById(R.id.vpContent);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(index).getView();
    }

    /** Clicks the view id of the Mine tab's first item, as a user does */
    public static void clickMine(Activity main, int id) {
        click(mine(main, id).findViewById(id));
    }

    /** The Mine tab's first item (the user's block), the tab opened, once the item holds the view id */
    public static View mine(Activity main, int id) {
        // Clicks only when the tab is not already selected, which saves a throttled click.
        if (!main.findViewById(R.id.tvMine).isSelected())
            click(main, R.id.tvMine);
        RecyclerView list = tab(main, 3).findViewById(R.id.rlContent);
        waitFor(() -> {
            // RecyclerView creates rows only during layout, so the list has no children until it
            // is laid out.
            layOut(list);
            // The first item changes views between logged out (ivLogin) and logged in (tvName), so
            // waiting for the id waits for that state.
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null;
        });
        return list.getChildAt(0);
    }

    /** MainActivity after the user logged in from its Mine tab, once the tab shows the user */
    public static Activity signIn(String mobile, String password) {
        Activity main = openMain();
        click(mine(main, R.id.ivLogin).findViewById(R.id.ivLogin));
        logIn(next(main), mobile, password);
        mine(main, R.id.tvName);
        return main;
    }

    /** Fills in and sends the login screen, until it closes */
    public static void logIn(Activity login, String mobile, String password) {
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.etAccount, mobile);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
    }

    /** Lays the list out on a tall screen, so that it holds every row it has */
    public static void layOut(RecyclerView list) {
        // An exact 1080 by 20000 pixel box. Rows past 20000 pixels would still not be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The list's data rows (the load-more footer aside), laid out, once there are count of them */
    public static List<View> rows(RecyclerView list, int count) {
        List<View> rows = new ArrayList<>();
        waitFor(() -> {
            layOut(list);
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAt(i).findViewById(R.id.fw_load_more_text) == null) rows.add(list.getChildAt(i));
            return rows.size() == count;
        });
        return rows;
    }

    /** The latest dialog */
    public static Dialog dialog() {
        // This can be a dialog that has already been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog on screen, "" when none is showing */
    public static String dialogText() {
        Dialog dialog = dialog();
        return dialog != null && dialog.isShowing() ? screenText(dialog.getWindow().getDecorView()) : "";
    }

    /** The latest dialog's view that shows the text */
    public static View choice(String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matches views whose text contains the given text, ignoring case, and takes the first in
        // tree order. It throws when nothing matches.
        return found.get(0);
    }

    /** Drags the latest dialog's wheel by steps items down its list, as a user does */
    public static void turn(int wheelId, int steps) {
        // A down and up with no move could act as a tap.
        if (steps == 0) return;
        WheelPicker wheel = dialog().findViewById(wheelId);
        // One item is 16 sp times 2.5, truncated to an int. At a scaled density of 1 that is 40
        // px, so 3 steps drag from y 500 to 380. Negative steps drag the other way.
        float item = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.5f);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - steps * item, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - steps * item, 0));
        idle();
    }

    /** A small real PNG that the picture selector hands back from now on (AppTest forgets it after the test) */
    public static File pickPicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 20));
        File file = new File(context().getFilesDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // Stays set for the rest of the test; AppTest.noPicture clears it.
        System.setProperty("pictureselector.image", file.getPath());
        return file;
    }

    /** The texts that a screen shows: every visible TextView of the current pages, in view-tree order. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** A pager keeps the pages beside the current one laid out off the screen: they are not shown. */
    private static boolean offPage(ViewGroup parent, View child) {
        // A pager with zero width, or a page not yet laid out, cannot be placed, so it counts as
        // shown.
        if (!(parent instanceof ViewPager) || parent.getWidth() == 0 || !child.isLaidOut())
            return false;
        ViewPager pager = (ViewPager) parent;
        int pageWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        // Example: width 1080, no padding, margin 0, current item 2. The current page sits at left
        // 2160, and every other page is skipped.
        return child.getLeft() != pager.getPaddingLeft() + pager.getCurrentItem() * (pageWidth + pager.getPageMargin());
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is gone or invisible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are skipped. Each text is followed by a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                if (!offPage(group, group.getChildAt(i)))
                    collect(group.getChildAt(i), out);
        }
    }
}
