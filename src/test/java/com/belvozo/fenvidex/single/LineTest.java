/*
 * Exercises the line (route) screens against the fake server. Routes are either seeded with
 * addRoute from a key/value form built by PindanTest.form or released through the app. Each test
 * then reads what the screens show and what parameters the app sent. A second account browses
 * seeded lines from home and opens their details. An anonymous visit checks that a row leads to
 * login and that the search dialog's fields become search parameters. The line account releases,
 * lists and toggles its own line, and its profile screen is opened directly by user id.
 */
package com.belvozo.fenvidex.single;

import static com.belvozo.fenvidex.single.PindanTest.form;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.home.FoundLineActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.fenvidex.basicframework.manager.UserManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Lines (routes): find, details, release, my lines, a line company's profile. */
public class LineTest extends com.belvozo.fenvidex.testing.AppTest {

    /**
     * Phone of the account that owns the lines; every test adds it with addUser before using it.
     */
    private static final String LINE = "13800000003";

    @Test
    public void aLineIsFoundFromHomeAndOpensItsDetails() {
        server.addUser(LINE, "abc123", 3);
        // routeImg holds two image URLs joined by ";", which the details screen later reports as
        // 2张图片.
        server.addRoute(LINE, form("departureId", "440100", "destinationId", "430100", "departureAddress",
                "白云区物流园 A 区", "destinationAddress", "长沙货运站", "routeTel", "13900000001", "routeDesc",
                "每天发车", "routePrice", "0.5元/公斤", "companyName", "顺达专线", "routeImg",
                server.baseUrl() + "files/a.jpg;" + server.baseUrl() + "files/b.jpg"));
        server.addUser("13800000002", "abc123", 2);
        Activity main = AppRun.signIn("13800000002", "abc123");
        // Waits for the home data request before switching to the recommended list that it fills.
        AppRun.waitFor(() -> server.lastParams("api/index/getIndex.do") != null);
        AppRun.click(main, R.id.tv2); // 推荐专线
        assertTrue(AppRun.screenText(AppRun.rows(main.findViewById(R.id.lvRecommended), 1).get(0)).contains("顺达专线"));
        Activity found = foundLine(main);
        View row = AppRun.rows(found.findViewById(R.id.rvList), 1).get(0);
        String text = AppRun.screenText(row);
        // Region ids 440100 and 430100 show as city names, departure first and destination second,
        // ahead of the company name.
        assertTrue(text, text.startsWith("广州市\n长沙市\n顺达专线\n"));

        AppRun.click(row);
        Activity details = AppRun.next(found);
        assertTrue(details instanceof SingleDetailsActivity);
        AppRun.waitFor(() -> AppRun.screenText(details.getWindow().getDecorView()).contains("顺达专线"));
        text = AppRun.screenText(details.getWindow().getDecorView());
        assertTrue(text, text.contains("2张图片\n顺达专线\n白云区物流园 A 区\n长沙货运站\n0.5元/公斤\n13800000003\n"));
        assertTrue(text, text.contains("每天发车\n13900000001"));
    }

    @Test
    public void withoutLoginARowLeadsToLoginAndTheLineFilterReachesTheSearch() {
        server.addUser(LINE, "abc123", 3);
        server.addRoute(LINE, form("departureId", "440100", "destinationId", "430100", "companyName", "顺达专线"));
        // openMain starts the app without signing in, unlike signIn.
        Activity found = foundLine(AppRun.openMain());
        AppRun.click(AppRun.rows(found.findViewById(R.id.rvList), 1).get(0));
        assertTrue(AppRun.next(found) instanceof LoginActivity);

        AppRun.click(found, R.id.rlSearch);
        ((EditText) AppRun.dialog().findViewById(R.id.etLineName)).setText("顺达");
        ((EditText) AppRun.dialog().findViewById(R.id.etLinePhone)).setText("139");
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        // lastSearch gives an empty map until a search is sent, so this poll reads null instead of
        // throwing before the request lands.
        AppRun.waitFor(() -> "顺达".equals(lastSearch().get("companyName")));
        assertEquals("139", lastSearch().get("routeTel"));
    }

