/*
 * Covers payments by both roles through PayMarginActivity. A static PayTask switch stands in for
 * Alipay's answer, and a hand-built result intent stands in for WeChat's. Each flow starts a
 * payment, which the fake server records under its endpoint, and marks that order number paid with
 * notifyPaid. It then waits for the app's order query and success dialog. lastParams is read
 * before and after an action to tell a new request from an old one. The After method sets the
 * static switch back to unpaid so one test's answer does not carry into the next.
 */
package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Paying an order (owner) and the deposit (driver) through PayMarginActivity: a payment counts only once made. */
public class PayTest extends OrderAppTest {

    @After
    public void alipayAnswersUnpaidAgain() {
        PayTask.answerPaidForTest(false);
    }

    @Test
    public void driverSendsGoodsOnlyOnceHisDepositIsPaid() {
        order("钢材", 2);
        Activity main = AppRun.signIn(DRIVER, "abc123");
        AppRun.clickMine(main, R.id.tvAllOrder);
        Activity all = AppRun.next(main);
        AppRun.click(AppRun.rows(all.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvHint));
        Activity pay = AppRun.next(all);
        assertTrue(pay instanceof PayMarginActivity);
        // The amount line fills in asynchronously, so the test polls until it shows this order's
        // ¥500.00 deposit.
        AppRun.waitFor(() -> "支付保证金 (¥500.00)".equals(text(pay.getWindow().getDecorView(), R.id.tvPay)));

        payWithAlipay(pay);
        confirm();
        assertTrue(pay.isFinishing());
        // The same tvHint button that opened the deposit payment now sends the goods, because the
        // deposit is recorded.
        AppRun.click(AppRun.rows(all.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvHint));
        toast("发货成功!");
    }

    @Test
    public void theDepositAmountTheDriverEntersIsCheckedAndAsked() {
        order("钢材", 1);
        Activity main = AppRun.signIn(DRIVER, "abc123");
        AppRun.clickMine(main, R.id.llWait);
        Activity waiting = AppRun.next(main);
        View payB = AppRun.rows(waiting.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvPayB);
        // An empty input and "." both give the missing-amount toast, while "0" gets a separate
        // zero-amount toast.
        offerDeposit(payB, "");
        toast("请填写保证金金额！");
        offerDeposit(payB, "0");
        toast("输入金额不能是0");
        offerDeposit(payB, ".");
        toast("请填写保证金金额！");
        // A valid 300 opens the payment screen instead of a toast, and that screen shows ¥300.00.
        offerDeposit(payB, "300");
        Activity pay = AppRun.next(waiting);
        AppRun.waitFor(() -> "支付保证金 (¥300.00)".equals(text(pay.getWindow().getDecorView(), R.id.tvPay)));
    }

    @Test
    public void aDepositPaidFromAnOrdersDetailsReachesThatOrder() {
        String id = order("钢材", 2);
        AppRun.signIn(DRIVER, "abc123");
        Activity details = details(id);
        assertTrue(shown(details).contains("未交"));
        // tvBottom1 on the details screen opens the same deposit dialog as the list's button.
        offerDeposit(details.findViewById(R.id.tvBottom1), "720");
        Activity pay = AppRun.next(details);
        AppRun.waitFor(() -> "支付保证金 (¥720.00)".equals(text(pay.getWindow().getDecorView(), R.id.tvPay)));
        payWithAlipay(pay);
        confirm();
        String shown = shown(details(id));
        // Once paid, the details show the paid amount and no longer the unpaid mark.
        assertTrue(shown, shown.contains("¥720.00") && !shown.contains("未交"));
    }

