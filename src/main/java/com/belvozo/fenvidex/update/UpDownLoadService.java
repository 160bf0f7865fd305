/*
 * Downloads an update package in the background and keeps the shared UpdateInfo status and a
 * progress notification in step with it. onCreate builds one Retrofit client, and each start
 * command runs loadFile. loadFile marks the version DOING, posts an UpdateProgressEvent and
 * streams the body through setProgress on an IO thread into the APK file. Each chunk updates the
 * percent, posts another event and advances the notification. On the main thread, success marks
 * DONE and tries to install, while an error resets to INIT; both stop the service, and onDestroy
 * resets any state left mid-download.
 */
package com.belvozo.fenvidex.update;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.fenvidex.basicframework.utils.FileUtils;
import com.fenvidex.basicframework.utils.Timber;
import com.belvozo.fenvidex.R;
import com.belvozo.fenvidex.bean.UpdateInfo;
import com.belvozo.fenvidex.event.UpdateProgressEvent;
import com.belvozo.fenvidex.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 更新服务
 */

public class UpDownLoadService extends android.app.Service   {

    /**
     * Built once in onCreate and reused by every loadFile call.
     */
    private Retrofit retrofit;
    /**
     * Connect timeout in seconds for the OkHttp client.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    /**
     * Set only when the update is not forced and null otherwise, which is why notificationProgress
     * and the unsubscribe hook check it before use.
     */
    private NotificationManager notificationManager;
    /**
     * The running download; loadFile and onDestroy unsubscribe it before it is replaced or
     * dropped.
     */
    private Subscription subscription;
    /**
     * Set true only once the file is written and verifyAndInstallApk succeeds; onDestroy resets
     * the shared state when it is false.
     */
    private boolean isDownloadSuccess;//是否下载成功
    /**
     * Kept so each progress step edits the same notification instead of building a new one; null
     * for forced updates.
     */
    private NotificationCompat.Builder builder;
    /**
     * Last percent passed to notificationProgress, used to skip notifications that would not move
     * the bar forward.
     */
    private int preProgress;


