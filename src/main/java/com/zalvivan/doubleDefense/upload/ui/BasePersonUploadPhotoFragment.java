/*
 * Lets a user pick photos from an album, compresses them and uploads a photo to Tencent COS using
 * temporary credentials fetched over HTTP, then posts the resulting URL as an event. choosePhotos
 * opens the album with CODE, and onActivityResult passes the picked list to photoCompress. Each
 * Luban callback in photoCompress adds a photo to mResultPhoto and calls uploadPhoto. uploadPhoto
 * fetches a Credential, uploadPhotosToCos builds mCosXmlService and mTransferManager from it, and
 * uploadPhotoToCos sends the first path. Success and most failure paths hide the loading dialog,
 * and clearAll resets the shared list, the service and the manager.
 */
package com.zalvivan.doubleDefense.upload.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.dialog.ExitConfirmDialogFragment;
import com.dortevio.mobile.component.easyphotos.EasyPhotos;
import com.dortevio.mobile.component.easyphotos.engine.GlideEngine;
import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.upload.bean.Credential;
import com.zalvivan.doubleDefense.upload.event.UpdatePhotoEvent;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class BasePersonUploadPhotoFragment<P extends BasePresenter> extends AnQuanMVPFragment<P> {
    /**
     * Placed in front of the random name of every object key that createCosPath builds.
     */
    private static final String UPLOAD_FILE_PREFIX = "";
    /**
     * Holds the compressed photos, or the original ones, from the latest album pick. A new result
     * clears it, and so does clearAll.
     */
    private ArrayList<Photo> mResultPhoto = new ArrayList<>();
    private TransferManager mTransferManager;
    private CosXmlSimpleService mCosXmlService;
    /**
     * Request code passed to the album's start call and checked again in onActivityResult to
     * recognise its result.
     */
    private static final int CODE = 101;
    public String[] mPermission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAll();
    }

    /**
     * After this runs, uploadPhotoToCos must not be called until uploadPhotosToCos has built a new
     * service and transfer manager.
     */
    public void clearAll() {
        if (mResultPhoto != null) {
            mResultPhoto.clear();
        }
        mCosXmlService = null;
        mTransferManager = null;
    }


    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        private Credential mCredential;

        /**
         * Holds the Credential returned by one uploadPhoto call, and a new provider is built for
         * each upload.
         */
        public MyCredentialProvider(Credential credential) {
            mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Returns the same fixed values each time it is asked; new values come only from
            // another uploadPhoto call.
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(), mCredential.getTmpSecretKey(),
                    mCredential.getSessionToken(), mCredential.getBeginTime(), mCredential.getExpiredTime());
        }
    }

    public void uploadPhoto(List<Photo> photos) {
        // Works on a copy, because clearAll or a new album result can clear mResultPhoto before
        // the asynchronous credential reply arrives.
        List<Photo> uploadPaths = new ArrayList<>();
        uploadPaths.addAll(photos);
        // The request runs on the io scheduler and the reply is observed on the main thread, so
        // the callbacks can show toasts and hide the dialog.
        HttpLayer.getInstance().getLoginApi().getCredential(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
                    @Override
                    public void onSucccess(Credential credential, String msg) {
                        // A null credential ends the flow here: nothing is uploaded and
                        // getCosCredentialFail hides the dialog with a toast.
                        if (credential == null) {
                            getCosCredentialFail();
                            return;
                        }
                        uploadPhotosToCos(credential, uploadPaths);
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                        // The server's message is shown first, and then getCosCredentialFail adds
                        // its own fixed toast.
                        showToast(msg);
                        getCosCredentialFail();
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        getCosCredentialFail();
                    }
                }));
    }

    /**
     * 图片上传Cos
     */
    private void uploadPhotosToCos(Credential credential, List<Photo> paths) {
        // Config lookup, service construction and paths.get(0) all sit in this try. An empty list
        // or a setup error is reported the same way as a failed credential fetch.
        try {
            String cosBucket = BaseApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig serviceConfig = BaseApplication.getInstance().getCosXmlServiceConfig();
            // Each call replaces the previous service and manager in the fields that
            // uploadPhotoToCos reads.
            mCosXmlService = new CosXmlSimpleService(getActivity(), serviceConfig, new MyCredentialProvider(credential));
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);
            // Only the first entry of the list is uploaded by this call.
            uploadPhotoToCos(cosBucket, paths.get(0).path);
        } catch (Exception e) {
            e.printStackTrace();
            //初始化上传异常按获取临时密钥失败处理
            getCosCredentialFail();
        }
    }


    /**
     * 上传照片到Cos
     */

    private void uploadPhotoToCos(String cosBucket, String uploadPath) {
        // The remote key is random, and only the extension is taken from the local file.
        String cosPath = createCosPath(uploadPath);
        COSXMLUploadTask task = mTransferManager.upload(cosBucket, cosPath, uploadPath, null);
        task.setCosXmlProgressListener((complete, target) -> {

        });
        task.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult result) {
                // The cast exposes accessUrl, which is the URL handed on to subscribers.
                COSXMLUploadTask.COSXMLUploadTaskResult uploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadPhotoSuccess(uploadTaskResult.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException exception, CosXmlServiceException e) {
                // The local path is passed on, but uploadPhotoFail does not use it.
                uploadPhotoFail(uploadPath);
            }
        });
    }

    /**
     * 创建Cos照片上传路径
     */
    private String createCosPath(String photoLocalPath) {
        // A UUID string without dashes is 32 hex characters. For example, "/sdcard/a.png" becomes
        // UPLOAD_FILE_PREFIX, then those 32 characters, then ".png".
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder builder = new StringBuilder();
        builder.append(UPLOAD_FILE_PREFIX).append(uuid);
        // endsWith is case-sensitive, so a path ending in ".JPG" or an unlisted type gets a key
        // with no extension.
        if (photoLocalPath.endsWith(".jpg")) {
            builder.append(".jpg");
        } else if (photoLocalPath.endsWith(".jpeg")) {
            builder.append(".jpeg");
        } else if (photoLocalPath.endsWith(".bmp")) {
            builder.append(".bmp");
        } else if (photoLocalPath.endsWith(".webp")) {
            builder.append(".webp");
        } else if (photoLocalPath.endsWith(".gif")) {
            builder.append(".gif");
        } else if (photoLocalPath.endsWith(".png")) {
            builder.append(".png");
        } else if (photoLocalPath.endsWith(".svg")) {
            builder.append(".svg");
        }
        return builder.toString();
    }

    /**
     * 获取相册图片信息显示相册
     */
    public void choosePhotos() {
        // Starting with CODE ties the album's result to the check in onActivityResult.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，[配置Glide为图片加载引擎]
                .setFileProviderAuthority(BaseApplication.getInstance().getFileProVider())
                .start(CODE);
    }


    /**
     * 上传照片成功
     */
    public void uploadPhotoSuccess(String accessUrl) {
        // Subscribers receive the access URL with isSelectImage set to true, and clearAll then
        // drops the photo list and the COS objects.
        EventBusUtils.post(new UpdatePhotoEvent(accessUrl,true));
        clearAll();
        hideLoadingDialog();
    }


    /**
     * 上传照片失败
     */
    public void uploadPhotoFail(String upLoadPath) {
        // When isFinish() is true, only the dialog is hidden: no toast is shown and clearAll is
        // not run.
        if (isFinish()) {
            hideLoadingDialog();
        } else {
            showToast("上传失败!");
            uploadFinish();
        }
    }

    /**
     * 上传结束
     */
    private void uploadFinish() {
        hideLoadingDialog();
        clearAll();
    }

    /*
     * 获取Cos凭证秘钥失败
     * */
    public void getCosCredentialFail() {
        // Unlike the upload paths, this does not call clearAll, so mResultPhoto keeps its entries.
        hideLoadingDialog();
        showToast("获取临时密钥失败");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE) {
            // The picked photos are read under the album's result key.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Clearing first makes the list hold only photos from this pick before the compression
            // callbacks add to it.
            mResultPhoto.clear();
            photoCompress(resultPhotos);
        }
    }


    /**
     * 照片压缩
     * */
    private void photoCompress(ArrayList<Photo> resultPhotos){

        // One Luban job starts for each picked photo, and the jobs report back through their own
        // callbacks.
        for (int i=0;i<resultPhotos.size();i++){
            File file = new File(resultPhotos.get(i).path);
            Log.e("测试数据",""+ PhotoCompressUtil.getFileOrFilesSize(resultPhotos.get(i).path,2));
            // The loop variable is not effectively final, so this copy lets each callback find its
            // own original photo.
            int index = i;
            Luban.with(getActivity())
                    .load(file)
                    .ignoreBy(100) //单位kb，文件小于该值，则不压缩
                    .setCompressListener(new OnCompressListener()
                    {
                        @Override
                        public void onStart() {
                            //开始压缩
                        }

                        @Override
                        public void onSuccess(File file) {
                            //压缩成功
                            Log.e("测试数据",""+ PhotoCompressUtil.getFileOrFilesSize(file.getPath(),2));
                            // The new Photo keeps the original name, time, size, duration and
                            // type, but takes the compressed file's path and byte length.
                            Photo photo = new Photo(resultPhotos.get(index).name,file.getPath(),resultPhotos.get(index).time,resultPhotos.get(index).width,resultPhotos.get(index).height,file.length(),resultPhotos.get(index).duration,resultPhotos.get(index).type);
                            mResultPhoto.add(photo);
                            showLoadingDailog("正在上传图片,请稍后");
                            // Each finished compression starts its own credential request and
                            // upload, using the list as it stands at that moment.
                            uploadPhoto(mResultPhoto);
                        }

                        // A photo that fails compression is uploaded as originally picked.
                        @Override
                        public void onError(Throwable e) {
                            //压缩失败
                            mResultPhoto.add(resultPhotos.get(index));
                            showLoadingDailog("正在上传图片,请稍后");
                            uploadPhoto(mResultPhoto);
                        }
                    }).launch();
        }
    }


    public void showSettingDialog(String msg){
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        // An empty or null message falls back to a default text about the camera and storage
        // permissions.
        if (DataUtils.isEmpty(msg)){
            msg ="当前功能缺少相机、读写手机存储权限，请到应用信息->权限管理开启相应权限!";
        }
        dialogFragment.setMessage(msg);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                    // Opens the system app-details settings screen for this package through a
                    // "package:" URI, where the user can grant the permissions.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getAppPackageName(), null));
                    startActivity(intent);
                }
            });
            dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                }
            });
            // Because setCancelable(false) is set above, only the two buttons close the dialog.
            dialogFragment.show(getFragmentManager(),"dialog");
        }
    }
}
