/*
 * Shows a searchable, filterable list of found single entries, backed by FoundSinglePresent and
 * drawn by FoundSingleAdapter inside flContent. Each user input (an origin or destination city,
 * the keyword field's search action, or a choice in the filter dialog) first copies its values
 * into the presenter's setters and then calls requestListData(true). The presenter therefore holds
 * the current query, while the origin and destination fields only keep the last cities picked. The
 * filter button first requests the shipping-way dictionary, and showSinglePop opens the filter
 * dialog. Becoming visible triggers a refresh once listeners are set.
 */
package com.belvozo.fenvidex.single;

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
import com.belvozo.fenvidex.bean.FoundSingleBean;
import com.belvozo.fenvidex.bean.HouseDialogBean;
import com.belvozo.fenvidex.bean.OtherType;
import com.belvozo.fenvidex.bean.SinglePickerBean;
import com.belvozo.fenvidex.ui.CityPicker2Dialog;
import com.belvozo.fenvidex.ui.SinglePickerDialog;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(FoundSinglePresent.class)
public class FoundSingleFragment extends BaseListFragment<FoundSingleBean.FoundSingleBeanRows, FoundSinglePresent> {
    TextView tvOrigin;
    TextView tvDestination;
    private RelativeLayout rlSearchTop;
    private RelativeLayout rlSearch2;
    EditText etSearch;

    /**
     * These hold the city ids last picked. They stay null until a picker returns, and the filter
     * dialog passes them to the presenter as they are.
     */
    String origin;
    String destination;
    /**
     * This becomes true at the end of setListener. Until then setUserVisibleHint does not refresh,
     * because the views and listeners may not be wired yet.
     */
    private boolean isView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.activity_found_single;
    }

    @Override
    public int getListLayoutViewId(ListViewConfig listViewConfig) {
        return R.id.flContent;
    }

    @Override
    protected void initView(View view) {
        tvOrigin = findView(R.id.tvOrigin);
        tvDestination = findView(R.id.tvDestination);
        rlSearchTop = findView(R.id.rlSearchTop);
        etSearch = findView(R.id.etSearch);
        rlSearch2 = findView(R.id.rlSearch2);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView mRecyclerView, List list) {
        return new FoundSingleAdapter(getActivity(), list);
    }

    public void showSinglePop(List<HouseDialogBean> list){
        // The dialog options are a fixed pair with ids "1" and "2".
        List<HouseDialogBean> lists = new ArrayList<>();
        HouseDialogBean houseDialogBean = new HouseDialogBean();
        houseDialogBean.id = "1";
        houseDialogBean.label = "泡货";
        HouseDialogBean houseDialogBean1 = new HouseDialogBean();
        houseDialogBean1.id = "2";
        houseDialogBean1.label = "重货";
        lists.add(houseDialogBean);
        lists.add(houseDialogBean1);
        SinglePickerDialog singleDialog = new SinglePickerDialog(getActivity(),lists);
        singleDialog.setOnSingleSelectListener(new SinglePickerDialog.onSingleSelectListener() {
            @Override
            public void getSingle(SinglePickerBean singlePickerBean) {
                // Every filter field is pushed here, including the current origin, destination and
                // keyword text. A filter search therefore keeps the cities and keyword already
                // chosen rather than replacing them.
                getPresenter().setDepartureId(origin);
                getPresenter().setDestinationId(destination);
                getPresenter().setKeywords(etSearch.getText().toString().trim());
                getPresenter().setShippingTimeBegin(singlePickerBean.getmStartTime());
                getPresenter().setShippingTimeEnd(singlePickerBean.getmEndTime());
                getPresenter().setShippingWay(singlePickerBean.getmWay());
                getPresenter().setVolume(singlePickerBean.getmSize());
                getPresenter().requestListData(true);
            }
        });
        singleDialog.show();
    }

    @Override
    protected void setListener() {
        clicks(R.id.tvCancel).subscribe(aVoid -> {
            // Cancel clears the keyword but sends no request, so the list keeps its last results
            // until the next search. INVISIBLE keeps the search bar's space in the layout, while
            // the search icon hides rlSearch2 with GONE.
            rlSearchTop.setVisibility(View.INVISIBLE);
            rlSearch2.setVisibility(View.VISIBLE);
            etSearch.setText("");
        });
        clicks(R.id.ivSearch).subscribe(aVoid -> {
            rlSearchTop.setVisibility(View.VISIBLE);
            rlSearch2.setVisibility(View.GONE);
        });
        clicks(R.id.rlOrigin).subscribe(aVoid -> {
            CityPicker2Dialog cityDialog = new CityPicker2Dialog(getActivity());
            cityDialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // An areaId of "1" restores the placeholder label instead of a city name, but
                    // "1" is still stored as the origin.
                    if (city.areaId.equals("1")) {
                        tvOrigin.setText("出发地");
                    } else {
                        tvOrigin.setText(city.cityName);
                    }
                    // The area id is preferred, and cityId is used when it is empty; for example,
                    // areaId "" with cityId "5" gives origin "5".
                    if(!TextUtils.isEmpty(city.areaId)){
                        origin = city.areaId;
                    }else {
                        origin = city.cityId;
                    }
                    // The keyword text is read again here so that typed text counts even if the
                    // keyboard search key was never pressed.
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDepartureId(origin);
                    getPresenter().requestListData(true);
                }
            });
            cityDialog.show();
        });
        clicks(R.id.rlDestination).subscribe(aVoid -> {
            CityPicker2Dialog cityDialog = new CityPicker2Dialog(getActivity());
            cityDialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    // This mirrors the origin picker, with the same placeholder rule and id
                    // fallback, but writes to destination.
                    if (city.areaId.equals("1")) {
                        tvDestination.setText("目的地");
                    } else {
                        tvDestination.setText(city.cityName);
                    }
                    if(!TextUtils.isEmpty(city.areaId)){
                        destination = city.areaId;
                    }else {
                        destination = city.cityId;
                    }
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDestinationId(destination);
                    getPresenter().requestListData(true);
                }
            });
            cityDialog.show();
        });
        clicks(R.id.rlSearch).subscribe(aVoid -> {
            // 先拉取运输方式字典，返回后弹出筛选框
            showLoadingDialog();
            getPresenter().dictList(OtherType.SHIPPINGWAY.getValue());
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed by returning true. Other actions
                // return false, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                    PhoneUtils.closeKeyBoard(etSearch,getActivity());
                    return true;
                }
                return false;
            }
        });
        isView = true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed, so a visibility hint that arrives before setListener has run
        // causes no refresh.
        if(isVisibleToUser && isView){
            requestRefreshData(true);
        }
    }
}
