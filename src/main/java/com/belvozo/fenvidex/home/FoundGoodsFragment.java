/*
 * Hosts a refreshable list of shipments plus the controls that filter it. Each filter action
 * writes the current origin, destination, keyword or picker values into presenter setters and then
 * calls requestListData(true), so the filter state lives in the presenter between requests. Offers
 * from the adapter come back through addPrice and go on to the presenter. The list also reloads
 * when an UpdataGoodsEvent arrives over EventBus and each time the page becomes visible after
 * setListener has run.
 */
package com.belvozo.fenvidex.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.base.list.BaseListFragment;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.GoodsPickerBean;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.OtherType;
import com.belvozo.fenvidex.event.UpdataGoodsEvent;
import com.belvozo.fenvidex.ui.CityPicker2Dialog;
import com.belvozo.fenvidex.ui.GoodsPickerDialog;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用描述 寻货
 */

@RequiresPresenter(FoundGoodsPresent.class)
public class FoundGoodsFragment extends BaseListFragment<String, FoundGoodsPresent> implements FoundGoodsAdapter.UpOrDownGoods {
    /**
     * Becomes true at the end of setListener. It guards setUserVisibleHint, which can be called
     * before this fragment's view exists.
     */
    private boolean isView;
    private RelativeLayout rlSearchTop, rlSearch2;
    EditText etSearch;
    TextView tvOrigin, tvDestination;
    /**
     * Area or city ids chosen for the route filter. They stay null until a city is picked, and the
     * search key and goods picker resend them.
     */
    String origin, destination;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_found_goods;
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        listViewConfig.setRefreshEnable(true, true);
        return R.id.flContent;
    }

    /**
     * Registers this fragment with the default EventBus while the adapter is created, so events
     * reach it only once the list exists. onDestroy undoes the registration.
     */
    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView mRvBase, List mDatas) {
        //注册EventBus
        EventBus.getDefault().register(this);
        return new FoundGoodsAdapter(getActivity(), mDatas, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        rlSearchTop = view.findViewById(R.id.rlSearchTop);
        etSearch = view.findViewById(R.id.etSearch);
        tvOrigin = view.findViewById(R.id.tvOrigin);
        tvDestination = view.findViewById(R.id.tvDestination);
        rlSearch2 = view.findViewById(R.id.rlSearch2);
    }

    //货品的类型 1 整车 2 零担
    public void showGoodsPop(List<HouseDialogBean> dictInfo) {
        List<HouseDialogBean> beans = new ArrayList<>();
        HouseDialogBean bean = new HouseDialogBean();
        bean.id = "1";
        bean.label = "整车";
        HouseDialogBean bean2 = new HouseDialogBean();
        bean2.id = "2";
        bean2.label = "零担";
        beans.add(bean);
        beans.add(bean2);

        GoodsPickerDialog goodsPickerDialog = new GoodsPickerDialog(getActivity(), beans);
        goodsPickerDialog.setOnSingleSelectListener(new GoodsPickerDialog.onGoodsSelectListener() {

            @Override
            public void getGoods(GoodsPickerBean goodsPickerBean) {
                // The picker resends route and keyword as well, so a picker search keeps the
                // current origin, destination and typed text together with the chosen time range,
                // way, volume and weight.
                getPresenter().setDepartureId(origin);
                getPresenter().setDestinationId(destination);
                getPresenter().setKeywords(etSearch.getText().toString().trim());
                getPresenter().setShippingTimeBegin(goodsPickerBean.getmStartTime());
                getPresenter().setShippingTimeEnd(goodsPickerBean.getmEndTime());
                getPresenter().setShippingWay(goodsPickerBean.getmWay());
                getPresenter().setVolume(goodsPickerBean.getmVolume());
                getPresenter().setWeigh(goodsPickerBean.getmWeight());
                getPresenter().requestListData(true);
            }
        });
        goodsPickerDialog.show();
    }

    @Override
    protected void setListener() {


        // Cancel swaps the search bars and clears the text field, but the presenter keeps its old
        // keywords until the next search.
        clicks(R.id.tvCancel).subscribe(aVoid -> {
            rlSearchTop.setVisibility(View.INVISIBLE);
            rlSearch2.setVisibility(View.VISIBLE);
            etSearch.setText("");
        });
        clicks(R.id.ivSearch).subscribe(aVoid -> {
            rlSearchTop.setVisibility(View.VISIBLE);
            rlSearch2.setVisibility(View.GONE);
        });
        clicks(R.id.rlOrigin).subscribe(aVoid -> {
            CityPicker2Dialog cityPicker2Dialog = new CityPicker2Dialog(getActivity());
            cityPicker2Dialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // An areaId of "1" puts the placeholder label back. An empty areaId falls back
                    // to cityId for the filter. For example, areaId "" with cityId "c" shows the
                    // city name and filters by "c". areaId must be non-null.
                    if (city.areaId.equals("1")) {
                        tvOrigin.setText("出发地");
                    } else {
                        tvOrigin.setText(city.cityName);
                    }
                    if (!TextUtils.isEmpty(city.areaId)) {
                        origin = city.areaId;
                    } else {
                        origin = city.cityId;
                    }

                    // Only keywords and departure are pushed here, and any destination set earlier
                    // stays in the presenter.
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDepartureId(origin);
                    getPresenter().requestListData(true);
                }
            });
            cityPicker2Dialog.show();
        });
        clicks(R.id.rlDestination).subscribe(aVoid -> {
            CityPicker2Dialog cityPicker2Dialog = new CityPicker2Dialog(getActivity());
            cityPicker2Dialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // Same rules as the origin picker, but this writes the destination.
                    if (city.areaId.equals("1")) {
                        tvDestination.setText("目的地");
                    } else {
                        tvDestination.setText(city.cityName);
                    }
                    if (!TextUtils.isEmpty(city.areaId)) {
                        destination = city.areaId;
                    } else {
                        destination = city.cityId;
                    }
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDestinationId(destination);
                    getPresenter().requestListData(true);
                }
            });
            cityPicker2Dialog.show();
        });
        // Only asks the presenter for dictionary data of the shipping-way type. No dialog is
        // opened here.
        clicks(R.id.rlSearch).subscribe(aVoid -> {
            getPresenter().dictList(OtherType.SHIPPINGWAY.getValue());
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query and returns true to consume the
                // event. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setDepartureId(origin);
                    getPresenter().setDestinationId(destination);
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                    PhoneUtils.closeKeyBoard(etSearch, getActivity());
                    return true;
                }
                return false;
            }
        });
        // Set last, so a visibility change refreshes only once all views and listeners are ready.
        isView = true;
    }

    /**
     * 货源更新后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UpdataGoodsEvent event) {
        // Runs on the main thread, so the list can be refreshed directly from here.
        requestRefreshData(false);
    }

    @Override
    public void addPrice(String id, String price) {
        // The goods id and price are stored in the presenter first, because its addPrice call
        // takes no arguments.
        showLoadingDialog();
        getPresenter().setGoodsId(id);
        getPresenter().setPrice(price);
        getPresenter().addPrice();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes every time the page becomes visible, but only after setListener has set
        // isView.
        if (isVisibleToUser && isView) {
            requestRefreshData(true);
        }
    }

    @Override
    public void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);
        // Unregisters before the parent teardown, matching the registration done when the adapter
        // was created.
        super.onDestroy();
    }
}
