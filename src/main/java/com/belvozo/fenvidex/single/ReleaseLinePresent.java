/*
 * Holds the route form values the activity sets and turns them into two background requests.
 * saveRoute posts the whole route through DataManager. updateAvatar uploads one picked image and
 * passes its url back to the activity for a given slot. Both requests go through deliverFirst and
 * getSubscribe, whose callbacks receive the activity along with the response or error. The setters
 * do no checking, so callers must set every field before saveRoute.
 */
package com.belvozo.fenvidex.single;

import com.fenvidex.basicframework.base.BasePresent;
import com.fenvidex.basicframework.base.QinniuUploadManager;
import com.fenvidex.basicframework.manager.DataManager;
import com.fenvidex.basicframework.model.event.UploadProgressEvent;
import com.fenvidex.basicframework.network.compose.ComposeUploadProgress;
import com.fenvidex.basicframework.utils.PageUtil;
import com.fenvidex.basicframework.utils.ToastUtil;

import javax.inject.Inject;

public class ReleaseLinePresent extends BasePresent<ReleaseLineActivity> {

    /**
     * Injected dependency that both request methods use to build their observables.
     */
    @Inject
    public DataManager dataManager;

    /**
     * The event for the upload in progress; it is cleared on both success and failure.
     */
    protected UploadProgressEvent mUploadProgressEvent;

    /**
     * Sends the fields exactly as last set. On success it shows a toast, closes the loading
     * dialog, finishes the activity and opens MyLineActivity. On error it shows the message and
     * closes the dialog, which leaves the form open for another submit.
     */
    public void saveRoute(){

        add(dataManager.saveRoute(departureId,destinationId,departureAddress,destinationAddress,
                routeTel,routeDesc,routePrice,companyName,routeImg,lng,lag)
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, response) -> {
                    ToastUtil.showToast("发布专线成功!");
                    activity.closeLoadingDialog();
                    activity.finish();
                    PageUtil.launchActivity(activity, MyLineActivity.class);
                }, (activity, throwable) -> {
                    ToastUtil.showToast(throwable.msg);
                    activity.closeLoadingDialog();
                })));
    }


    /**
     * 上传专线图片
     */
    public void updateAvatar(String imgUrl, int position) {

        // The event is tagged with the activity's class name, and onUploadProgressEvent checks
        // that name before handling any progress.
        UploadProgressEvent progressEvent = mUploadProgressEvent = new UploadProgressEvent(1, ReleaseLineActivity.class.getName());
        add(QinniuUploadManager.uploadImg(dataManager, imgUrl, "user", progressEvent)
                .compose(ComposeUploadProgress.newCompose())
                .compose(deliverFirst())
                .subscribe(getSubscribe((activity, response) -> {
                    mUploadProgressEvent = null;
                    // position is the slot index passed in, so the url lands in the slot the user
                    // tapped.
                    activity.getImageUrl(response.uploadUrl,position);
                    activity.closeLoadingDialog();
                }, (activity, throwable) -> {
                    // Only error code -9999 marks the event as all uploaded; any other error
                    // leaves isAllUpload as it was.
                    if (throwable.code == -9999) {
                        progressEvent.isAllUpload = true;
                    }
                    activity.closeLoadingDialog();
                    ToastUtil.showToast(throwable.msg);
                    mUploadProgressEvent = null;
                })));
    }

    private String departureId;
    private String destinationId;
    private String departureAddress;
    private String destinationAddress;
    private String routeTel;
    private String routeDesc;
    private String routePrice;

    private String companyName;

    private String routeImg;

    /**
     * Coordinates stored as strings, converted from the activity's Double values.
     */
    private String lng;
    private String lag;

    public void setDepartureId(String departureId) {
        this.departureId = departureId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public void setDepartureAddress(String departureAddress) {
        this.departureAddress = departureAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setRouteTel(String routeTel) {
        this.routeTel = routeTel;
    }

    public void setRouteDesc(String routeDesc) {
        this.routeDesc = routeDesc;
    }

    public void setRoutePrice(String routePrice) {
        this.routePrice = routePrice;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setRouteImg(String routeImg) {
        this.routeImg = routeImg;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLag(String lag) {
        this.lag = lag;
    }
}
