/*
 * Carries one int that picks the launch screen kind; it is 0 until set.
 */
package com.belvozo.fenvidex.bean;

/**
 * 启动页类型：1 启动图，2 首次安装的引导页
 */

public class LaunchItem {
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
