/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.belvozo.fenvidex.backend.BackendServer.fail;
import static com.belvozo.fenvidex.backend.BackendServer.isEmpty;

/**
 * 账号区：短信验证码、注册、登录（密码 / 验证码）、找回密码、用户信息、头像、认证状态、余额明细。
 * 验证码类型同 App 的 ValidateCodeType：1 注册 2 登录 3 重置密码。密码按 App 发来的原文比较。
 */
final class AccountApi {

    private static final String SMS_REGISTER = "1";
    private static final String SMS_LOGIN = "2";
    private static final String SMS_RESET_PWD = "3";
    private static final String NOT_REGISTERED = "该手机号未注册"; // App 按 R.string.not_register 识别这句

    private final Store store;

    AccountApi(BackendServer server) {
        store = server.store;

        // {mobile, type} → data = seqNo
        server.post("api/gameUser/sendSmsCode.do", call -> {
            String mobile = mobile(call.param("mobile"));
            String type = call.param("type");
            boolean registered = store.usersByMobile.containsKey(mobile);
            if (SMS_REGISTER.equals(type)) {
                if (registered) throw fail("该手机号已注册");
            } else if (SMS_LOGIN.equals(type) || SMS_RESET_PWD.equals(type)) {
                if (!registered) throw fail(NOT_REGISTERED);
            } else {
                throw fail("验证码类型错误");
            }
            return store.sendSmsCode(mobile, type);
        });

        // {mobile} → 已注册为成功（data = 手机号），未注册为错误
        server.post("api/gameUser/checkMobile.do", call -> {
            String mobile = mobile(call.param("mobile"));
            if (!store.usersByMobile.containsKey(mobile)) throw fail(NOT_REGISTERED);
            return mobile;
        });

        // {mobile, type, password, code, seqNo} → 已登录的 UserInfo
        server.post("api/gameUser/register.do", call -> {
            String mobile = mobile(call.param("mobile"));
            int type;
            try {
                type = Integer.parseInt(call.param("type"));
            } catch (RuntimeException e) {
                type = 0;
            }
            if (type < 1 || type > 3) throw fail("请选择用户类型");
            String password = call.param("password");
            if (isEmpty(password)) throw fail("密码不能为空");
            if (store.usersByMobile.containsKey(mobile)) throw fail("该手机号已注册");
            store.useSmsCode(mobile, SMS_REGISTER, call.param("seqNo"), call.param("code"));
            Store.User user = store.addUser(mobile, password, type);
            return userInfo(user, store.newToken(user));
        });

        // {mobile, password, alwaysFlag} → UserInfo
        server.post("api/gameUser/login.do", call -> {
            String mobile = call.param("mobile");
            if (isEmpty(mobile)) throw fail("账号不能为空");
            Store.User user = store.usersByMobile.get(mobile.trim());
            if (user == null) throw fail(NOT_REGISTERED);
            if (!user.password.equals(call.param("password"))) throw fail("密码错误");
            return userInfo(user, store.newToken(user));
        });

        // {mobile, seqNo, code} → UserInfo
        server.post("api/gameUser/loginByCode.do", call -> {
            Store.User user = registeredUser(call.param("mobile"));
            store.useSmsCode(user.mobile, SMS_LOGIN, call.param("seqNo"), call.param("code"));
            return userInfo(user, store.newToken(user));
        });

        // 找回密码：{mobile, seqNo, code, pwd1, pwd2}，验证码对就把密码改成 pwd1；data = UserInfo（不登录，无 token）
        server.post("api/gameUser/checkByCode.do", call -> {
            Store.User user = registeredUser(call.param("mobile"));
            String pwd1 = call.param("pwd1");
            if (isEmpty(pwd1)) throw fail("密码不能为空");
            if (!pwd1.equals(call.param("pwd2"))) throw fail("两次输入的密码不一致");
            store.useSmsCode(user.mobile, SMS_RESET_PWD, call.param("seqNo"), call.param("code"));
            user.password = pwd1;
            return userInfo(user, null);
        });

        // {pageNo} → MyInfoBean
        server.post("api/gameUser/getUserInfo.do", call -> userInfo(call.user(), null));

        // {headImg} → data = headImg
        server.post("api/gameUser/updateHeadImg.do", call -> {
            Store.User user = call.user();
            String headImg = call.param("headImg");
            if (isEmpty(headImg)) throw fail("请上传头像");
            user.headImg = headImg;
            return headImg;
        });

        // {id} → AuthStatusBean {code, data}
        server.post("api/auth/authStatus.do", call -> {
            Store.User user = call.user();
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("code", user.authCode);
            status.put("data", user.authInfo);
            return status;
        });

        // {pageNo} → BalanceBean {rows: [{title, detail, money, createTime}]}
        server.post("api/balance/balanceDetial.do", call -> {
            Store.User user = call.user();
            Map<String, Object> balance = new LinkedHashMap<>();
            balance.put("rows", BackendServer.page(user.moneyMoves, call.param("pageNo"), 10));
            return balance;
        });
    }

    private static String mobile(String mobile) throws BackendServer.ApiError {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw fail("请输入正确的手机号");
        return mobile.trim();
    }

    private Store.User registeredUser(String mobile) throws BackendServer.ApiError {
        Store.User user = store.usersByMobile.get(mobile(mobile));
        if (user == null) throw fail(NOT_REGISTERED);
        return user;
    }

    /** UserInfo / MyInfoBean 的字段；token 为 null 时不带 */
    private Map<String, Object> userInfo(Store.User user, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.id);
        m.put("token", token);
        m.put("isAuth", "2".equals(user.authCode) ? 1 : 0); // App 以 isAuth == 1 为已认证
        m.put("isDeposit", user.isDeposit);
        m.put("messageNum", store.unreadMessages(user));
        m.put("type", user.type);
        m.put("mobile", user.mobile);
        m.put("headImg", user.headImg);
        m.put("balance", user.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("linkMan", user.linkMan);
        return m;
    }
}
