// Stand-in for the Alipay SDK (com.alipay.sdk): written for this project; only the members the app calls.
//
// There is no Alipay app or payment service here, so a payment never goes through: payV2 always answers as if
// the user cancelled (resultStatus "6001"). Only a test may switch it to answer "paid" (resultStatus "9000")
// with answerPaidForTest(true); nothing in the app's code calls that hook.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: make payV2 answer "paid" (true) or "cancelled" (false, the default). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Pays the order. The real call blocks until the Alipay screen closes, so the app calls it on a worker thread. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("memo", answerPaid ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
