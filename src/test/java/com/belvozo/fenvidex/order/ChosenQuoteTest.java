/*
 * Seeds the server with a goods owner (type 2), a driver (type 1), a goods entry, and the driver's
 * quote of 1500.00 on it. It then walks the owner's path: the quoted goods list, the quote's
 * choose screen, confirmation, and pay on delivery from OrderSuccessfulActivity. Finally, logIn
 * swaps the driver's session in on the same main to check the other side.
 */
package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
        // addGoods returns the goods id that addPrice attaches the quote to.
        server.addPrice(DRIVER, server.addGoods(OWNER, goods), "1500.00");
        Activity main = AppRun.signIn(OWNER, "abc123");

        AppRun.clickMine(main, R.id.rlMyGoodsPrice);
        Activity quoted = AppRun.next(main);
        AppRun.click(AppRun.rows(quoted.findViewById(R.id.rvList), 1).get(0));
        Activity choose = AppRun.next(quoted);
        assertTrue(choose instanceof ChoosePriceActivity);
        // The quote row's tvType is tapped, and the dialog it raises is confirmed before the
        // success screen appears.
        AppRun.click(AppRun.rows(choose.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvType));
        confirm();
        Activity success = AppRun.next(choose);
        assertTrue(success instanceof OrderSuccessfulActivity);
        assertEquals("¥1500.00", text(success.getWindow().getDecorView(), R.id.tvPrice));
        AppRun.click(success, R.id.tvGoodsPay);
        toast("货到付款提交成功!");

        AppRun.clickMine(main, R.id.llDelivery);
        assertEquals("钢材", text(AppRun.rows(AppRun.next(main).findViewById(R.id.rvList), 1).get(0), R.id.tvGoodsName));
        logIn(DRIVER);
        AppRun.clickMine(main, R.id.llDelivery);
        View driver = AppRun.rows(AppRun.next(main).findViewById(R.id.rvList), 1).get(0);
        assertEquals("¥1500.00", text(driver, R.id.tvMoney));
        // The driver's row shows the quoted price and the "发货" (ship) hint.
        assertEquals("发货", text(driver, R.id.tvHint));
    }
}
