/*
 * Drives the goods owner's release form against the test server. It opens the form from the main
 * screen's bottom bar and fills every field except weight, volume and photos through fill. It then
 * checks the toast for each missing piece, the parameters that reach the save endpoint, and the
 * lists where the new goods appear. Both tests start from signedIn and differ only in its last
 * argument: with false a valid form leads to the certification screen, and with true it is saved
 * and shown.
 */
package com.belvozo.fenvidex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReleaseGoodsTest extends GoodsAppTest {

    /**
     * The last parameters recorded for this endpoint show whether the form was sent; null means no
     * save request has reached the server.
     */
    private static final String SAVE = "api/goods/saveGoods.do";

    @Test
    public void releaseChecksItsFieldsAndSendsAnUncertifiedOwnerToCertification() {
        Activity main = signedIn(OWNER, 2, false);
        Activity release = release(main);
        AppRun.click(release, R.id.tvBottom);
        assertEquals("除备注和运费，其它资料都要填写", ShadowToast.getTextOfLatestToast());
        // After fill only weight and volume are empty, so the second click trips the
        // weight-or-volume rule instead of the general one.
        fill(release);
        AppRun.click(release, R.id.tvBottom);
        assertEquals("重量体积至少填写一个", ShadowToast.getTextOfLatestToast());
        // Both refused clicks stop in the app, so the save endpoint still has no recorded
        // parameters.
        assertEquals(null, server.lastParams(SAVE));

        // Volume alone satisfies the weight-or-volume rule, so this click gets past validation.
        AppRun.type(release, R.id.etVolume, "20");
        AppRun.click(release, R.id.tvBottom);
        assertTrue(AppRun.next(release) instanceof GoodsCertificationActivity);
        assertEquals("请先完成货主认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOwnerReleasesGoodsWhichShowInHisGoodsAndInFindGoods() throws Exception {
        // Prepared before the form is opened, because the later click on the first photo slot
        // relies on it.
        AppRun.pickPicture();
        Activity main = signedIn(OWNER, 2, true);
        Activity release = release(main);
        assertTrue(release instanceof ReleaseGoodsActivity);

        fill(release);
        AppRun.type(release, R.id.etWeight, "10");
        AppRun.click(release, R.id.iv1);
        // The next photo slot shows only after the picked picture is in place, so waiting for it
        // makes sure goodsImg is filled when saving.
        AppRun.waitFor(() -> release.findViewById(R.id.iv2).getVisibility() == View.VISIBLE);
        AppRun.click(release, R.id.tvBottom);

        Activity myGoods = AppRun.next(release);
        assertTrue(myGoods instanceof MyGoodsActivity);
        assertEquals("发布货物成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server.lastParams(SAVE);
        // The place picked through the unload-address field arrives as departureId, and the one
        // picked through the load-address field arrives as destinationId.
        assertEquals("440106", sent.get("departureId"));
        assertEquals("430104", sent.get("destinationId"));
        assertEquals("1,3", sent.get("carType"));
        // The photo is sent as a URL under the test server's files/user/ path, so it has reached
        // the server before the save.
        assertTrue(sent.get("goodsImg").startsWith(server.baseUrl() + "files/user/"));
        RecyclerView mine = myGoods.findViewById(R.id.rvList);
        AppRun.rows(mine, 1);
        assertTrue(AppRun.screenText(mine).contains("钢材\n广州市天河区\n长沙市岳麓区\n平板,厢式\n"));

        // The same goods then show in the main screen's Find Goods tab, with weight and car length
        // joined on one line and the price given two decimals.
        AppRun.click(main, R.id.tvFoundGoods);
        RecyclerView found = AppRun.tab(main, 1).findViewById(R.id.rvList);
        AppRun.rows(found, 1);
        assertTrue(AppRun.screenText(found).contains("广州市天河区\n长沙市岳麓区\n10吨 9.6米 平板,厢式\n¥1500.00\n"));
    }

    /** The owner's release screen, from the bottom bar's centre button */
    private static Activity release(Activity main) {
        // The delivery button is looked up through the home button's parent, which keeps the
        // search inside the bottom bar.
        AppRun.click(((View) main.findViewById(R.id.tvHome).getParent()).findViewById(R.id.tvDelivery));
        return AppRun.next(main);
    }

    /** Fills the release form but for weight, volume and photos: 广州市天河区 → 长沙市岳麓区, today, 平板 and 厢式 */
    private static void fill(Activity release) {
        AppRun.click(release, R.id.tvUnloadAddress);
        pickPlace(0, 0, 2); // 广东 广州市 天河区
        AppRun.click(release, R.id.tvLoadAddress);
        pickPlace(1, 0, 1); // 湖南 长沙市 岳麓区
        AppRun.click(release, R.id.tvTime);
        // Confirming the time dialog without turning anything keeps its default, which is today.
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        AppRun.click(release, R.id.tvCarType);
        // The car types fill the dialog after it opens, so the test waits for them before choosing
        // one.
        AppRun.waitFor(() -> AppRun.dialogText().contains("高栏"));
        AppRun.click(AppRun.dialog().findViewById(R.id.tv3));
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure));
        AppRun.type(release, R.id.etUnloadAddress, "天河路1号");
        AppRun.type(release, R.id.etLoadAddress, "麓山路2号");
        AppRun.type(release, R.id.etCarLength, "9.6");
        AppRun.type(release, R.id.etGoodsName, "钢材");
        AppRun.type(release, R.id.etPrice, "1500");
        AppRun.type(release, R.id.etName, "张三");
    }
}
