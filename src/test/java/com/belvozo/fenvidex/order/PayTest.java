package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.After;
import org.junit.Test;

/** Paying an order (owner) and the deposit (driver) through PayMarginActivity: a payment counts only once made. */
public class PayTest extends OrderAppTest {

    @After
    public void alipayAnswersUnpaidAgain() {
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void driverSendsGoodsOnlyOnceHisDepositIsPaid() {
        order("钢材", 2);
        Activity main = signedIn(DRIVER);
        AppRun.click(mine(main, R.id.tvAllOrder));
        Activity all = AppRun.next(main);
        AppRun.click(rows(all, 1).getChildAt(0).findViewById(R.id.tvHint));
        Activity pay = AppRun.next(all);
        assertTrue(pay instanceof PayMarginActivity);
        AppRun.waitFor(() -> "支付保证金 (¥500.00)".equals(text(pay.getWindow().getDecorView(), R.id.tvPay)));

        payWithAlipay(pay);
        confirm();
        assertTrue(pay.isFinishing());
        AppRun.click(rows(all, 1).getChildAt(0).findViewById(R.id.tvHint));
        toast("发货成功!");
    }

    @Test
    public void ownerPaysHisOrderWhenAlipayAnswersPaid() {
        order("钢材", 1);
        Activity main = signedIn(OWNER);
        AppRun.click(mine(main, R.id.llWait));
        Activity waiting = AppRun.next(main);
        AppRun.click(rows(waiting, 1).getChildAt(0).findViewById(R.id.tvPay));
        Activity pay = AppRun.next(waiting);
        assertEquals("付款金额(¥1200.00)", text(pay.getWindow().getDecorView(), R.id.tvPay));

        AppRun.click(pay, R.id.tvPay);
        toast("支付失败");
        assertEquals("1", server.lastParams("api/pay/alipayApp.do").get("type"));
        assertNull(server.lastParams("api/order/query.do"));
        payWithAlipay(pay);
        confirm();
        assertTrue(pay.isFinishing());
        AppRun.click(mine(main, R.id.llDelivery));
        assertEquals("钢材", text(rows(AppRun.next(main), 1).getChildAt(0), R.id.tvGoodsName));
    }

    /** The test's Alipay answers paid and tells the server so; the app then queries and shows its success dialog */
    private void payWithAlipay(Activity pay) {
        PayTask.answerPaidForTest(true);
        AppRun.click(pay, R.id.tvPay);
        AppRun.waitFor(() -> server.lastParams("api/pay/alipayApp.do") != null);
        server.notifyPaid(server.lastParams("api/pay/alipayApp.do").get("orderNo"));
        AppRun.waitFor(() -> dialogText().contains("您已支付成功!"));
        assertTrue(server.lastParams("api/order/query.do") != null);
    }
}
