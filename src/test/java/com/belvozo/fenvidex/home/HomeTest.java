/*
 * Tests the main screen's home tab against the test server. It covers what the index request fills
 * in, the reload when another city is chosen, empty tabs when offline, and asking for location
 * only once after a denial. Location is fed through the location.* system properties and the
 * server address through fenvidex.server. Each test that changes these restores them, and
 * clearLocation clears the location ones after every test. Most checks wait on tvSum, which ends
 * up equal to the number of users added, to know a load has finished.
 */
package com.belvozo.fenvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belvivia.gallery.library.views.BannerViewPager;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.main.PositionActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    private static final String GET_INDEX = "api/index/getIndex.do";

    @After
    public void clearLocation() {
        System.clearProperty("location.city");
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    @Test
    public void homeShowsTheServersBannersNoticesUserCountAndTheLocation() {
        server.addBanner(server.baseUrl() + "files/banner1.jpg");
        server.addBanner(server.baseUrl() + "files/banner2.jpg");
        server.addNotice("通知", "五一期间正常发货");
        server.addUser("13800000001", "abc123", 1);
        server.addUser("13800000002", "abc123", 2);
        server.addUser("13800000003", "abc123", 3);
        System.setProperty("location.city", "长沙市");
        System.setProperty("location.lat", "28.228");
        System.setProperty("location.lng", "112.939");

        Activity main = AppRun.openMain();
        TextView tvSum = main.findViewById(R.id.tvSum);
        // Three users were added, so the count 3 marks the end of the index load that every check
        // below reads.
        AppRun.waitFor(() -> "3".equals(tvSum.getText().toString()));

        BannerViewPager banner = main.findViewById(R.id.banner_3d);
        // The banner's first child is its ViewPager, which holds one page per banner added.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        TextSwitcher notices = main.findViewById(R.id.autoVerticalScrollTextView);
        TextView notice = (TextView) notices.getCurrentView();
        assertEquals("五一期间正常发货", notice.getText().toString());
        // The location given through the properties is saved to the preferences under latitude and
        // longitude.
        assertEquals("28.228", SPUtils.getInstance().getString("latitude"));
        assertEquals("112.939", SPUtils.getInstance().getString("longitude"));

        // 推荐货源 / 专线 / 快递：还没有数据，列表为空
        RecyclerView recommended = main.findViewById(R.id.lvRecommended);
        // Each recommendation tab is clicked in turn, and the shared list stays empty for all of
        // them.
        for (int tab : new int[]{R.id.tv2, R.id.tv3, R.id.tv1}) {
            AppRun.click(main, tab);
            assertEquals(0, recommended.getAdapter().getItemCount());
        }

        AppRun.click(main, R.id.autoVerticalScrollTextView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the notice opens a dialog with its details title and full text.
        assertTrue(AppRun.screenText(dialog.getWindow().getDecorView()).contains("公告详情\n五一期间正常发货"));
    }

    @Test
    public void choosingAnotherCityReloadsHomeForIt() {
        Activity main = AppRun.openMain();
        AppRun.waitFor(() -> server.lastParams(GET_INDEX) != null);
        assertEquals("1", server.lastParams(GET_INDEX).get("parentid"));
        // The user is added only after the first load, so a count of 1 can only come from the
        // reload.
        server.addUser("13800000001", "abc123", 1);

        AppRun.click(main, R.id.ivLeft);
        Activity position = AppRun.next(main);
        assertTrue(position instanceof PositionActivity);
        RecyclerView cities = position.findViewById(R.id.rvCity);
        // Measuring and laying out the RecyclerView makes it create its rows, which getChildAt
        // needs.
        cities.measure(0, 0);
        cities.layout(0, 0, 1080, 1920);
        AppRun.idle();
        // 第 1 项“全国”，之后是 address.txt 中的城市：第 3 项为深圳市
        TextView shenzhen = cities.getChildAt(2).findViewById(R.id.tvName);
        assertEquals("深圳市", shenzhen.getText().toString());
        AppRun.click(cities.getChildAt(2));

        // Choosing a city closes the picker and sends a new index request with that city's id as
        // parentid: 440300 instead of 1.
        assertTrue(position.isFinishing());
        TextView tvSum = main.findViewById(R.id.tvSum);
        AppRun.waitFor(() -> "1".equals(tvSum.getText().toString()));
        assertEquals("440300", server.lastParams(GET_INDEX).get("parentid"));
    }

    @Test
    public void offlineTheRecommendationTabsStayEmpty() {
        System.setProperty("fenvidex.server", "http://127.0.0.1:1/"); // no network: the home data never comes
        try {
            Activity main = AppRun.openMain();
            AppRun.click(main, R.id.tv2);
            assertEquals(0, ((RecyclerView) main.findViewById(R.id.lvRecommended)).getAdapter().getItemCount());
        } finally {
            // Restored even when an assertion fails, so later tests reach the test server again.
            System.setProperty("fenvidex.server", server.baseUrl());
        }
    }

    @Test
    public void aDeniedLocationIsAskedForOnlyOnce() {
        // With the location permission denied, opening the main screen makes the app request it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = AppRun.openMain();
        AppRun.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, // the user says no
                new int[]{PackageManager.PERMISSION_DENIED});
        // Answering the request with a denial sends the user to the app's system settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        server.addUser("13800000001", "abc123", 1);
        AppRun.click(main, R.id.tvFoundGoods);
        AppRun.click(main, R.id.tvHome); // the home tab loads again
        TextView tvSum = main.findViewById(R.id.tvSum);
        AppRun.waitFor(() -> "1".equals(tvSum.getText().toString()));
        // The same request object means the reload made no new permission request.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

}
