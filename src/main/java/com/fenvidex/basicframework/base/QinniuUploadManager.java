/*
 * Turns an image path into a remote URL by uploading it to Qiniu storage. Progress and the final
 * URL are reported through one mutable UploadProgressEvent, which the returned Observable may emit
 * several times. Empty or http paths skip the upload and are emitted once, unchanged. For a local
 * file, a token is fetched from DataManager or reused from a static cache. The compressed file is
 * then put under a generated key, and the URL is the token's domain followed by that key. Failures
 * in the shown error paths reach the subscriber as an ErrorThrowable with code -9999, and an error
 * also sets a flag that the SDK polls to cancel.
 */
package com.fenvidex.basicframework.base;

import android.text.TextUtils;

import com.fenvidex.basicframework.app.AppManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.manager.UserManager;
import com.fenvidex.basicframework.model.QinNiuToken;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.exception.ErrorThrowable;
import com.fenvidex.basicframework.utils.FileUtils;
import com.fenvidex.basicframework.utils.NetworkUtils;
import com.belvozo.fenvidex.R;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QinniuUploadManager {

    public static final String USER = "user";
    public static final String ACCOUNT = "account";
    public static final String ACTIVITY = "activity";

    public static final String SPONSOR = "organizer";
    /**
     * Process-wide token cache. It is set after the first successful fetch and reused by every
     * later upload, and it is never cleared here.
     */
    private static QinNiuToken mQinNiuToken;
    /**
     * 上传单张七牛图片(如果已经上传过，直接返回；否则上传七牛)
     */
    public static Observable<UploadProgressEvent> uploadImg(DataManager mDataManager, String mImgSrc, String type, UploadProgressEvent event) {
        return upload(mDataManager, mImgSrc, type, event);
    }

    /**
     * 上传文件
     */
    private static Observable<UploadProgressEvent> upload(DataManager mDataManager, String imgSrc, String type, UploadProgressEvent event) {
        // A mutable holder, because the lambdas below can only capture effectively final locals.
        // doOnError sets its flag, and the upload options read it.
        CancelUpload cancelUpload = new CancelUpload();
        /**
         * 如果不是http路径，则需要上传到七牛云上，否则直接传输文件路径，让服务器处理
         */
        if (TextUtils.isEmpty(imgSrc) || imgSrc.startsWith("http")) {
            // A null or empty path also lands here, so the event carries that same null or empty
            // value as its URL.
            event.uploadUrl = imgSrc;
            event.needShowProgress = false;
            return Observable.just(event);
        } else {
            // Nothing runs until subscription. Each subscription builds a new key, increments
            // currentSize and starts its own token request and upload.
            return Observable.create((Observable.OnSubscribe<UploadProgressEvent>) subscriber -> {

                final Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // Key format: type, then "/" plus the year and zero-padded month, then "android-",
                // a random number from 1000 to 9999, a dash, the current millis and ".jpg".
                // Calendar.MONTH is zero-based, so March gives 2+1, written as "03". An example
                // key is user/<year>03/android-4821-<millis>.jpg.
                StringBuilder builder = new StringBuilder(type).append(String.format("/%d%02d/", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1))).append("android").append("-").append(new Random().nextInt(9000) + 1000).append("-").append(System.currentTimeMillis()).append(".jpg");
                event.currentSize += 1;/**
                 * 先获取七牛token
                 */
                mDataManager.getQinNiuToken(UserManager.getInstance().getUserInfo().token).compose(tokenObservable -> {
                    // The cache is checked when compose runs. With a cached token, the fetched
                    // observable is never subscribed. Otherwise the event is posted with
                    // showLoadingDialog true, and the fetched token is stored in the cache.
                    if (mQinNiuToken == null || TextUtils.isEmpty(mQinNiuToken.token)) {
                        event.showLoadingDialog = true;
                        EventBus.getDefault().post(event);
                        return tokenObservable.map(qinNiuToken -> {
                            mQinNiuToken = qinNiuToken;
                            return mQinNiuToken;
                        });
                    } else {
                        return Observable.just(mQinNiuToken);
                    }
                }).observeOn(Schedulers.io()).subscribe(qinNiuToken -> {

                    // The flag is reset on the shared event but not posted again. Later handling
                    // of the token runs on the io scheduler.
                    event.showLoadingDialog = false;
                    /**
                     * 上传图片参数
                     */
                    if (!NetworkUtils.isNetworkAvailable()) {
                        // The error is delivered on the main thread. Both the value and the error
                        // callback of this one-shot stream send the same no-network error.
                        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
                            if (subscriber != null && !subscriber.isUnsubscribed()) {
                                subscriber.onError(new ErrorThrowable(-9999, AppManager.getString(R.string.error_no_network)));
                            }
                        }, throwable -> {
                            if (subscriber != null && !subscriber.isUnsubscribed()) {
                                subscriber.onError(new ErrorThrowable(-9999, AppManager.getString(R.string.error_no_network)));
                            }
                        });
                    } else {
                        // Compression happens on the io thread. A null result or a missing file
                        // ends this path with an image-upload error and no upload attempt.
                        File file = FileUtils.compressFile(imgSrc, true);
                        if (file == null || !file.exists()) {
                            if (subscriber != null && !subscriber.isUnsubscribed()) {
                                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
                                    if (subscriber != null && !subscriber.isUnsubscribed()) {
                                        subscriber.onError(new ErrorThrowable(-9999, AppManager.getString(R.string.error_update_image) + "~"));
                                    }
                                }, throwable -> {
                                    if (subscriber != null && !subscriber.isUnsubscribed()) {
                                        subscriber.onError(new ErrorThrowable(-9999, AppManager.getString(R.string.error_update_image) + "~"));
                                    }
                                });
                            }
                            return;
                        }
                        /**
                         * 初始化设置
                         */
                        Configuration config = new Configuration.Builder()
                                .connectTimeout(10)
                                .responseTimeout(30)
                                .build();
                        // A new UploadManager is built for each upload.
                        UploadManager uploadManager = new UploadManager(config);
                        uploadManager.put(file, builder.toString(), qinNiuToken.token, (key, info, response) -> {
                            // On success the event is emitted once more with progress off and the
                            // full URL, and the stream then completes.
                            if (info.isOK()) {
                                if (subscriber != null && !subscriber.isUnsubscribed()) {
                                    event.needShowProgress = false;
                                    event.uploadUrl = qinNiuToken.domain + key;
                                    subscriber.onNext(event);
                                    subscriber.onCompleted();
                                }
                            } else {
                                if (subscriber != null && !subscriber.isUnsubscribed()) {
                                    // Uses the SDK's error text when it is present. Otherwise it
                                    // uses the app's upload-failed message with "。" appended.
                                    subscriber.onError(new ErrorThrowable(-9999, !TextUtils.isEmpty(info.error) ? info.error : AppManager.getString(R.string.error_update_image) + "。"));
                                }
                            }
                        }, new UploadOptions(null, null, false, (key, percent) -> {
                            // Each progress callback re-emits the same event object with the
                            // latest percent, so subscribers should read its values at once rather
                            // than keep it.
                            if (subscriber != null && !subscriber.isUnsubscribed()) {
                                event.needShowProgress = true;
                                event.percent = percent;
                                subscriber.onNext(event);
                            }
                        }, () -> cancelUpload.isCancel));
                    }
                }, throwable -> {
                    // Token-stage errors: an existing ErrorThrowable has its code replaced with
                    // -9999 and keeps its message, or gets a default one if the message is empty.
                    // Any other throwable is wrapped into a new ErrorThrowable.
                    if (throwable instanceof ErrorThrowable) {
                        if (subscriber != null && !subscriber.isUnsubscribed()) {
                            ((ErrorThrowable) throwable).code = -9999;
                            ((ErrorThrowable) throwable).msg = !TextUtils.isEmpty(((ErrorThrowable) throwable).msg) ? ((ErrorThrowable) throwable).msg : AppManager.getString(R.string.error_update_image) + ".";
                            subscriber.onError(throwable);
                        }
                    } else {
                        if (subscriber != null && !subscriber.isUnsubscribed()) {
                            subscriber.onError(new ErrorThrowable(-9999, throwable != null && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : AppManager.getString(R.string.error_update_image) + "."));
                        }
                    }
                });
            }).doOnError(throwable -> {
                // Runs on any error emitted downstream. The SDK then sees the cancel flag set and
                // can stop an upload that is still running.
                cancelUpload.isCancel = true;
            });
        }
    }

    private static class CancelUpload {
        private boolean isCancel = false;
    }
}
