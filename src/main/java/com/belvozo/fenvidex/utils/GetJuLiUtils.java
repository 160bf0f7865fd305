/*
 * Computes the great-circle distance in metres between two longitude/latitude points with the
 * haversine formula.
 */
package com.belvozo.fenvidex.utils;

/**
 * 两个经纬度之间的距离
 */

public class GetJuLiUtils {
    private static final double EARTH_RADIUS = 6378137.0;//地球半径（米）

    /**
     * 两点之间的球面距离，单位为米（整数文本，如 "12345"）；任一点坐标为 0（未知）时返回 "未知"
     * 调用处按米显示，或除以 1000 显示公里
     */
    public static String getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Either point at (0, 0) counts as unknown; a single zero coordinate is still used.
        if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) {
            return "未知";
        }
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Central angle in radians, which times the radius gives metres: points 1 degree of
        // latitude apart come out at about 111319.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return String.valueOf(Math.round(s * EARTH_RADIUS));
    }
}
