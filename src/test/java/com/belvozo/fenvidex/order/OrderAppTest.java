package com.belvozo.fenvidex.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.main.MainActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.utils.SPUtils;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order tests: a goods owner and a driver, their order made on the server, each user logged in through the app. */
public abstract class OrderAppTest extends AppTest {

    static final String OWNER = "13800000002";
    static final String DRIVER = "13800000001";

    /** Both users, and an order between them at the given status; returns the order id */
    String order(String goodsName, int status) {
        if (!users) {
            server.addUser(OWNER, "abc123", 2);
            server.addUser(DRIVER, "abc123", 1);
            users = true;
        }
        return server.addOrder(OWNER, DRIVER, goodsName, "1200.00", status);
    }

    private boolean users;

    /** MainActivity (guide seen) with the user logged in */
    static Activity signedIn(String mobile) {
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = AppRun.next(AppRun.launch());
        assertTrue(main instanceof MainActivity);
        logIn(mobile);
        return main;
    }

    /** Logs in (again) through the login screen */
    static void logIn(String mobile) {
        Activity login = AppRun.start(new Intent(AppRun.context(), LoginActivity.class));
        AppRun.type(login, R.id.etAccount, mobile);
        AppRun.type(login, R.id.etPassword, "abc123");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(login::isFinishing);
    }

    /** The Mine tab's item (MainActivity), once it holds the view */
    static View mine(Activity main, int id) {
        AppRun.click(main, R.id.tvMine);
        RecyclerView list = main.findViewById(R.id.rlContent);
        return rows(list, -1).getChildAt(0).findViewById(id);
    }

    /** The list's rows laid out, once it has count rows (-1: at least one, -2: any) */
    static RecyclerView rows(RecyclerView list, int count) {
        AppRun.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return count == -2 || (count < 0 ? list.getChildCount() > 0 : list.getChildCount() == count);
        });
        return list;
    }

    /** A list screen's order list (its rvList), once it shows count orders (the load-more footer aside) */
    static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.rvList);
        AppRun.waitFor(() -> {
            rows(list, -2);
            int n = 0;
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAt(i).findViewById(R.id.tvOrderNo) != null) n++;
            return n == count;
        });
        return list;
    }

    /** The view's text, null when it is hidden or not there */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** Lets the requests still on their way (a list's next page...) land while the user is logged in */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 1000;
        AppRun.waitFor(() -> System.currentTimeMillis() > end);
    }

    static void toast(String text) {
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppRun.screenText(dialog.getWindow().getDecorView()) : "";
    }

    /** Confirms the dialog on screen */
    static void confirm() {
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
    }
}
