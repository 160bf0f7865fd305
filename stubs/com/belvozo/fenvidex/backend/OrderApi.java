/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.belvozo.fenvidex.backend.BackendServer.fail;
import static com.belvozo.fenvidex.backend.BackendServer.isEmpty;

/**
 * 订单区：我的订单、订单详情、订单操作（取消、提醒发货、发货、拒收、确认收货、货到付款）、上报位置、货物跟踪、
 * 码单、发票、支付（支付宝 / 微信 / 查询）、保证金、站内消息。
 * 订单状态：1 待付款 2 待发货 3 运输中 4 已完成 5 已拒收；取消的订单从列表里去掉。
 * 订单变化时给另一方留消息（url 1）；发货前须交保证金（未交答 code 3）。
 * 支付只在支付方（支付宝 / 微信）通知后台后才算数：{@link BackendServer#notifyPaid}，App 里没有谁调用它。
 */
final class OrderApi {

    static final int DEPOSIT_DUE = 3;
    /** 没填金额时收的保证金 */
    static final String DEPOSIT = "500.00";

    private final Store store;

    OrderApi(BackendServer server) {
        store = server.store;

        // {pageNo, status: 0 全部，1..5 该状态} → [MyOrderBean]：我作为货主或承运方的订单，新的在前
        server.post("api/order/myOrder.do", call -> {
            Store.User user = call.user();
            String status = call.param("status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                Map<String, Object> order = store.orders.get(i);
                if (!isParty(order, user)) continue;
                if (!isEmpty(status) && !"0".equals(status) && !status.equals(String.valueOf(order.get("status")))) continue;
                Map<String, Object> row = row(order);
                row.put("flag", store.users.get(Integer.valueOf((String) order.get("driverUserId"))).isDeposit == 1);
                list.add(row);
            }
            return BackendServer.page(list, String.valueOf(call.param("pageNo")), 10);
        });

        // {id} → OrderDetailsBean {orderInfo, goodsInfo, driverInfo, goodsTrackInfo, madanInfo}
        server.post("api/order/orderDetail.do", call -> {
            Map<String, Object> order = order(call);
            Store.User carrier = store.users.get(Integer.valueOf((String) order.get("driverUserId")));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("orderInfo", row(order));
            detail.put("goodsInfo", store.goods((String) order.get("goodsId")));
            Map<String, Object> driver = new LinkedHashMap<>();
            driver.put("realName", carrier.authInfo != null ? carrier.authInfo.get("realName")
                    : isEmpty(carrier.linkMan) ? carrier.mobile : carrier.linkMan);
            driver.put("linkPhone", carrier.mobile);
            detail.put("driverInfo", driver);
            detail.put("goodsTrackInfo", order.get("goodsTrackInfo"));
            detail.put("madanInfo", order.get("madanInfo"));
            return detail;
        });

        // 货主或承运方取消待付款的订单 {id}，另一方收到消息
        server.post("api/order/cancleOrder.do", call -> {
            Map<String, Object> order = order(call);
            Store.User user = call.user();
            boolean owner = String.valueOf(user.id).equals(order.get("goodsUserId"));
            if (owner) ownerAt(order, user, 1);
            else carrierAt(order, user, 1);
            store.orders.remove(order);
            tell(order, owner ? "driverUserId" : "goodsUserId", "订单已取消",
                    (owner ? "货主" : "承运方") + "取消了订单" + order.get("orderNo"));
            return null;
        });

        // 货主：货到付款 {orderNo}，待付款 → 待发货
        server.post("api/order/cashDelivery.do", call -> {
            Map<String, Object> order = orderByNo(call.param("orderNo"));
            ownerAt(order, call.user(), 1);
            order.put("payment", "货到付款");
            order.put("status", 2);
            tell(order, "driverUserId", "订单待发货", "订单" + order.get("orderNo") + "货到付款，请装货发货");
            return null;
        });

        // 货主提醒承运方发货 {id}
        server.post("api/order/noticeSend.do", call -> {
            Map<String, Object> order = order(call);
            ownerAt(order, call.user(), 2);
            tell(order, "driverUserId", "提醒发货", "货主提醒您尽快发货，订单" + order.get("orderNo"));
            return null;
        });

        // 承运方发货 {id}：保证金未交时 code 3；待发货 → 运输中
        server.post("api/order/sendGoods.do", call -> {
            Map<String, Object> order = order(call);
            Store.User user = call.user();
            if (!String.valueOf(user.id).equals(order.get("driverUserId")) || !Integer.valueOf(2).equals(order.get("status")))
                throw fail("该订单不能发货");
            if (user.isDeposit != 1) throw new BackendServer.ApiError(DEPOSIT_DUE, "请先缴纳保证金");
            order.put("status", 3);
            tell(order, "goodsUserId", "订单已发货", "订单" + order.get("orderNo") + "已发货");
            return null;
        });

        // 货主拒收 {id}：运输中 → 已拒收
        server.post("api/order/rejectOrder.do", call -> {
            Map<String, Object> order = order(call);
            ownerAt(order, call.user(), 3);
            order.put("status", 5);
            tell(order, "driverUserId", "订单被拒收", "货主拒收了订单" + order.get("orderNo"));
            return null;
        });

        // 货主确认收货 {id}：运输中 → 已完成
        server.post("api/order/confirmOrder.do", call -> {
            Map<String, Object> order = order(call);
            ownerAt(order, call.user(), 3);
            order.put("status", 4);
            tell(order, "driverUserId", "订单已完成", "货主已确认收货，订单" + order.get("orderNo"));
            return null;
        });

        // 承运方上报车辆位置 {id, lng, lag, locationAddress}：订单的位置随之变化，并记一条跟踪
        server.post("api/order/uploadLocation.do", call -> {
            Map<String, Object> order = order(call);
            carrierAt(order, call.user(), 3);
            String lng = call.param("lng"), lag = call.param("lag");
            try {
                Double.parseDouble(lng);
                Double.parseDouble(lag);
            } catch (RuntimeException e) {
                throw fail("位置不正确");
            }
            order.put("lng", lng);
            order.put("lag", lag);
            addTrack(order, "车辆位置：" + call.param("locationAddress"));
            return null;
        });

        // 承运方上报运输进度 {orderNo, remarks}
        server.post("api/goodsTrack/addGoodsTrack.do", call -> {
            Map<String, Object> order = orderByNo(call.param("orderNo"));
            carrierAt(order, call.user(), 3);
            if (isEmpty(call.param("remarks"))) throw fail("请输入进度");
            addTrack(order, call.param("remarks"));
            return null;
        });

        // {orderNo} → [OrderTrackBean]：按时间先后，status 0 第一条 1 中间 2 最后一条
        server.post("api/goodsTrack/goodsTrackList.do", call -> {
            Map<String, Object> order = orderByNo(call.param("orderNo"));
            party(order, call.user());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> tracks = (List<Map<String, Object>>) order.get("goodsTrackInfo");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < tracks.size(); i++) {
                Map<String, Object> row = new LinkedHashMap<>(tracks.get(i));
                row.put("status", i == 0 ? 0 : i == tracks.size() - 1 ? 2 : 1);
                list.add(row);
            }
            return list;
        });

