/*
 * Checks that a signed-in user's balance, made from the money moves added to the server, shows on
 * the Mine tab and on the balance screen. It also checks that each move is listed with its title,
 * detail, signed amount and time, and assertRow holds those per-row checks. As a worked example,
 * 300 plus -120.5 gives 179.50.
 */
package com.belvozo.fenvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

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
        Activity main = AppRun.signIn(MOBILE, PASSWORD);

        View mine = AppRun.mine(main, R.id.llBalance);
        // The Mine tab shows the total with 元 after it, and the wait covers the load from the
        // server.
        AppRun.waitFor(() -> "179.50元".equals(((TextView) mine.findViewById(R.id.tvBalance)).getText().toString()));
        AppRun.click(mine.findViewById(R.id.llBalance));
        Activity balance = AppRun.next(main);
        assertTrue(balance instanceof AccountBalanceActivity);
        // The balance screen shows the same total without the unit.
        assertEquals("179.50", ((TextView) balance.findViewById(R.id.tvBalance)).getText().toString());

        RecyclerView list = balance.findViewById(R.id.rvList);
        // The move added last is listed first, and amounts get two decimals and a plus sign when
        // positive: 300 becomes +300.00 and -120.5 becomes -120.50.
        List<View> rows = AppRun.rows(list, 2);
        assertRow(rows.get(0), "提现", "尾号 1234", "-120.50");
        assertRow(rows.get(1), "运费收入", "订单 A1001", "+300.00");
    }

    private static void assertRow(View row, String title, String detail, String money) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(detail, ((TextView) row.findViewById(R.id.tvOrderNo)).getText().toString());
        assertEquals(money, ((TextView) row.findViewById(R.id.tvPrice)).getText().toString());
        String time = ((TextView) row.findViewById(R.id.tvTime)).getText().toString();
        // Only the time's shape is checked, four-digit year, month, day, hours and minutes, and
        // the failure message shows the value that did not match.
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

}
