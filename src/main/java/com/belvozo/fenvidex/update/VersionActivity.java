/*
 * Shows the pending update's title, notes and buttons, and drives the download from them. All
 * state lives in the UpdateInfo held by UpdateManager. setViewStatus re-reads it on create, on
 * resume and on each UpdateProgressEvent, then maps INIT, DOING and DONE to the button text,
 * progress bar and visible views. The confirm button starts a download through update and
 * startDownload, or installs a finished package. Forced updates hide the cancel button and ignore
 * back presses.
 */
package com.belvozo.fenvidex.update;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvidex.basicframework.base.BaseActivity;
import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.StatusBarValue;
import com.fenvidex.basicframework.dialog.RemindDialogBuild;
import com.fenvidex.basicframework.utils.NetworkUtils;
import com.fenvidex.basicframework.utils.ToastUtil;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.UpdateInfo;
import com.belvozo.fenvidex.event.UpdateProgressEvent;
import com.belvozo.fenvidex.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VersionActivity extends BaseActivity<BasePresent> implements View.OnClickListener {

    private TextView tvProgress;
    private ProgressBar mProgressBar;
    private TextView tvSure;
    private TextView tvTitle;
    private TextView tvInfo;
    private TextView tvCancel;
    private LinearLayout llDouble;
    private View divider;
    /**
     * Progress area, inflated on first use by setViewVisibility; mProgressBar and tvProgress stay
     * null until then.
     */
    private ViewStub viewProgress;

    @Override
    protected View getActivityContentView(LayoutInflater inflater) {
        // Registered here and unregistered in onDestroy, so progress events reach the screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.activity_update, null);
    }

    @Override
    public void initStatusBar(StatusBarValue statusBarValue) {
        super.initStatusBar(statusBarValue);
        // Full-screen layout with a transparent status bar.
        statusBarValue.setLayoutMode(StatusBarValue.LayoutMode.FULLSCREEN);
        statusBarValue.setStatusBarColor(R.color.transparent);
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        tvTitle = findView(R.id.tvTitle);
        llDouble = findView(R.id.llDouble);
        divider = findView(R.id.divider);
        tvCancel = findView(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvSure = findView(R.id.tvSure);
        tvInfo = findView(R.id.wvInfo);
        viewProgress = findView(R.id.viewProgress);
    }

    @Override protected void initData(Bundle savedInstanceState) {
        UpdateInfo updateInfo = UpdateManager.getInstance().getUpdateInfo();
        if (updateInfo == null || updateInfo.version == null) {//更新的版本为空
            finish();
            return;
        }

        tvTitle.setText(updateInfo.version.title);

        divider.setVisibility(updateInfo.version.isForce() ? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(updateInfo.version.isForce() ? View.GONE : View.VISIBLE);
        tvCancel.setText(updateInfo.version.cancelText);
        tvSure.setText(updateInfo.version.confirmText);
        tvInfo.setText(updateInfo.version.infoCode);
        setViewStatus();
    }

    @Override protected void setListener() {
        // The action depends on the current status: INIT starts a download, DOING ignores the tap,
        // DONE tries the install again.
        clicks(tvSure).subscribe(aVoid -> {
            UpdateInfo.Version version = UpdateManager.getInstance().getUpdateInfo().version;
            if (version.isStatus(UpdateInfo.DownloadStatus.INIT)) {//开始下载
                update();
            } else if (version.isStatus(UpdateInfo.DownloadStatus.DOING)) {//下载中

            } else if (version.isStatus(UpdateInfo.DownloadStatus.DONE)) {//安装
                boolean verifyApk = SystemUtils.verifyAndInstallApk(this);//是否成功安装
                if (!verifyApk) {//安装失败,初始化按钮
                    // Only the status is reset, not the percent, and no event is posted, so the
                    // button text is set directly here.
                    version.setStatus(UpdateInfo.DownloadStatus.INIT);
                    setViewVisibility(version.confirmText);
                }
            }
        });
    }

    /**
     * The service also posts from its IO thread; MAIN delivery moves every event onto the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(UpdateProgressEvent updateProgressEvent) {
        setViewStatus();
    }

    /**
     * 设置界面显示状态
     */
    private void setViewStatus() {
        // Finishes the screen if the update info is gone; otherwise picks the button text and
        // layout for the status.
        UpdateInfo updateInfo = UpdateManager.getInstance().getUpdateInfo();
        if (updateInfo == null || updateInfo.version == null) {
            finish();
            return;
        }
        UpdateInfo.Version version = updateInfo.version;
        if (version.isStatus(UpdateInfo.DownloadStatus.DOING)) {//下载中
            // setViewVisibility must run first because it inflates the stub that creates the
            // mProgressBar and tvProgress used on the next lines.
            setViewVisibility(getString(R.string.dialog_download_background));
            mProgressBar.setProgress((int) version.percent);
            // The format receives the truncated whole number and a literal % is appended, e.g.
            // 42.7 shows 42 followed by %.
            tvProgress.setText(
                    String.format(getString(R.string.dialog_download_percent), (int) version
                            .percent) + "%");
        } else if (version.isStatus(UpdateInfo.DownloadStatus.DONE)) {
            setViewVisibility(getString(R.string.dialog_download_version_success));
        } else if (version.isStatus(UpdateInfo.DownloadStatus.INIT)) {
            setViewVisibility(version.confirmText);
        }
    }

    private void setViewVisibility(String text) {
        UpdateInfo.Version version = UpdateManager.getInstance().getUpdateInfo().version;
        // A ViewStub loses its parent once inflated, so this branch inflates at most once.
        if (null != viewProgress.getParent()) {
            viewProgress.inflate();
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
            tvProgress = (TextView) findViewById(R.id.tvProgress);
        }
        // The progress area replaces the info text only while DOING.
        viewProgress.setVisibility(
                version.isStatus(UpdateInfo.DownloadStatus.DOING) ? View.VISIBLE : View.GONE);
        tvInfo.setVisibility(
                version.isStatus(UpdateInfo.DownloadStatus.DOING) ? View.GONE : View.VISIBLE);
        // Cancel and its divider appear only in INIT for non-forced updates, e.g. a forced update
        // in INIT shows just the confirm button.
        tvCancel.setVisibility(version.isStatus(UpdateInfo.DownloadStatus.INIT)
                && !version.isForce() ? View.VISIBLE : View.GONE);
        divider.setVisibility(version.isStatus(UpdateInfo.DownloadStatus.INIT)
                && !version.isForce() ? View.VISIBLE : View.GONE);
        tvSure.setText(text);
    }


    @Override
    public void onClick(View view) {
        // Only the cancel button uses this listener; it acts like back and does nothing for forced
        // updates.
        if (!UpdateManager.getInstance().getUpdateInfo().version.isForce()) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for forced updates, so the screen cannot be left this way.
        if (!UpdateManager.getInstance().getUpdateInfo().version.isForce()) {
            super.onBackPressed();
        }
    }

    /**
     * 开始下载
     **/
    private void update() {
        // Without a connection, a toast appears and the status stays INIT.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showLongToast(R.string.error_no_network);
            return ;
        }
        // Starts at once on Wi-Fi or when the version does not need Wi-Fi; otherwise a confirm
        // dialog appears and the download starts only after confirmation.
        if (NetworkUtils.isWifiConnected() || !UpdateManager.getInstance().getUpdateInfo().version.needWifi()) {
            startDownload();
            return;
        }
        RemindDialogBuild.create(this)
                .setContent(R.string.dialog_update_version)
                .setOnConfirmListener(view -> startDownload())
                .buildDouble()
                .show();
    }

    private void startDownload() {
        UpdateInfo updateInfo = UpdateManager.getInstance().getUpdateInfo();
        // A download that is already running or finished is not restarted; the views are only
        // refreshed.
        if (updateInfo != null && updateInfo.version != null && !updateInfo.version.isStatus(UpdateInfo.DownloadStatus.INIT)) {//继承下载
            setViewStatus();
            return;
        }
        // Sets DOING before the service starts so the button and progress bar switch at once; the
        // service sets it again when its download begins.
        updateInfo.version.setPercent(0);
        updateInfo.version.setStatus(UpdateInfo.DownloadStatus.DOING);
        setViewStatus();
        UpdateManager.getInstance().startService(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in getActivityContentView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the views with the shared status each time the screen returns to the
        // foreground.
        setViewStatus();
    }

    @Override
    public void finish() {
        super.finish();
        //页面关闭时进行页面缓动
        overridePendingTransition(0, R.anim.anim_activity_fade_out);
    }

}
