/*
 * Uses orders at status 3 and 4 made by order(). At status 3, the driver's carrying list offers
 * tvOk to UploadMemoActivity. That screen refuses an empty memo, uploads a prepared picture and
 * sends its URL to addMadan; the owner's order details then count one picture. At status 4, the
 * owner's completed list offers tvApply to ApplyInvoiceActivity. That screen refuses the form
 * until all three fields are filled, then sends them with the order amount to addTax.
 */
package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.ApplyInvoiceActivity;
import com.belvozo.fenvidex.car.UploadMemoActivity;
import com.belvozo.fenvidex.testing.AppRun;

import java.util.Map;

import org.junit.Test;

/** The driver's delivery memo (码单) and the owner's invoice request on a finished order. */
public class MemoAndInvoiceTest extends OrderAppTest {

    @Test
    public void driverUploadsTheMemoAndTheOrderDetailsShowIt() throws Exception {
        order("钢材", 3);
        Activity main = AppRun.signIn(DRIVER, "abc123");
        AppRun.clickMine(main, R.id.llGoods);
        Activity carrying = AppRun.next(main);
        AppRun.click(AppRun.rows(carrying.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvOk));
        Activity memo = AppRun.next(carrying);
        assertTrue(memo instanceof UploadMemoActivity);
        AppRun.click(memo, R.id.tvButton);
        toast("至少选择一张码单图片");

        AppRun.pickPicture();
        // With a picture prepared, tapping the first slot takes it, and the second slot becomes
        // visible.
        AppRun.click(memo, R.id.iv1);
        AppRun.waitFor(() -> memo.findViewById(R.id.iv2).getVisibility() == View.VISIBLE);
        AppRun.click(memo, R.id.tvButton);
        toast("上报成功!");
        assertTrue(server.lastParams("api/madan/addMadan.do").get("img").startsWith(server.baseUrl() + "files/user/"));

        logIn(OWNER);
        AppRun.clickMine(main, R.id.llGoods);
        Activity owners = AppRun.next(main);
        AppRun.click(AppRun.rows(owners.findViewById(R.id.rvList), 1).get(0));
        Activity details = AppRun.next(owners);
        View row = AppRun.rows(details.findViewById(R.id.rlContent), 1).get(0);
        assertEquals("1张图片", text(row, R.id.tvOrderSum));
    }

    @Test
    public void ownerAppliesForAnInvoiceOnceEveryFieldIsFilled() {
        order("钢材", 4);
        Activity main = AppRun.signIn(OWNER, "abc123");
        AppRun.clickMine(main, R.id.llComplete);
        Activity done = AppRun.next(main);
        AppRun.click(AppRun.rows(done.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvApply));
        Activity invoice = AppRun.next(done);
        assertTrue(invoice instanceof ApplyInvoiceActivity);
        // This is the 1200.00 amount that order() gives every order.
        assertEquals("¥1200.00", text(invoice.getWindow().getDecorView(), R.id.tvPrice));

        AppRun.type(invoice, R.id.etHead, "广州某某贸易有限公司");
        AppRun.type(invoice, R.id.etNumber, "91440101MA5XXXXXX");
        AppRun.click(invoice, R.id.tvApply);
        // etMessage is still empty, so this apply is refused.
        toast("所有资料都要填写!");
        AppRun.type(invoice, R.id.etMessage, "运输服务费");
        AppRun.click(invoice, R.id.tvApply);
        AppRun.waitFor(() -> AppRun.dialogText().contains("开票申请已提交"));
        confirm();
        assertTrue(invoice.isFinishing());
        Map<String, String> sent = server.lastParams("api/tax/addTax.do");
        // Joining the four sent values checks them in one assert; the amount comes from the order,
        // not from a typed field.
        assertEquals("广州某某贸易有限公司 91440101MA5XXXXXX 1200.00 运输服务费",
                sent.get("headName") + " " + sent.get("taxNumber") + " " + sent.get("amount") + " " + sent.get("content"));
    }

}
