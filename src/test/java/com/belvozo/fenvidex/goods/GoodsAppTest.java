package com.belvozo.fenvidex.goods;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.main.MainActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.widget.wheelpicker.WheelPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** Goods tests: users log in and reach the goods screens from MainActivity; goods are released by an owner. */
public abstract class GoodsAppTest extends AppTest {

    static final String OWNER = "13800000002";
    static final String DRIVER = "13800000001";
    static final String LINE = "13800000003";

    @After
    public void noPicture() {
        System.clearProperty("pictureselector.image");
    }

    /** MainActivity (guide already seen) after the user logged in; certified users are approved by the server */
    Activity signedIn(String mobile, int type, boolean certified) {
        server.addUser(mobile, "abc123", type);
        if (certified) server.approveAuth(mobile);
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = AppRun.next(AppRun.launch());
        assertTrue(main instanceof MainActivity);
        Activity login = AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
        AppRun.type(login, R.id.etAccount, mobile);
        AppRun.type(login, R.id.etPassword, "abc123");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(login::isFinishing);
        return main;
    }

    /** Opens the screen that an item of the Mine tab (its first row, the user's block) leads to */
    static Activity mineItem(Activity main, int id) {
        AppRun.click(main, R.id.tvMine);
        RecyclerView mine = tab(main, 3).findViewById(R.id.rlContent);
        AppRun.waitFor(() -> {
            mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            mine.layout(0, 0, 1080, 5000);
            return mine.getChildCount() > 0 && mine.getChildAt(0).findViewById(id) != null;
        });
        AppRun.click(mine.getChildAt(0).findViewById(id));
        return AppRun.next(main);
    }

    /** A saveGoods form: Guangzhou Tianhe → the given area, 10 t of the named goods on a flatbed (carType 1) */
    static Map<String, String> goods(String goodsName, String departureId, String destinationId) {
        Map<String, String> form = new HashMap<>();
        form.put("departureId", departureId);
        form.put("destinationId", destinationId);
        form.put("departureAddress", "天河路1号");
        form.put("destinationAddress", "麓山路2号");
        form.put("shippingWay", "1");
        form.put("payWay", "1");
        form.put("weigh", "10");
        form.put("goodsName", goodsName);
        form.put("freight", "1500");
        form.put("shippingTime", "2030-01-02 上午");
        form.put("timeArea", "上午");
        form.put("carType", "1");
        form.put("carLength", "9.6");
        form.put("linkMan", "张三");
        form.put("linkPhone", OWNER);
        form.put("goodsImg", "");
        return form;
    }

    /** The view of a fragment of MainActivity's pager (0 home, 1 find goods...) */
    static View tab(Activity main, int tab) {
        ViewPager tabs = main.findViewById(R.id.vpContent);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tab).getView();
    }

    /** The list laid out, once it shows count rows and its end (the load-more footer) */
    static RecyclerView rows(RecyclerView list, int count) {
        AppRun.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return list.getChildCount() == count + 1 && AppRun.screenText(list).endsWith("没有更多数据了\n");
        });
        return list;
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? AppRun.screenText(dialog.getWindow().getDecorView()) : "";
    }

    /** Clicks the view that shows the text in the latest dialog */
    static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        dialogView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(found.get(0));
    }

    /** Drags the latest dialog's wheel by steps items down its list, as a user does */
    static void turn(int wheelId, int steps) {
        if (steps == 0) return;
        WheelPicker wheel = dialogView().findViewById(wheelId);
        float item = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.5f);
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - steps * item, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - steps * item, 0));
        AppRun.idle();
    }

    /** In the address wheels (全国, 广东, 湖南, 北京 / their cities / 全城 and areas): picks and confirms */
    static void pickPlace(int province, int city, int area) {
        turn(R.id.wpProvince, province);
        turn(R.id.wpCity, city);
        turn(R.id.wpArea, area);
        AppRun.click(dialogView().findViewById(R.id.tvSure));
    }

    /** A small real PNG for the picture selector to hand back */
    static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File file = new File(AppRun.context().getFilesDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file;
    }
}