    @Override
    public void onCreate() {
        super.onCreate();
        // The listener callbacks here are empty; the progress that listeners see is computed in
        // setProgress while the body is read.
        JsDownloadInterceptor interceptor = new JsDownloadInterceptor(new JsDownloadListener() {
            @Override
            public void onStartDownload(long length) {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFail(String errorInfo) {

            }
        });
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Retrofit requires a base URL, but the download call passes an absolute @Url, which
        // replaces it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.download-host.example/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command begins a new download and stops one already running.
        loadFile();
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadFile() {

        // Reads the same singleton state that VersionActivity displays; without a version there is
        // nothing to fetch.
        UpdateInfo updateInfo = UpdateManager.getInstance().getUpdateInfo();
        if (updateInfo == null || updateInfo.version == null) {
            return;
        }
        //通知栏启动
        if  (!updateInfo.version.isForce()) {
            // Only non-forced updates get a notification; for forced ones builder and
            // notificationManager stay null, so later progress calls skip it. Id 0 is shared with
            // the cancel calls.
            builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("0%")
                    .setProgress(100, 0, false);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, builder.build());
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // Listeners see DOING at 0% before the request is sent.
        updateInfo.version.setStatus(UpdateInfo.DownloadStatus.DOING);
        updateInfo.version.setPercent(0);
        EventBus.getDefault().post(new UpdateProgressEvent());

        // The request and setProgress run on an IO thread because flatMap sits before observeOn;
        // only the final callbacks run on the main thread.
        subscription = retrofit.create(Service.class)
                .download(updateInfo.version.downUrl)
                .subscribeOn(Schedulers.io())//请求网络在子线程中执行
                .unsubscribeOn(Schedulers.io())//取消订阅在子线程中执行
                .flatMap(responseBody -> setProgress(responseBody))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(() -> {
                    // Runs whenever the chain is unsubscribed, including from onDestroy, and
                    // removes the notification with the same id 0.
                    if (notificationManager != null) {
                        notificationManager.cancel(0);
                    }
                })//解除订阅
                .subscribe(responseBody -> {
                    // The file is fully written here: mark DONE at 100%, then try to verify and
                    // install; if that returns false the state drops back to INIT at 0%, so the
                    // screen offers a fresh download.
                    if (updateInfo != null && updateInfo.version != null) {
                        updateInfo.version.setPercent(100);
                        updateInfo.version.setStatus(UpdateInfo.DownloadStatus.DONE);
                        EventBus.getDefault().post(new UpdateProgressEvent());

                        isDownloadSuccess = true;
                        if (!SystemUtils.verifyAndInstallApk(this)) {
                            isDownloadSuccess = false;
                            updateInfo.version.setPercent(0);
                            updateInfo.version.setStatus(UpdateInfo.DownloadStatus.INIT);
                            EventBus.getDefault().post(new UpdateProgressEvent());
                        }
                    }
                    // Both outcomes stop the service, which reaches onDestroy with
                    // isDownloadSuccess already decided.
                    stopSelf();
                }, e -> {
                    // Any failure, including the error returned by setProgress, resets the version
                    // to INIT at 0% so it can be retried.
                    if (updateInfo != null && updateInfo.version != null) {
                        updateInfo.version.setStatus(UpdateInfo.DownloadStatus.INIT);
                        updateInfo.version.setPercent(0);
                        EventBus.getDefault().post(new UpdateProgressEvent());
                    }
                    stopSelf();
                });
    }

    /**
     * Copies the body into the APK file in 8 KB chunks, then emits the body once the copy ends, or
     * an error if anything throws. It runs on the IO thread inside flatMap, so every chunk posts
     * UpdateProgressEvent from that thread. Opening the stream truncates any earlier copy of the
     * file.
     */
    public Observable<ResponseBody> setProgress(ResponseBody responseBody) {
        InputStream inputStream = null;
        FileOutputStream out = null;
        try {
            File file = FileUtils.getAPKFile();
            out = new FileOutputStream(file);
            inputStream = responseBody.byteStream();
            byte[] bytes = new byte[1024 * 8];
            int len;
            long total = 0;// 总共下载字节数
            // Read again from the singleton; if the update info is gone, the resulting exception
            // lands in the catch below.
            UpdateInfo.Version update = UpdateManager.getInstance().getUpdateInfo().version;
            while ((len = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, len);
                total += len;
                // Whole percent of the known length, e.g. 3,000,000 of 12,000,000 bytes gives 25;
                // when contentLength is unknown (-1) or 0, percent stays 0 for the whole download.
                long percent = responseBody.contentLength() > 0 ? (long) ((total * 100d) / responseBody.contentLength()) : 0;//没有长度时不显示进度
                update.setPercent(percent);
                update.setStatus(UpdateInfo.DownloadStatus.DOING);
                // One event per chunk read, so listeners hear several events for each percent step
                // on large files.
                EventBus.getDefault().post(new UpdateProgressEvent());
                notificationProgress(percent);//更新显示进度
            }
            out.flush();
           return Observable.just(responseBody);//把返回的结果传递下去
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception becomes the same ErrorThrowable, which the error handler in loadFile
            // turns into an INIT reset.
            return Observable.error(new ErrorThrowable(-1001, null));
        } finally {
            // A return in finally replaces the result of try or catch, so a failed close makes the
            // stream emit an error even after a full copy.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return Observable.error(new ErrorThrowable(-1001, null));
            }
        }
    }

    /**
     * 更新进度条
     */
    private void notificationProgress(long percent) {
        // No notification exists for forced updates.
        if (notificationManager == null){
            return;
        }
        if (builder == null){
            return;
        }
        // Only a higher percent rewrites the notification, e.g. several chunks that all give 37
        // notify once; preProgress is still stored every time.
        if (preProgress < percent) {
            builder.setContentText(percent + "%");
            builder.setProgress(100, (int) percent, false);
            notificationManager.notify(0, builder.build());
        }
        preProgress = (int) percent;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Start-only service; it cannot be bound.
        return null;
    }


    @Override
    public void onDestroy() {
        // Unsubscribing here also fires the hook that cancels the notification.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        UpdateInfo updateInfo = UpdateManager.getInstance().getUpdateInfo();
        Timber.d("Service onDestroy -> "+isDownloadSuccess);
        // The version returns to INIT at 0% and listeners are told when the download did not
        // succeed or is still marked DOING; a successful download keeps DONE.
        if (!isDownloadSuccess && updateInfo != null && updateInfo.version != null) {
            updateInfo.version.setPercent(0);
            updateInfo.version.setStatus(UpdateInfo.DownloadStatus.INIT);
            EventBus.getDefault().post(new UpdateProgressEvent());
        }else if (updateInfo != null && updateInfo.version != null && updateInfo.version.isStatus(UpdateInfo.DownloadStatus.DOING)) {
            updateInfo.version.setPercent(0);
            updateInfo.version.setStatus(UpdateInfo.DownloadStatus.INIT);
            EventBus.getDefault().post(new UpdateProgressEvent());
        }
        // Covers the case where no active subscription was left to trigger the unsubscribe hook.
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
        super.onDestroy();
    }

}
