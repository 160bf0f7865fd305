/*
 * Signs in through the login screen, then opens the account balance list with twelve money moves
 * stored on the backend. It scrolls until the end footer shows and checks the row count and the
 * last page number requested. The second test removes the active network before login and expects
 * the network hint toast, with no login request reaching the server.
 */
package com.fenvidex.basicframework.base.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.home.AccountBalanceActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Paging of the list screens (BaseListPresent) and the request errors they and every call rest on. */
public class ListPagingTest extends AppTest {

    /**
     * One number serves both as the server user and as the owner of the money moves, so the list
     * belongs to the signed-in user.
     */
    private static final String MOBILE = "13900139001";

    @Test
    public void loadMoreAppendsTheNextPageUntilAnEmptyPageEndsTheList() {
        signIn();
        for (int i = 1; i <= 12; i++)
            server.addMoneyMove(MOBILE, "运费收入", "订单 " + i, "10");
        Activity balance = AppRun.start(new Intent(AppRun.context(), AccountBalanceActivity.class)
                .putExtras(AccountBalanceActivity.getBundle("120.00")));
        RecyclerView list = balance.findViewById(R.id.rvList);

        // Each poll scrolls to the last item, which makes the list ask for the next page, until
        // the end footer text appears.
        AppRun.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppRun.screenText(list).contains("没有更多数据了");
        });
        // The expected count of 13 is twelve money-move rows plus one footer row.
        assertEquals("12 rows and the footer", 13, list.getAdapter().getItemCount());
        // Rows came on the earlier pages. The request for page 3 came back empty and ended the
        // list.
        assertEquals("3", server.lastParams("api/balance/balanceDetial.do").get("pageNo"));
    }

    @Test
    public void withoutANetworkARequestEndsInTheNetworkHint() {
        server.addUser(MOBILE, "secret1", 1);
        Activity login = AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
        ConnectivityManager connectivity = (ConnectivityManager) AppRun.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.type(login, R.id.etPassword, "secret1");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> AppRun.context().getString(R.string.hint_network).equals(ShadowToast.getTextOfLatestToast()));
        // A null means the login call never reached the backend.
        assertTrue(server.lastParams("api/gameUser/login.do") == null);
    }

    private void signIn() {
        server.addUser(MOBILE, "secret1", 1);
        Activity login = AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.type(login, R.id.etPassword, "secret1");
        AppRun.click(login, R.id.btnLogin);
        // The login screen finishing is taken as a successful sign-in.
        AppRun.waitFor(login::isFinishing);
    }
}
