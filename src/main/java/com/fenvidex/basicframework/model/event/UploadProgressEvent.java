/*
 * Mutable event that reports upload progress. It is built from a total size and a tag string, and
 * the rest is filled in through public fields.
 */
package com.fenvidex.basicframework.model.event;

/**
 * 上传进度
 */
public class UploadProgressEvent {
    public int currentSize;
    public int totalSize;
    public double percent;
    public boolean isAllUpload;
    public String uploadUrl;//全部上传时接收后台返回的文件Url
    public String extraData;
    public boolean showLoadingDialog;//是否显示进度弹框
    public boolean needShowProgress;//是否显示进度

    public UploadProgressEvent(int totalSize, String extraData) {
        this.totalSize = totalSize;
        this.extraData = extraData;
    }

    public boolean isExtraData(String data) {
        // Returns true when both strings are the same reference, both are null, or they are equal
        // strings. For example, null against null gives true, while null against "a" gives false.
        return extraData == data || (data != null && extraData != null && data.equals(extraData));
    }
}
