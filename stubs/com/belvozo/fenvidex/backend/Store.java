/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 后台替身的内存数据：用户（按 id、手机号）、token、短信验证码、文件、资金流水、首页内容、版本设置。
 * 只在 BackendServer 的 store 锁内访问。记录用 Map，键名即 App 的 Gson 字段名。
 */
final class Store {

    static final String APK_KEY = "app/fenvidex.apk";
    static final String APP_VERSION = "1.0.0";
    static final long SMS_LIFETIME_MS = 5 * 60 * 1000L;

    static final class User {
        final int id;
        final String mobile;
        String password;
        final int type;           // 1 司机/车主 2 货主 3 专线
        String headImg = "";
        String linkMan = "";
        BigDecimal balance = BigDecimal.ZERO;
        int isDeposit;            // 保证金 0 未交 1 已交 2 不需要
        String authCode = "0";    // 认证状态 0 未认证 1 待审核 2 已认证
        Map<String, Object> authInfo; // 提交的认证资料（AuthStatusBean.data 的字段），未提交为 null
        final List<Map<String, Object>> moneyMoves = new ArrayList<>(); // 新的在前
        final List<Map<String, Object>> messages = new ArrayList<>();   // 站内消息，isRead 0/1
        final List<Map<String, Object>> cars = new ArrayList<>();       // 我的车辆（MyCarBean），新的在前
        final List<Map<String, Object>> bankCards = new ArrayList<>();  // 我的银行卡（MyBankBean），新的在前
        final List<Map<String, Object>> withdrawals = new ArrayList<>(); // 提现记录（WithdrawalRecordBean），新的在前

