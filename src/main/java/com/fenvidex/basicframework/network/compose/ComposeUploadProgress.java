/*
 * Builds a transformer for an upload stream of UploadProgressEvent. Progress events are posted to
 * EventBus and removed from the stream. Every other event goes on to the subscriber, after being
 * turned into an all-uploaded event and posted as well. On error, the last event seen is posted
 * the same way. Upstream runs on io; everything after the snapshot step runs on the main thread.
 */
package com.fenvidex.basicframework.network.compose;

import com.fenvidex.basicframework.model.event.UploadProgressEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传进度处理：进度事件（needShowProgress）发到 EventBus 供页面显示进度框，只把最终结果（已有 uploadUrl）传下去；
 * 上传结束或出错时发送 isAllUpload = true 的事件，让页面关闭进度框
 */
public class ComposeUploadProgress {

    public static Observable.Transformer<UploadProgressEvent, UploadProgressEvent> newCompose() {
        return observable -> {
            // One-element array so the lambdas can share the latest event that reached the main
            // thread; one holder is made each time the transformer is applied.
            UploadProgressEvent[] last = new UploadProgressEvent[1];
            return observable
                    .subscribeOn(Schedulers.io())
                    // 上传过程中事件对象会被继续修改，进度事件在发出时取快照
                    .map(event -> event.needShowProgress ? snapshot(event) : event)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(event -> last[0] = event)
                    .filter(event -> {
                        // Progress events are only posted; returning false keeps them from the
                        // subscriber.
                        if (event.needShowProgress) {
                            EventBus.getDefault().post(event);
                            return false;
                        }
                        return true;
                    })
                    .doOnNext(event -> postAllUpload(event))
                    .doOnError(throwable -> {
                        // If the error comes before any event, nothing is posted.
                        if (last[0] != null)
                            postAllUpload(last[0]);
                    });
        };
    }

    private static void postAllUpload(UploadProgressEvent event) {
        // The passed event itself is changed and posted, so the subscriber then receives it with
        // isAllUpload true and both display flags false.
        event.needShowProgress = false;
        event.showLoadingDialog = false;
        event.isAllUpload = true;
        EventBus.getDefault().post(event);
    }

    private static UploadProgressEvent snapshot(UploadProgressEvent event) {
        // Copies totalSize, extraData and the six progress fields into a new event, so later
        // changes to the source do not alter what was posted.
        UploadProgressEvent copy = new UploadProgressEvent(event.totalSize, event.extraData);
        copy.currentSize = event.currentSize;
        copy.percent = event.percent;
        copy.isAllUpload = event.isAllUpload;
        copy.uploadUrl = event.uploadUrl;
        copy.showLoadingDialog = event.showLoadingDialog;
        copy.needShowProgress = event.needShowProgress;
        return copy;
    }
}
