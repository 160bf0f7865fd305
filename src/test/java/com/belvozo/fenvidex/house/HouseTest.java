/*
 * Tests warehouses across screens: finding one from home and opening its details, filtering the
 * search, and a goods owner releasing one. The owner then finds it under My Warehouses and takes
 * it down and puts it up again from its details. Records go to the test server through form, which
 * builds a parameter map from key-value pairs. lastSearch lets waits poll the search endpoint
 * before any request has been made.
 */
package com.belvozo.fenvidex.house;

import static com.belvozo.fenvidex.single.PindanTest.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Warehouses: find, details, release, my warehouses, take down / put up. */
public class HouseTest extends AppTest {

    private static final String OWNER = "13800000002";

    @Test
    public void aWarehouseIsFoundFromHomeAndOpensItsDetails() {
        server.addUser(OWNER, "abc123", 2);
        // img holds two URLs joined by a semicolon, which the details screen counts as 2张图片.
        server.addHouse(OWNER, form("area", "440106", "address", "天河路 100 号", "name", "天河一号仓", "space", "800",
                "leader", "张经理", "tel", "13900000003", "lng", "113.30", "lag", "23.10",
                "img", server.baseUrl() + "files/a.jpg;" + server.baseUrl() + "files/b.jpg"));
        Activity found = foundHouse();
        View row = AppRun.rows(found.findViewById(R.id.rvList), 1).get(0);
        String text = AppRun.screenText(row);
        // Only the start of the row is fixed, because the distance after 距我 depends on the
        // device's position.
        assertTrue(text, text.startsWith("天河一号仓\n800\n张经理\n天河路 100 号\n距我 "));

        AppRun.click(row);
        Activity details = AppRun.next(found);
        assertTrue(details instanceof HouseDetailsActivity);
        AppRun.waitFor(() -> AppRun.screenText(details.getWindow().getDecorView()).contains("天河一号仓"));
        text = AppRun.screenText(details.getWindow().getDecorView());
        assertTrue(text, text.contains("2张图片\n发布中...\n天河一号仓\n天河路 100 号\n800平方米\n张经理\n13900000003"));
        // Opened from the search, the details hide the take-down button, while opened from My
        // Warehouses it shows.
        assertEquals(View.GONE, details.findViewById(R.id.btUpOrDown).getVisibility());
    }

    @Test
    public void theAreaAndTheSpaceFilterReachTheSearch() {
        Activity found = foundHouse();
        AppRun.click(found, R.id.rlOrigin);
        AppRun.turn(R.id.wpProvince, 1); // 广东：广州市，全城
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        // The wait ends only when a search carries the whole-city id.
        AppRun.waitFor(() -> "440100".equals(lastSearch().get("area")));

        AppRun.click(found, R.id.rlSearch);
        AppRun.waitFor(() -> AppRun.dialog().findViewById(R.id.tv2) != null);
        AppRun.click(AppRun.dialog().findViewById(R.id.tv2));
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        // The chosen option is sent as space 2 and labelled 500-1000㎡, and the area chosen before
        // is still sent with it.
        AppRun.waitFor(() -> "2".equals(lastSearch().get("space")));
        assertEquals("440100", lastSearch().get("area"));
        assertEquals("500-1000㎡", ((TextView) found.findViewById(R.id.tvSpace)).getText().toString());
    }

    @Test
    public void aGoodsOwnerReleasesAWarehouseAndTakesItDownAndPutsItUpFromItsDetails() throws Exception {
        server.addUser(OWNER, "abc123", 2);
        Activity main = AppRun.signIn(OWNER, "abc123");
        AppRun.clickMine(main, R.id.rlReleaseGoods);
        Activity release = AppRun.next(main);
        assertTrue(release instanceof ReleaseHouseActivity);
        AppRun.click(release, R.id.tvBottom);
        // An empty form is stopped with a single toast before any field is checked on its own.
        assertEquals("所以资料都要填写", ShadowToast.getTextOfLatestToast());

        AppRun.click(release, R.id.tvUnloadAddress);
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure)); // 广东 广州市 越秀区
        AppRun.type(release, R.id.etUnloadAddress, "环市东路 1 号");
        AppRun.type(release, R.id.etHouseName, "越秀仓");
        AppRun.type(release, R.id.etSpace, "300");
        AppRun.type(release, R.id.etLeader, "张经理");
        // Ten digits are refused as a phone number, and the eleven-digit number below passes.
        AppRun.type(release, R.id.etTel, "1390000000");
        AppRun.click(release, R.id.tvBottom);
        assertEquals(release.getString(R.string.tip_not_phone), ShadowToast.getTextOfLatestToast());
        AppRun.type(release, R.id.etTel, "13900000003");
        AppRun.click(release, R.id.tvBottom);
        // Even with all text valid, at least one photo is required.
        assertEquals("至少选择一张仓库图片", ShadowToast.getTextOfLatestToast());
        AppRun.pickPicture();
        AppRun.click(release, R.id.iv1);
        AppRun.waitFor(() -> release.findViewById(R.id.iv2).getVisibility() == View.VISIBLE);
        AppRun.click(release, R.id.tvBottom);
        Activity mine = AppRun.next(release);
        assertEquals("仓库发布成功!", ShadowToast.getTextOfLatestToast());
        // Confirming the picker untouched sends area 440104.
        assertEquals("440104", server.lastParams("api/house/saveHouse.do").get("area"));

        assertTrue(mine instanceof MyHouseActivity);
        View row = AppRun.rows(mine.findViewById(R.id.rvList), 1).get(0);
        assertTrue(AppRun.screenText(row).startsWith("越秀仓\n"));
        AppRun.click(row);
        Activity details = AppRun.next(mine);
        Button upOrDown = details.findViewById(R.id.btUpOrDown);
        // The button reads 下架 while the warehouse is up, and each click flips both the button and
        // the status.
        AppRun.waitFor(() -> "下架".equals(upOrDown.getText().toString()));
        assertEquals(View.VISIBLE, upOrDown.getVisibility());
        AppRun.click(upOrDown);
        AppRun.waitFor(() -> "上架".equals(upOrDown.getText().toString()));
        assertEquals("已关闭", ((TextView) details.findViewById(R.id.tvStatus)).getText().toString());
        AppRun.click(upOrDown);
        AppRun.waitFor(() -> "下架".equals(upOrDown.getText().toString()));
        assertEquals("仓库上架成功!", ShadowToast.getTextOfLatestToast());
    }

    private Map<String, String> lastSearch() {
        Map<String, String> params = server.lastParams("api/house/searchHouse.do");
        // Returns an empty map before any search has been made, so the get calls inside waits do
        // not throw.
        return params == null ? new HashMap<>() : params;
    }

    /** Home's 找房源 */
    private static Activity foundHouse() {
        Activity main = AppRun.openMain();
        AppRun.click(main, R.id.llHouse);
        Activity found = AppRun.next(main);
        assertTrue(found instanceof FoundHouseActivity);
        return found;
    }
}
