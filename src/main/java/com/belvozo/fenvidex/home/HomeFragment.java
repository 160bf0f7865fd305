/*
 * Builds the home tab: an ad banner, a scrolling notice line, shortcut buttons, a message icon and
 * three tabs (goods, routes, delivery) that share one RecyclerView. initView binds the views and
 * configures the Baidu location client without starting it. initData wires the adapter, banner and
 * notice scroller and asks the presenter for index data, app init data and user info. The
 * presenter calls back setData, which refills the banner and notice lists, selects the first tab
 * and asks for fine location permission; once that is granted, the client runs until a fix with a
 * city arrives, saves latitude and longitude in SPUtils and posts UpdataLocationEvent. Tab changes
 * rebuild homeItems from the stored homeBean, and EventBus events trigger refreshes.
 */
package com.belvozo.fenvidex.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.base.BaseFragment;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.SPUtils;
import com.fenvidex.basicframework.utils.StringUtils;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.HomeBean;
import com.belvozo.fenvidex.bean.HomeItem;
import com.belvozo.fenvidex.bean.MyInfoBean;
import com.belvozo.fenvidex.car.FoundCarActivity;
import com.belvozo.fenvidex.event.UpHomeMarginEvent;
import com.belvozo.fenvidex.event.UpdataLocationEvent;
import com.belvozo.fenvidex.event.UpdataMineEvent;
import com.belvozo.fenvidex.goods.ReleaseGoodsActivity;
import com.belvozo.fenvidex.house.FoundHouseActivity;
import com.belvozo.fenvidex.load.LoadOrUnloadActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.main.MainActivity;
import com.belvozo.fenvidex.main.PositionActivity;
import com.belvozo.fenvidex.ui.AutoVerticalScrollTextView;
import com.belvozo.fenvidex.ui.AutoVerticalScrollTextViewUtil;
import com.belvozo.fenvidex.utils.GetJuLiUtils;
import com.belvivia.gallery.library.views.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nucleus creates the HomePresent named here and getPresenter() returns it; the presenter reports
 * back through setData, getUserInfo(MyInfoBean) and closeLoadingDialog.
 */
@RequiresPresenter(HomePresent.class)
public class HomeFragment extends BaseFragment<HomePresent> {
    private AutoVerticalScrollTextView tvNotice;
    /**
     * Notice texts shown by aUtil; setData clears and refills this list in place and then hands it
     * to aUtil.UpData.
     */
    private ArrayList noticeList = new ArrayList<>();
    private AutoVerticalScrollTextViewUtil aUtil;
    private LinearLayout llFoundSingle;
    private RecyclerView recyclerView;
    /**
     * listView and listTextView are parallel lists: index i holds the indicator bar and label of
     * tab i, and tab i shows data of type i + 1.
     */
    private List<View> listView = new ArrayList<>();
    private List<TextView> listTextView = new ArrayList<>();
    private HomeBean homeBean;
    private List<HomeItem> homeItems = new ArrayList<>();
    private HomeAdapter homeAdapter;
    /**
     * Set to true only at the end of setListener, so setUserVisibleHint does not call the
     * presenter before the fragment's views and listeners exist.
     */
    private boolean isView;// 是否是初始化完成
    private ImageView ivRight;
    private TextView tvSum;
    private TextView tvDelivery;
    private View v1;
    private View v2;
    private View v3;
    /**
     * Created in initBaiDu but started only by the permission success callback or by the
     * listener's own retry.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    /**
     * Sent with every getIndex call; it starts as "1" and UpHomeMarginEvent replaces it.
     */
    private String parentid = "1";
    /**
     * Set by requestPhotoFail; setData then stops re-requesting location unless the permission has
     * since been granted.
     */
    private boolean isLocationDenied;// 用户拒绝过定位权限

    @Override
    protected View getFragmentContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    BannerViewPager banner_3d;
    /**
     * Banner image URLs; created in initData and refilled in place by setData.
     */
    List<String> urlList;

