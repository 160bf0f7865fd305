/*
 * Checks a driver's find-goods tab against goods released by an owner. It covers the list rows,
 * narrowing by origin city and paging through more than one page. It also checks that the filter
 * dialog's weight and shipping way reach the search request the server records.
 */
package com.belvozo.fenvidex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;

import java.util.Map;

import org.junit.Test;

public class FindGoodsTest extends GoodsAppTest {

    /**
     * Every load of the find-goods list posts here, and lastParams returns the form of the latest
     * one.
     */
    private static final String SEARCH = "api/goods/searchGoods.do";

    @Test
    public void aDriverFindsGoodsFromACityAndOpensThem() {
        server.addUser(OWNER, "abc123", 2);
        server.addGoods(OWNER, goods("钢材", "440106", "430104"));
        server.addGoods(OWNER, goods("家具", "440305", "110105"));
        Activity main = signedIn(DRIVER, 1, true);
        AppRun.click(main, R.id.tvFoundGoods);
        View tab = AppRun.tab(main, 1);
        RecyclerView list = tab.findViewById(R.id.rvList);
        AppRun.rows(list, 2);
        // The 家具 goods, released second, come first: 440305 to 110105 shows as 深圳市南山区 to 北京市朝阳区.
        // The third line is goods() weight 10, length 9.6 and carType 1.
        assertEquals("深圳市南山区\n北京市朝阳区\n10吨 9.6米 平板\n¥1500.00\n刚刚\n申请运货\n", AppRun.screenText(list.getChildAt(0)));

        AppRun.click(main, R.id.rlOrigin);
        // Choosing 全城 under 广州市 searches by the city id 440100. That keeps the 钢材 goods from
        // 440106 and drops the Shenzhen ones.
        pickPlace(1, 0, 0); // 广东 广州市 全城
        AppRun.rows(list, 1);
        assertEquals("440100", server.lastParams(SEARCH).get("departureId"));
        assertEquals("广州市", ((TextView) tab.findViewById(R.id.tvOrigin)).getText().toString());
        assertTrue(AppRun.screenText(list).contains("广州市天河区\n长沙市岳麓区"));

        AppRun.click(list.getChildAt(0));
        Activity details = AppRun.next(main);
        assertTrue(details instanceof GoodsDetailsActivity);
        AppRun.waitFor(() -> AppRun.screenText(details.getWindow().getDecorView()).contains("钢材"));
    }

    @Test
    public void theListPagesAndTheFilterDialogsChoicesReachTheSearch() {
        server.addUser(OWNER, "abc123", 2);
        for (int i = 1; i <= 11; i++) server.addGoods(OWNER, goods("整车货" + i, "440106", "430104"));
        Map<String, String> part = goods("零担货", "440106", "430104");
        part.put("shippingWay", "2");
        server.addGoods(OWNER, part);
        Activity main = signedIn(DRIVER, 1, true);
        AppRun.click(main, R.id.tvFoundGoods);
        RecyclerView list = AppRun.tab(main, 1).findViewById(R.id.rvList);
        // Twelve goods do not fit on one page. The list keeps loading until the 没有更多数据了 footer
        // shows, and by then the last request asked for page 3.
        AppRun.waitFor(() -> AppRun.rows(list, 12) != null && AppRun.screenText(list).endsWith("没有更多数据了\n"));
        assertEquals("3", server.lastParams(SEARCH).get("pageNo"));

        AppRun.click(AppRun.tab(main, 1).findViewById(R.id.rlSearch));
        AppRun.waitFor(() -> AppRun.dialogText().contains("货物类型"));
        Dialog picker = AppRun.dialog();
        ((EditText) picker.findViewById(R.id.etWeight)).setText("10");
        AppRun.click(picker.findViewById(R.id.llWay));
        AppRun.click(AppRun.choice("零担"));
        AppRun.click(picker.findViewById(R.id.tvSure));
        AppRun.rows(list, 1);
        assertEquals("2", server.lastParams(SEARCH).get("shippingWay"));
        // The weight typed into the dialog is sent under the form key weigh.
        assertEquals("10", server.lastParams(SEARCH).get("weigh"));
        // Only the goods with shippingWay 2 are left, and their freight is still 1500.
        assertTrue(AppRun.screenText(list).contains("¥1500.00"));
    }
}
