/*
 * Base presenter for tabbed lists: it sends each page request to the subclass with the current tab
 * position. setSelectTabData sets that position, and the @State field keeps it across saved state.
 */
package com.fenvidex.basicframework.base.list;

import com.fenvidex.basicframework.model.Response;

import icepick.State;

import java.util.List;

import rx.Observable;

public abstract class BaseTabListPresent<D, V extends IListView> extends BaseListPresent<D, V> {

    @State int selectTabPos;

    public void setSelectTabData(int selectTabPos) {
        this.selectTabPos = selectTabPos;
    }

    /**
     * After a load, the loading dialog is closed and nothing else is done.
     */
    @Override
    protected void loadDataCallBack(V view) {
        view.closeLoadingDialog();
    }

    @Override
    public Observable<Response<List<D>>> getListData(int page) {
        // For example, page 2 while tab 1 is selected calls getListData(2, 1).
        return getListData(page, selectTabPos);
    }

    public abstract Observable<Response<List<D>>> getListData(int page, int tabPos);
}