    @Override
    protected void initView(View view) {
        banner_3d = findView(R.id.banner_3d);
        tvNotice = findView(R.id.autoVerticalScrollTextView);
        llFoundSingle = findView(R.id.llFoundSingle);
        recyclerView = findView(R.id.lvRecommended);
        tvSum = findView(R.id.tvSum);
        ivRight = findView(R.id.ivRight);
        tvDelivery = findView(R.id.tvDelivery);
        v1 = findView(R.id.v1);
        v2 = findView(R.id.v2);
        v3 = findView(R.id.v3);
        // The order of adding must match tv1..tv3 below, because setViewListener pairs the two
        // lists by index.
        listView.add(v1);
        listView.add(v2);
        listView.add(v3);

        listTextView.add((TextView) findView(R.id.tv1));
        listTextView.add((TextView) findView(R.id.tv2));
        listTextView.add((TextView) findView(R.id.tv3));

        // showUserType casts getActivity() to MainActivity, so this fragment must be hosted by
        // MainActivity.
        showUserType();
        // Only configures the client; location is not requested until the permission is granted.
        initBaiDu();

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        urlList = new ArrayList<>();
        // Replaced here before aUtil is built, so aUtil and setData work on this same list object.
        noticeList = new ArrayList<>();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeAdapter = new HomeAdapter(getActivity(), homeItems);
        recyclerView.setAdapter(homeAdapter);

        // The banner starts with an empty urlList; setData fills it and calls Updata.
        banner_3d.initBanner(urlList, true)
                .addPageMargin(10, 30)
                .addPointBottom(7)
                .addStartTimer(3)//自动滚动的时间间隔
                .addRoundCorners(12)
                .finishConfig();


        aUtil = new AutoVerticalScrollTextViewUtil(tvNotice, noticeList);
        aUtil.setDuration(5000);
        aUtil.setOnMyClickListener(new AutoVerticalScrollTextViewUtil.OnMyClickListener() {
            @Override
            public void onMyClickListener(int position, CharSequence title) {
                // Tapping a notice with empty text does nothing; otherwise the full text is shown
                // in a single-button dialog.
                if (!TextUtils.isEmpty(title)) {
                    RemindDialogBuild.create(getActivity()).setTitle("公告详情")
                            .setContent(title.toString())
                            .buildSingle().show();
                }
            }
        });
        aUtil.start();

        // The dialog is closed by the presenter's success or error callbacks.
        showLoadingDialog();
        getPresenter().getIndex(parentid);
        getPresenter().init();

        // User info is fetched only when logged in; its result switches the message icon.
        if (UserManager.getInstance().isLogin())
            getPresenter().getUserInfo();
    }

