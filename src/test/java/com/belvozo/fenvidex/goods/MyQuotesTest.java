/*
 * Covers quotes from both sides. A driver's my-price screen lists a bid he made. An owner's
 * goods-price screen counts quotes by driver and by line user and opens the quotes for one goods.
 * Choosing one of them turns it into an order.
 */
package com.belvozo.fenvidex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.order.OrderSuccessfulActivity;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;

public class MyQuotesTest extends GoodsAppTest {

    @Test
    public void aDriverSeesHisBidsApartFromHisWins() {
        server.addUser(OWNER, "abc123", 2);
        String goodsId = server.addGoods(OWNER, goods("钢材", "440106", "430104"));
        Activity main = signedIn(DRIVER, 1, true);
        // The quote is added on the server after sign-in, and the screen loads it when opened.
        server.addPrice(DRIVER, goodsId, "1200.00");
        Activity myPrice = mineItem(main, R.id.rlMyHouse);
        assertTrue(myPrice instanceof MyPriceActivity);
        RecyclerView list = myPrice.findViewById(R.id.rvList);
        // The screen's own first request asks for status 2, before any tab is tapped.
        AppRun.waitFor(() -> "2".equals(server.lastParams("api/price/myPrice.do").get("status")));

        AppRun.click(myPrice, R.id.tv2);
        AppRun.rows(list, 1);
        // A row starts with its 已投标 state, then the route, length and car type, and the bid
        // amount.
        assertTrue(AppRun.screenText(list).startsWith("已投标\n广州市天河区\n长沙市岳麓区\n9.6米 平板\n¥1200.00\n"));
        AppRun.click(list.getChildAt(0));
        assertTrue(AppRun.next(myPrice) instanceof GoodsDetailsActivity);
    }

    @Test
    public void anOwnerSeesHisGoodsQuotesAndChoosesOneIntoAnOrder() {
        server.addUser(DRIVER, "abc123", 1);
        // Type 3 is the line user, counted apart from the driver.
        server.addUser(LINE, "abc123", 3);
        Activity main = signedIn(OWNER, 2, true);
        String goodsId = server.addGoods(OWNER, goods("钢材", "440106", "430104"));
        server.addPrice(DRIVER, goodsId, "1200.00");
        server.addPrice(LINE, goodsId, "1100.00");
        Activity myGoodsPrice = mineItem(main, R.id.rlMyGoodsPrice);
        assertEquals(MyGoodsPriceActivity.class, myGoodsPrice.getClass());
        RecyclerView goods = myGoodsPrice.findViewById(R.id.rvList);
        AppRun.rows(goods, 1);
        assertTrue(AppRun.screenText(goods).startsWith("1\n钢材\n广州市天河区\n长沙市岳麓区\n共有1个司机接单， 1个专线接单\n"));

        AppRun.click(goods.getChildAt(0));
        Activity choose = AppRun.next(myGoodsPrice);
        assertTrue(choose instanceof ChoosePriceActivity);
        RecyclerView quotes = choose.findViewById(R.id.rvList);
        AppRun.rows(quotes, 2);
        assertEquals("有1个司机接单、1个专线接单", ((TextView) choose.findViewById(R.id.tvSum)).getText().toString());
        // Row 1 is the 1100.00 quote, and tapping its tvType asks for confirmation.
        AppRun.click(quotes.getChildAt(1).findViewById(R.id.tvType));
        assertTrue(AppRun.dialogText().contains("是否选择该司机接单"));
        AppRun.click(AppRun.dialog().findViewById(R.id.dialog_confirm));

        Activity success = AppRun.next(choose);
        assertTrue(success instanceof OrderSuccessfulActivity);
        // The order shows the chosen quote's ¥1100.00, not the goods' freight of 1500.
        assertTrue(AppRun.screenText(success.getWindow().getDecorView()).contains("钢材\n¥1100.00\n"));
    }
}
