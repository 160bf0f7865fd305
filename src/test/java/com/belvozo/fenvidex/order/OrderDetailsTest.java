/*
 * Drives the order-details screen under Robolectric against the fake server. Each test creates
 * orders with the inherited order helper, signs in as the goods owner or the driver, and opens one
 * order's details. It then checks the text shown and the bottom action buttons. The second
 * argument to order picks the order's state: the per-status test gives the values one to five and
 * expects a different set of actions for each. logIn switches accounts while keeping the same
 * orders, so one order can be checked from both sides.
 */
package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;

public class OrderDetailsTest extends OrderAppTest {

    @Test
    public void ownerOpensAnOrderFromHisListSeesBothSidesAndRemindsTheDriver() {
        order("钢材", 2);
        Activity main = AppRun.signIn(OWNER, "abc123");
        AppRun.clickMine(main, R.id.llDelivery);
        Activity list = AppRun.next(main);
        // One row is asked for, the single order just created, and that row is opened.
        AppRun.click(AppRun.rows(list.findViewById(R.id.rvList), 1).get(0));
        Activity details = AppRun.next(list);
        assertTrue(details instanceof OrderDetailsActivity);
        String shown = shown(details);
        assertTrue(shown, shown.contains("天河路1号\n麓山路2号\n"));
        assertTrue(shown, shown.contains("钢材"));
        assertTrue(shown, shown.contains("10吨"));
        // Each party shows as a name line followed by a phone line; the driver's account shows its
        // phone on both lines.
        assertTrue(shown, shown.contains("张三\n" + OWNER));
        assertTrue(shown, shown.contains(DRIVER + "\n" + DRIVER));
        assertTrue(shown, shown.contains("¥1200.00"));
        assertTrue(shown, shown.contains("未交"));

        // Reminding the driver shows the success toast and then closes the details screen.
        AppRun.click(details.findViewById(R.id.tvBottomDelivery));
        toast("提醒发货成功!");
        assertTrue(details.isFinishing());
    }

    @Test
    public void eachStatusShowsItsActionsToTheOwnerAndToTheDriver() {
        String[] ids = {order("a", 1), order("b", 2), order("c", 3), order("d", 4), order("e", 5)};
        AppRun.signIn(OWNER, "abc123");
        assertShows(ids[0], "去付款", "取消订单");
        assertShows(ids[1], "提醒发货");
        assertShows(ids[2], "确认收货", "暂无物流信息");
        assertShows(ids[3], "申请开票");
        // With no actions given, the fifth state must show none of ACTIONS.
        assertShows(ids[4]);
        logIn(DRIVER);
        assertShows(ids[0], "取消订单");
        assertShows(ids[1], "交保证金", "发货");
        assertShows(ids[2], "上传位置", "上传回单", "暂无物流信息");
        assertShows(ids[3], "暂无物流信息");
    }

    @Test
    public void theDriverCancelsAnUnpaidOrderAndTheOwnerIsTold() {
        String id = order("钢材", 1);
        Activity main = AppRun.signIn(DRIVER, "abc123");
        Activity details = details(id);
        assertTrue(shown(details).contains("取消订单"));
        // tvCancleOrder is the cancel button; it asks for confirmation, and confirm() accepts it.
        AppRun.click(details.findViewById(R.id.tvCancleOrder));
        confirm();
        toast("订单取消成功！");
        assertTrue(details.isFinishing());

        logIn(OWNER);
        // The owner then opens the all-orders screen; the left icon on its fourth tab leads to a
        // message list whose first of two rows must announce the cancellation.
        AppRun.mine(main, R.id.tvAllOrder);
        AppRun.click(AppRun.tab(main, 3).findViewById(R.id.ivLeft));
        RecyclerView messages = AppRun.next(main).findViewById(R.id.flContent);
        assertEquals("订单已取消", text(AppRun.rows(messages, 2).get(0), R.id.tvTitle));
    }

    /**
     * These are the labels that assertShows checks for absence as well as presence. Expected
     * labels not listed here, such as the no-tracking notice, are only checked for presence.
     */
    private static final String[] ACTIONS = {"去付款", "取消订单", "提醒发货", "确认收货", "申请开票", "交保证金", "发货", "上传位置", "上传回单"};

    private static void assertShows(String id, String... actions) {
        // The leading newline lets the first line match the pattern newline, action, newline.
        // Matching whole lines keeps 发货 from matching inside 提醒发货.
        String shown = "\n" + shown(details(id));
        // For every known action, being shown must equal being expected, so both a missing button
        // and an extra one fail.
        for (String action : ACTIONS)
            assertEquals(shown, java.util.Arrays.asList(actions).contains(action), shown.contains("\n" + action + "\n"));
        for (String action : actions)
            assertTrue(shown, shown.contains("\n" + action + "\n"));
    }
}