    /** Enters the deposit in the dialog that the button opens, and confirms */
    private static void offerDeposit(View button, String amount) {
        // The input is found through ShadowDialog's latest dialog, so this click must open the
        // dialog before the lookup.
        AppRun.click(button);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input)).setText(amount);
        confirm();
    }

    @Test
    public void ownerPaysHisOrderWhenAlipayAnswersPaid() {
        order("钢材", 1);
        Activity main = AppRun.signIn(OWNER, "abc123");
        AppRun.clickMine(main, R.id.llWait);
        Activity waiting = AppRun.next(main);
        AppRun.click(AppRun.rows(waiting.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvPay));
        Activity pay = AppRun.next(waiting);
        assertEquals("付款金额(¥1200.00)", text(pay.getWindow().getDecorView(), R.id.tvPay));

        // With Alipay still answering unpaid, the first attempt fails. The request goes out with
        // type 1, but no order query follows.
        AppRun.click(pay, R.id.tvPay);
        toast("支付失败");
        assertEquals("1", server.lastParams("api/pay/alipayApp.do").get("type"));
        assertNull(server.lastParams("api/order/query.do"));
        payWithAlipay(pay);
        confirm();
        assertTrue(pay.isFinishing());
        // The paid order then appears in the owner's awaiting-delivery list.
        AppRun.clickMine(main, R.id.llDelivery);
        assertEquals("钢材", text(AppRun.rows(AppRun.next(main).findViewById(R.id.rvList), 1).get(0), R.id.tvGoodsName));
    }

    @Test
    public void weChatsAnswerIsHandedOnToThePayment() {
        order("钢材", 1);
        Activity main = AppRun.signIn(OWNER, "abc123");
        AppRun.clickMine(main, R.id.llWait);
        Activity waiting = AppRun.next(main);
        AppRun.click(AppRun.rows(waiting.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvPay));
        Activity pay = AppRun.next(waiting);
        // rlWxPay switches the payment method to WeChat before paying.
        AppRun.click(pay, R.id.rlWxPay);
        AppRun.click(pay, R.id.tvPay);
        AppRun.waitFor(() -> server.lastParams("api/pay/wxpay.do") != null);
        String orderNo = server.lastParams("api/pay/wxpay.do").get("orderNo");

        // A user cancel closes the entry activity and shows only a toast; the empty dialogText
        // confirms that no dialog opened.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        toast("取消支付！");
        assertEquals("", AppRun.dialogText());
        // The order is marked paid before the success answer arrives. The query that answer
        // triggers then finds it paid and carries the same orderNo the WeChat request sent.
        server.notifyPaid(orderNo);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        AppRun.waitFor(() -> AppRun.dialogText().contains("您已支付成功!"));
        assertEquals(orderNo, server.lastParams("api/order/query.do").get("orderNo"));
    }

    /** WeChat hands its pay result to the app's WXPayEntryActivity, as its SDK expects */
    private static Activity weChatAnswers(int errCode) {
        // The response is written into a Bundle the way the SDK serializes it; the extras below
        // carry the message header.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The checksum extra is computed by the SDK helper from this content, the SDK version and
        // this package. All three must match the values put in the intent.
        String content = "weixin://sendresp", wx = "com.tencent.mm";
        return AppRun.start(new Intent(AppRun.context(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", wx)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, wx))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX));
    }

    /** The test's Alipay answers paid and tells the server so; the app then queries and shows its success dialog */
    private void payWithAlipay(Activity pay) {
        PayTask.answerPaidForTest(true);
        // The earlier request map is kept so the wait below ends only on a new map instance, not
        // on one left from a previous attempt.
        Map<String, String> before = server.lastParams("api/pay/alipayApp.do");
        AppRun.click(pay, R.id.tvPay);
        AppRun.waitFor(() -> server.lastParams("api/pay/alipayApp.do") != before);
        // The fake server is told this order number is paid before the app queries it.
        server.notifyPaid(server.lastParams("api/pay/alipayApp.do").get("orderNo"));
        AppRun.waitFor(() -> AppRun.dialogText().contains("您已支付成功!"));
        assertTrue(server.lastParams("api/order/query.do") != null);
    }
}
