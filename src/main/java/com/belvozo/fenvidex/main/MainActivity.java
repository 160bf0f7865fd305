/*
 * Runs the main tabbed screen: a ViewPager with home, goods-finding, line-finding and mine pages,
 * plus four bottom text tabs that switch pages and mirror the selected index. initData builds or
 * recovers the page list, and setListener wires page selection and taps. setShowType picks between
 * the center icon and the delivery text from the logged-in user's type, and both lead to
 * launchTypeCenter. EventBus events either move to the line tab or force a re-login, and two back
 * presses within 2000 ms exit the app.
 */
package com.belvozo.fenvidex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.StatusBarValue;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.event.TokenValidateEvent;
import com.fenvidex.basicframework.utils.ActivityManager;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.event.UpdataLineEvent;
import com.belvozo.fenvidex.goods.ReleaseGoodsActivity;
import com.belvozo.fenvidex.home.FoundGoodsFragment;
import com.belvozo.fenvidex.home.HomeFragment;
import com.belvozo.fenvidex.home.MineFragment;
import com.belvozo.fenvidex.home.ReleaseDriverCenterActivity;
import com.belvozo.fenvidex.home.ReleaseLineCenterActivity;
import com.belvozo.fenvidex.login.LoginActivity;
import com.belvozo.fenvidex.single.FoundSingleFragment;
import com.jakewharton.rxbinding.support.v4.view.RxViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private LinearLayout llBottom;
    private RelativeLayout rootView;
    private ViewPager vpContent;
    private TextView tvFoundGoods,tvFoundLine,tvMine,tvHome,tvDelivery;
    private BasePagerAdapter pagerAdapter;
    private HomeFragment homeFragment;//首页
    private FoundGoodsFragment foundGoodsFragment;//找货
    private FoundSingleFragment foundLineFragment;//找线
    private MineFragment mineFragment;//我的
    private ImageView ivCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate and is undone in onDestroy, so the subscriber
        // methods below can receive events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_main, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View toolbar) {
        tvFoundGoods = (TextView) findView(R.id.tvFoundGoods);
        tvMine = (TextView) findView(R.id.tvMine);
        tvFoundLine = (TextView) findView(R.id.tvFoundLine);
        tvHome = (TextView) findView(R.id.tvHome);
        vpContent = (ViewPager) findView(R.id.vpContent);
        tvDelivery = (TextView) findView(R.id.tvDelivery);
        ivCenter =  (ImageView) findView(R.id.ivCenter);
        // Called here because ivCenter and tvDelivery are only assigned in the lines above;
        // earlier calls return early.
        setShowType();
    }

    @Override
    public void initStatusBar(StatusBarValue initValue) {
        super.initStatusBar(initValue);
        initValue.setLayoutMode(StatusBarValue.LayoutMode.FULLSCREEN);
        initValue.setStatusBarColor(R.color.transparent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A non-empty list means the fragment manager brought fragments back from saved state, so
        // new instances must not simply replace them.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null && !list.isEmpty()){
            // Each page uses the restored instance when one exists, else the new one passed in;
            // for example, if only pages 0 and 1 had been opened, 0 and 1 are restored objects and
            // 2 and 3 are fresh.
            homeFragment = (HomeFragment) restoredPage(0, new HomeFragment());
            foundGoodsFragment = (FoundGoodsFragment) restoredPage(1, new FoundGoodsFragment());
            foundLineFragment = (FoundSingleFragment) restoredPage(2, new FoundSingleFragment());
            mineFragment = (MineFragment) restoredPage(3, new MineFragment());
            // The final list keeps page order 0 to 3, which the tab indices in setListener rely
            // on.
            list = Arrays.asList(homeFragment, foundGoodsFragment, foundLineFragment, mineFragment);
        }else{
            // On a fresh start only homeFragment is kept in a field; the other three pages exist
            // only inside the list, so their fields stay null.
            list = new ArrayList<>();
            homeFragment = new HomeFragment();
            list.add(homeFragment);
            list.add(new FoundGoodsFragment());
            list.add(new FoundSingleFragment());
            list.add(new MineFragment());
        }
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(),list);
        vpContent.setAdapter(pagerAdapter);
    }

    /**
     * 重建时 ViewPager 已恢复的第 position 页（只恢复了创建过的页），没有时用 page
     */
    private Fragment restoredPage(int position, Fragment page) {
        // The tag has the form android:switcher:<ViewPager id>:<position>, the format
        // FragmentPagerAdapter uses, so position 2 looks up the line-finding page.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":" + position);
        return restored != null ? restored : page;
    }

    @Override
    protected void setListener() {
        // Each tab is selected only when its own index matches, so exactly one of the four is
        // selected; pageSelections also emits the current page on subscribe.
        RxViewPager.pageSelections(vpContent).subscribe(integer -> {
            tvFoundGoods.setSelected(integer == 1);
            tvMine.setSelected(integer == 3);
            tvFoundLine.setSelected(integer == 2);
            tvHome.setSelected(integer == 0);
        });
        // Tab indices are fixed: 0 home, 1 goods, 2 line, 3 mine, each switched with smooth
        // scrolling.
        clicks(R.id.tvHome).subscribe(o -> vpContent.setCurrentItem(0,true));
        clicks(R.id.tvFoundGoods).subscribe(o -> vpContent.setCurrentItem(1,true));
        clicks(R.id.tvFoundLine).subscribe(o -> vpContent.setCurrentItem(2,true));
        clicks(R.id.tvMine).subscribe(o -> vpContent.setCurrentItem(3,true));
        // The icon and the delivery text share one handler; setShowType keeps only one of them
        // visible.
        clicks(R.id.ivCenter).subscribe(o -> launchTypeCenter());
        clicks(R.id.tvDelivery).subscribe(o -> launchTypeCenter());

    }
    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show it, because the current time minus 0 is far above 2000.
     */
    long startTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key counts. For example, a press 1500 ms after the hint
        // exits the app, while one 2500 ms later shows the hint again and resets startTime.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction() == KeyEvent.ACTION_DOWN)) {
            long endTime = System.currentTimeMillis();
            if(endTime-startTime<2000){
                ActivityManager.getAppManager().AppExit(this);
            }
            else{
                ToastUtil.showToast("再按一次退出程序");
                startTime = endTime;
            }
        }
        return false;
    }

    /**
     * Picks the screen from the user type: 2 opens goods release, 1 the driver center, 3 the line
     * center. A logged-out user, or one with any other type, goes to login. isLogin is checked
     * before each getUserInfo call.
     */
    private void launchTypeCenter() {
        if(UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 2){
            PageUtil.launchActivity(this, ReleaseGoodsActivity.class);
        }else if(UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 1){
            PageUtil.launchActivity(this, ReleaseDriverCenterActivity.class);
        }else if(UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().type == 3){
            PageUtil.launchActivity(this, ReleaseLineCenterActivity.class);
        }else {
            PageUtil.launchActivity(this,LoginActivity.class);
        }
    }

    /**
     * Public way to jump to the goods tab at index 1.
     */
    public void clickGoods() {
        vpContent.setCurrentItem(1,true);
    }

    /**
     * Delivered on the main thread, so it can change the ViewPager directly to the line tab at
     * index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadLineEvent(UpdataLineEvent event) {
        vpContent.setCurrentItem( 2,true);
    }

    /**
     * On a token-validation event the user is logged out and every other activity is closed,
     * leaving this one under a dialog whose confirm button opens login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProgressEvent(TokenValidateEvent event) {
        UserManager.getInstance().loginOut();
        ActivityManager.getAppManager().finishOthersActivity(MainActivity.this);
        RemindDialogBuild.create(MainActivity.this)
                .setTitle("登录超时")
                .setContent("请重新登录!")
                .setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageUtil.launchActivity(MainActivity.this,LoginActivity.class);
                    }
                }).buildSingleNotCancelable().show();
    }

    @Override
    protected void onDestroy() {
        // Mirrors the registration in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Logged-in users of type 1 or 3 see the center icon with the delivery text hidden; anyone
     * else, for example a type-2 user, sees the delivery text and no icon.
     */
    public void setShowType() {
        if (ivCenter == null)//重建时恢复的首页先于界面创建，界面创建后再设置
            return;
        if(UserManager.getInstance().isLogin() && (UserManager.getInstance().getUserInfo().type == 1 || UserManager.getInstance().getUserInfo().type == 3)){
            ivCenter.setVisibility(View.VISIBLE);
            tvDelivery.setVisibility(View.GONE);
        }else {
            ivCenter.setVisibility(View.GONE);
            tvDelivery.setVisibility(View.VISIBLE);
        }
    }
}
