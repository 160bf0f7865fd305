/*
 * Mutable settings for a list page, read through getters; one setter changes refresh and load-more
 * together.
 */
package com.fenvidex.basicframework.listgroup;

import com.fenvidex.basicframework.loading.Scene;

/**
 * 列表页配置：是否可下拉刷新、是否可加载更多、空布局等的场景。默认都可用，场景为 {@link Scene#DEFAULT}
 */
public class ListViewConfig {
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private Scene scene = Scene.DEFAULT;

    /**
     * Both flags are overwritten, so callers changing one must pass the current value of the
     * other.
     */
    public void setRefreshEnable(boolean refreshEnable, boolean loadMoreEnable) {
        this.refreshEnable = refreshEnable;
        this.loadMoreEnable = loadMoreEnable;
    }

    public boolean isRefreshEnable() {
        return refreshEnable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public Scene getScene() {
        return scene;
    }
}
