/*
 * Walks an owner (type 2, not yet certified) through the owner certification form. An empty submit
 * is refused first, then a submit without a business licence. A third submit succeeds, and its
 * request carries the chosen area id and the uploaded licence URL. Reopening the screen then shows
 * the stored data awaiting review.
 */
package com.belvozo.fenvidex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GoodsCertificationTest extends GoodsAppTest {

    private static final String ADD_AUTH = "api/auth/addAuthByOwner.do";

    @Test
    public void anOwnerSendsHisCertificationWhichThenAwaitsReview() throws Exception {
        // The picture pick is prepared at the start, so the later tap on ivPhone receives an
        // image.
        AppRun.pickPicture();
        Activity main = signedIn(OWNER, 2, false);
        Activity certify = mineItem(main, R.id.tvCertification);
        assertTrue(certify instanceof GoodsCertificationActivity);
        AppRun.click(certify, R.id.tvBottom);
        assertEquals("填写的资料都不能空", ShadowToast.getTextOfLatestToast());

        AppRun.type(certify, R.id.etName, "张三");
        AppRun.type(certify, R.id.etIdCode, "44010619900101123X");
        AppRun.type(certify, R.id.etPhone, OWNER);
        AppRun.type(certify, R.id.etCompanyName, "广州货运有限公司");
        AppRun.type(certify, R.id.etCreditCode, "91440101MA5ABCDE1X");
        AppRun.click(certify, R.id.etAddress);
        // Area index 2 under 广州市 is 天河区, which is sent as areaId 440106.
        pickPlace(0, 0, 2); // 广东 广州市 天河区
        AppRun.click(certify, R.id.tvBottom);
        assertEquals("营业执照不能空", ShadowToast.getTextOfLatestToast());
        AppRun.click(certify, R.id.ivPhone);
        // the uploaded licence is shown (handed to Glide, which tags the view with its request)
        AppRun.waitFor(() -> certify.findViewById(R.id.ivPhone).getTag() != null);
        AppRun.click(certify, R.id.tvBottom);
        AppRun.waitFor(() -> AppRun.dialogText().contains("认证上传成功"));
        Map<String, String> sent = server.lastParams(ADD_AUTH);
        assertEquals("440106", sent.get("areaId"));
        // The licence is sent as the URL the upload returned, not as a local file.
        assertTrue(sent.get("businessLicense").startsWith(server.baseUrl() + "files/user/"));
        AppRun.click(AppRun.dialog().findViewById(R.id.dialog_confirm));
        assertTrue(certify.isFinishing());

        // opening it again shows what was sent, awaiting review
        Activity again = mineItem(main, R.id.tvCertification);
        // With a submission pending, reopening shows a 待审核 dialog before the fields are read.
        AppRun.waitFor(() -> AppRun.dialogText().contains("待审核"));
        assertEquals("广州货运有限公司", ((EditText) again.findViewById(R.id.etCompanyName)).getText().toString());
        // The address field shows only the area name, not the province and city.
        assertEquals("天河区", ((TextView) again.findViewById(R.id.etAddress)).getText().toString());
    }
}