    private void initBaiDu() {
        //声明LocationClient类
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(AppManager.getInstance().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);   //注册监听器

        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);  //位置，一定要设置，不然得不到地址类似“XX市XX区XXX街道”等详细地址
        option.setOpenGps(true);    //打开gps
        option.setLocationNotify(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * If the fix has no city, the client is started again, so it keeps retrying until a city is
     * present. A fix with a city saves the coordinates as strings, posts UpdataLocationEvent and
     * stops the client. setChangeData reads those saved values for route distances.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (!TextUtils.isEmpty(location.getCity())) {
                SPUtils.getInstance().putString("latitude", location.getLatitude() + "");
                SPUtils.getInstance().putString("longitude", location.getLongitude() + "");
                EventBus.getDefault().post(new UpdataLocationEvent());
                mLocationClient.stop();
            } else {
                mLocationClient.start();
            }
            //发送事件到主页//刷新界面
        }
    }

    @Override
    protected void setListener() {
        // Paired with the unregister call in onDestroy; the @Subscribe methods below only receive
        // events in between.
        EventBus.getDefault().register(this);

        clicks(findView(R.id.llFoundGoods)).subscribe(e -> {
            clickHomeGoods();
        });
        clicks(R.id.llFoundSingle).subscribe(e -> {//找线路
            PageUtil.launchActivity(getActivity(), FoundLineActivity.class);
        });
        clicks(R.id.llHouse).subscribe(e -> {//找房源
            PageUtil.launchActivity(getActivity(), FoundHouseActivity.class);
        });
        clicks(R.id.llLoad).subscribe(e -> {//找装卸
            PageUtil.launchActivity(getActivity(), LoadOrUnloadActivity.class);
        });
        clicks(R.id.llFoundCar).subscribe(e -> {//需找车辆
            PageUtil.launchActivity(getActivity(), FoundCarActivity.class);
        });
        // position is copied into a final variable per tab, so tapping label i selects tab i.
        for (int i = 0; i < listTextView.size(); i++) {
            final int position = i;
            listTextView.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setViewListener(position);

                }
            });
        }
        clicks(R.id.ivLeft).subscribe(e -> {//位置
            PageUtil.launchActivity(getActivity(), PositionActivity.class);
        });
        clicks(R.id.ivRight).subscribe(e -> {//消息
            // Opening messages requires login; otherwise the login screen opens instead.
            if (UserManager.getInstance().isLogin())
                PageUtil.launchActivity(getActivity(), MessageActivity.class);
            else {
                PageUtil.launchActivity(getActivity(), LoginActivity.class);
            }
        });

        // Set last, after every listener is attached.
        isView = true;
    }
    private void showUserType(){
        if (UserManager.getInstance().isLogin()) {
            // User types 1 and 3 see the "find goods" label; type 2, any other type and logged-out
            // users see "ship". MainActivity.setShowType is then called in every case.
            if (UserManager.getInstance().getUserInfo().type == 1 ||
                    UserManager.getInstance().getUserInfo().type == 3) {
                tvDelivery.setText("找货物");
            } else {
                tvDelivery.setText("发货");
            }
        } else {
            tvDelivery.setText("发货");
        }
        MainActivity activity = (MainActivity) getActivity();
        activity.setShowType();
    }
    private void clickHomeGoods() {
        if (UserManager.getInstance().isLogin()) {
            // Type 2 opens the release-goods screen, other logged-in types hand off to
            // MainActivity.clickGoods, and logged-out users go to login.
            if (UserManager.getInstance().getUserInfo().type == 2) {
                PageUtil.launchActivity(getActivity(), ReleaseGoodsActivity.class);
            } else {
                MainActivity activity = (MainActivity) getActivity();
                activity.clickGoods();
            }
        } else {
            PageUtil.launchActivity(getActivity(), LoginActivity.class);
        }

    }

    /**
     * Highlights the chosen label and shows its indicator, hides the other indicators and greys
     * their labels, then rebuilds the list; for example, position 0 loads type 1 (goods).
     */
    private void setViewListener(int position) {
        for (int i = 0; i < listTextView.size(); i++) {
            if (i == position) {
                listTextView.get(i).setTextColor(getResources().getColor(R.color.text3A95FF));
                listView.get(i).setVisibility(View.VISIBLE);
                listView.get(i).setBackgroundColor(getResources().getColor(R.color.text3A95FF));
                setChangeData(homeBean, i + 1);
            } else {
                listTextView.get(i).setTextColor(getResources().getColor(R.color.text202020));
                listView.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(UpHomeMarginEvent event) {
        showLoadingDialog();
        // The new id is kept, so later refreshes from setUserVisibleHint request the same index.
        parentid = event.getId();
        getPresenter().getIndex(parentid);
    }

    //切换城市刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataLocation(UpdataLocationEvent event) {
        // Re-binds the existing items only; route distances were turned into strings in
        // setChangeData and are not recomputed here.
        homeAdapter.notifyDataSetChanged();
        showUserType();
    }

    // 更新我的页面数据 刷新消息和底部的图标
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(UpdataMineEvent event) {
        if (UserManager.getInstance().isLogin())
            getPresenter().getUserInfo();
    }

    /**
     * Each index result resets the view to the first tab.
     */
    public void setData(HomeBean homeBean) {
        this.homeBean = homeBean;
        tvSum.setText(homeBean.appNum);
        setViewListener(0);

        urlList.clear();
        noticeList.clear();
        for (int i = 0; i < homeBean.adList.size(); i++) {
            urlList.add(homeBean.adList.get(i).img);
        }
        for (int i = 0; i < homeBean.noticeList.size(); i++) {
            noticeList.add(homeBean.noticeList.get(i).content);
        }
        banner_3d.Updata(urlList);
        aUtil.UpData(noticeList);
        // Asks when location was never denied, or when it is already granted, in which case
        // PermissionGen goes straight to the success callback. Once denied and still not granted,
        // it stops asking on each refresh.
        if (!isLocationDenied || ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)//拒绝过定位就不再每次询问
            PermissionGen.with(this).addRequestCode(2)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request();
    }

    /**
     * type 1 builds goods rows, 2 route rows and 3 delivery rows. Because homeItems is cleared
     * first, any other type or a null source list leaves the list empty.
     */
    public void setChangeData(HomeBean homeBean, int type) {
        if (homeBean == null)//首页数据还没有取到
            return;
        homeItems.clear();
        if (type == 1 && homeBean.goodsList != null) {
            for (int i = 0; i < homeBean.goodsList.size(); i++) {
                HomeItem item = new HomeItem();
                item.setType(1);
                item.setImgUrl(homeBean.goodsList.get(i).headImg);
                item.setOrigin(homeBean.goodsList.get(i).departure);
                item.setDestination(homeBean.goodsList.get(i).destination);
                // With weigh "5", volume empty, carLength "9.6" and carType "flatbed", the text is
                // "5吨 9.6米 flatbed". An empty weigh puts a single space in front instead.
                item.setCarMessage(
                        (TextUtils.isEmpty(homeBean.goodsList.get(i).weigh) ? " " :
                                (homeBean.goodsList.get(i).weigh + "吨 "))
                                + (TextUtils.isEmpty(homeBean.goodsList.get(i).volume) ? "" :
                                (homeBean.goodsList.get(i).volume + "方 "))

                                + homeBean.goodsList.get(i).carLength + "米"
                                + " " + homeBean.goodsList.get(i).carType);
                item.setPrice(homeBean.goodsList.get(i).freight + "");
                item.setTime(homeBean.goodsList.get(i).publishTime);
                item.setPhone(homeBean.goodsList.get(i).linkPhone);
                item.setId(homeBean.goodsList.get(i).id);
                homeItems.add(item);
            }
        } else if (type == 2 && homeBean.routeList != null) {
            for (int i = 0; i < homeBean.routeList.size(); i++) {
                HomeItem item = new HomeItem();
                item.setType(2);
                item.setName(homeBean.routeList.get(i).companyName);
                item.setImgUrl(homeBean.routeList.get(i).routeImg);
                item.setOrigin(homeBean.routeList.get(i).departure);
                item.setDestination(homeBean.routeList.get(i).destination);
                // Arguments are route longitude, route latitude, user longitude, then user
                // latitude. Saved coordinates fall back to "0" before any fix has been stored, and
                // "米" is appended to the result.
                item.setDistance(GetJuLiUtils.getDistance(Double.valueOf(StringUtils.null2Length0(homeBean.routeList.get(i).lng)),
                        Double.valueOf(StringUtils.null2Length0(homeBean.routeList.get(i).lag)),
                        Double.valueOf(SPUtils.getInstance().getString("longitude", "0")),
                        Double.valueOf(SPUtils.getInstance().getString("latitude", "0")))
                        + "米");
                item.setPhone(homeBean.routeList.get(i).routeTel);
                item.setHotNum(homeBean.routeList.get(i).hotNum + "人气");
                item.setTime(homeBean.routeList.get(i).createTime);
                item.setId(homeBean.routeList.get(i).id + "");
                homeItems.add(item);
            }
        } else if (type == 3 && homeBean.deliveryList != null) {
            for (int i = 0; i < homeBean.deliveryList.size(); i++) {
                HomeItem item = new HomeItem();
                item.setType(3);
                item.setName(homeBean.deliveryList.get(i).deliveryName);
                item.setTime(homeBean.deliveryList.get(i).createTime);
                item.setImgUrl(homeBean.deliveryList.get(i).img);
                item.setContact(homeBean.deliveryList.get(i).linkMan);
                item.setPhone(homeBean.deliveryList.get(i).linkTel);

                homeItems.add(item);
            }
        }

        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Releases the EventBus registration from setListener and the location client from
        // initBaiDu.
        EventBus.getDefault().unregister(this);
        mLocationClient.unregisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    /**
     * A positive unread count shows the unread-message icon; zero or less shows the plain icon.
     */
    public void getUserInfo(MyInfoBean bean) {
        if (bean.messageNum > 0)
            ivRight.setBackgroundResource(R.drawable.ic_home_message);
        else
            ivRight.setBackgroundResource(R.drawable.ic_home_right);
    }
    /**
     * Works as a resume hook: each time the tab becomes visible after setup, it reloads the index
     * with the current parentid and refreshes user info when logged in. The else branch resets the
     * icon whenever either condition fails and ivRight exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(isView)
                getPresenter().getIndex(parentid);
            if (isView && UserManager.getInstance().isLogin())
                getPresenter().getUserInfo();
            else if (ivRight !=null)
                ivRight.setBackgroundResource(R.drawable.ic_home_right);
            //相当于onResum
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result so PermissionGen can call the methods annotated with request
        // code 2.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 2)
    public void requestPhotoSuccess() {
        // Runs when fine location is granted; starting the client leads to onReceiveLocation.
        mLocationClient.start();
    }

    @PermissionFail(requestCode = 2)
    public void requestPhotoFail() {
        // Records the denial so setData stops asking, then opens the system settings screen.
        isLocationDenied = true;
        PageUtil.goToSetting(getActivity());
    }

}
