/*
 * Drives the quote dialog on goods details that a driver opened from the find-goods tab. A
 * certified driver's quote reaches the server and then shows on the goods. An empty quote is
 * refused locally, and an uncertified driver is sent to certification instead. foundGoods seeds an
 * owner and goods, signs the driver in and opens the first row, keeping the main screen in the
 * main field.
 */
package com.belvozo.fenvidex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.ApplySuccessfulActivity;
import com.belvozo.fenvidex.car.DriverCertificationActivity;
import com.belvozo.fenvidex.testing.AppRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuoteTest extends GoodsAppTest {

    private static final String ADD_PRICE = "api/price/addPrice.do";

    @Test
    public void aDriverQuotesOnGoodsHeFound() {
        Activity details = foundGoods(true);
        offer(details, "1200");
        Activity success = AppRun.next(details);
        assertTrue(success instanceof ApplySuccessfulActivity);
        // A successful quote closes the details and opens the success screen.
        assertTrue(details.isFinishing());
        assertEquals("1200", server.lastParams(ADD_PRICE).get("price"));

        // the goods now show the driver's quote
        AppRun.click(AppRun.rows(AppRun.tab(main, 1).findViewById(R.id.rvList), 1).get(0));
        Activity again = AppRun.next(main);
        AppRun.waitFor(() -> AppRun.screenText(again.getWindow().getDecorView()).contains("¥1200.00"));
    }

    @Test
    public void anEmptyQuoteIsRefusedAndAnUncertifiedDriverIsSentToCertification() {
        Activity details = foundGoods(false);
        offer(details, "");
        assertEquals("请填写报价价格！", ShadowToast.getTextOfLatestToast());
        // The empty quote never reaches the server.
        assertEquals(null, server.lastParams(ADD_PRICE));

        offer(details, "1200");
        // For an uncertified driver, a valid amount leads to the certification screen with a
        // toast.
        assertTrue(AppRun.next(details) instanceof DriverCertificationActivity);
        assertEquals("请先完成认证", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Set by foundGoods and read later by the same test, so it is null until foundGoods runs.
     */
    private Activity main;

    /** A driver's details screen of goods he found on the find-goods tab */
    private Activity foundGoods(boolean certified) {
        server.addUser(OWNER, "abc123", 2);
        server.addGoods(OWNER, goods("钢材", "440106", "430104"));
        main = signedIn(DRIVER, 1, certified);
        AppRun.click(main, R.id.tvFoundGoods);
        AppRun.click(AppRun.rows(AppRun.tab(main, 1).findViewById(R.id.rvList), 1).get(0));
        Activity details = AppRun.next(main);
        // Once loaded, the details end with the 报价 button.
        AppRun.waitFor(() -> AppRun.screenText(details.getWindow().getDecorView()).endsWith("报价\n"));
        return details;
    }

    /** Taps 报价 and confirms the amount in the offer dialog */
    private static void offer(Activity details, String price) {
        // dialog_input is the offer dialog's amount field, so an empty price tests the refusal.
        AppRun.click(details, R.id.tvBottom);
        ((EditText) AppRun.dialog().findViewById(R.id.dialog_input)).setText(price);
        AppRun.click(AppRun.dialog().findViewById(R.id.dialog_confirm));
    }
}
