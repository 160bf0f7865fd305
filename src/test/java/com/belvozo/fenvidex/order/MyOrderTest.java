package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
        Activity main = signedIn(OWNER);

        AppRun.click(mine(main, R.id.llWait));
        Activity waiting = AppRun.next(main);
        assertTrue(waiting instanceof OrderTypeActivity);
        View row = rows(waiting, 1).getChildAt(0);
        assertEquals("钢材", text(row, R.id.tvGoodsName));
        assertEquals("¥1200.00", text(row, R.id.tvMoney));
        AppRun.click(row.findViewById(R.id.tvDeleteOrder));
        confirm();
        toast("订单取消成功！");
        AppRun.waitFor(() -> rows(waiting, 0) != null);

        AppRun.click(mine(main, R.id.tvAllOrder));
        Activity all = AppRun.next(main);
        assertTrue(all instanceof MyOrderActivity);
        AppRun.click(rows(all, 3).getChildAt(2).findViewById(R.id.tvHint));
        toast("提醒发货成功!");
        AppRun.click(rows(all, 3).getChildAt(1).findViewById(R.id.tvOk));
        confirm();
        toast("确认收货成功!");
        AppRun.waitFor(() -> "木材".equals(text(rows(all, 3).getChildAt(1), R.id.tvGoodsName))
                && text(rows(all, 3).getChildAt(1), R.id.tvApply) != null);
        AppRun.click(rows(all, 3).getChildAt(0).findViewById(R.id.tvRefused));
        confirm();
        toast("订单处理成功!");
        AppRun.waitFor(() -> rows(all, 3).getChildAt(0).findViewById(R.id.tvRefused) == null);

        logIn(DRIVER);
        AppRun.click(mine(main, R.id.tvAllOrder));
        Activity driverAll = AppRun.next(main);
        RecyclerView driverList = rows(driverAll, 3);
        assertEquals("玻璃", text(driverList.getChildAt(0), R.id.tvGoodsName));
        assertNull(driverList.getChildAt(0).findViewById(R.id.tvRefused));
        assertEquals("木材", text(driverList.getChildAt(1), R.id.tvGoodsName));
        assertNull(text(driverList.getChildAt(1), R.id.tvApply));
        assertEquals("发货", text(driverList.getChildAt(2), R.id.tvHint));
        AppRun.click(driverAll, R.id.tv5);
        AppRun.waitFor(() -> "木材".equals(text(rows(driverAll, 1).getChildAt(0), R.id.tvGoodsName)));
    }
}
