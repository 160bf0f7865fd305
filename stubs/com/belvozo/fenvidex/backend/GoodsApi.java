/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.belvozo.fenvidex.backend.BackendServer.fail;
import static com.belvozo.fenvidex.backend.BackendServer.isEmpty;

/**
 * 货源区：找货、发布货源、我的货源（上架 / 下架）、报价、我的报价、我的发布、选择报价（生成订单）、货主认证。
 * 发布货源要货主已认证，报价要司机 / 专线已认证，否则 code 5（App 转去认证页）。
 */
final class GoodsApi {

    /** 未认证：App 按这个 code 打开认证页 */
    static final int NOT_CERTIFIED = 5;
    private static final int PAGE_SIZE = 10;

    private final Store store;

    GoodsApi(BackendServer server) {
        store = server.store;

        // {pageNo, departureId, destinationId, keywords, shippingWay, weigh, volume, shippingTimeBegin, shippingTimeEnd}
        // → FoundGoodsBean {rows}：上架的货源，新的在前；城市 id 包括它的区县，"1" 为全国；不登录也可查
        server.post("api/goods/searchGoods.do", call -> {
            Store.User user = userOrNull(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.goods.size() - 1; i >= 0; i--) {
                Map<String, Object> goods = store.goods.get(i);
                if (Integer.valueOf(1).equals(goods.get("status")) && matches(goods, call)) {
                    list.add(forUser(goods, user));
                }
            }
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("rows", BackendServer.page(list, call.param("pageNo"), PAGE_SIZE));
            return found;
        });

        // {id} → GoodsDetailsBean：flag 是否自己的货源，price / quotedPrice / quotedTime 自己的报价，sjNum / zxNum 报价人数
        server.post("api/goods/goodsDetail.do", call -> forUser(goods(call.param("id")), call.user()));

        // saveGoods 的表单（见 Store.addGoods）→ data = 货源 id
        server.post("api/goods/saveGoods.do", call -> {
            Store.User user = call.user();
            if (user.type != 2) throw fail("只有货主可以发布货源");
            if (!"2".equals(user.authCode)) throw new BackendServer.ApiError(NOT_CERTIFIED, "请先完成货主认证");
            if (Store.placeName(call.param("departureId")) == null) throw fail("请选择发货地址");
            if (Store.placeName(call.param("destinationId")) == null) throw fail("请选择收货地址");
            if (isEmpty(call.param("goodsName"))) throw fail("请填写货物名称");
            if (Store.money(call.param("freight")) == null) throw fail("运费格式不对");
            return store.addGoods(user, call.form).get("id");
        });

        // {pageNo, status: 1 上架 2 下架} → [MyGoodsBean]：自己的货源，新的在前，count 报价人数
        server.post("api/goods/myGoods.do", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.goods.size() - 1; i >= 0; i--) {
                Map<String, Object> goods = store.goods.get(i);
                if (isOwner(goods, user) && String.valueOf(goods.get("status")).equals(call.param("status"))) {
                    Map<String, Object> row = new LinkedHashMap<>(goods);
                    row.put("count", String.valueOf(prices(goods, 0).size()));
                    list.add(row);
                }
            }
            return BackendServer.page(list, call.param("pageNo"), PAGE_SIZE);
        });

        // {id} → 上架 / 下架自己的货源
        server.post("api/goods/upGoods.do", call -> setStatus(call, 1));
        server.post("api/goods/downGoods.do", call -> setStatus(call, 2));

        // {goodsId, price} → 报价（每人每条货源一次）
        server.post("api/price/addPrice.do", call -> {
            Store.User user = call.user();
            if (user.type != 1 && user.type != 3) throw fail("只有司机和专线可以报价");
            if (!"2".equals(user.authCode)) throw new BackendServer.ApiError(NOT_CERTIFIED, "请先完成认证");
            Map<String, Object> goods = goods(call.param("goodsId"));
            if (!Integer.valueOf(1).equals(goods.get("status"))) throw fail("该货源已下架");
            if (quoteOf(goods, user) != null) throw fail("您已报过价");
            String price = Store.money(call.param("price"));
            if (price == null || new BigDecimal(price).signum() == 0) throw fail("请填写正确的报价");
            return store.addPrice(user, goods, price).get("id");
        });

        // {pageNo, status: 1 已投标 2 已中标} → [MyPriceBean]：自己的报价，带货源的地点、车型和货主电话
        server.post("api/price/myPrice.do", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.prices.size() - 1; i >= 0; i--) {
                Map<String, Object> price = store.prices.get(i);
                if (price.get("userId").equals(String.valueOf(user.id))
                        && String.valueOf(price.get("status")).equals(call.param("status"))) {
                    Map<String, Object> goods = store.goods(String.valueOf(price.get("goodsId")));
                    Map<String, Object> row = new LinkedHashMap<>(price);
                    for (String key : new String[]{"departure", "destination", "carType", "carLength", "linkPhone", "headImg"}) {
                        row.put(key, goods.get(key));
                    }
                    list.add(row);
                }
            }
            return BackendServer.page(list, call.param("pageNo"), PAGE_SIZE);
        });

        // {pageNo} → [MyGoodsPriceBean]：自己的货源和报价人数，priceStatus 1 报价中 2 已选定
        server.post("api/goods/myGoodsPrice.do", call -> {
            Store.User user = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.goods.size() - 1; i >= 0; i--) {
                Map<String, Object> goods = store.goods.get(i);
                if (isOwner(goods, user)) {
                    Map<String, Object> row = new LinkedHashMap<>(goods);
                    row.putAll(counts(goods));
                    row.put("priceStatus", prices(goods, 2).isEmpty() ? "1" : "2");
                    list.add(row);
                }
            }
            return BackendServer.page(list, call.param("pageNo"), PAGE_SIZE);
        });

        // {pageNo, goodsId} → ChooseGoodsPriceBean {sjNum, zxNum, priceList}：自己货源的报价，先报的在前
        server.post("api/price/chosePriceList.do", call -> {
            Map<String, Object> goods = ownGoods(call.param("goodsId"), call.user());
            Map<String, Object> list = new LinkedHashMap<>(counts(goods));
            list.put("priceList", BackendServer.page(prices(goods, 0), call.param("pageNo"), PAGE_SIZE));
            return list;
        });

        // {priceId} → OrderSuccessBean {orderNo, amount, name}：选定这条报价（已中标），生成订单
        server.post("api/price/chosePrice.do", call -> {
            Store.User user = call.user();
            Map<String, Object> price = null;
            for (Map<String, Object> p : store.prices) {
                if (p.get("id").equals(call.param("priceId"))) price = p;
            }
            if (price == null) throw fail("报价不存在");
            Map<String, Object> goods = ownGoods(String.valueOf(price.get("goodsId")), user);
            if (!prices(goods, 2).isEmpty()) throw fail("该货源已选定报价");
            Store.User carrier = store.users.get(Integer.valueOf(String.valueOf(price.get("userId"))));
            Map<String, Object> order = store.addOrder(goods, price, user, carrier);
            price.put("status", 2);
            price.put("orderId", order.get("id"));
            Map<String, Object> success = new LinkedHashMap<>();
            success.put("orderNo", order.get("orderNo"));
            success.put("amount", order.get("amount"));
            success.put("name", goods.get("goodsName"));
            return success;
        });

        // {realName, idCardNumber, linkPhone, companyName, creditCode, areaId, businessLicense, type} → 货主认证，待审核
        server.post("api/auth/addAuthByOwner.do", call -> {
            Store.User user = call.user();
            if (user.type != 2) throw fail("只有货主可以提交货主认证");
            if ("2".equals(user.authCode)) throw fail("您已通过认证");
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"realName", "idCardNumber", "linkPhone", "companyName", "creditCode",
                    "areaId", "businessLicense"}) {
                if (isEmpty(call.param(key))) throw fail("认证资料不完整");
                info.put(key, call.param(key).trim());
            }
            user.authInfo = info;
            user.authCode = "1";
            return "认证已提交";
        });
    }

    /** 登录了就是当前用户，否则 null */
    private static Store.User userOrNull(BackendServer.Call call) {
        try {
            return call.user();
        } catch (BackendServer.ApiError e) {
            return null;
        }
    }

    private Map<String, Object> goods(String id) throws BackendServer.ApiError {
        Map<String, Object> goods = store.goods(id);
        if (goods == null) throw fail("货源不存在");
        return goods;
    }

    private static boolean isOwner(Map<String, Object> goods, Store.User user) {
        return goods.get("userId").equals(String.valueOf(user.id));
    }

    private Map<String, Object> ownGoods(String id, Store.User user) throws BackendServer.ApiError {
        Map<String, Object> goods = goods(id);
        if (!isOwner(goods, user)) throw fail("不是您的货源");
        return goods;
    }

    private Object setStatus(BackendServer.Call call, int status) throws BackendServer.ApiError {
        Map<String, Object> goods = ownGoods(call.param("id"), call.user());
        goods.put("status", status);
        return goods.get("id");
    }

    /** 货源的报价（status 0 为全部），先报的在前 */
    private List<Map<String, Object>> prices(Map<String, Object> goods, int status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> price : store.prices) {
            if (price.get("goodsId").equals(goods.get("id")) && (status == 0 || price.get("status").equals(status))) {
                list.add(price);
            }
        }
        return list;
    }

    private Map<String, Object> quoteOf(Map<String, Object> goods, Store.User user) {
        for (Map<String, Object> price : prices(goods, 0)) {
            if (price.get("userId").equals(String.valueOf(user.id))) return price;
        }
        return null;
    }

    /** 报价的司机数 sjNum、专线数 zxNum */
    private Map<String, Object> counts(Map<String, Object> goods) {
        int sj = 0, zx = 0;
        for (Map<String, Object> price : prices(goods, 0)) {
            if (Integer.valueOf(3).equals(price.get("type"))) zx++;
            else sj++;
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("sjNum", String.valueOf(sj));
        counts.put("zxNum", String.valueOf(zx));
        return counts;
    }

    /** 货源加上对 user（可为 null）而言的字段：flag、price、quotedPrice、quotedTime、sjNum、zxNum */
    private Map<String, Object> forUser(Map<String, Object> goods, Store.User user) {
        Map<String, Object> row = new LinkedHashMap<>(goods);
        Map<String, Object> quote = user == null ? null : quoteOf(goods, user);
        row.put("flag", user != null && isOwner(goods, user));
        row.put("price", quote != null);
        if (quote != null) {
            row.put("quotedPrice", quote.get("quotedPrice"));
            row.put("quotedTime", quote.get("quotedTime"));
        }
        row.putAll(counts(goods));
        return row;
    }

    /** 找货的筛选：地点（城市含区县）、关键词（货名或地点）、装车方式、重量体积上限、发货日期范围 */
    private static boolean matches(Map<String, Object> goods, BackendServer.Call call) {
        String shippingDate = String.valueOf(goods.get("shippingTime")).split(" ")[0];
        String keywords = call.param("keywords");
        return place(goods.get("departureId"), call.param("departureId"))
                && place(goods.get("destinationId"), call.param("destinationId"))
                && (isEmpty(keywords) || (goods.get("goodsName") + " " + goods.get("departure") + " "
                        + goods.get("destination")).contains(keywords.trim()))
                && (isEmpty(call.param("shippingWay")) || call.param("shippingWay").equals(goods.get("shippingWay")))
                && atMost(goods.get("weigh"), call.param("weigh"))
                && atMost(goods.get("volume"), call.param("volume"))
                && (isEmpty(call.param("shippingTimeBegin")) || shippingDate.compareTo(call.param("shippingTimeBegin")) >= 0)
                && (isEmpty(call.param("shippingTimeEnd")) || shippingDate.compareTo(call.param("shippingTimeEnd")) <= 0);
    }

    private static boolean place(Object goodsPlace, String wanted) {
        if (isEmpty(wanted) || "1".equals(wanted)) return true;
        return wanted.equals(goodsPlace) || (wanted.equals(Store.cityId(wanted)) && wanted.equals(Store.cityId((String) goodsPlace)));
    }

    /** 货源的数值不超过筛选的上限（没填上限、货源没填该项都算符合） */
    private static boolean atMost(Object value, String limit) {
        try {
            return isEmpty(limit) || isEmpty((String) value) || new BigDecimal((String) value).compareTo(new BigDecimal(limit.trim())) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