        // 承运方上传码单 {orderNo, img: 图片地址用 ";" 连接}
        server.post("api/madan/addMadan.do", call -> {
            Map<String, Object> order = orderByNo(call.param("orderNo"));
            carrierAt(order, call.user(), 3);
            if (isEmpty(call.param("img"))) throw fail("至少选择一张码单图片");
            order.put("madanInfo", call.param("img"));
            tell(order, "goodsUserId", "码单已上传", "订单" + order.get("orderNo") + "的码单已上传");
            return null;
        });

        // 货主申请发票 {headName, taxNumber, amount, content, orderNo}
        server.post("api/tax/addTax.do", call -> {
            Map<String, Object> order = orderByNo(call.param("orderNo"));
            ownerAt(order, call.user(), 4);
            Map<String, Object> tax = new LinkedHashMap<>();
            for (String key : new String[]{"headName", "taxNumber", "amount", "content"}) {
                if (isEmpty(call.param(key))) throw fail("所有资料都要填写!");
                tax.put(key, call.param(key));
            }
            order.put("tax", tax);
            return null;
        });

        // 保证金 {orderId: 订单号或空, amount: 金额或空} → PayMarginBean {orderNo: 保证金单号, depositAmount}
        server.post("api/deposit/getDepositAmount.do", call -> {
            Store.User user = call.user();
            if (user.type == 2) throw fail("货主不需要缴纳保证金");
            String amount = call.param("amount");
            try {
                amount = isEmpty(amount) ? DEPOSIT : new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
            } catch (RuntimeException e) {
                throw fail("金额不正确");
            }
            String no = "BZJ" + System.currentTimeMillis() + store.nextId();
            store.payments.put(no, payment("2", user, call.param("orderId"), amount));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderNo", no);
            bean.put("depositAmount", amount);
            return bean;
        });

