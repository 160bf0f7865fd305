/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.belvozo.fenvidex.backend.BackendServer.fail;
import static com.belvozo.fenvidex.backend.BackendServer.isEmpty;

/**
 * 银行卡区：可选的银行、我的银行卡（增删改）、提现申请和提现记录。
 * 提现不能超过余额，提交即从余额扣除（记一笔资金流水），记录状态 1 待审核。
 */
final class BankApi {

    /** 可选的银行，id 为序号（从 1 起） */
    static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行"};

    BankApi(BackendServer server) {
        Store store = server.store;

        // {id} → [BankBean {id, name}]
        server.post("api/bank/bankList.do", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < BANKS.length; i++) {
                Map<String, Object> bank = new LinkedHashMap<>();
                bank.put("id", String.valueOf(i + 1));
                bank.put("name", BANKS[i]);
                list.add(bank);
            }
            return list;
        });

        // {pageNo（空为第 1 页）} → [MyBankBean]
        server.post("api/bank/myBankCard.do", call -> BackendServer.page(call.user().bankCards, call.param("pageNo"), 10));

        // {name, cardNum, bankId: 银行的 id}
        server.post("api/bank/addBankCard.do", call -> {
            Store.User user = call.user();
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("id", String.valueOf(store.nextId()));
            fillCard(card, call);
            user.bankCards.add(0, card);
            return null;
        });

        // {id, name, cardNum, bankId}
        server.post("api/bank/updateBankCard.do", call -> {
            fillCard(card(call.user(), call.param("id")), call);
            return null;
        });

        server.post("api/bank/deleteBankCard.do", call -> {
            Store.User user = call.user();
            user.bankCards.remove(card(user, call.param("id")));
            return null;
        });

        // {bankId: 我的银行卡的 id, amount}
        server.post("api/withdraw/addWithdraw.do", call -> {
            Store.User user = call.user();
            Map<String, Object> card = card(user, call.param("bankId"));
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.param("amount").trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                throw fail("请输入正确的提现金额");
            }
            if (amount.signum() <= 0) throw fail("提现金额不足！");
            if (amount.compareTo(user.balance) > 0) throw fail("提现金额大于余额！");
            String cardNum = (String) card.get("cardNum");
            store.addMoneyMove(user, "提现", card.get("bank") + " 尾号" + cardNum.substring(Math.max(0, cardNum.length() - 4)), amount.negate());
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", String.valueOf(store.nextId()));
            record.put("bankName", card.get("bank"));
            record.put("createTime", String.valueOf(System.currentTimeMillis()));
            record.put("amount", amount.toPlainString());
            record.put("status", 1);
            user.withdrawals.add(0, record);
            return null;
        });

        // {pageNo} → [WithdrawalRecordBean]，新的在前
        server.post("api/withdraw/myWithdrawRecord.do", call -> BackendServer.page(call.user().withdrawals, call.param("pageNo"), 10));
    }

    private static void fillCard(Map<String, Object> card, BackendServer.Call call) throws BackendServer.ApiError {
        String name = call.param("name");
        String cardNum = call.param("cardNum");
        int bank;
        try {
            bank = Integer.parseInt(call.param("bankId"));
        } catch (RuntimeException e) {
            bank = 0;
        }
        if (isEmpty(name) || isEmpty(cardNum) || bank < 1 || bank > BANKS.length) throw fail("所有资料都要填写");
        card.put("bankId", String.valueOf(bank));
        card.put("bank", BANKS[bank - 1]);
        card.put("name", name.trim());
        card.put("cardNum", cardNum.trim());
    }

    private static Map<String, Object> card(Store.User user, String id) throws BackendServer.ApiError {
        for (Map<String, Object> card : user.bankCards) {
            if (card.get("id").equals(id)) return card;
        }
        throw fail("请选择银行卡");
    }
}
