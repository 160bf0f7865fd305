/*
 * Four orders with statuses 1, 2, 3 and 3 give the owner a waiting list holding only the status-1
 * order, which is cancelled. They also give an all-orders list of three. On that list the owner
 * reminds the third row, confirms receipt of the second and refuses the first, each answered by a
 * toast. The driver's all-orders list must then reflect each change, and its tv5 filter puts the
 * confirmed order first.
 */
package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;

public class MyOrderTest extends OrderAppTest {

    @Test
    public void ownerCancelsRemindsRefusesAndConfirmsAndBothSidesListsFollow() {
        order("钢材", 1);
        order("水泥", 2);
        order("木材", 3);
        order("玻璃", 3);
        Activity main = AppRun.signIn(OWNER, "abc123");

        AppRun.clickMine(main, R.id.llWait);
        Activity waiting = AppRun.next(main);
        assertTrue(waiting instanceof OrderTypeActivity);
        View row = AppRun.rows(waiting.findViewById(R.id.rvList), 1).get(0);
        assertEquals("钢材", text(row, R.id.tvGoodsName));
        assertEquals("¥1200.00", text(row, R.id.tvMoney));
        AppRun.click(row.findViewById(R.id.tvDeleteOrder));
        confirm();
        toast("订单取消成功！");
        // After the cancel, the waiting list holds no rows.
        AppRun.rows(waiting.findViewById(R.id.rvList), 0);

        AppRun.clickMine(main, R.id.tvAllOrder);
        Activity all = AppRun.next(main);
        assertTrue(all instanceof MyOrderActivity);
        AppRun.click(AppRun.rows(all.findViewById(R.id.rvList), 3).get(2).findViewById(R.id.tvHint));
        toast("提醒发货成功!");
        AppRun.click(AppRun.rows(all.findViewById(R.id.rvList), 3).get(1).findViewById(R.id.tvOk));
        confirm();
        toast("确认收货成功!");
        // The row changes only after the server replies, so the test waits until the second row is
        // 木材 with a visible apply button.
        AppRun.waitFor(() -> "木材".equals(text(AppRun.rows(all.findViewById(R.id.rvList), 3).get(1), R.id.tvGoodsName))
                && text(AppRun.rows(all.findViewById(R.id.rvList), 3).get(1), R.id.tvApply) != null);
        AppRun.click(AppRun.rows(all.findViewById(R.id.rvList), 3).get(0).findViewById(R.id.tvRefused));
        confirm();
        toast("订单处理成功!");
        // The refused order's row no longer contains a refuse button at all.
        AppRun.waitFor(() -> AppRun.rows(all.findViewById(R.id.rvList), 3).get(0).findViewById(R.id.tvRefused) == null);

        logIn(DRIVER);
        AppRun.clickMine(main, R.id.tvAllOrder);
        Activity driverAll = AppRun.next(main);
        List<View> driverList = AppRun.rows(driverAll.findViewById(R.id.rvList), 3);
        assertEquals("玻璃", text(driverList.get(0), R.id.tvGoodsName));
        assertNull(driverList.get(0).findViewById(R.id.tvRefused));
        assertEquals("木材", text(driverList.get(1), R.id.tvGoodsName));
        // On the driver's side, the confirmed order shows no apply button.
        assertNull(text(driverList.get(1), R.id.tvApply));
        assertEquals("发货", text(driverList.get(2), R.id.tvHint));
        AppRun.click(driverAll, R.id.tv5);
        AppRun.waitFor(() -> "木材".equals(text(AppRun.rows(driverAll.findViewById(R.id.rvList), 1).get(0), R.id.tvGoodsName)));
    }
}
