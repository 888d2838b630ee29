/*
 * Reports each upload's outcome, keyed by the file's local path.
 */
package com.zalvivan.doubleDefense.upload.Interface;

/**
 * 图片和视频上传回调
 */
public interface UploadFileCallback {
    void uploadSuccess(String localUrl, String cosUrl);

    void uploadFailed(String localUrl, String failedMsg);
}
