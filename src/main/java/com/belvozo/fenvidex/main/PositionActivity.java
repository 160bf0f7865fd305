/*
 * Builds a city list that starts with a fixed 全国 entry of id "1", followed by the cities of every
 * province read from address.txt through FileUtils.getJson and Gson, and shows it in a
 * RecyclerView. Tapping a row posts an UpHomeMarginEvent with that city's id on the default
 * EventBus and closes the screen, so the choice goes back by event rather than as an activity
 * result.
 */
package com.belvozo.fenvidex.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.listgroup.CommonAdapter;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.FileUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.Cities;
import com.belvozo.fenvidex.bean.CityModel;
import com.belvozo.fenvidex.bean.Province;
import com.belvozo.fenvidex.event.UpHomeMarginEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换城市：列出 address.txt 中的城市（首项“全国”，id 为 1，与首页默认一致），
 * 选中后通知首页按城市 id 重新加载
 */
public class PositionActivity extends BaseActivity {
    private RecyclerView rvCity;
    /**
     * Filled once in initData; the adapter shows this same list.
     */
    private List<Cities> cityList = new ArrayList<>();

    @Override
    protected void initTitleBar(TitleBarBuild builder) {
        builder.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle("选择城市");
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_position, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        rvCity = (RecyclerView) findView(R.id.rvCity);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Cities all = new Cities();
        all.id = "1";
        all.name = "全国";
        cityList.add(all);
        // Gson maps the JSON into a CityModel, and its provinces are walked in order, so the
        // cities appear in file order after 全国.
        CityModel cityModel = new Gson().fromJson(FileUtils.getJson("address.txt", this), CityModel.class);
        for (Province province : cityModel.province) {
            // Provinces without a cities list are skipped, so addAll never receives null.
            if (province.cities != null) {
                cityList.addAll(province.cities);
            }
        }
        rvCity.setAdapter(new CommonAdapter<Cities>(this, R.layout.adapter_position_city, cityList) {
            @Override
            protected void convert(ViewHolder holder, Cities city, int position) {
                holder.setText(R.id.tvName, city.name);
                // Each row's click is bound to the Cities object for that row.
                holder.getConvertView().setOnClickListener(v -> chooseCity(city));
            }
        });
    }

    private void chooseCity(Cities city) {
        // Only the id travels in the event; choosing 全国 sends "1".
        EventBus.getDefault().post(new UpHomeMarginEvent(city.id));
        finish();
    }

    /**
     * Row clicks are wired inside the adapter, so there is nothing to set here.
     */
    @Override
    protected void setListener() {

    }
}