        User(int id, String mobile, String password, int type) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.type = type;
            this.isDeposit = type == 2 ? 2 : 0;
        }
    }

    static final class SmsCode {
        final String mobile;
        final String type;
        final String code;
        final String seqNo;
        final long expiresAt;

        SmsCode(String mobile, String type, String code, String seqNo, long expiresAt) {
            this.mobile = mobile;
            this.type = type;
            this.code = code;
            this.seqNo = seqNo;
            this.expiresAt = expiresAt;
        }
    }

    private final Random random = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> usersByMobile = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final List<SmsCode> smsCodes = new ArrayList<>();
    /** 上传的文件，键为七牛 key（如 "user/202501/android-1234-....jpg"） */
    final Map<String, byte[]> files = new HashMap<>();
    /** 首页：轮播图 {id, img}、公告 {id, title, content, createTime} */
    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    /** 首页推荐：货源、专线、快递（GoodsList / RouteList / DeliveryList 的字段），由各自的业务区填入 */
    final List<Map<String, Object>> goods = new ArrayList<>();
    final List<Map<String, Object>> routes = new ArrayList<>();
    final List<Map<String, Object>> deliveries = new ArrayList<>();
    /** 订单：货主选定一条报价时生成（{@link #addOrder}），字段是 MyOrderBean 的；之后的状态由订单区改 */
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** 找车的叉车车主（FoundCarBean.rows）、找装卸工的装卸工（FoundUnloadBean.rows），另带筛选用的 departureId、destinationId */
    final List<Map<String, Object>> scrapers = new ArrayList<>();
    final List<Map<String, Object>> loaders = new ArrayList<>();
    /** 拼单（{@link #addPindan}）和仓库（{@link #addHouse}），status 1 上架 2 下架；专线也在 routes 里（{@link #addRoute}） */
    final List<Map<String, Object>> pindans = new ArrayList<>();
    final List<Map<String, Object>> houses = new ArrayList<>();
    /** 报价：司机/专线对货源的出价（{@link #addPrice}），status 1 已投标 2 已中标 */
    final List<Map<String, Object>> prices = new ArrayList<>();
    /** 支付：单号（订单号或保证金单号）→ {type 1 订单 2 保证金, userId, orderId, amount, payWay, paid} */
    final Map<String, Map<String, Object>> payments = new HashMap<>();
    String androidVersion;
    String kefuTel;
    private int nextId;

    Store() {
        reset();
    }

    void reset() {
        users.clear();
        usersByMobile.clear();
        tokens.clear();
        smsCodes.clear();
        files.clear();
        banners.clear();
        notices.clear();
        goods.clear();
        routes.clear();
        deliveries.clear();
        orders.clear();
        scrapers.clear();
        loaders.clear();
        pindans.clear();
        houses.clear();
        prices.clear();
        payments.clear();
        androidVersion = APP_VERSION;
        kefuTel = "400-800-1234";
        nextId = 1;
        files.put(APK_KEY, placeholderApk());
    }

    /** 递增的记录 id（用户、公告、流水…共用） */
    int nextId() {
        return nextId++;
    }

    User addUser(String mobile, String password, int type) {
        User user = new User(nextId(), mobile, password, type);
        users.put(user.id, user);
        usersByMobile.put(mobile, user);
        return user;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** 短信网关：生成 6 位验证码，打印到日志，返回流水号 seqNo */
    String sendSmsCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        String seqNo = UUID.randomUUID().toString().replace("-", "");
        smsCodes.add(new SmsCode(mobile, type, code, seqNo, System.currentTimeMillis() + SMS_LIFETIME_MS));
        System.out.println("[sms] " + mobile + " type=" + type + " code=" + code);
        return seqNo;
    }

    /**
     * 校验并用掉一个验证码：按 seqNo（为空时取该手机号、该类型最近的一条）找到记录，
     * 核对手机号、类型、有效期和验证码。
     */
    void useSmsCode(String mobile, String type, String seqNo, String code) throws BackendServer.ApiError {
        if (BackendServer.isEmpty(code)) throw BackendServer.fail("请输入验证码");
        SmsCode sms = null;
        for (SmsCode s : smsCodes) {
            if (s.mobile.equals(mobile) && s.type.equals(type)
                    && (BackendServer.isEmpty(seqNo) || s.seqNo.equals(seqNo))) {
                sms = s;
            }
        }
        if (sms == null) throw BackendServer.fail("请先获取验证码");
        if (sms.expiresAt < System.currentTimeMillis()) {
            smsCodes.remove(sms);
            throw BackendServer.fail("验证码已过期，请重新获取");
        }
        if (!sms.code.equals(code.trim())) throw BackendServer.fail("验证码错误");
        smsCodes.remove(sms);
    }

    /** 记一笔资金流水并改余额；amount 收入为正、支出为负 */
    void addMoneyMove(User user, String title, String detail, BigDecimal amount) {
        user.balance = user.balance.add(amount);
        Map<String, Object> move = new LinkedHashMap<>();
        move.put("id", nextId());
        move.put("title", title);
        move.put("detail", detail);
        move.put("money", (amount.signum() >= 0 ? "+" : "") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        move.put("createTime", String.valueOf(System.currentTimeMillis()));
        user.moneyMoves.add(0, move);
    }

    /** 货主 owner 选定 carrier 对货源 goods 的报价 price（含 quotedPrice）：生成订单，状态 1 */
    Map<String, Object> addOrder(Map<String, Object> goods, Map<String, Object> price, User owner, User carrier) {
        Map<String, Object> order = new LinkedHashMap<>();
        int id = nextId();
        long now = System.currentTimeMillis();
        order.put("id", String.valueOf(id));
        order.put("orderNo", String.format("%d%06d", now, id));
        order.put("goodsId", String.valueOf(goods.get("id")));
        order.put("goodsUserId", String.valueOf(owner.id));
        order.put("driverUserId", String.valueOf(carrier.id));
        order.put("amount", price.get("quotedPrice"));
        order.put("status", 1);
        order.put("createTime", String.valueOf(now));
        for (String key : new String[]{"goodsName", "goodsImg", "weigh", "volume", "carLength", "carType",
                "departure", "destination", "linkMan", "linkPhone"}) {
            order.put(key, goods.get(key));
        }
        order.put("lng", "0");            // 车辆位置，承运方上报前未知
        order.put("lag", "0");
        order.put("depositAmount", "0.00");
        order.put("payment", "未付款");
        order.put("madanInfo", "");
        order.put("goodsTrackInfo", new ArrayList<Map<String, Object>>());
        orders.add(order);
        addMessage(carrier, "新订单", "货主选择了您的报价，订单" + order.get("orderNo"), 1, "");
        if (carrier.isDeposit != 1) {
            addMessage(carrier, "请缴纳保证金", "发货前请缴纳订单" + order.get("orderNo") + "的保证金", 2, (String) order.get("orderNo"));
        }
        return order;
    }

    /** 地区（App 的 assets/address.txt 里的城市和区县）：6 位 id → 名称；区县所属城市的 id 是前 4 位加 "00" */
    static final Map<String, String> PLACES = new HashMap<>();

    static {
        for (String place : new String[]{"440100 广州市", "440104 越秀区", "440105 海珠区", "440106 天河区",
                "440300 深圳市", "440304 福田区", "440305 南山区", "440306 宝安区", "430100 长沙市", "430102 芙蓉区",
                "430104 岳麓区", "430111 雨花区", "430200 株洲市", "430202 荷塘区", "430203 芦淞区", "110100 北京市",
                "110101 东城区", "110105 朝阳区", "110108 海淀区"}) {
            PLACES.put(place.substring(0, 6), place.substring(7));
        }
    }

    /** 城市或区县 id 所属城市的 id */
    static String cityId(String placeId) {
        return placeId == null || placeId.length() != 6 ? placeId : placeId.substring(0, 4) + "00";
    }

    /** 城市或区县的名称，如 "广州市天河区"；不认识的 id 为 null */
    static String placeName(String placeId) {
        String city = PLACES.get(cityId(placeId));
        if (city == null || !PLACES.containsKey(placeId)) return null;
        return placeId.equals(cityId(placeId)) ? city : city + PLACES.get(placeId);
    }

    /** 字典 type 里 id（从 1 起，可逗号分隔多个）的名称，逗号分隔 */
    static String dictLabels(String type, String ids) {
        StringBuilder labels = new StringBuilder();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            try {
                String label = HomeApi.DICTS.get(type)[Integer.parseInt(id.trim()) - 1];
                labels.append(labels.length() == 0 ? "" : ",").append(label);
            } catch (RuntimeException e) {
                // 不认识的 id 不计
            }
        }
        return labels.toString();
    }

    /** 金额文本，两位小数（空为 "0.00"）；不是非负数时为 null */
    static String money(String amount) {
        try {
            BigDecimal m = new BigDecimal(BackendServer.isEmpty(amount) ? "0" : amount.trim());
            return m.signum() < 0 ? null : m.setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 用户显示的名字：认证的真实姓名、联系人或手机号 */
    static String userName(User user) {
        Object realName = user.authInfo == null ? null : user.authInfo.get("realName");
        if (realName != null) return realName.toString();
        return BackendServer.isEmpty(user.linkMan) ? user.mobile : user.linkMan;
    }

    /** 新记录：id、发布人、上架、发布时间，再加表单里的这些字段（没有的为 ""） */
    private Map<String, Object> record(User owner, Map<String, String> form, String... keys) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(nextId()));
        row.put("userId", String.valueOf(owner.id));
        row.put("status", 1);
        row.put("createTime", String.valueOf(System.currentTimeMillis()));
        for (String key : keys) row.put(key, form.get(key) == null ? "" : form.get(key).trim());
        return row;
    }

    /** 专线 owner 发布一个拼单（savePindan 的表单字段）：FoundSingleBean / MySingleDemandBean 的字段 */
    Map<String, Object> addPindan(User owner, Map<String, String> form) {
        Map<String, Object> pindan = record(owner, form, "shippingWay", "departureId", "destinationId", "weigh",
                "volume", "shippingTime", "tujingCity", "lng", "lag", "carLength", "linkMan", "linkPhone");
        pindan.put("fromAddress", form.get("departureAddress"));
        pindan.put("toAddress", form.get("destinationAddress"));
        pindan.put("fromDistrictName", placeName(form.get("departureId")));
        pindan.put("toDistrictName", placeName(form.get("destinationId")));
        pindan.put("carType", dictLabels("carType", form.get("carType")));
        pindan.put("headImg", owner.headImg);
        pindans.add(pindan);
        return pindan;
    }

    /** 专线 owner 发布一条线路（saveRoute 的表单字段）：RouteList / FoundLineBean / MySingleBean / SingleDetailsBean 的字段 */
    Map<String, Object> addRoute(User owner, Map<String, String> form) {
        Map<String, Object> route = record(owner, form, "departureId", "destinationId", "departureAddress",
                "destinationAddress", "routeTel", "routeDesc", "routePrice", "companyName", "routeImg", "lng", "lag");
        route.put("parentId", cityId(form.get("departureId")));
        route.put("departure", placeName(form.get("departureId")));
        route.put("destination", placeName(form.get("destinationId")));
        route.put("linkMan", userName(owner));
        route.put("hotNum", 0);
        routes.add(route);
        return route;
    }

    /** owner 发布一个仓库（saveHouse 的表单字段）：FoundHouseBean / MyHouseBean / HouseDetailsBean 的字段 */
    Map<String, Object> addHouse(User owner, Map<String, String> form) {
        Map<String, Object> house = record(owner, form, "area", "address", "name", "space", "leader", "tel", "img",
                "lng", "lag");
        houses.add(house);
        return house;
    }

    /**
     * 货主 owner 发布一条货源（saveGoods 的表单字段，已校验），上架（status 1 上架 2 下架）。
     * 字段是 GoodsList / FoundGoodsBean / GoodsDetailsBean / MyGoodsBean 的；parentId 是出发城市 id（首页按它筛选）。
     */
    Map<String, Object> addGoods(User owner, Map<String, String> form) {
        Map<String, Object> goods = record(owner, form, "departureId", "destinationId", "departureAddress",
                "destinationAddress", "shippingWay", "payWay", "weigh", "volume", "goodsName", "shippingTime", "timeArea",
                "carLength", "remarks", "linkMan", "linkPhone", "goodsImg");
        goods.put("parentId", cityId(form.get("departureId")));
        goods.put("departure", placeName(form.get("departureId")));
        goods.put("destination", placeName(form.get("destinationId")));
        goods.put("shippingWayName", dictLabels("shippingWay", form.get("shippingWay")));
        goods.put("payWayName", dictLabels("payWay", form.get("payWay")));
        goods.put("carType", dictLabels("carType", form.get("carType")));
        goods.put("freight", money(form.get("freight")));
        goods.put("headImg", owner.headImg);
        goods.put("publishTime", goods.get("createTime"));
        goods.put("effectTime", goods.get("createTime"));
        this.goods.add(goods);
        return goods;
    }

    /** 货源 id 对应的记录，没有则 null */
    Map<String, Object> goods(String id) {
        for (Map<String, Object> g : goods) {
            if (g.get("id").equals(id)) return g;
        }
        return null;
    }

    /**
     * 司机/专线 carrier 对货源 goods 报价 quotedPrice（两位小数的金额文本），状态 1 已投标；
     * 给货主留一条消息（url 4，参数是货源 id）。字段是 ChooseGoodsPriceBean 的报价项的。
     */
    Map<String, Object> addPrice(User carrier, Map<String, Object> goods, String quotedPrice) {
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("id", String.valueOf(nextId()));
        price.put("goodsId", goods.get("id"));
        price.put("userId", String.valueOf(carrier.id));
        price.put("type", carrier.type);
        price.put("name", userName(carrier));
        price.put("linkPhone", carrier.mobile);
        price.put("headImg", carrier.headImg);
        price.put("quotedPrice", quotedPrice);
        price.put("quotedTime", String.valueOf(System.currentTimeMillis()));
        Map<String, Object> car = carrier.cars.isEmpty() ? new HashMap<>() : carrier.cars.get(0); // 报价人最新的车
        price.put("carLength", car.getOrDefault("carLength", ""));
        price.put("carType", car.getOrDefault("carType", ""));
        price.put("status", 1);
        price.put("orderId", "");
        prices.add(price);
        User owner = users.get(Integer.valueOf(String.valueOf(goods.get("userId"))));
        addMessage(owner, "新的报价", userName(carrier) + "对您的货源" + goods.get("goodsName") + "报价¥" + quotedPrice,
                4, String.valueOf(goods.get("id")));
        return price;
    }

    /** 给用户留一条站内消息（MyMessageBean）：url 是 App 打开的页面类型，parameter 是它的参数（如货源 id、订单号） */
    void addMessage(User user, String title, String content, int url, String parameter) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", String.valueOf(nextId()));
        message.put("title", title);
        message.put("content", content);
        message.put("createTime", String.valueOf(System.currentTimeMillis()));
        message.put("isRead", 0);
        message.put("parameter", parameter);
        message.put("url", url);
        user.messages.add(0, message);
    }

    int unreadMessages(User user) {
        int n = 0;
        for (Map<String, Object> m : user.messages) {
            if (Integer.valueOf(0).equals(m.get("isRead"))) n++;
        }
        return n;
    }

    void addBanner(String imgUrl) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", nextId());
        banner.put("img", imgUrl);
        banners.add(banner);
    }

    void addNotice(String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("id", nextId());
        notice.put("title", title);
        notice.put("content", content);
        notice.put("createTime", String.valueOf(System.currentTimeMillis()));
        notices.add(notice);
    }

    /** 占位安装包：一个约 64 KB 的 zip，让下载有进度 */
    private static byte[] placeholderApk() {
        byte[] filler = new byte[64 * 1024];
        new Random(20170101L).nextBytes(filler);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/placeholder.bin"));
            zip.write(filler);
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
