package com.belvozo.fenvidex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SessionTimeoutTest extends AppTest {

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsBackToLogin() throws Exception {
        server.addUser("13800000001", "abc123", 1);
        Activity main = signIn("13800000001", "abc123");
        server.reset(); // the server forgets every token

        AppRun.click(main, R.id.tvHome); // the home tab asks for the user's info again
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        drop(UserManager.class, "mInstance"); // the cleared session is what a new start sees
        assertFalse(UserManager.getInstance().isLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.screenText(dialog.getWindow().getDecorView()).contains("登录超时\n请重新登录!"));

        AppRun.click(dialog.findViewById(R.id.dialog_confirm));
        assertTrue(AppRun.next(main) instanceof LoginActivity);
    }

    /** Logs in from the Mine tab; back on MainActivity, logged in */
    private Activity signIn(String mobile, String password) {
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = AppRun.next(AppRun.launch());
        AppRun.click(main, R.id.tvMine);
        RecyclerView mine = main.findViewById(R.id.rlContent);
        AppRun.waitFor(() -> {
            mine.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            mine.layout(0, 0, 1080, 5000);
            return mine.getChildCount() > 0;
        });
        AppRun.click(mine.getChildAt(0).findViewById(R.id.ivLogin));
        Activity login = AppRun.next(main);
        AppRun.type(login, R.id.etAccount, mobile);
        AppRun.type(login, R.id.etPassword, password);
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        return main;
    }
}
