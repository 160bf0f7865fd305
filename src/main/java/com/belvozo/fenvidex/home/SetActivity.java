/*
 * Settings screen that shows cache size and app version and handles logout, cache clearing, about
 * and feedback. The cache size is measured on an IO thread and shown on the main thread, bound to
 * DESTROY so no update lands after the activity is gone. Logout posts UpdataMineEvent and
 * UpdataLocationEvent so subscribers such as MineFragment refresh. The about action shows the
 * loading dialog and calls SetPresent.init, and showVersionNewDialog offers a single-button
 * notice.
 */
package com.belvozo.fenvidex.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.titlebar.SimpleDemoTitleBar;
import com.fenvidex.basicframework.titlebar.TitleBarBuild;
import com.fenvidex.basicframework.utils.PageUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.event.UpdataLocationEvent;
import com.belvozo.fenvidex.event.UpdataMineEvent;
import com.belvozo.fenvidex.utils.DataCleanUtil;
import com.belvozo.fenvidex.utils.GlideUtils;
import com.belvozo.fenvidex.webgroup.WebActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import nucleus.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RequiresPresenter(SetPresent.class)
public class SetActivity extends BaseActivity<SetPresent> {
    private TextView tvCacheSize;
    private TextView tvCode;

    @Override
    public void initTitleBar(TitleBarBuild tb) {
        tb.config(SimpleDemoTitleBar.newInstance())
                .setLeftImage(R.drawable.icon_back)
                .setTitle(R.string.set);
    }

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_set, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        tvCacheSize = findView(R.id.tvCacheSize);
        tvCode = findView(R.id.tvCode);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // DataCleanUtil.getCacheSize runs off the main thread, and errors are only printed,
        // leaving the text unchanged.
        Observable.fromCallable(DataCleanUtil::getCacheSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(s -> tvCacheSize.setText(s), Throwable::printStackTrace);
        // Version text is the prefix followed by the value from GlideUtils.getVersion.
        tvCode.setText("版本V" + GlideUtils.getVersion(SetActivity.this));


    }

    @Override
    protected void setListener() {
        clicks(R.id.tvLoginOut).subscribe(v -> {
            RemindDialogBuild.create(SetActivity.this)
                    .setContent("是否退出登录?")
                    .setTitle("退出登录")
                    .setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logging out before posting matters: MineFragment.onUpdataMineEvent
                            // checks isLogin and must see the logged-out state.
                            UserManager.getInstance().loginOut();
                            EventBus.getDefault().post(new UpdataMineEvent());
                            EventBus.getDefault().post(new UpdataLocationEvent());
                            SetActivity.this.finish();
                        }
                    }).buildDouble().show();
        });

        clicks(R.id.rlClearCache).subscribe(v -> {
            showLoadingDialog();
            // Cleaning runs synchronously on the click's thread; the one-second timer then shows a
            // fixed "0.00MB" rather than re-measuring.
            DataCleanUtil.cleanCacheData();
            Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(v1 -> {
                        tvCacheSize.setText("0.00MB");
                        closeLoadingDialog();
                    });
        });
        clicks(R.id.rlAbout).subscribe(v -> {
            showLoadingDialog();
            getPresenter().init();
        });
        clicks(R.id.tvOpinion).subscribe(v -> {
            // Opens WebActivity with the feedback title and the local page path built by
            // WebActivity.build.
            PageUtil.launchActivity(SetActivity.this, WebActivity.class, WebActivity.build("意见反馈", "res/feedback/feedback.html"));

        });
    }

    /**
     * Single-button dialog using the version-notice and confirm string resources.
     */
    public void showVersionNewDialog() {
        RemindDialogBuild.create(this)
                .setContent(R.string.dialog_version_new)
                .setConfirm(R.string.dialog_well)
                .buildSingle().show();
    }
}
