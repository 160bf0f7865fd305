/*
 * Lists FoundUnloadBean rows and filters them with two city-picker dialogs, a line-picker dialog
 * and a search box. Each filter is pushed into the presenter before the presenter is asked for
 * data. The base list activity takes the adapter from getListAdapter and the container id from
 * getListLayoutViewId; the layout is inflated in getActivityContentView and its views are bound in
 * initView. Origin and destination ids are kept on the activity so later requests can send the
 * departure id again. Every filter change except cancelling the search ends with
 * requestListData(true).
 */
package com.belvozo.fenvidex.load;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.base.list.BaseListActivity;
import com.fenvidex.basicframework.listgroup.ListViewConfig;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.City;
import com.belvozo.fenvidex.bean.FoundUnloadBean;
import com.belvozo.fenvidex.bean.LinePickerBean;
import com.belvozo.fenvidex.ui.CityPicker2Dialog;
import com.belvozo.fenvidex.ui.UnloadPickerDialog;
import com.belvozo.fenvidex.utils.PhoneUtils;

import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 空载信息列表
 */
@RequiresPresenter(LoadOrUnloadPresent.class)
public class LoadOrUnloadActivity extends BaseListActivity<FoundUnloadBean.FoundUnloadBeanRows, LoadOrUnloadPresent> {


    /**
     * Labels showing the picked city names; the matching ids are kept in origin and destination.
     */
    TextView tvOrigin;
    TextView tvDestination;
    EditText etSearch;
    /**
     * Area id of the picked departure city, or its city id when the area id is empty. It is null
     * until a departure city is picked, yet the line picker and the search box also send it as the
     * departure id.
     */
    String origin;
    /**
     * Arrival counterpart of origin, set only by the destination picker.
     */
    String destination;
    /**
     * rlSearchTop holds the search box and rlSearch2 the bar it replaces; the search and cancel
     * clicks swap their visibility.
     */
    private RelativeLayout rlSearchTop,rlSearch2;
    @Override
    public RecyclerView.Adapter getListAdapter(RecyclerView recyclerView, List adapterData) {
        return new LoadOrUnloadAdapter(this, adapterData);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_found_unload, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // setListener dereferences etSearch, rlSearchTop and rlSearch2, so these lookups must have
        // run before it.
        tvOrigin=findView(R.id.tvOrigin);
        tvDestination=findView(R.id.tvDestination);
        rlSearchTop=findView(R.id.rlSearchTop);
        etSearch=findView(R.id.etSearch);
        rlSearch2=findView(R.id.rlSearch2);
    }

    @Override
    public int getListLayoutViewId(ListViewConfig config) {
        return R.id.flContent;
    }

    @Override
    protected void setListener() {
        clicks(R.id.ivBack).subscribe(c -> finish());

        // Closing search clears both the text box and the presenter's keyword but requests no new
        // data, so the list keeps its current rows until the next filter change.
        clicks(R.id.tvCancel).subscribe(v->{
            rlSearchTop.setVisibility(View.INVISIBLE);
            rlSearch2.setVisibility(View.VISIBLE);
            etSearch.setText("");
            getPresenter().setKeywords("");
        });

        clicks(R.id.ivSearch).subscribe(v->{
            rlSearchTop.setVisibility(View.VISIBLE);
            rlSearch2.setVisibility(View.GONE);
        });

        clicks(R.id.rlOrigin).subscribe(v->{
            CityPicker2Dialog mChooseCityDialog = new CityPicker2Dialog(this);
            mChooseCityDialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    tvOrigin.setText(city.cityName);
                    // An areaId that is null or zero length (TextUtils.isEmpty) falls back to
                    // cityId, so the finer id is used whenever the pick has one.
                    if (!TextUtils.isEmpty(city.areaId)) {
                        origin=city.areaId;
                    } else {
                        origin=city.cityId;
                    }
                    // The current search text is sent together with the new origin, so the request
                    // carries any typed keyword too.
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().setDepartureId(origin);
                    getPresenter().requestListData(true);
                }
            });
            mChooseCityDialog.show();
        });

        clicks(R.id.rlDestination).subscribe(v->{
            CityPicker2Dialog mChooseCityDialog = new CityPicker2Dialog(this);
            mChooseCityDialog.setCitySelectListener(new CityPicker2Dialog.OnCitySelectListener() {
                @Override
                public void address(City city) {
                    tvDestination.setText(city.cityName);
                    if (!TextUtils.isEmpty(city.areaId)) {
                        destination=city.areaId;
                    } else {
                        destination=city.cityId;
                    }
                    // Unlike the origin picker, this sets only the destination id before the
                    // request.
                    getPresenter().setDestinationId(destination);
                    getPresenter().requestListData(true);
                }
            });
            mChooseCityDialog.show();
        });

        clicks(R.id.rlSearch).subscribe(c->{
            UnloadPickerDialog unloadPickerDialog = new UnloadPickerDialog(this);
            unloadPickerDialog.setOnLineSelectListener(new UnloadPickerDialog.onLineSelectListener() {
                @Override
                public void getLine(LinePickerBean mData) {
                    // Sends origin again, which is still null if no departure city has been
                    // picked.
                    getPresenter().setDepartureId(origin);
                    // The picked line's phone and name are joined as "phone,name" and passed to
                    // setSalary.
                    getPresenter().setSalary(mData.getmLinePhone()+","+mData.getmLineName());
                    getPresenter().requestListData(true);
                }
            });
            unloadPickerDialog.show();
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled, and it is consumed by returning
                // true; any other action returns false so the default editor handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setDepartureId(origin);
                    getPresenter().setKeywords(etSearch.getText().toString().trim());
                    getPresenter().requestListData(true);
                    // Hides the soft keyboard after the request has been started.
                    PhoneUtils.closeKeyBoard(etSearch,LoadOrUnloadActivity.this);
                    return true;
                }
                return false;
            }
        });
    }
}
