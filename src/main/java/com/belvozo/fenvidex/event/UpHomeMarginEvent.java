/*
 * Immutable event carrying one id; PositionActivity posts it with the chosen city's id.
 */
package com.belvozo.fenvidex.event;

/**
 * 首页按 id 刷新数据
 */

public class UpHomeMarginEvent {
    private final String id;

    public UpHomeMarginEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