        // 支付宝下单 {type: 1 订单 2 保证金, orderNo} → 交给 PayTask 的订单信息
        server.post("api/pay/alipayApp.do", call -> {
            Map<String, Object> payment = startPayment(call, "支付宝");
            // Alipay's App SDK expects an order string carrying the app id, method, biz_content
            // and a signature, but this returns only the trade number, amount and subject,
            // unsigned. If the App hands this string to PayTask, no real Alipay payment can start.
            return "out_trade_no=" + call.param("orderNo") + "&total_amount=" + payment.get("amount")
                    + "&subject=" + ("1".equals(payment.get("type")) ? "运费" : "保证金");
        });

        // 微信下单 {type, orderNo} → WxPayBean {prepayid}
        server.post("api/pay/wxpay.do", call -> {
            startPayment(call, "微信支付");
            Map<String, Object> bean = new LinkedHashMap<>();
            // In WeChat Pay, the prepay id comes back from WeChat's unified order call. This one
            // is built from the order number, so the WeChat SDK cannot complete a payment with it.
            bean.put("prepayid", "wx" + call.param("orderNo"));
            return bean;
        });

        // {orderNo} → PayBean {status: 1 已支付 0 未支付}
        server.post("api/order/query.do", call -> {
            call.user();
            Map<String, Object> payment = store.payments.get(call.param("orderNo"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("status", payment != null && Boolean.TRUE.equals(payment.get("paid")) ? 1 : 0);
            return bean;
        });

        // {pageNo} → [MyMessageBean]，新的在前
        server.post("api/message/getMessageList.do", call -> new ArrayList<>(call.user().messages));

        // {id}
        server.post("api/message/isRead.do", call -> {
            for (Map<String, Object> m : call.user().messages) {
                if (m.get("id").equals(call.param("id"))) m.put("isRead", 1);
            }
            return null;
        });

        // {id: 一个或用 "," 连接的多个}
        server.post("api/message/delete.do", call -> {
            List<String> ids = Arrays.asList(String.valueOf(call.param("id")).split(","));
            for (Iterator<Map<String, Object>> it = call.user().messages.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().get("id"))) it.remove();
            }
            return null;
        });
    }

    /** 支付方通知付款成功：订单转为待发货，保证金记为已交 */
    void paid(String no) throws BackendServer.ApiError {
        Map<String, Object> payment = store.payments.get(no);
        if (payment == null || payment.get("payWay") == null) throw fail("没有这笔支付");
        if (Boolean.TRUE.equals(payment.get("paid"))) return;
        payment.put("paid", true);
        if ("1".equals(payment.get("type"))) {
            Map<String, Object> order = orderByNo(no);
            order.put("payment", payment.get("payWay"));
            order.put("status", 2);
            tell(order, "driverUserId", "订单已付款", "货主已付款，请装货发货，订单" + no);
        } else {
            store.users.get((Integer) payment.get("userId")).isDeposit = 1;
            for (Map<String, Object> order : store.orders) {
                if (order.get("orderNo").equals(payment.get("orderId"))) order.put("depositAmount", payment.get("amount"));
            }
        }
    }

    private Map<String, Object> startPayment(BackendServer.Call call, String payWay) throws BackendServer.ApiError {
        Store.User user = call.user();
        String no = call.param("orderNo");
        Map<String, Object> payment;
        if ("1".equals(call.param("type"))) {
            Map<String, Object> order = orderByNo(no);
            ownerAt(order, user, 1);
            payment = store.payments.get(no);
            if (payment == null) store.payments.put(no, payment = payment("1", user, no, order.get("amount")));
        } else {
            payment = store.payments.get(no);
            if (payment == null || !"2".equals(payment.get("type")) || !payment.get("userId").equals(user.id))
                throw fail("没有这笔保证金");
        }
        if (Boolean.TRUE.equals(payment.get("paid"))) throw fail("已支付，无需重复支付");
        payment.put("payWay", payWay);
        return payment;
    }

    private static Map<String, Object> payment(String type, Store.User user, String orderId, Object amount) {
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("type", type);
        payment.put("userId", user.id);
        payment.put("orderId", orderId);
        payment.put("amount", amount);
        payment.put("paid", false);
        return payment;
    }

    private Map<String, Object> order(BackendServer.Call call) throws BackendServer.ApiError {
        for (Map<String, Object> order : store.orders) {
            if (order.get("id").equals(call.param("id"))) {
                party(order, call.user());
                return order;
            }
        }
        throw fail("订单不存在");
    }

    private Map<String, Object> orderByNo(String orderNo) throws BackendServer.ApiError {
        for (Map<String, Object> order : store.orders) {
            if (order.get("orderNo").equals(orderNo)) return order;
        }
        throw fail("订单不存在");
    }

    /** 订单记录里 MyOrderBean / orderInfo 的字段（跟踪、码单、发票另给） */
    private static Map<String, Object> row(Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(order);
        row.remove("goodsTrackInfo");
        row.remove("madanInfo");
        row.remove("tax");
        return row;
    }

    private static boolean isParty(Map<String, Object> order, Store.User user) {
        String id = String.valueOf(user.id);
        return id.equals(order.get("goodsUserId")) || id.equals(order.get("driverUserId"));
    }

    private static void party(Map<String, Object> order, Store.User user) throws BackendServer.ApiError {
        if (!isParty(order, user)) throw fail("订单不存在");
    }

    private static void ownerAt(Map<String, Object> order, Store.User user, int status) throws BackendServer.ApiError {
        if (!String.valueOf(user.id).equals(order.get("goodsUserId")) || !Integer.valueOf(status).equals(order.get("status")))
            throw fail("订单状态已改变，请刷新");
    }

    private static void carrierAt(Map<String, Object> order, Store.User user, int status) throws BackendServer.ApiError {
        if (!String.valueOf(user.id).equals(order.get("driverUserId")) || !Integer.valueOf(status).equals(order.get("status")))
            throw fail("订单状态已改变，请刷新");
    }

    @SuppressWarnings("unchecked")
    private void addTrack(Map<String, Object> order, String remarks) {
        Map<String, Object> track = new LinkedHashMap<>();
        track.put("id", String.valueOf(store.nextId()));
        track.put("remarks", remarks);
        track.put("createTime", String.valueOf(System.currentTimeMillis()));
        ((List<Map<String, Object>>) order.get("goodsTrackInfo")).add(track);
    }

    /** 给订单的另一方（key 为 goodsUserId 或 driverUserId）留消息，打开我的订单 */
    private void tell(Map<String, Object> order, String key, String title, String content) {
        store.addMessage(store.users.get(Integer.valueOf((String) order.get(key))), title, content, 1, "");
    }
}
