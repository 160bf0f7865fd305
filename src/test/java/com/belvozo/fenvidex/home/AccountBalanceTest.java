package com.belvozo.fenvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;
import com.fenvidex.basicframework.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AccountBalanceTest extends AppTest {

    private static final String MOBILE = "13900139000";
    private static final String PASSWORD = "abc123";

    @Test
    public void theBalanceAndItsMovesAreShown() {
        server.addUser(MOBILE, PASSWORD, 1);
        server.addMoneyMove(MOBILE, "运费收入", "订单 A1001", "300");
        server.addMoneyMove(MOBILE, "提现", "尾号 1234", "-120.5");
        Activity main = signIn();

        View mine = mineTab(main);
        assertEquals("179.50元", ((TextView) mine.findViewById(R.id.tvBalance)).getText().toString());
        AppRun.click(mine.findViewById(R.id.llBalance));
        Activity balance = AppRun.next(main);
        assertTrue(balance instanceof AccountBalanceActivity);
        assertEquals("179.50", ((TextView) balance.findViewById(R.id.tvBalance)).getText().toString());

        RecyclerView list = balance.findViewById(R.id.rvList);
        AppRun.waitFor(() -> rows(list).size() == 2);
        assertRow(rows(list).get(0), "提现", "尾号 1234", "-120.50");
        assertRow(rows(list).get(1), "运费收入", "订单 A1001", "+300.00");
    }

    /** The list's money-move rows (without the load-more footer). */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvTitle) != null)
                rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static void assertRow(View row, String title, String detail, String money) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(detail, ((TextView) row.findViewById(R.id.tvOrderNo)).getText().toString());
        assertEquals(money, ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
        String time = ((TextView) row.findViewById(R.id.tvTime)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    private Activity signIn() {
        SPUtils.getInstance().putInt("first_login", 2);
        Activity main = AppRun.next(AppRun.launch());
        AppRun.click(mineTab(main).findViewById(R.id.ivLogin));
        Activity login = AppRun.next(main);
        AppRun.type(login, R.id.etAccount, MOBILE);
        AppRun.type(login, R.id.etPassword, PASSWORD);
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> login.isFinishing() && mineTab(main).findViewById(R.id.llBalance) != null);
        return main;
    }

    private static View mineTab(Activity main) {
        if (!main.findViewById(R.id.tvMine).isSelected())
            AppRun.click(main, R.id.tvMine);
        ViewPager tabs = main.findViewById(R.id.vpContent);
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(3).getView();
    }
}
