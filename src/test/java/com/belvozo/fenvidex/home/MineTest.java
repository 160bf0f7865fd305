/*
 * Checks the Mine tab for a signed-out user and for users added with roles 1, 2 and 3. It covers
 * the name line with the masked mobile and role label, the balance, certification and deposit
 * states, and the screen each entry starts for that role. opened pops the next started intent from
 * Robolectric's queue, so each click is checked against its own intent in the order the clicks are
 * made.
 */
package com.belvozo.fenvidex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.car.DriverCertificationActivity;
import com.belvozo.fenvidex.car.PayMarginActivity;
import com.belvozo.fenvidex.goods.MyGoodsActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.login.RegisterActivity;
import com.belvozo.fenvidex.single.MyLineActivity;
import com.belvozo.fenvidex.single.SingleCertificationActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineTest extends AppTest {

    @Test
    public void loggedOutMineLeadsToLoginAndRegister() {
        Activity main = AppRun.openMain();
        View item = AppRun.mine(main, R.id.ivLogin);
        // The service phone number shows even when no one is signed in.
        assertEquals("400-800-1234", text(item, R.id.tvPhone));

        AppRun.click(item.findViewById(R.id.ivRegister));
        assertEquals(RegisterActivity.class.getName(), opened(main).getComponent().getClassName());
        AppRun.click(item.findViewById(R.id.rlMyGoods));
        // When signed out, My Goods leads to login.
        assertEquals(LoginActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void driverSeesBalanceDepositAndCertificationFromTheServer() {
        server.addUser("13800000001", "abc123", 1);
        server.addMoneyMove("13800000001", "运费收入", "运费收入", "12.50");
        Activity main = AppRun.signIn("13800000001", "abc123");
        View item = AppRun.mine(main, R.id.tvBalance);
        // The balance comes from the single move of 12.50 and shows with 元 once it has loaded.
        AppRun.waitFor(() -> "12.50元".equals(text(item, R.id.tvBalance)));
        // Role 1 is labelled 司机, and the mobile keeps its first four and last three digits.
        assertEquals("1380****001 - 司机", text(item, R.id.tvName));
        assertEquals("未认证", text(item, R.id.tvCertification));
        assertEquals("未缴纳", text(item, R.id.tvIsDeposit));

        AppRun.click(item.findViewById(R.id.llBalance));
        Intent balance = opened(main);
        assertEquals(AccountBalanceActivity.class.getName(), balance.getComponent().getClassName());
        // The balance is handed to the balance screen as a string extra without the unit.
        assertEquals("12.50", balance.getStringExtra("balance"));
        AppRun.click(item.findViewById(R.id.rlMyGoods));
        // For role 1, the My Goods entry starts PayMarginActivity.
        assertEquals(PayMarginActivity.class.getName(), opened(main).getComponent().getClassName());
        AppRun.click(item.findViewById(R.id.tvCertification));
        assertEquals(DriverCertificationActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void certifiedGoodsOwnerSeesHisCertificationAndHisGoods() {
        server.addUser("13800000002", "abc123", 2);
        // Approving the auth on the server makes the certification line read 已认证.
        server.approveAuth("13800000002");
        Activity main = AppRun.signIn("13800000002", "abc123");
        View item = AppRun.mine(main, R.id.tvCertification);
        AppRun.waitFor(() -> "已认证".equals(text(item, R.id.tvCertification)));
        // Role 2 is labelled 货主, and its mobile keeps the first three and last four digits.
        assertEquals("138****0002 - 货主", text(item, R.id.tvName));

        AppRun.click(item.findViewById(R.id.tvCertification));
        // A certified user gets a dialog instead of a certification screen, and it is dismissed so
        // the next click reaches the Mine view.
        assertTrue(AppRun.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("你已经认证过,无需再认证!"));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.click(item.findViewById(R.id.rlMyGoods));
        assertEquals(MyGoodsActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    @Test
    public void lineCompanyHasItsOwnLinks() {
        server.addUser("13800000003", "abc123", 3);
        Activity main = AppRun.signIn("13800000003", "abc123");
        View item = AppRun.mine(main, R.id.rlSingle);
        AppRun.waitFor(() -> "1380****003 - 专线".equals(text(item, R.id.tvName)));
        // With no money moves the balance reads 0.00元.
        assertEquals("0.00元", text(item, R.id.tvBalance));

        AppRun.click(item.findViewById(R.id.rlMyHouse));
        assertEquals(MyLineActivity.class.getName(), opened(main).getComponent().getClassName());
        AppRun.click(item.findViewById(R.id.tvCertification));
        assertEquals(SingleCertificationActivity.class.getName(), opened(main).getComponent().getClassName());
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static Intent opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each start is seen once.
        return shadowOf(from).getNextStartedActivity();
    }
}
