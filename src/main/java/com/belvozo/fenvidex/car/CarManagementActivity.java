/*
 * Shows the user's cars in a paged list supplied by CarManagementPresent. A title-bar button opens
 * AddCarActivity, and each row has a delete action. Deleting goes through the presenter, which on
 * success posts UpdataCarEvent. This activity listens for that event on the main thread and
 * reloads the list, so any other code that posts the same event refreshes it too. It registers
 * with EventBus when the list adapter is built and unregisters in onDestroy.
 */
package com.belvozo.fenvidex.car;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.MyCarBean;
import com.belvozo.fenvidex.event.UpdataCarEvent;

import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(CarManagementPresent.class)
public class CarManagementActivity extends BaseListActivity<MyCarBean, CarManagementPresent> {

    /**
     * Container from the shared layout that this screen keeps hidden. It is found in initView and
     * hidden in initData, so initView must run first.
     */
    private LinearLayout       llType;

    @Override
    public void initTitleBar(TitleBarBuild builder) {

        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.car_management)
                .setRightImage(R.drawable.icon_tianjia)
                .setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtil.launchActivity(CarManagementActivity.this, AddCarActivity.class);
                    }
                });
    }

    @Override
    protected void setListener() {}

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView mListView, List listData) {
        // Registration happens here rather than at creation, so the event subscription exists only
        // once the list adapter has been built; onDestroy undoes it.
        EventBus.getDefault().register(this);
        return new CarManagementAdapter(this, listData, new CarManagementAdapter.DeleteCar() {
            @Override
            public void onDeleteCar(String  id) {
                // The loading dialog stays up until deleteCar's success or error callback closes
                // it. The id must be set before deleteCar runs, because deleteCar reads it from
                // the presenter's field.
                showLoadingDialog();
                getPresenter().setId(id);
                getPresenter().deleteCar();
            }
        });
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Inflated with a null parent; the list goes into the flContent container returned by
        // getListLayoutViewId.
        return inflater.inflate(R.layout.activity_my_order_base, null);
    }

    @Override protected void initView(Bundle savedInstanceState, View contentView) {
        llType = findView(R.id.llType);
    }

    @Override protected void initData(Bundle savedInstanceState) {
        llType.setVisibility(View.GONE);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listConfig) {
        return R.id.flContent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdataCarEvent(UpdataCarEvent event){
        // Reloads the list after a successful delete, or after anything else posts UpdataCarEvent.
        requestRefreshData(false);
    }

    @Override public void onDestroy() {
        // Unregisters before super so that no event reaches an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
