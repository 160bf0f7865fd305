/*
 * Signs a user in, makes the server forget every token, and triggers a request from the home tab.
 * The app must then show the expiry toast and a timeout dialog and clear the session, both in
 * memory and for a fresh UserManager. Confirming the dialog must open LoginActivity.
 */
package com.belvozo.fenvidex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.manager.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SessionTimeoutTest extends AppTest {

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsBackToLogin() throws Exception {
        server.addUser("13800000001", "abc123", 1);
        Activity main = AppRun.signIn("13800000001", "abc123");
        assertTrue(UserManager.getInstance().isLogin());
        server.reset(); // the server forgets every token

        AppRun.click(main, R.id.tvHome); // the home tab asks for the user's info again
        // The request and its reply arrive later, so the test waits for the dialog to show rather
        // than checking at once.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        drop(UserManager.class, "mInstance"); // the cleared session is what a new start sees
        assertFalse(UserManager.getInstance().isLogin());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.screenText(dialog.getWindow().getDecorView()).contains("登录超时\n请重新登录!"));

        // dialog_confirm is the dialog's confirm button, the same id OrderAppTest.confirm taps.
        AppRun.click(dialog.findViewById(R.id.dialog_confirm));
        assertTrue(AppRun.next(main) instanceof LoginActivity);
    }

}
