/*
 * Stand-in for the fenvidex backend server (the API behind ApiService), written for tests and the local start.
 */
package com.belvozo.fenvidex.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台替身：JDK HttpServer 上的路由和响应信封。
 * <p>
 * 请求：表单 POST 到 ApiService 的路径（如 "api/index/init.do"），拦截器在 URL 上加 token、client、ver、verName。
 * 响应：{"code":0,"message":"...","data":...}；0 成功，401 登录失效，其他非零为业务错误（message 给用户看）。
 * 各业务区一个类（AccountApi、HomeApi、FileApi…），在构造时用 {@link #post} 登记自己的路径，状态都在 {@link Store}。
 * 处理器在 store 锁内逐个执行。
 */
public class BackendServer {

    /** 一个接口的处理：返回 data，或抛出 {@link ApiError} */
    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** 业务错误：非零 code 和给用户看的 message */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int ERROR = 1;
    static final int TOKEN_INVALID = 401;

    private static final Gson GSON = new Gson();

    final Store store = new Store();
    /** 七牛一侧发出的上传凭证；App 把凭证缓存在静态字段里，所以 reset() 不清它 */
    final Set<String> uploadTokens = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, HttpHandler> rawRoutes = new LinkedHashMap<>();
    /** 每个接口最近一次收到的表单字段（store 锁内写） */
    private final Map<String, Map<String, String>> lastForms = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        new HomeApi(this);
        new AccountApi(this);
        new FileApi(this);
        new CarApi(this);
        new BankApi(this);
        new LineApi(this);
        new HouseApi(this);
        new GoodsApi(this);
        orderApi = new OrderApi(this);
    }

    /** 在 127.0.0.1:port 上启动（0 = 临时端口） */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/api/", s::api);
        for (Map.Entry<String, HttpHandler> e : s.rawRoutes.entrySet()) {
            s.server.createContext(e.getKey(), e.getValue());
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fenvidex-backend");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.start();
        System.out.println("[backend] listening on " + s.baseUrl());
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** 清空所有数据（用户、token、验证码、文件、设置），回到刚启动时的状态 */
    public void reset() {
        synchronized (store) {
            store.reset();
            lastForms.clear();
        }
    }

    /** 短信网关：最近一次发给该手机号的验证码，没有则 null */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            for (int i = store.smsCodes.size() - 1; i >= 0; i--) {
                if (store.smsCodes.get(i).mobile.equals(mobile)) return store.smsCodes.get(i).code;
            }
            return null;
        }
    }

    /** 服务器上的最新安卓版本号（默认与 App 相同，即不提示更新） */
    public void setAndroidVersion(String version) {
        synchronized (store) {
            store.androidVersion = version;
        }
    }

    /** 登记一个已注册的账号（type 1 司机 2 货主 3 专线） */
    public void addUser(String mobile, String password, int type) {
        synchronized (store) {
            store.addUser(mobile, password, type);
        }
    }

    /** 首页轮播图 */
    public void addBanner(String imgUrl) {
        synchronized (store) {
            store.addBanner(imgUrl);
        }
    }

    /** 首页公告 */
    public void addNotice(String title, String content) {
        synchronized (store) {
            store.addNotice(title, content);
        }
    }

    /** 登记一个接口，path 如 "api/gameUser/login.do" */
    void post(String path, Handler handler) {
        routes.put("/" + path, handler);
    }

    /** 登记一个非信封的 HTTP 处理（上传、文件下载），prefix 如 "/files/" */
    void raw(String prefix, HttpHandler handler) {
        rawRoutes.put(prefix, handler);
    }

    static ApiError fail(String message) {
        return new ApiError(ERROR, message);
    }

    static String envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return GSON.toJson(m);
    }

    private void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = "POST".equals(ex.getRequestMethod()) ? routes.get(path) : null;
            if (handler == null) {
                send(ex, 404, "text/plain; charset=UTF-8", ("没有这个接口: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(ex);
            String json;
            synchronized (store) {
                lastForms.put(path.substring(1), call.form);
                try {
                    json = envelope(0, "操作成功", handler.handle(call));
                } catch (ApiError e) {
                    json = envelope(e.code, e.getMessage(), null);
                }
            }
            System.out.println("[backend] " + path + " -> " + json.substring(0, Math.min(json.length(), 160)));
            send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.getResponseBody().close();
    }

    static byte[] readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** "a=1&b=%E4%B8%AD" → map */
    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** 分页：pageNo 从 1 起，每页 size 条；pageNo 为空或非法时取第 1 页 */
    static <T> List<T> page(List<T> all, String pageNo, int size) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageNo.trim()));
        } catch (RuntimeException e) {
            page = 1;
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** 一次请求：表单字段、URL 参数、登录用户 */
    class Call {
        final Map<String, String> query;
        final Map<String, String> form;
        private final String host;

        Call(HttpExchange ex) throws IOException {
            query = parseForm(ex.getRequestURI().getRawQuery());
            form = parseForm(new String(readBody(ex), StandardCharsets.UTF_8));
            host = ex.getRequestHeaders().getFirst("Host");
        }

        /** 表单字段，没有则 null */
        String param(String name) {
            return form.get(name);
        }

        /** 已登录的用户（URL 参数 token，或表单字段 token），否则 401 */
        Store.User user() throws ApiError {
            String token = query.get("token");
            if (isEmpty(token)) token = form.get("token");
            Store.User user = token == null ? null : store.tokens.get(token);
            if (user == null) throw new ApiError(TOKEN_INVALID, "登录已过期，请重新登录");
            return user;
        }

        /** 客户端访问本服务所用的地址（取 Host 头），以 "/" 结尾 */
        String baseUrl() {
            return isEmpty(host) ? BackendServer.this.baseUrl() : "http://" + host + "/";
        }
    }

    /** 该接口（如 "api/index/getIndex.do"）最近一次收到的表单字段，没收到过则 null */
    public Map<String, String> lastParams(String path) {
        synchronized (store) {
            return lastForms.get(path);
        }
    }

    /** 后台审核通过该用户的认证（认证状态 2 已认证） */
    public void approveAuth(String mobile) {
        synchronized (store) {
            store.usersByMobile.get(mobile).authCode = "2";
        }
    }

    /** 给该手机号的用户记一笔资金流水（amount 如 "100.50"，支出为负），余额随之变化 */
    public void addMoneyMove(String mobile, String title, String detail, String amount) {
        synchronized (store) {
            store.addMoneyMove(store.usersByMobile.get(mobile), title, detail, new BigDecimal(amount));
        }
    }

    /** 登记一位叉车车主（找车）：ton 吨叉车、升高 height 米，服务于 departureId → destinationId（六位地区代码），位置 lng, lag */
    public void addScraper(String name, String tel, String ton, String height, String departureId, String destinationId, String address,
                           String lng, String lag) {
        synchronized (store) {
            Map<String, Object> s = worker(name, departureId, destinationId, address, lng, lag);
            s.put("tel", tel);
            s.put("ton", ton);
            s.put("height", height);
            store.scrapers.add(s);
        }
    }

    /** 登记一位装卸工（找装卸工）：薪资 salary，服务于 departureId → destinationId，位置 lng, lag */
    public void addLoader(String name, String mobile, String salary, String departureId, String destinationId, String address,
                          String lng, String lag) {
        synchronized (store) {
            Map<String, Object> l = worker(name, departureId, destinationId, address, lng, lag);
            l.put("mobile", mobile);
            l.put("salary", salary);
            store.loaders.add(l);
        }
    }

    private Map<String, Object> worker(String name, String departureId, String destinationId, String address, String lng, String lag) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", String.valueOf(store.nextId()));
        w.put("name", name);
        w.put("headImg", "");
        w.put("address", address);
        w.put("area", departureId);
        w.put("createTime", String.valueOf(System.currentTimeMillis()));
        w.put("departureId", departureId);
        w.put("destinationId", destinationId);
        w.put("lng", lng);
        w.put("lag", lag);
        return w;
    }

    /** 该手机号的用户发布一个拼单 / 一条线路 / 一个仓库，form 是 App 发布时的表单字段；返回它的 id */
    public String addPindan(String mobile, Map<String, String> form) {
        synchronized (store) {
            return (String) store.addPindan(store.usersByMobile.get(mobile), form).get("id");
        }
    }

    public String addRoute(String mobile, Map<String, String> form) {
        synchronized (store) {
            return (String) store.addRoute(store.usersByMobile.get(mobile), form).get("id");
        }
    }

    public String addHouse(String mobile, Map<String, String> form) {
        synchronized (store) {
            return (String) store.addHouse(store.usersByMobile.get(mobile), form).get("id");
        }
    }

    /** 该手机号的货主发布一条货源，form 是 saveGoods 的表单字段（见 Store.addGoods）；返回货源 id */
    public String addGoods(String mobile, Map<String, String> form) {
        synchronized (store) {
            return (String) store.addGoods(store.usersByMobile.get(mobile), form).get("id");
        }
    }

    /** 该手机号的司机 / 专线对货源 goodsId 报价（price 如 "1200.00"）；返回报价 id */
    public String addPrice(String mobile, String goodsId, String price) {
        synchronized (store) {
            return (String) store.addPrice(store.usersByMobile.get(mobile), store.goods(goodsId), price).get("id");
        }
    }

    private OrderApi orderApi;

    /** 支付方（支付宝 / 微信）通知后台：单号 no（订单号或保证金单号）的支付已完成；App 里没有谁会这样通知 */
    public void notifyPaid(String no) {
        synchronized (store) {
            try {
                orderApi.paid(no);
            } catch (ApiError e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
    }

    /**
     * 货主 ownerMobile 发布货源 goodsName（广州天河 → 长沙岳麓，10 吨，平板 9.6 米），承运方 carrierMobile 报价 amount，
     * 货主选定它；订单再放到状态 status（1 待付款 … 5 已拒收）。返回订单 id
     */
    public String addOrder(String ownerMobile, String carrierMobile, String goodsName, String amount, int status) {
        synchronized (store) {
            Store.User owner = store.usersByMobile.get(ownerMobile), carrier = store.usersByMobile.get(carrierMobile);
            Map<String, String> form = new HashMap<>();
            String[] fields = {"departureId", "440106", "destinationId", "430104", "departureAddress", "天河路1号",
                    "destinationAddress", "麓山路2号", "shippingWay", "1", "payWay", "1", "weigh", "10", "carType", "1",
                    "carLength", "9.6", "linkMan", "张三", "linkPhone", ownerMobile, "goodsImg", "", "freight", amount};
            for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
            form.put("goodsName", goodsName);
            Map<String, Object> goods = store.addGoods(owner, form);
            Map<String, Object> price = store.addPrice(carrier, goods, amount);
            Map<String, Object> order = store.addOrder(goods, price, owner, carrier);
            price.put("status", 2);
            price.put("orderId", order.get("id"));
            order.put("status", status);
            return (String) order.get("id");
        }
    }
}
