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
 * 司机区：司机认证（addAuth、getAuthDetail）、我的车辆、找车（叉车车主 searchScraper）、找装卸工（searchLoader）。
 * 地区筛选用六位行政区划代码：省 440000、市 440100 含其下各区，"1"（全国）或空为不限。
 */
final class CarApi {

    /** 车辆的字段（MyCarBean），addCar / updateCar 都要填 */
    private static final String[] CAR_FIELDS = {"carNumber", "shippingTon", "volume", "carLength", "carType", "carImg", "name", "linkPhone"};
    /** 司机认证资料（AuthStatusBean.data） */
    private static final String[] AUTH_FIELDS = {"realName", "idCardNumber", "linkPhone", "idcardFrontImg", "idcardBackImg", "driverLicense", "vehicleLicense"};

    private final Store store;

    CarApi(BackendServer server) {
        store = server.store;

        // {realName, idCardNumber, linkPhone, 4 张证件图, type} → 认证状态 1 待审核
        server.post("api/auth/addAuth.do", call -> {
            Store.User user = call.user();
            if ("2".equals(user.authCode)) throw fail("你已经认证过,无需再认证!");
            Map<String, Object> auth = new LinkedHashMap<>();
            for (String f : AUTH_FIELDS) {
                if (isEmpty(call.param(f))) throw fail("所有资料都要填写");
                auth.put(f, call.param(f));
            }
            user.authInfo = auth;
            user.authCode = "1";
            return null;
        });

        // {userId} → AuthDriverBean：认证的姓名、电话，头像，最近添加的车辆的车牌和图片
        server.post("api/auth/getAuthDetail.do", call -> {
            Store.User driver = userById(call.param("userId"));
            if (driver == null || driver.authInfo == null) throw fail("该司机还没有认证");
            Map<String, Object> car = driver.cars.isEmpty() ? new LinkedHashMap<>() : driver.cars.get(0);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("headImg", driver.headImg);
            detail.put("linkPhone", driver.authInfo.get("linkPhone"));
            detail.put("name", driver.authInfo.get("realName"));
            detail.put("carNumber", car.getOrDefault("carNumber", ""));
            detail.put("carImg", car.getOrDefault("carImg", ""));
            return detail;
        });

        // {pageNo} → [MyCarBean]，新的在前
        server.post("api/car/myCar.do", call -> BackendServer.page(call.user().cars, call.param("pageNo"), 10));

        server.post("api/car/addCar.do", call -> {
            Store.User user = call.user();
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("id", String.valueOf(store.nextId()));
            fillCar(car, call);
            car.put("createTime", String.valueOf(System.currentTimeMillis()));
            car.put("userId", String.valueOf(user.id));
            user.cars.add(0, car);
            return null;
        });

        server.post("api/car/updateCar.do", call -> {
            fillCar(car(call.user(), call.param("id")), call);
            return null;
        });

        server.post("api/car/deleteCar.do", call -> {
            Store.User user = call.user();
            user.cars.remove(car(user, call.param("id")));
            return null;
        });

        // {pageNo, departureId, destinationId, keywords, ton, height} → FoundCarBean {rows}；吨位、升高为最低要求
        server.post("api/scraper/searchScraper.do", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : store.scrapers) {
                if (inArea(call, s) && atLeast(s.get("ton"), call.param("ton")) && atLeast(s.get("height"), call.param("height"))) rows.add(s);
            }
            return rows(rows, call.param("pageNo"));
        });

        // {pageNo, departureId, destinationId, keywords, salary: "最低,最高"（可只填一头）} → FoundUnloadBean {rows}
        server.post("api/loader/searchLoader.do", call -> {
            String[] salary = (call.param("salary") == null ? "" : call.param("salary")).split(",", -1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : store.loaders) {
                if (inArea(call, l) && atLeast(l.get("salary"), salary[0])
                        && (salary.length < 2 || isEmpty(salary[1]) || atLeast(salary[1], (String) l.get("salary")))) rows.add(l);
            }
            return rows(rows, call.param("pageNo"));
        });
    }

    private Store.User userById(String id) {
        try {
            return store.users.get(Integer.valueOf(id));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void fillCar(Map<String, Object> car, BackendServer.Call call) throws BackendServer.ApiError {
        for (String f : CAR_FIELDS) {
            if (isEmpty(call.param(f))) throw fail("所有资料都要填写");
        }
        for (String f : CAR_FIELDS) car.put(f, call.param(f));
    }

    private static Map<String, Object> car(Store.User user, String id) throws BackendServer.ApiError {
        for (Map<String, Object> car : user.cars) {
            if (car.get("id").equals(id)) return car;
        }
        throw fail("车辆不存在");
    }

    /** 出发地、目的地（各自为空或全国时不限）和关键字（姓名或地址里有） */
    private static boolean inArea(BackendServer.Call call, Map<String, Object> row) {
        String keywords = call.param("keywords");
        return within((String) row.get("departureId"), call.param("departureId"))
                && within((String) row.get("destinationId"), call.param("destinationId"))
                && (isEmpty(keywords) || ((String) row.get("name")).contains(keywords.trim())
                || ((String) row.get("address")).contains(keywords.trim()));
    }

    /** code 在 area 之内：area 去掉末尾的 "00" 后是 code 的前缀 */
    private static boolean within(String code, String area) {
        if (isEmpty(area) || "1".equals(area)) return true;
        String prefix = area.trim();
        while (prefix.endsWith("00")) prefix = prefix.substring(0, prefix.length() - 2);
        return code != null && code.startsWith(prefix);
    }

    /** value ≥ min（min 为空则不限） */
    private static boolean atLeast(Object value, String min) throws BackendServer.ApiError {
        if (isEmpty(min)) return true;
        try {
            return new BigDecimal(String.valueOf(value)).compareTo(new BigDecimal(min.trim())) >= 0;
        } catch (NumberFormatException e) {
            throw fail("请输入正确的数字");
        }
    }

    private static Map<String, Object> rows(List<Map<String, Object>> all, String pageNo) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rows", BackendServer.page(all, pageNo, 10));
        return m;
    }
}
