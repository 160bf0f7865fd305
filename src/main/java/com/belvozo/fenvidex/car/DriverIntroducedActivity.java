/*
 * Shows a driver's profile page with a head image, certification name, description, phone, car
 * number and a two-column list of car photos. The driver id travels in the bundle made by build,
 * and handleIntent hands it to the presenter. initData binds the list adapter to listUrl, shows a
 * loading dialog and asks the presenter for the detail. upData takes an AuthDriverBean, splits its
 * car image string into left/right pairs in listUrl, refreshes the adapter and fills the text and
 * image views.
 */
package com.belvozo.fenvidex.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.listgroup.CommonAdapter;
import com.fenvidex.basicframework.listgroup.base.ViewHolder;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.BundleUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.AuthDriverBean;
import com.belvozo.fenvidex.bean.CarUrlBean;
import com.belvozo.fenvidex.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(DriverIntroducedPresent.class)
public class DriverIntroducedActivity extends BaseActivity<DriverIntroducedPresent> {
    private RecyclerView recyclerView;
    /**
     * Backing list shared with commonAdapter; upData adds to it and then notifies, so the adapter
     * must be built over this same instance.
     */
    private List<CarUrlBean> listUrl = new ArrayList<>();
    private CommonAdapter<CarUrlBean> commonAdapter;
    private ImageView ivHead;
    private TextView tvCertification, tvIntroduced, tvPhone, tvCarNumber;

    /**
     * Packs the id under the key "id", the same key handleIntent reads back.
     */
    public static Bundle build(String id) {
        return BundleUtil.newInstance("id", id)
                .build();
    }

    @Override
    public void handleIntent(Bundle bundle) {
        getPresenter().setUserId(bundle.getString("id"));
    }

    @Override
    protected void initTitleBar(TitleBarBuild build) {
        build.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.driver_introduce);
    }

    @Override
    protected View getActivityContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.activity_driver_introduced, null);
    }

    @Override
    protected void initView(Bundle bundle, View view) {
        recyclerView = findView(R.id.rlContent);
        ivHead = findView(R.id.ivHead);
        tvCertification = findView(R.id.tvCertification);
        tvIntroduced = findView(R.id.tvIntroduced);
        tvPhone = findView(R.id.tvPhone);
        tvCarNumber = findView(R.id.tvCarNumber);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData(Bundle bundle) {
        commonAdapter = new CommonAdapter<CarUrlBean>(this, R.layout.adapter_driver_introduced, listUrl) {
            @Override
            protected void convert(ViewHolder holder, CarUrlBean item, int position) {
                ImageView ivLeft = holder.getView(R.id.ivLeft);
                ImageView ivRight = holder.getView(R.id.ivRight);
                // Empty or null URLs are skipped, so a row with only a left image leaves the right
                // ImageView untouched.
                if (!TextUtils.isEmpty(item.getLeftUrl())) {
                    GlideUtils.loadImage(DriverIntroducedActivity.this, item.getLeftUrl(), ivLeft);
                }
                if (!TextUtils.isEmpty(item.getRightUrl())) {
                    GlideUtils.loadImage(DriverIntroducedActivity.this, item.getRightUrl(), ivRight);
                }
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(commonAdapter);
        showLoadingDialog();
        getPresenter().getAuthDetail();
    }

    public void upData(AuthDriverBean bean) {
        String str = bean.carImg;
        // split drops trailing empty entries, so "a;b;" gives two URLs. An empty carImg gives one
        // empty URL, which convert then skips, and a null carImg throws here.
        String[] urls = str.split(";");
        for (int i = 0; i < urls.length; i++) {
            // Only even indexes start a row: for "a;b;c" the first row holds a and b, and the
            // second holds c with no right URL because i + 1 equals the length.
            if (i % 2 == 0) {
                CarUrlBean carUrlBean = new CarUrlBean();
                carUrlBean.setLeftUrl(urls[i]);
                if (i + 1 < urls.length) {
                    carUrlBean.setRightUrl(urls[i + 1]);
                }
                // Rows are appended after whatever listUrl already holds rather than replacing it.
                listUrl.add(carUrlBean);
            }
        }
        commonAdapter.notifyDataSetChanged();
        GlideUtils.loadImage(this, bean.headImg, ivHead);
        tvCertification.setText(bean.name);
        tvIntroduced.setText(bean.desc);
        tvPhone.setText(bean.linkPhone);
        tvCarNumber.setText(bean.carNumber);
    }
}
