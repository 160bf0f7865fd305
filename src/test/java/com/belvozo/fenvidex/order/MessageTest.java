/*
 * Two orders at status 1 leave the driver four messages, listed in MessageActivity, which is
 * reached from the Mine tab's left icon. Tapping the deposit message marks it read through isRead
 * and opens PayMarginActivity for the order named in its text. Tapping the new-order message opens
 * MyOrderActivity. One message is then deleted and the rest cleared, after which the empty view
 * replaces the list.
 */
package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.home.MessageActivity;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;

/** The messages the server leaves a driver when orders are made: each opens its screen, and they can be deleted. */
public class MessageTest extends OrderAppTest {

    @Test
    public void driverOpensReadsAndDeletesHisMessages() {
        order("钢材", 1);
        order("水泥", 1);
        Activity main = AppRun.signIn(DRIVER, "abc123");
        AppRun.mine(main, R.id.tvAllOrder);
        AppRun.click(AppRun.tab(main, 3).findViewById(R.id.ivLeft));
        Activity messages = AppRun.next(main);
        assertTrue(messages instanceof MessageActivity);
        RecyclerView list = messages.findViewById(R.id.flContent);
        AppRun.rows(list, 4);
        assertEquals("请缴纳保证金", text(list.getChildAt(0), R.id.tvTitle));
        String content = text(list.getChildAt(0), R.id.tvMessageDetail);

        AppRun.click(list.getChildAt(0));
        AppRun.waitFor(() -> server.lastParams("api/message/isRead.do") != null);
        Activity deposit = AppRun.next(messages);
        assertTrue(deposit instanceof PayMarginActivity);
        AppRun.waitFor(() -> server.lastParams("api/deposit/getDepositAmount.do") != null);
        String orderNo = server.lastParams("api/deposit/getDepositAmount.do").get("orderId");
        // The deposit screen asks the server for that order's deposit amount; its orderId must be
        // non-empty and appear in the message text.
        assertTrue(content, orderNo.length() > 0 && content.contains(orderNo));

        assertEquals("新订单", text(list.getChildAt(1), R.id.tvTitle));
        AppRun.click(list.getChildAt(1));
        assertTrue(AppRun.next(messages) instanceof MyOrderActivity);

        AppRun.click(list.getChildAt(0).findViewById(R.id.tvDelete));
        confirm();
        toast("消息删除成功!");
        AppRun.rows(list, 3);
        // ivRight, once its dialog is confirmed, clears all remaining messages.
        AppRun.click(messages, R.id.ivRight);
        confirm();
        AppRun.waitFor(() -> messages.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
