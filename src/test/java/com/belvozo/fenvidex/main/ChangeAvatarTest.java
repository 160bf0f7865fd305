/*
 * Changes the avatar of a signed-in user through LargerImageActivity. The avatar row on Mine opens
 * it, the editor icon shows the prepared picture, and a tap on that picture takes it and closes
 * the screen. The test then checks three things the upload must make agree: the URL stored in
 * UserManager, the headImg the server returns for the user's token, and the bytes served at that
 * URL, which must equal the bytes the app sent.
 */
package com.belvozo.fenvidex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

public class ChangeAvatarTest extends AppTest {

    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "abc123";

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        // The picture is prepared before signing in, so it is in place when the editor asks for
        // one.
        File picture = AppRun.pickPicture();
        server.addUser(MOBILE, PASSWORD, 1);
        Activity main = AppRun.signIn(MOBILE, PASSWORD);

        AppRun.clickMine(main, R.id.rvHead);
        Activity large = AppRun.next(main);
        assertTrue(large instanceof LargerImageActivity);
        AppRun.click(large, R.id.ivEditor);
        // the picked picture is shown; tapping it takes it (the image is not drawn under Robolectric, so the
        // tap is delivered as PhotoView reports it)
        PhotoView photo = (PhotoView) ((ViewPager) large.findViewById(R.id.hvpImage)).getChildAt(0);
        photo.getOnViewTapListener().onViewTap(photo, 10, 10);
        assertTrue(large.isFinishing());

        AppRun.waitFor(() -> "头像修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        String url = UserManager.getInstance().getUserInfo().headImg;
        // The URL string doubles as the failure message, so a wrong prefix shows the URL itself.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/user/"));
        // Asks the server directly, with the session token, to show the avatar was saved there and
        // not only in the app.
        JsonObject info = post("api/gameUser/getUserInfo.do", UserManager.getInstance().getUserInfo().token);
        assertEquals(url, info.getAsJsonObject("data").get("headImg").getAsString());
        assertArrayEquals(uploaded(picture), fetch(url));
    }

    /** What the app sent: its re-encoded copy (FileUtils.compressFile) when it made one, else the picture. */
    private static byte[] uploaded(File picture) throws Exception {
        File[] compressed = AppRun.context().getCacheDir().listFiles((dir, name) -> name.startsWith("compress_"));
        // Exactly one compress_ file is taken as the sent copy; no file, several files or a null
        // listing fall back to the original picture.
        File sent = compressed != null && compressed.length == 1 ? compressed[0] : picture;
        return Files.readAllBytes(sent.toPath());
    }

    private JsonObject post(String path, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path + "?token=" + token).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // Closing the output stream with nothing written sends the POST with an empty body; the
        // token travels in the query string.
        http.getOutputStream().close();
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