    @Test
    public void aLineCompanyReleasesALineWithAPhotoThenTakesItDownAndPutsItUp() throws Exception {
        server.addUser(LINE, "abc123", 3);
        Activity main = AppRun.signIn(LINE, "abc123");
        AppRun.click(main, R.id.ivCenter);
        Activity center = AppRun.next(main);
        AppRun.click(center, R.id.iv1);
        Activity release = AppRun.next(center);
        assertTrue(release instanceof ReleaseLineActivity);
        // An empty form is refused with a toast before any request is made.
        AppRun.click(release, R.id.tvBottom);
        assertEquals("所以资料都要填写", ShadowToast.getTextOfLatestToast());

        AppRun.click(release, R.id.tvOutAddress);
        // Accepting the region dialog unchanged keeps its first choice, which the sent departureId
        // 440104 below reflects.
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure)); // 广东 广州市 越秀区
        AppRun.click(release, R.id.tvPurposeAddress);
        AppRun.turn(R.id.wpProvince, 1); // 湖南 长沙市 芙蓉区
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        AppRun.type(release, R.id.tvOutAddressMessage, "白云区物流园 A 区");
        AppRun.type(release, R.id.tvPurposeAddressMessage, "长沙货运站");
        AppRun.type(release, R.id.etName, "顺达专线");
        AppRun.type(release, R.id.etIntroduce, "每天发车");
        AppRun.type(release, R.id.etPrice, "0.5元/公斤");
        AppRun.click(release, R.id.tvBottom); // no phone yet
        assertEquals(release.getString(R.string.tip_not_phone), ShadowToast.getTextOfLatestToast());
        AppRun.type(release, R.id.etPhone, "13900000001");
        AppRun.click(release, R.id.tvBottom);
        assertEquals("至少选择一张专线图片", ShadowToast.getTextOfLatestToast());

        // pickPicture prepares the picture the next image slot receives. Clicking iv1 takes it,
        // and the test waits for the next slot, iv2, to appear before submitting.
        AppRun.pickPicture();
        AppRun.click(release, R.id.iv1);
        AppRun.waitFor(() -> release.findViewById(R.id.iv2).getVisibility() == View.VISIBLE);
        AppRun.click(release, R.id.tvBottom);
        Activity mine = AppRun.next(release);
        assertEquals("发布专线成功!", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.lastParams("api/route/saveRoute.do");
        assertEquals("440104", sent.get("departureId"));
        assertEquals("430102", sent.get("destinationId"));
        // The photo is sent as the server URL of the uploaded file.
        assertTrue(sent.get("routeImg"), sent.get("routeImg").startsWith(server.baseUrl() + "files/user/"));

        assertTrue(mine instanceof MyLineActivity);
        RecyclerView list = mine.findViewById(R.id.rvList);
        String text = AppRun.screenText(AppRun.rows(list, 1).get(0));
        // A new line is listed as published, with a take-down button. tvUp toggles between the
        // published and closed states, and each toggle has its own toast.
        assertTrue(text, text.startsWith("顺达专线\n广州市越秀区\n长沙市芙蓉区\n") && text.endsWith("发布中\n下架\n"));
        AppRun.click(AppRun.rows(list, 1).get(0).findViewById(R.id.tvUp));
        AppRun.waitFor(() -> AppRun.screenText(AppRun.rows(list, 1).get(0)).contains("已关闭\n上架"));
        assertEquals("线路下架成功!", ShadowToast.getTextOfLatestToast());
        AppRun.click(AppRun.rows(list, 1).get(0).findViewById(R.id.tvUp));
        AppRun.waitFor(() -> AppRun.screenText(AppRun.rows(list, 1).get(0)).contains("发布中\n下架"));
        assertEquals("线路上架成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodsOwnerOpensALineCompanysProfileFromItsQuote() {
        server.addUser(LINE, "abc123", 3);
        AppRun.signIn(LINE, "abc123");
        // The profile is keyed by the signed-in account's numeric id, read once sign-in has
        // finished.
        String userId = String.valueOf(UserManager.getInstance().getUserInfo().id);
        server.addRoute(LINE, form("departureId", "440100", "destinationId", "430100", "routeTel", "13900000001",
                "routeDesc", "每天发车", "companyName", "顺达专线", "routeImg",
                server.baseUrl() + "files/a.jpg;" + server.baseUrl() + "files/b.jpg;" + server.baseUrl() + "files/c.jpg"));
        // the row of the goods owner's quote list (ChoosePriceAdapter) for a line company's quote
        Activity profile = AppRun.start(new Intent(AppRun.context(), SingleIntroducedActivity.class)
                .putExtras(SingleIntroducedActivity.build(userId)));
        RecyclerView photos = profile.findViewById(R.id.rlContent);
        // Polls until the photo list holds two items, so the profile's data has arrived before the
        // text is read.
        AppRun.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        String text = AppRun.screenText(profile.getWindow().getDecorView());
        assertTrue(text, text.contains("顺达专线\n广州市\n长沙市\n13900000001\n每天发车"));
    }

    private Map<String, String> lastSearch() {
        Map<String, String> params = server.lastParams("api/route/searchRoute.do");
        // A missing request becomes an empty map, so callers can call get without a null check.
        return params == null ? new java.util.HashMap<>() : params;
    }

    /** Home's 找线路 */
    private static Activity foundLine(Activity main) {
        // llFoundSingle on home opens the line finder, which this helper checks before handing it
        // back.
        AppRun.click(main, R.id.llFoundSingle);
        Activity found = AppRun.next(main);
        assertTrue(found instanceof FoundLineActivity);
        return found;
    }
}
