package com.belvozo.fenvidex.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order tests: a goods owner and a driver, their order made on the server, each user logged in through the app. */
public abstract class OrderAppTest extends AppTest {

    /**
     * Both users share the password "abc123", which logIn and the tests rely on.
     */
    static final String OWNER = "13800000002";
    static final String DRIVER = "13800000001";

    /** Both users, and an order between them at the given status; returns the order id */
    String order(String goodsName, int status) {
        // JUnit makes a new instance for each test, so the users are added once per test however
        // many orders are made.
        if (!users) {
            server.addUser(OWNER, "abc123", 2);
            server.addUser(DRIVER, "abc123", 1);
            users = true;
        }
        // Every order costs 1200.00, which the screens show as ¥1200.00.
        return server.addOrder(OWNER, DRIVER, goodsName, "1200.00", status);
    }

    private boolean users;

    /** Logs in (again) through the login screen */
    static void logIn(String mobile) {
        // A new login screen is started over whatever is open, so main stays and then shows the
        // new user.
        AppRun.logIn(AppRun.start(new Intent(AppRun.context(), LoginActivity.class)), mobile, "abc123");
    }

    /** The order's details screen */
    static Activity details(String id) {
        return AppRun.start(new Intent(AppRun.context(), OrderDetailsActivity.class).putExtras(OrderDetailsActivity.getBundle(id)));
    }

    /** The details row's text once it is there */
    static String shown(Activity details) {
        RecyclerView list = details.findViewById(R.id.rlContent);
        return AppRun.screenText(AppRun.rows(list, 1).get(0));
    }

    /** The view's text, null when it is hidden or not there */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returning null for a hidden view lets assertions tell "not shown" apart from empty text.
        return view != null && view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** Lets the requests still on their way (a list's next page...) land while the user is logged in */
    @After
    public void settle() {
        // This waits one second of wall-clock time, so late responses arrive before the next test
        // resets the server.
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
    }

    static void toast(String text) {
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the dialog on screen */
    static void confirm() {
        // This takes the latest dialog, so one must be showing when it is called.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
    }
}
