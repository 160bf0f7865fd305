/*
 * Runs a driver through the bank-card and withdrawal screens under Robolectric, against the server
 * fixture that AppTest provides. Each test seeds a type 1 user, signs in and opens screens from
 * the Mine tab. It then checks toasts, list rows and the form fields the server recorded for each
 * call. The addCard and choose helpers are shared by both tests, and the add screen must already
 * be open when addCard runs.
 */
package com.belvozo.fenvidex.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.home.AccountBalanceActivity;
import com.belvozo.fenvidex.testing.AppRun;
import com.belvozo.fenvidex.testing.AppTest;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BankTest extends AppTest {

    /**
     * The same mobile and password are given to server.addUser and to AppRun.signIn, so the seeded
     * user is the one who signs in.
     */
    private static final String DRIVER = "13800000001";
    private static final String PASSWORD = "abc123";

    @Test
    public void aDriverAddsEditsAndDeletesABankCard() {
        server.addUser(DRIVER, PASSWORD, 1);
        Activity main = AppRun.signIn(DRIVER, PASSWORD);
        AppRun.clickMine(main, R.id.rlReleaseGoods);
        Activity bank = AppRun.next(main);
        assertTrue(bank instanceof BankActivity);
        // With 0, the card list must settle at no rows before the add button is tapped.
        AppRun.rows(bank.findViewById(R.id.rvList), 0);
        AppRun.click(bank, R.id.title_bar_right);
        Activity add = AppRun.next(bank);
        assertTrue(add instanceof AddBankCardActivity);
        addCard(add);
        // A successful add closes the add screen itself, which is why the list is reopened from
        // the Mine tab below.
        assertTrue(add.isFinishing());
        Map<String, String> sent = server.lastParams("api/bank/addBankCard.do");
        // The three fields are joined so one assertion shows them all. Choosing position 1 in the
        // bank dialog is sent as bankId 2.
        assertEquals("6222020200112233445 2 张三", sent.get("cardNum") + " " + sent.get("bankId") + " " + sent.get("name"));

        // adding posts no event: the list shows the card when opened again
        AppRun.clickMine(main, R.id.rlReleaseGoods);
        Activity cards = AppRun.next(main);
        View card = AppRun.rows(cards.findViewById(R.id.rvList), 1).get(0);
        // tvBankSum shows only the last four digits: 6222020200112233445 ends in 3445.
        assertEquals("张三 中国建设银行 3445", text(card, R.id.tvHankType) + " " + text(card, R.id.tvHankName) + " " + text(card, R.id.tvBankSum));

        AppRun.click(card.findViewById(R.id.ivHankChange));
        Activity modify = AppRun.next(cards);
        assertEquals("中国建设银行", text(modify, R.id.tvBankName));
        AppRun.click(modify, R.id.tvBankName);
        // Position 4 in the bank dialog is 招商银行, the name the row must show after the save.
        choose(4);
        AppRun.click(modify, R.id.tvAdd);
        // waitFor polls until the condition holds, because the modify screen only closes after the
        // server reply arrives.
        AppRun.waitFor(modify::isFinishing);
        assertEquals("银行卡修改成功!", ShadowToast.getTextOfLatestToast());
        // Unlike an add, an edit reaches the list that is already open. The row is looked up again
        // inside the lambda because the RecyclerView may rebind its child views.
        AppRun.waitFor(() -> "招商银行".equals(text(AppRun.rows(cards.findViewById(R.id.rvList), 1).get(0), R.id.tvHankName)));

        AppRun.click(AppRun.rows(cards.findViewById(R.id.rvList), 1).get(0).findViewById(R.id.ivHankDelete));
        // Deleting asks for confirmation first, and dialog_confirm is that dialog's accept button.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        AppRun.rows(cards.findViewById(R.id.rvList), 0);
        assertEquals("银行卡删除成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWithdrawalNeedsACardAndNoMoreThanTheBalanceThenLowersIt() {
        server.addUser(DRIVER, PASSWORD, 1);
        // One income of 100 gives the driver a balance of 100, shown as ¥100.00.
        server.addMoneyMove(DRIVER, "运费收入", "订单 A1001", "100");
        Activity main = AppRun.signIn(DRIVER, PASSWORD);
        AppRun.clickMine(main, R.id.tvWithdrawal);
        Activity withdrawal = AppRun.next(main);
        AppRun.waitFor(() -> "¥100.00".equals(text(withdrawal, R.id.tvCanUse)));
        AppRun.click(withdrawal, R.id.tvWithdrawal);
        // Without a chosen card the withdrawal is refused before any amount check.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());

        // no card yet: the app sends the user to add one
        AppRun.click(withdrawal, R.id.tvChooseBank);
        AppRun.waitFor(() -> "暂无银行卡,请添加银行卡！".equals(ShadowToast.getTextOfLatestToast()));
        // addCard runs on the add screen that the chooser opened. Once it finishes, the withdrawal
        // screen is on top again.
        addCard(AppRun.next(withdrawal));
        AppRun.click(withdrawal, R.id.tvChooseBank);
        choose(0);
        // The chosen card shows its full number here, not the last four digits the card list uses.
        assertEquals("6222020200112233445", text(withdrawal, R.id.tvChooseBank));

        // A lone "." is not a valid amount, and 100.01 is one cent over the 100 shown. The screen
        // refuses both without a server call.
        AppRun.type(withdrawal, R.id.etPrice, ".");
        AppRun.click(withdrawal, R.id.tvWithdrawal);
        assertEquals("请输入正确的提现金额！", ShadowToast.getTextOfLatestToast());
        AppRun.type(withdrawal, R.id.etPrice, "100.01");
        AppRun.click(withdrawal, R.id.tvWithdrawal);
        assertEquals("提现金额大于余额！", ShadowToast.getTextOfLatestToast());
        // the server checks too: meanwhile 60 went out elsewhere, the screen still shows ¥100.00
        server.addMoneyMove(DRIVER, "提现", "尾号 9999", "-60");
        AppRun.type(withdrawal, R.id.etPrice, "50");
        // Clearing the earlier identical toast means waitFor can only succeed on the server's
        // refusal.
        ShadowToast.reset();
        AppRun.click(withdrawal, R.id.tvWithdrawal);
        AppRun.waitFor(() -> "提现金额大于余额！".equals(ShadowToast.getTextOfLatestToast()));
        // Proves that the 50 was really sent and was not refused locally.
        assertEquals("50", server.lastParams("api/withdraw/addWithdraw.do").get("amount"));
        // 30.5 fits the server's balance of 40. Success opens the withdrawal records, with the new
        // request shown as ¥30.50 and pending review.
        AppRun.type(withdrawal, R.id.etPrice, "30.5");
        AppRun.click(withdrawal, R.id.tvWithdrawal);
        Activity records = AppRun.next(withdrawal);
        assertTrue(records instanceof WithdrawalRecordActivity);
        assertEquals("提现申请成功!", ShadowToast.getTextOfLatestToast());
        View record = AppRun.rows(records.findViewById(R.id.rvList), 1).get(0);
        assertEquals("中国建设银行 ¥30.50 待审核", text(record, R.id.tvBankName) + " " + text(record, R.id.tvPrice)
                + " " + text(record, R.id.tvState));

        AppRun.clickMine(main, R.id.tvWithdrawal);
        Activity again = AppRun.next(main);
        // Reopening reads the new balance: 40 - 30.50 = 9.50.
        AppRun.waitFor(() -> "¥9.50".equals(text(again, R.id.tvCanUse)));
        AppRun.clickMine(main, R.id.llBalance);
        Activity balance = AppRun.next(main);
        assertTrue(balance instanceof AccountBalanceActivity);
        // The three moves are the income, the -60 and this withdrawal, and the withdrawal is the
        // first row.
        View move = AppRun.rows(balance.findViewById(R.id.rvList), 3).get(0);
        assertEquals("提现 -30.50", text(move, R.id.tvTitle) + " " + text(move, R.id.tvPrice));
    }

    /** Fills the add-card screen (after its empty-field check), picks 中国建设银行 and adds */
    private static void addCard(Activity add) {
        AppRun.click(add, R.id.tvAdd);
        // The first tap is made with every field empty, to check the refusal toast.
        assertEquals("所以资料都要填写", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.etUserName, "张三");
        AppRun.type(add, R.id.tvBankSum, "6222020200112233445");
        AppRun.click(add, R.id.tvBankName);
        choose(1);
        AppRun.click(add, R.id.tvAdd);
        // waitFor is used rather than an assertion because the success toast follows the server
        // reply.
        AppRun.waitFor(() -> "银行卡添加成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps an item of the bottom dialog's list (banks, or my cards) once it is shown */
    private static void choose(int position) {
        // The dialog may only appear after its list is loaded. So the check waits until the latest
        // dialog is showing and holds the list.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rvList) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rvList);
        // Laying out the list creates its child views, so getChildAt(position) has a row to click.
        AppRun.layOut(list);
        AppRun.click(list.getChildAt(position));
        // Tapping an item must also close the dialog.
        assertTrue(!dialog.isShowing());
    }

    /**
     * The cast throws if the id belongs to a view that is not a TextView. A missing id fails on
     * null.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
