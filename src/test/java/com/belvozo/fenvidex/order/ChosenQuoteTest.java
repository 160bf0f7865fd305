package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.goods.ChoosePriceActivity;
import com.belvozo.fenvidex.testing.AppRun;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The order a goods owner makes by choosing a driver's quote reaches both sides' order lists. */
public class ChosenQuoteTest extends OrderAppTest {

    @Test
    public void theOwnerChoosesAQuoteAndPaysOnDeliveryAndBothSidesSeeTheOrder() {
        server.addUser(OWNER, "abc123", 2);
        server.addUser(DRIVER, "abc123", 1);
        Map<String, String> goods = new HashMap<>();
        goods.put("departureId", "440106");
        goods.put("destinationId", "430104");
        goods.put("goodsName", "钢材");
        goods.put("weigh", "10");
        goods.put("carType", "1");
        goods.put("carLength", "9.6");
        server.addPrice(DRIVER, server.addGoods(OWNER, goods), "1500.00");
        Activity main = signedIn(OWNER);

        AppRun.click(mine(main, R.id.rlMyGoodsPrice));
        Activity quoted = AppRun.next(main);
        AppRun.click(rows((RecyclerView) quoted.findViewById(R.id.rvList), -1).getChildAt(0));
        Activity choose = AppRun.next(quoted);
        assertTrue(choose instanceof ChoosePriceActivity);
        AppRun.click(rows((RecyclerView) choose.findViewById(R.id.rvList), -1).getChildAt(0).findViewById(R.id.tvType));
        confirm();
        Activity success = AppRun.next(choose);
        assertTrue(success instanceof OrderSuccessfulActivity);
        assertEquals("¥1500.00", text(success.getWindow().getDecorView(), R.id.tvPrice));
        AppRun.click(success, R.id.tvGoodsPay);
        toast("货到付款提交成功!");

        AppRun.click(mine(main, R.id.llDelivery));
        assertEquals("钢材", text(rows(AppRun.next(main), 1).getChildAt(0), R.id.tvGoodsName));
        logIn(DRIVER);
        AppRun.click(mine(main, R.id.llDelivery));
        RecyclerView drivers = rows(AppRun.next(main), 1);
        assertEquals("¥1500.00", text(drivers.getChildAt(0), R.id.tvMoney));
        assertEquals("发货", text(drivers.getChildAt(0), R.id.tvHint));
    }
}
