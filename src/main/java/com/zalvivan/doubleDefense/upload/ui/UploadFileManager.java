/*
 * Uploads one local video to a COS bucket under a key built from a timestamp and a room id, shows
 * a loading dialog, and reports the result through an UploadFileCallback. The single shared
 * instance comes from getInstance and is set up by init with a context and a callback. uploadPhoto
 * then fetches a temporary credential, builds a COS service and a TransferManager, and starts the
 * transfer. Success and failure both hide the dialog, show a toast and notify the callback;
 * clearAll drops the callback and COS references but keeps the context and the dialog.
 */
package com.zalvivan.doubleDefense.upload.ui;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.dortevio.mobile.component.dialog.NetWorkLoadingDialog;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.upload.Interface.UploadFileCallback;
import com.zalvivan.doubleDefense.upload.bean.Credential;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class UploadFileManager {
    /**
     * Starts every object key built by createCosPath.
     */
    private static final String UPLOAD_FILE_PREFIX = "LIVE_VIDEO_";

    private static UploadFileManager sInstance;
    /**
     * Set by init and used to build the dialog and the COS service, and to log the user out on a
     * response error.
     */
    private Context mContext;
    private NetWorkLoadingDialog mNetWorkLoadingDialog;
    private TransferManager mTransferManager;
    private CosXmlSimpleService mCosXmlService;
    private UploadFileCallback mCallback;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UploadFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new UploadFileManager();
        }

        return sInstance;
    }

    /**
     * Must run before uploadPhoto. The dialog is built from mContext the first time it is shown
     * and then reused until init supplies a new context.
     */
    public void init(Context context, UploadFileCallback callback) {
        if (mContext != context) {
            mNetWorkLoadingDialog = null;
        }
        mContext = context;
        mCallback = callback;
    }

    /**
     * Creates the dialog from mContext on first use, then sets the hint and shows it; init must
     * already have set mContext.
     */
    public void showNetworkLoadingDialog(String hint) {
        if (mNetWorkLoadingDialog == null) {
            mNetWorkLoadingDialog = new NetWorkLoadingDialog(mContext);
        }
        if (mNetWorkLoadingDialog != null) {
            mNetWorkLoadingDialog.setMessage(hint);
            mNetWorkLoadingDialog.show();
        }
    }


    /**
     * Does nothing until a dialog has been created.
     */
    public void hideNetWorkLoading() {
        if (mNetWorkLoadingDialog != null) {
            mNetWorkLoadingDialog.cancel();
            mNetWorkLoadingDialog.dismiss();
        }
    }

    /**
     * mContext and the dialog stay in place, so a later upload still shows its dialog and toasts
     * but reaches no callback until init supplies one again.
     */
    public void clearAll() {
        if (mCallback != null) {
            mCallback = null;
        }
        mCosXmlService = null;
        mTransferManager = null;
    }

    /**
     * Shows the dialog, then requests a temporary credential on an IO thread and handles the reply
     * on the main thread. A null credential goes through uploadPhotoFail so the callback hears of
     * it; a failed request only hides the dialog and shows a toast; onNextError logs the user out.
     */
    public void uploadPhoto(String videoPaths, String roomID) {
        showNetworkLoadingDialog("正在上传视频，请稍后...");

        HttpLayer.getInstance().getLoginApi().getCredential(BaseApplication.getInstance().getBaseSaving().getAuthToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
                    @Override
                    public void onSucccess(Credential mData, String message) {
                        // A null credential is reported as an upload failure.
                        if (mData == null) {
                            uploadPhotoFail(videoPaths);
                            return;
                        }
                        uploadPhotosToCos(mData, videoPaths, roomID);
                    }

                    @Override
                    public void onFailed(int resultCode, String message) {
                        getCosCredentialFail();
                    }

                    @Override
                    public void onNextError(int code, String errorStr) {
                        LoginTask.ExitLogin(mContext);
                    }
                }));
    }

    /**
     * Unlike uploadPhotoFail, this does not notify mCallback.
     */
    private void getCosCredentialFail() {
        hideNetWorkLoading();
        ToastUtils.showShort("获取临时密钥失败");
    }

    /**
     * Builds a new service and TransferManager for each upload; any exception while building them
     * or starting the transfer is reported as a credential failure.
     */
    private void uploadPhotosToCos(Credential mData, String videoPaths, String roomID) {
        try {
            String bucketName = BaseApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig serviceConfig = BaseApplication.getInstance().getCosXmlServiceConfig();
            mCosXmlService = new CosXmlSimpleService(mContext, serviceConfig, new MyCredentialProvider(mData));
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);
            uploadPhotoToCos(bucketName, videoPaths, roomID);

        } catch (Exception e) {
            getCosCredentialFail();
        }
    }

    private void uploadPhotoToCos(String bucket, String photoPath, String roomID) {
        String cosPath = createCosPath(photoPath, roomID);

        COSXMLUploadTask cosxmlUploadTask = mTransferManager.upload(bucket, cosPath, photoPath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // accessUrl from the cast result is handed on as the uploaded video's URL.
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadPhotoSuccess(cosxmlResult.accessUrl, photoPath);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                uploadPhotoFail(photoPath);
            }
        });
    }

    /**
     * The key is the prefix, the current epoch milliseconds, an underscore and roomId, plus .mp4
     * only when the path ends in .mp4. For example, room 42 at time T ms gives
     * LIVE_VIDEO_T_42.mp4, and a .mov path gets no extension.
     */
    private String createCosPath(String photoPath, String roomId) {
        StringBuilder stringBuilder = new StringBuilder();
        Date d = new Date();
        String sysTimeStamp = String.valueOf(d.getTime());
        stringBuilder.append(UPLOAD_FILE_PREFIX);
        stringBuilder.append(sysTimeStamp + "_");
        stringBuilder.append(roomId);


        if (photoPath.endsWith(".mp4")) {
            stringBuilder.append(".mp4");
        }
        return stringBuilder.toString();
    }


    /**
     * Hides the dialog and shows a toast before passing the access URL and local path to the
     * callback, if one is set.
     */
    public void uploadPhotoSuccess(String uploadPhotoUrl, String photoPath) {
        hideNetWorkLoading();
        ToastUtils.showShort("上传成功");
        if (mCallback != null) {
            mCallback.uploadSuccess(uploadPhotoUrl, photoPath);
        }
        Log.d("上传成功", "地址==" + uploadPhotoUrl);
    }

    /**
     * Passes a fixed failure message and the local path to the callback, if one is set.
     */
    public void uploadPhotoFail(String photoPath) {
        hideNetWorkLoading();
        ToastUtils.showShort("上传失败");
        if (mCallback != null) {
            mCallback.uploadFailed("视频上传失败!", photoPath);
        }
        Log.d("上传失败", "地址==" + photoPath);
    }


    /**
     * Supplies the COS SDK with the temporary secret id, key, session token and validity window of
     * the fetched Credential; each fetchNewCredentials call builds session credentials from that
     * same Credential.
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        private Credential mCredential;

        public MyCredentialProvider(Credential mCredential) {
            this.mCredential = mCredential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(),
                    mCredential.getTmpSecretKey(), mCredential.getSessionToken(),
                    mCredential.getBeginTime(), mCredential.getExpiredTime());
        }
    }
}
