package com.belvozo.fenvidex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

public class ChangeAvatarTest extends AppTest {

    private static final String MOBILE = "13800138000";
    private static final String PASSWORD = "abc123";

    @After
    public void noPicture() {
        System.clearProperty("pictureselector.image");
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        File picture = picture();
        System.setProperty("pictureselector.image", picture.getPath());
        Activity main = signIn(1);

        AppRun.click(mineTab(main).findViewById(R.id.rvHead));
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
        assertTrue(url, url.startsWith(server.baseUrl() + "files/user/"));
        JsonObject info = post("api/gameUser/getUserInfo.do", UserManager.getInstance().getUserInfo().token);
        assertEquals(url, info.getAsJsonObject("data").get("headImg").getAsString());
        assertArrayEquals(uploaded(picture), fetch(url));
    }

    /** A small real PNG, as the picker would hand back. */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 20));
        File file = new File(AppRun.context().getFilesDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        return file;
    }

    /** What the app sent: its re-encoded copy (FileUtils.compressFile) when it made one, else the picture. */
    private static byte[] uploaded(File picture) throws Exception {
        File[] compressed = AppRun.context().getCacheDir().listFiles((dir, name) -> name.startsWith("compress_"));
        File sent = compressed != null && compressed.length == 1 ? compressed[0] : picture;
        return Files.readAllBytes(sent.toPath());
    }

    private Activity signIn(int type) {
        server.addUser(MOBILE, PASSWORD, type);
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = AppRun.next(AppRun.launch());
        View mine = mineTab(main);
        AppRun.click(mine.findViewById(R.id.ivLogin));
        Activity login = AppRun.next(main);
        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.type(login, R.id.etPassword, PASSWORD);
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> login.isFinishing() && mineTab(main).findViewById(R.id.rvHead) != null);
        return main;
    }

    private static View mineTab(Activity main) {
        if (!main.findViewById(R.id.tvMine).isSelected())
            AppRun.click(main, R.id.tvMine);
        ViewPager tabs = main.findViewById(R.id.vpContent);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(3).getView();
    }

    private JsonObject post(String path, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path + "?token=" + token).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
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
