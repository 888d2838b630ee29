/*
 * Takes photos with the camera, compresses each one with Luban, fetches temporary Tencent COS
 * credentials from the backend, then uploads every compressed photo that has not yet succeeded and
 * shows the results in a CommonUploadPhotoAdapter. Control runs from onActivityResult to
 * photoCompress, then compressFinished, uploadPhoto, uploadPhotosToCos and uploadPhotoToCos, and
 * ends in uploadPhotoSuccess or uploadPhotoFail. Those steps share three pieces of state:
 * mResultPhoto holds every compressed photo, mLocalPathUploadStatusMap holds each photo's latest
 * result, and mUploadPhotos holds the data passed to the adapter. createCommonUploadPhotoAdapter
 * must run before updatePhotoAdapter, and subclasses supply the photo limit through
 * getMaxUploadSize. clearAll nulls the state on destroy, and late callbacks check isFinish() or a
 * null mResultPhoto before using it.
 */
package com.zalvivan.doubleDefense.upload.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.easyphotos.EasyPhotos;
import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.upload.adapter.CommonUploadPhotoAdapter;
import com.zalvivan.doubleDefense.upload.bean.Credential;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;
import com.zalvivan.doubleDefense.upload.utils.UpLoadSucess;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class CommonUploadPhotoFragment extends AnQuanBaseFragment {

    /**
     * Used as the adapter's photo limit whenever getMaxUploadSize returns zero or a negative
     * number.
     */
    private static final int DEFAULT_MAX_UPLOAD_PHOTO_SIZE = 8; //默认，最多上传8张图
    //上传图片的主目录前缀
    private final static String UPLOAD_FILE_PREFIX = "";
    /**
     * Request code given to the camera in choosePhotos and matched again in onActivityResult.
     */
    private static final int CODE = 101; //相机返回


    /**
     * Each message pushes mUploadPhotos back into the adapter. uploadPhotoSuccess posts what=0 and
     * clearAll removes what=0, so the refresh runs on the Looper of the thread that built the
     * fragment rather than inside the COS listener.
     */
    private Handler mUploadSuccessHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter is null until createCommonUploadPhotoAdapter runs, and again after
            // clearAll.
            if (mPhotoAdapter != null) {
                mPhotoAdapter.setPhotoList(mUploadPhotos);
            }
        }
    };

    /**
     * Rebuilt on every uploadPhotosToCos call, so each batch uses the credential fetched just
     * before it.
     */
    private CosXmlSimpleService mCosXmlService;
    private TransferManager mTransferManager;
    /**
     * Local paths of uploaded photos. The delete listener removes the first match.
     */
    private ArrayList<String> mChoosesPhotoPaths = new ArrayList<>();//拍摄的照片
    private ArrayList<String> mChoosesPhotoCosPaths = new ArrayList<>();//cos路径
    /**
     * Compressed photos gathered across all camera sessions. The whole list is passed to
     * uploadPhoto after each batch, and its size is the target that uploadFinish waits for.
     */
    private ArrayList<Photo> mResultPhoto = new ArrayList<>();//压缩后的照片

    private CommonUploadPhotoAdapter mPhotoAdapter;
    /**
     * This same instance is handed to the adapter through setPhotoList, both here and in
     * updatePhotoAdapter.
     */
    private List<UploadPhoto> mUploadPhotos = new ArrayList();//每次上传的数据

    /**
     * Created on the first successful upload. It collects the COS path of every successful upload.
     */
    private List<String> mCosPathList;
    /**
     * Keys are compressed-file paths and values are true or false. uploadPhoto skips the true
     * keys, so false entries are retried. Deleting a photo drops its key.
     */
    private Map<String, Boolean> mLocalPathUploadStatusMap = new HashMap<>();//上传图片的状态

    private boolean mIsUpdate;//是否修改状态

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAll();
    }

    /**
     * Clears and nulls each collection so nothing is touched after destroy. The COS and
     * compression callbacks guard against this with isFinish() or a null mResultPhoto.
     */
    public void clearAll() {
        if (mChoosesPhotoPaths != null) {
            mChoosesPhotoPaths.clear();
            mChoosesPhotoPaths = null;
        }
        if (mUploadPhotos != null) {
            mUploadPhotos.clear();
            mUploadPhotos = null;
        }
        if (mLocalPathUploadStatusMap != null) {
            mLocalPathUploadStatusMap.clear();
            mLocalPathUploadStatusMap = null;
        }
        if (mUploadSuccessHandler != null) {
            // Drops any pending refresh, so the adapter is not updated after destroy.
            mUploadSuccessHandler.removeMessages(0);
            mUploadSuccessHandler = null;
        }
        if (mCosPathList != null) {
            mCosPathList.clear();
            mCosPathList = null;
        }
        if (mChoosesPhotoCosPaths != null) {
            mChoosesPhotoCosPaths.clear();
            mChoosesPhotoCosPaths = null;
        }
        if (mResultPhoto != null) {
            mResultPhoto.clear();
            mResultPhoto = null;
        }
        mCosXmlService = null;
        mTransferManager = null;
        mPhotoAdapter = null;

    }

    /**
     * 上传图片
     */
    public void uploadPhoto(List<Photo> value) {
        // Works on a copy, so removing entries never changes the caller's list, which is
        // mResultPhoto when called from compressFinished.
        List<Photo> uploadPaths = new ArrayList<>();
        //去除已经上传成功的图片，只上传未成功的
        uploadPaths.addAll(value);
        Set<String> locals = mLocalPathUploadStatusMap.keySet();
        //remove已经上传成功的图片
        for (String l : locals) {
            // Unboxing is safe because only uploadPhotoSuccess and uploadPhotoFail put values, and
            // both put true or false.
            boolean isSuccess = mLocalPathUploadStatusMap.get(l);
            if (isSuccess) { //移除上传成功的
                // Walks backwards so remove(j) shifts no unchecked item and every duplicate goes.
                // Example: [a, b, a] with a succeeded: j=2 removed, j=1 kept, j=0 removed, leaving
                // [b].
                for (int j = uploadPaths.size() - 1; j >= 0; j--) {
                    if (l.equals(uploadPaths.get(j).path)) {
                        uploadPaths.remove(j);
                    }
                }
            }
        }
        //请求cos临时密钥
        HttpLayer.getInstance().getLoginApi().getCredential(BaseApplication.getInstance().getAuthToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
            @Override
            public void onSucccess(Credential credential, String message) {
                if (credential == null) {
                    getCosCredentialFail();
                    return;
                }
                uploadPhotosToCos(credential, uploadPaths);
            }

            @Override
            public void onFailed(int code, String message) {
                getCosCredentialFail();
            }

            @Override
            public void onNextError(int code, String message) {
                getCosCredentialFail();
            }
        }));
    }

    private void uploadPhotosToCos(Credential tmpKey, List<Photo> paths) {
        try {
            String bucket = BaseApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig serviceConfig = BaseApplication.getInstance().getCosXmlServiceConfig();
            // Any exception while building the service, the TransferManager or the tasks is
            // reported as a credential failure.
            mCosXmlService = new CosXmlSimpleService(getActivity(), serviceConfig, new MyCredentialProvider(tmpKey));

            // 创建 TransferConfig 对象，对传输过程进行定制配置
            TransferConfig transferConfig = new TransferConfig.Builder().build();

            mTransferManager = new TransferManager(mCosXmlService, transferConfig);
            // Starts one task per photo. Each task reports back through its own listener, so
            // results can come in any order.
            for (int i = 0; i < paths.size(); i++) {
                uploadPhotoToCos(bucket, paths.get(i).path,paths.get(i).time);
            }

        }catch (Exception e){
            getCosCredentialFail();
        }

    }

    /**
     * 上传照片到cos云中
     */
    private void uploadPhotoToCos(String bucket, String localImagePath, long time) {
        //创建cos云中的储存路径
        String cosPath = createCosPath(localImagePath);
        // 上传文件
        COSXMLUploadTask cosxmlTask = mTransferManager.upload(bucket, cosPath, localImagePath, null);
        //设置上传的进度
        cosxmlTask.setCosXmlProgressListener((progress, max) -> {
            // Turns bytes into a percentage. Example: 512 of 2048 bytes gives 512/2048*100 = 25.0.
            uploadProgress(localImagePath, (float) progress * 1.0f / (float) max * 100.0f);
        });
        //上传是否成功
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (mCosPathList == null) {
                    mCosPathList = new ArrayList<>();
                }
                // The path is recorded before the result is forwarded.
                mCosPathList.add(cosPath);
                // The cast holds because this listener is attached to a COSXMLUploadTask;
                // accessUrl is the URL handed on to the adapter and callback.
                COSXMLUploadTask.COSXMLUploadTaskResult cRresult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadPhotoSuccess(localImagePath, cRresult.accessUrl, cosPath,time);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                uploadPhotoFail(localImagePath);
            }
        });
    }

    /**
     * 创建上传到cos云的路径，这里我们就使用随机字母
     */
    private String createCosPath(String path) {
        // Random UUID with its hyphens removed, leaving 32 hex characters.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder builder = new StringBuilder();
        builder.append(UPLOAD_FILE_PREFIX);
        builder.append(uuid);
        // Suffix matching is case-sensitive. A path ending in ".JPG", or any unlisted extension,
        // gets a name with no extension; "/x/a.png" gets the UUID followed by ".png".
        if (path.endsWith(".jpg")) {
            builder.append(".jpg");
        } else if (path.endsWith(".jpeg")) {
            builder.append(".jpeg");
        } else if (path.endsWith(".bmp")) {
            builder.append(".bmp");
        } else if (path.endsWith(".webp")) {
            builder.append(".webp");
        } else if (path.endsWith(".gif")) {
            builder.append(".gif");
        } else if (path.endsWith(".png")) {
            builder.append(".png");
        } else if (path.endsWith(".svg")) {
            builder.append(".svg");
        }
        return builder.toString();
    }


    /**
     * 打开摄像头来进行拍摄
     */
    private void choosePhotos() {
        // Opens the camera only. The captured photos come back through onActivityResult under
        // CODE.
        EasyPhotos.createCamera(this)
                .setFileProviderAuthority(BaseApplication.FILE_PROVIDER)//必填项，需要与AndroidManifest中的android:authorities对应，
                .start(CODE);//打开相机
    }

    //**********************************************上传结果***********************************************************

    /**
     * 上传图片成功
     */
    public void uploadPhotoSuccess(String localImagePath, String httpUrl, String cosPath, long time) {
        // Once isFinish() is true, only the dialog is hidden and nothing is recorded.
        if (isFinish()){
            hideLoadingDialog();
            return;
        }
        UploadPhoto uploadPhoto = new UploadPhoto();
        uploadPhoto.setLocalUrl(localImagePath);
        uploadPhoto.setCosUrl(httpUrl);
        uploadPhoto.setCosPath(cosPath);
        uploadPhoto.setTime(DataUtils.ms2Date(time));
        uploadPhoto.setHolderImage(false);
        // Steps in order: keep the photo for the adapter, mark its path successful so later
        // batches skip it, queue the refresh, possibly close the dialog, then notify
        // mUpLoadSucess.
        mUploadPhotos.add(uploadPhoto);
        mLocalPathUploadStatusMap.put(localImagePath, true);//标注此成功
        mChoosesPhotoPaths.add(localImagePath);
        mChoosesPhotoCosPaths.add(cosPath);
        mUploadSuccessHandler.sendEmptyMessage(0);
        uploadFinish();

        if (mUpLoadSucess != null)
            mUpLoadSucess.onSucess(httpUrl,DataUtils.ms2Date(time));

        if (mUpLoadSucess != null)//返回cos路径
            mUpLoadSucess.onSucessName(httpUrl, cosPath);
    }

    /**
     * 上传图片失败
     */

    public void uploadPhotoFail(String localImagePath) {
        if (isFinish()){
            hideLoadingDialog();
            return;
        }
        // Storing false counts this result for uploadFinish and leaves the photo eligible for the
        // next uploadPhoto call.
        mLocalPathUploadStatusMap.put(localImagePath, false);//标注此失败
        uploadFinish();
    }

    /**
     * 上传结束，关闭Loading即可。
     */
    private void uploadFinish() {
        // The map gains an entry on both success and failure, so the loading dialog closes once
        // every compressed photo has a recorded result.
        if (mLocalPathUploadStatusMap.size() >= mResultPhoto.size()) {
            // Example: with two photos uploaded earlier and two new ones compressed, mResultPhoto
            // holds 4 and the map starts at 2, so the dialog closes after both new results arrive.
            hideLoadingDialog();
        }
    }

    /**
     * 构建上传成功照片列表
     */
    private List<String> buildUploadSuccessPhotoUrlList() {
        if (mPhotoAdapter == null) {
            // Returns null when no adapter has been created, and an empty list when the adapter
            // holds no photos.
            return null;
        }
        List<UploadPhoto> uploadPhotoList = mPhotoAdapter.getPhotoList();
        List<String> photoList = new ArrayList<>();
        if (!DataUtils.isEmpty(uploadPhotoList)) {
            for (UploadPhoto uploadPhoto : uploadPhotoList) {
                // Holder entries are skipped, so the result is only the COS URLs, in adapter
                // order.
                if (uploadPhoto.isHolderImage()) {
                    continue;
                }
                photoList.add(uploadPhoto.getCosUrl());
            }
        }
        return photoList;

    }
    //**********************************************其他*********************************************************

    /**
     * 获取cos临时密钥失败
     */
    public void getCosCredentialFail() {
        // Also reached when building the upload service throws.
        hideLoadingDialog();
        showToast("获取临时密钥失败");
    }

    /**
     * 创建通用的CommonUploadPhotoAdapter
     */
    public CommonUploadPhotoAdapter createCommonUploadPhotoAdapter() {
        // Built once. Later calls return the same instance with the same listeners.
        if (mPhotoAdapter == null) {
            int maxUploadSize = getMaxUploadSize();
            if (maxUploadSize <= 0) {
                maxUploadSize = DEFAULT_MAX_UPLOAD_PHOTO_SIZE;
            }
            mPhotoAdapter = new CommonUploadPhotoAdapter(getActivity(), maxUploadSize);
            mPhotoAdapter.setChooseClickListener(() -> {
                choosePhotos();
            });

            // Removing the photo from mResultPhoto and the status map takes it out of
            // uploadFinish's target and out of the skip check in later batches.
            mPhotoAdapter.setDeleteClickListener((position, localImagePath, cosPath) -> {
                for (String l : mChoosesPhotoPaths) {
                    if (localImagePath.equals(l)) {
                        // Stops right after the removal, so the for-each iterator does not go on
                        // over a list it has just changed.
                        mChoosesPhotoPaths.remove(l);
                        break;
                    }
                }
                for (int j = mResultPhoto.size() - 1; j >= 0; j--) {
                    if (localImagePath.equals(mResultPhoto.get(j).path)) {
                        mResultPhoto.remove(j);
                    }
                }
                mLocalPathUploadStatusMap.remove(localImagePath);
            });

        }
        return mPhotoAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera results are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == CODE) {
                // The captured photos come back under the EasyPhotos result key and go straight to
                // compression.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                photoCompress(resultPhotos);
            }

        }

    }

    private void photoCompress(ArrayList<Photo> resultPhotos) {
        // A one-element array lets the anonymous callbacks decrement a shared count of callbacks
        // still pending for this batch.
        int[] pending = {resultPhotos.size()};
        // Holds only this batch's successes, used to decide whether anything new needs uploading.
        List<Photo> compressed = new ArrayList<>();
        for (int i = 0; i < resultPhotos.size(); i++) {
            File file = new File(resultPhotos.get(i).path);
            Log.e("测试数据",""+PhotoCompressUtil.getFileOrFilesSize(resultPhotos.get(i).path,2));
            // The loop index is copied into an effectively final variable so the anonymous
            // listener can capture it.
            int finalI = i;
            // Each photo is compressed on its own and its callback fires separately. Every success
            // adds to mResultPhoto; once the whole batch is handled the accumulated list is
            // submitted once, relying on the success map to skip photos already uploaded.
            Luban.with(getActivity()).load(file).ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            // A null list means clearAll has run, so the callback returns without
                            // touching the counter.
                            if (mResultPhoto == null) {
                                return;
                            }
                            Log.e("测试数据",""+PhotoCompressUtil.getFileOrFilesSize(compressFile.getPath(),2));
                            // Keeps the original name, time, size in pixels, duration and type,
                            // but uses the compressed path and byte length. That is why the status
                            // map is keyed by compressed paths.
                            Photo photo = new Photo(resultPhotos.get(finalI).name, compressFile.getPath(), resultPhotos.get(finalI).time, resultPhotos.get(finalI).width, resultPhotos.get(finalI).height, compressFile.length(), resultPhotos.get(finalI).duration, resultPhotos.get(finalI).type);
                            mResultPhoto.add(photo);
                            compressed.add(photo);
                            compressFinished(pending, compressed);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mResultPhoto == null) {
                                return;
                            }
                            // A failed compression still decrements the counter but adds no photo.
                            showToast("图片压缩失败");
                            compressFinished(pending, compressed);
                        }
                    }).launch();
        }
    }

    private void compressFinished(int[] pending, List<Photo> compressed) {
        // Upload starts only after the last callback of the batch, and only if at least one photo
        // compressed. Example: with three photos and one failure the counter goes 3, 2, 1, 0 and
        // two photos are compressed, so the upload runs; if all fail, it never runs.
        if (--pending[0] == 0 && !compressed.isEmpty()) {
            showLoadingDailog("正在上传图片,请稍后");
            // Passes the whole accumulated list, and uploadPhoto filters out the photos that
            // already succeeded.
            uploadPhoto(mResultPhoto);
        }
    }

    //**********************************************外部******************************************************************
    /**
     * 获取上传成功图片的列表
     */
    public List<String> getUploadSuccessPhotoUrlList() {
        List<String> httpUrlList = buildUploadSuccessPhotoUrlList();
        return httpUrlList;
    }

    public void updatePhotoAdapter(List<UploadPhoto> value) {
        // Needs createCommonUploadPhotoAdapter to have run and clearAll not to have run; otherwise
        // mPhotoAdapter or mUploadPhotos is null here.
        mUploadPhotos.clear();
        mUploadPhotos.addAll(value);
        mPhotoAdapter.setPhotoList(mUploadPhotos);
    }

    /**
     * 获取能够上传的最大数量,由子类定义需要上传图片的最大数量，不大于0时使用默认值
     */
    public abstract int getMaxUploadSize();

    /**
     * 上传进度
     */
    private void uploadProgress(String localImagePath, float percent) {
    }


    /**
     * When set, each successful upload calls onSucess with the URL and date, then onSucessName
     * with the URL and COS path.
     */
    private UpLoadSucess mUpLoadSucess;

    /**
     * 设置是否为修改模式
     */
    public void setUpdateMode(boolean isUpdate) {
        // The flag is only stored here and read back through IsUpdateMode.
        this.mIsUpdate = isUpdate;
    }

    /**
     * 判断是否为修改模式
     */
    public boolean IsUpdateMode() {
        return mIsUpdate;
    }

    /**
     * CosxmlService在获取secretId，secretKey，token时用到该类
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {

        /**
         * The credential from the backend, captured once per upload batch.
         */
        private Credential mCredential;

        public MyCredentialProvider(Credential credential) {
            this.mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Each call builds session credentials from the same captured Credential, using the
            // backend's begin and expiry times for their lifetime.
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(), mCredential.getTmpSecretKey(),
                    mCredential.getSessionToken(), mCredential.getBeginTime(), mCredential.getExpiredTime());
        }
    }

}
