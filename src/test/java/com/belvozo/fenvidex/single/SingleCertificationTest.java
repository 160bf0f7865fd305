/*
 * Walks a line account through certification. It covers the required-field and photo checks, the
 * addAuthByRoute request and the success dialog. A second opening shows the pending review and
 * lets the data be sent again. Uploads finish asynchronously, so both submissions press submit
 * inside waitFor until the server has recorded a request.
 */
package com.belvozo.fenvidex.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SingleCertificationTest extends AppTest {

    @Test
    public void aLineCompanySendsItsDataAndPhotosAndThenWaitsForReview() throws Exception {
        server.addUser("13800000003", "abc123", 3);
        Activity main = AppRun.signIn("13800000003", "abc123");
        AppRun.click(AppRun.mine(main, R.id.rlSingle).findViewById(R.id.tvCertification));
        Activity certification = AppRun.next(main);
        assertTrue(certification instanceof SingleCertificationActivity);

        AppRun.click(certification, R.id.tvBottom);
        // Text fields are checked before photos, so each submit reports only the first missing
        // group.
        assertEquals("所有资料都要填写！", ShadowToast.getTextOfLatestToast());
        AppRun.type(certification, R.id.etRealName, "李四");
        AppRun.type(certification, R.id.etIdCardNumber, "430102199001011234");
        AppRun.type(certification, R.id.etLinkPhone, "13900000002");
        AppRun.type(certification, R.id.etCompanyName, "顺达物流");
        AppRun.type(certification, R.id.etCreditCode, "91430100MA4L000000");
        AppRun.click(certification, R.id.tvAreaId);
        AppRun.click(AppRun.dialog().findViewById(R.id.tvSure)); // 广东 广州市 越秀区
        AppRun.click(certification, R.id.tvBottom);
        assertEquals("所有相关图片都要上传！", ShadowToast.getTextOfLatestToast());

        AppRun.pickPicture();
        // After pickPicture, each of the four photo slots is clicked to receive a picture.
        for (int photo : new int[]{R.id.ivIdPositive, R.id.ivIdReverse, R.id.ivIdLicense, R.id.ivIdDriver})
            AppRun.click(certification, photo);
        // once the four uploads are back the form goes
        AppRun.waitFor(() -> {
            AppRun.click(certification, R.id.tvBottom);
            return server.lastParams("api/auth/addAuthByRoute.do") != null;
        });
        // The area picked as 越秀区 is sent as areaId 440104, type is sent as 3, and companyImg holds
        // an uploaded file's server URL.
        Map<String, String> sent = server.lastParams("api/auth/addAuthByRoute.do");
        assertEquals("440104", sent.get("areaId"));
        assertEquals("3", sent.get("type"));
        assertTrue(sent.get("companyImg"), sent.get("companyImg").startsWith(server.baseUrl() + "files/user/"));
        // Waits for a dialog that both has a confirm button and shows the upload-success text.
        AppRun.waitFor(() -> AppRun.dialog().findViewById(R.id.dialog_confirm) != null
                && AppRun.screenText(AppRun.dialog().getWindow().getDecorView()).contains("认证上传成功"));
        AppRun.click(AppRun.dialog().findViewById(R.id.dialog_confirm));
        // Confirming the success dialog closes the certification screen.
        assertTrue(certification.isFinishing());

        // opened again, it shows what was sent and that it waits for review
        Activity again = AppRun.start(new Intent(AppRun.context(), SingleCertificationActivity.class));
        // The pending-review notice appears as a dialog once the saved data has loaded.
        AppRun.waitFor(() -> AppRun.screenText(AppRun.dialog().getWindow().getDecorView()).contains("待审核"));
        assertEquals("顺达物流", ((TextView) again.findViewById(R.id.etCompanyName)).getText().toString());
        assertEquals("越秀区", ((TextView) again.findViewById(R.id.tvAreaId)).getText().toString());

        // the notice closed with back, it goes again with new photos and the area it shows
        AppRun.dialog().onBackPressed();
        for (int photo : new int[]{R.id.ivIdPositive, R.id.ivIdReverse, R.id.ivIdLicense, R.id.ivIdDriver})
            AppRun.click(again, photo);
        AppRun.waitFor(() -> {
            AppRun.click(again, R.id.tvBottom);
            // Comparing by identity with the first request's map makes the wait end only on a
            // second request.
            return server.lastParams("api/auth/addAuthByRoute.do") != sent;
        });
        // The area, shown only as 越秀区, is still sent as its id 440104.
        assertEquals("440104", server.lastParams("api/auth/addAuthByRoute.do").get("areaId"));
    }
}
