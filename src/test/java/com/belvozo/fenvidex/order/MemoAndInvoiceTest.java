package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.ApplyInvoiceActivity;
import com.belvozo.fenvidex.car.UploadMemoActivity;
import com.belvozo.fenvidex.testing.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** The driver's delivery memo (码单) and the owner's invoice request on a finished order. */
public class MemoAndInvoiceTest extends OrderAppTest {

    @After
    public void noPicture() {
        System.clearProperty("pictureselector.image");
    }

    @Test
    public void driverUploadsTheMemoAndTheOrderDetailsShowIt() throws Exception {
        order("钢材", 3);
        Activity main = signedIn(DRIVER);
        AppRun.click(mine(main, R.id.llGoods));
        Activity carrying = AppRun.next(main);
        AppRun.click(rows(carrying, 1).getChildAt(0).findViewById(R.id.tvOk));
        Activity memo = AppRun.next(carrying);
        assertTrue(memo instanceof UploadMemoActivity);
        AppRun.click(memo, R.id.tvButton);
        toast("至少选择一张码单图片");

        System.setProperty("pictureselector.image", picture().getPath());
        AppRun.click(memo, R.id.iv1);
        AppRun.waitFor(() -> memo.findViewById(R.id.iv2).getVisibility() == View.VISIBLE);
        AppRun.click(memo, R.id.tvButton);
        toast("上报成功!");
        assertTrue(server.lastParams("api/madan/addMadan.do").get("img").startsWith(server.baseUrl() + "files/user/"));

        logIn(OWNER);
        AppRun.click(mine(main, R.id.llGoods));
        Activity owners = AppRun.next(main);
        AppRun.click(rows(owners, 1).getChildAt(0));
        Activity details = AppRun.next(owners);
        View row = rows((RecyclerView) details.findViewById(R.id.rlContent), 1).getChildAt(0);
        assertEquals("1张图片", text(row, R.id.tvOrderSum));
    }

    @Test
    public void ownerAppliesForAnInvoiceOnceEveryFieldIsFilled() {
        order("钢材", 4);
        Activity main = signedIn(OWNER);
        AppRun.click(mine(main, R.id.llComplete));
        Activity done = AppRun.next(main);
        AppRun.click(rows(done, 1).getChildAt(0).findViewById(R.id.tvApply));
        Activity invoice = AppRun.next(done);
        assertTrue(invoice instanceof ApplyInvoiceActivity);
        assertEquals("¥1200.00", text(invoice.getWindow().getDecorView(), R.id.tvPrice));

        AppRun.type(invoice, R.id.etHead, "广州某某贸易有限公司");
        AppRun.type(invoice, R.id.etNumber, "91440101MA5XXXXXX");
        AppRun.click(invoice, R.id.tvApply);
        toast("所有资料都要填写!");
        AppRun.type(invoice, R.id.etMessage, "运输服务费");
        AppRun.click(invoice, R.id.tvApply);
        AppRun.waitFor(() -> dialogText().contains("确定提交开票申请吗？"));
        confirm();
        assertTrue(invoice.isFinishing());
        Map<String, String> sent = server.lastParams("api/tax/addTax.do");
        assertEquals("广州某某贸易有限公司 91440101MA5XXXXXX 1200.00 运输服务费",
                sent.get("headName") + " " + sent.get("taxNumber") + " " + sent.get("amount") + " " + sent.get("content"));
    }

    /** A small real PNG, as the picker would hand back */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 80, 200));
        File file = new File(AppRun.context().getFilesDir(), "memo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file;
    }
}
