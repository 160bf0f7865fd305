/*
 * Tests the settings screen reached from the Mine tab. It covers the cache size and its clearing,
 * logging out through the confirm dialog, and the about entry when the server reports the app's
 * own version. Each test enters through openSettings, which checks that the started screen is
 * SetActivity.
 */
package com.belvozo.fenvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SetTest extends AppTest {

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        // A file of 1024 × 1024 bytes in a subfolder of the cache, which the screen shows as
        // 1.00MB.
        File cached = new File(AppRun.context().getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        Activity set = openSettings(AppRun.openMain());
        TextView size = set.findViewById(R.id.tvCacheSize);
        AppRun.waitFor(() -> "1.00MB".equals(size.getText().toString()));

        AppRun.click(set, R.id.rlClearCache);
        AppRun.waitFor(() -> "0.00MB".equals(size.getText().toString()));
        // Clearing removes the subfolder as well, leaving the cache directory empty.
        assertFalse(cached.exists());
        assertEquals(0, AppRun.context().getCacheDir().listFiles().length);
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        server.addUser("13800000001", "abc123", 1);
        Activity main = AppRun.signIn("13800000001", "abc123");
        Activity set = openSettings(main);

        AppRun.click(set, R.id.tvLoginOut);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.screenText(dialog.getWindow().getDecorView()).contains("是否退出登录?"));
        AppRun.click(dialog.findViewById(R.id.dialog_confirm));

        // Confirming closes settings, and the Mine tab falls back to its signed-out view with the
        // login button.
        assertTrue(set.isFinishing());
        assertTrue(AppRun.mine(main, R.id.ivLogin) != null);
        drop(UserManager.class, "mInstance"); // a new app start over the same preferences
        // The logged-out state has to be stored, not only held in memory, to survive the reset of
        // the singleton.
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void aboutWithTheServersVersionSaysItIsTheNewest() {
        Activity set = openSettings(AppRun.openMain());
        assertEquals("版本V1.0.0", ((TextView) set.findViewById(R.id.tvCode)).getText().toString());

        AppRun.click(set, R.id.rlAbout);
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前已是最新版本"));
        // The about check starts no screen when the versions match.
        assertNull(shadowOf(set).getNextStartedActivity());
    }

    /** The Mine tab's settings button (the Home tab has an ivRight too) */
    private static Activity openSettings(Activity main) {
        AppRun.click(main, R.id.tvMine);
        // The parent of rlContent limits the lookup to the Mine tab.
        View mine = (View) main.findViewById(R.id.rlContent).getParent();
        AppRun.click(mine.findViewById(R.id.ivRight));
        Activity set = AppRun.next(main);
        assertTrue(set instanceof SetActivity);
        return set;
    }

}
