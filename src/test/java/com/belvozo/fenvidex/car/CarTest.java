/*
 * Covers the driver side of certification, car management and the public driver profile under
 * Robolectric. The first two tests take a form through its local checks to a server submission,
 * then reopen the screen to read back the stored data. The third test creates certification data
 * and a car through raw HTTP form posts, then opens the profile directly by intent. The shared
 * helpers tap the bottom button and expect a refusal toast, pick a photo into a slot, read
 * TextView text and post forms to the server.
 */
package com.belvozo.fenvidex.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarTest extends AppTest {

    private static final String DRIVER = "13800000001";
    private static final String PASSWORD = "abc123";

    @Test
    public void aDriverCertifiesWithHisIdAndLicencePhotosAfterTheChecks() throws Exception {
        server.addUser(DRIVER, PASSWORD, 1);
        Activity main = AppRun.signIn(DRIVER, PASSWORD);
        AppRun.clickMine(main, R.id.tvCertification);
        Activity cert = AppRun.next(main);
        assertTrue(cert instanceof DriverCertificationActivity);

        // The checks come in a fixed order: empty fields, missing photos, the ID number, then the
        // phone. Each step fixes one problem and expects the next refusal.
        submit(cert, "所有资料都要填写！");
        AppRun.type(cert, R.id.etRealName, "张三");
        // This ID number has 17 characters, one short of 18, and the phone has 10 digits. Both are
        // only refused after the photos are in.
        AppRun.type(cert, R.id.etIdCardNumber, "11010119900307001");
        AppRun.type(cert, R.id.etLinkPhone, "1380000000");
        submit(cert, "所有相关图片都要上传！");
        // All four image slots must be filled before the ID number check is reached.
        for (int id : new int[]{R.id.ivIdPositive, R.id.ivIdReverse, R.id.ivIdLicense, R.id.ivIdDriver}) {
            View slot = cert.findViewById(id);
            pickPhoto(slot, () -> slot.getTag() != null); // the uploaded photo is loaded into its slot (Glide tags it)
        }
        submit(cert, cert.getString(R.string.tip_not_id_code));
        AppRun.type(cert, R.id.etIdCardNumber, "11010119900307001X");
        submit(cert, cert.getString(R.string.tip_not_phone));
        // None of the refused submissions reached the server, so addAuth.do has recorded no call.
        assertNull(server.lastParams("api/auth/addAuth.do"));

        AppRun.type(cert, R.id.etLinkPhone, "13800000009");
        AppRun.click(cert, R.id.tvBottom);
        AppRun.waitFor(() -> AppRun.dialogText().contains("认证上传成功"));
        Map<String, String> sent = server.lastParams("api/auth/addAuth.do");
        assertEquals("张三 11010119900307001X 13800000009 1", sent.get("realName") + " " + sent.get("idCardNumber")
                + " " + sent.get("linkPhone") + " " + sent.get("type"));
        // Each photo field carries the URL the upload returned, under the server's files/user/
        // path, not a local file.
        for (String photo : new String[]{"idcardFrontImg", "idcardBackImg", "driverLicense", "vehicleLicense"})
            assertTrue(sent.get(photo), sent.get(photo).startsWith(server.baseUrl() + "files/user/"));
        // Confirming the success dialog closes the certification screen.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        assertTrue(cert.isFinishing());

        // opened again: the submitted data waits for review (authStatus 1)
        AppRun.clickMine(main, R.id.tvCertification);
        Activity again = AppRun.next(main);
        // With a submission pending, the reopened screen shows a 待审核 dialog and fills the fields
        // with the stored values.
        AppRun.waitFor(() -> AppRun.dialogText().contains("待审核"));
        assertEquals("张三", text(again, R.id.etRealName));
        assertEquals("11010119900307001X", text(again, R.id.etIdCardNumber));
        assertEquals("13800000009", text(again, R.id.etLinkPhone));
    }

    @Test
    public void aDriverAddsSeesEditsAndDeletesHisCar() throws Exception {
        server.addUser(DRIVER, PASSWORD, 1);
        Activity main = AppRun.signIn(DRIVER, PASSWORD);
        AppRun.clickMine(main, R.id.rlMyGoodsPrice);
        Activity cars = AppRun.next(main);
        assertTrue(cars instanceof CarManagementActivity);
        AppRun.click(cars, R.id.title_bar_right);
        Activity add = AppRun.next(cars);
        AppRun.type(add, R.id.etCarNumber, "粤A12345");
        AppRun.type(add, R.id.etCarLength, "9.6");
        AppRun.type(add, R.id.etShippingTon, "18");
        AppRun.type(add, R.id.etVolume, "60");
        AppRun.type(add, R.id.etName, "张三");
        AppRun.type(add, R.id.etLinkPhone, "13800000009");
        // Every text field is filled but the car type is not, so this submit still gets the
        // fill-all refusal.
        submit(add, "所有资料都要填写");
        AppRun.click(add, R.id.llCarType);
        AppRun.waitFor(() -> AppRun.dialogText().contains("高栏"));
        Dialog picker = ShadowDialog.getLatestDialog();
        // In the car type picker, tv2 is the option that yields 高栏, and tvSure copies it into
        // etCarType.
        AppRun.click(picker.findViewById(R.id.tv2));
        AppRun.click(picker.findViewById(R.id.tvSure));
        assertEquals("高栏", text(add, R.id.etCarType));
        submit(add, "至少选择一张车辆图片");
        // Once a photo has uploaded into iv1, the next slot iv2 becomes visible, which is the
        // signal the upload finished.
        pickPhoto(add.findViewById(R.id.iv1), () -> add.findViewById(R.id.iv2).getVisibility() == View.VISIBLE);
        AppRun.click(add, R.id.tvBottom);
        AppRun.waitFor(() -> "车辆添加成功!".equals(ShadowToast.getTextOfLatestToast()));

        Activity list = AppRun.next(add);
        View row = AppRun.rows(list.findViewById(R.id.rvList), 1).get(0);
        assertEquals("粤A12345", text(row, R.id.tvCarNumber));
        // The size line joins length and type, and weight and volume get 吨 and 立方 units.
        assertEquals("车长: 9.6  车型: 高栏", text(row, R.id.tvCarSize));
        assertEquals("18吨", text(row, R.id.tvWeight));
        assertEquals("60立方", text(row, R.id.tvVolume));

        AppRun.click(row);
        Activity details = AppRun.next(list);
        assertTrue(details instanceof CarDetailsActivity);
        // The details show length in 米, volume in 立方米 and the number of car images, here the one
        // photo uploaded.
        assertEquals("9.6米 60立方米 1张图片", text(details, R.id.etCarLength) + " " + text(details, R.id.etVolume)
                + " " + text(details, R.id.ivCarSum));

        // Editing opens a form filled from the car, and only the plate is changed.
        AppRun.click(row.findViewById(R.id.tvEditor));
        Activity modify = AppRun.next(list);
        assertEquals("高栏", text(modify, R.id.etCarType));
        AppRun.type(modify, R.id.etCarNumber, "粤B54321");
        AppRun.click(modify, R.id.tvBottom);
        AppRun.waitFor(modify::isFinishing);
        // The open list updates after the edit, so the row is looked up again inside the poll.
        AppRun.waitFor(() -> "粤B54321".equals(text(AppRun.rows(list.findViewById(R.id.rvList), 1).get(0), R.id.tvCarNumber)));

        AppRun.click(AppRun.rows(list.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.tvDelete));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        // The list returns to no rows once the delete is confirmed.
        AppRun.rows(list.findViewById(R.id.rvList), 0);
        assertEquals("车辆删除成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGoodsOwnerSeesTheProfileOfADriverWhoQuoted() throws Exception {
        server.addUser(DRIVER, PASSWORD, 1);
        // Signs the driver in over HTTP, as another device would, to get his token and user id.
        JsonObject driver = post("api/gameUser/login.do", null, "mobile=" + DRIVER + "&password=" + PASSWORD);
        String token = driver.get("token").getAsString();
        // Certification and a car with three images are created for that driver without using the
        // screens.
        post("api/auth/addAuth.do", token, "realName=张三&idCardNumber=11010119900307001X&linkPhone=13800000009"
                + "&idcardFrontImg=a.jpg&idcardBackImg=b.jpg&driverLicense=c.jpg&vehicleLicense=d.jpg&type=1");
        post("api/car/addCar.do", token, "carNumber=粤A12345&shippingTon=18&volume=60&carLength=9.6&carType=高栏"
                + "&carImg=1.jpg;2.jpg;3.jpg&name=张三&linkPhone=13800000009");

        // the intent that a row of the goods owner's quote list (ChoosePriceAdapter) sends for a driver
        Activity profile = AppRun.start(new Intent(AppRun.context(), DriverIntroducedActivity.class)
                .putExtras(DriverIntroducedActivity.build(driver.get("id").getAsString())));
        // The profile fills in after its own server load, so the first field is polled before the
        // others are asserted.
        AppRun.waitFor(() -> "张三".equals(text(profile, R.id.tvCertification)));
        assertEquals("13800000009", text(profile, R.id.tvPhone));
        assertEquals("粤A12345", text(profile, R.id.tvCarNumber));
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.rlContent)).getAdapter().getItemCount());
    }

    /**
     * Only for taps the screen turns down: the latest toast is read right after the click, with no
     * waiting.
     */
    private static void submit(Activity screen, String refusal) {
        AppRun.click(screen, R.id.tvBottom);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /** Picks a photo for an image slot and waits until the screen shows it uploaded */
    private static void pickPhoto(View slot, BooleanSupplier uploaded) throws Exception {
        // The picture pick is prepared before the slot is tapped, so the tap receives an image.
        AppRun.pickPicture();
        AppRun.click(slot);
        AppRun.waitFor(uploaded);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A form POST to the backend as another device of the user would send it; the envelope's data */
    private JsonObject post(String path, String token, String form) throws Exception {
        // The token, when given, travels as a query parameter. Without a token, as for login, the
        // URL is just base plus path.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path
                + (token == null ? "" : "?token=" + token)).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            // The form is written as UTF-8, so the Chinese values arrive as typed.
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Any envelope code other than 0 fails the test, with the whole body as the message.
            assertEquals(body.toString(), 0, body.get("code").getAsInt());
            // Returns null when the envelope has no data, as for the add calls whose result is not
            // used.
            return body.has("data") ? body.getAsJsonObject("data") : null;
        }
    }
}
