/*
 * Provides a base fragment that takes photos with the camera, compresses them, uploads them to
 * Tencent COS with temporary credentials and shows the results in an UploadPhotoAdapter. The
 * adapter's choose click opens the camera, and onActivityResult passes the photos to
 * photoCompress. Each compressed photo triggers uploadPhoto, which fetches a credential and hands
 * off to uploadPhotosToCos and then uploadPhotoToCos. Per-photo success and failure callbacks
 * update three pieces of shared state: mUploadPhotos, mChoosesPhotoPaths and
 * mLocalPathUploadStatusMap. A handler then refreshes the adapter. An adapter must be created
 * before updatePhotoAdapter is called, and onDestroy nulls all collections through clearAll.
 */
package com.zalvivan.doubleDefense.upload.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.easyphotos.EasyPhotos;
import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.upload.adapter.UploadPhotoAdapter;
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
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 类描述：图片上传用布局
 */
public abstract class UploadPhotoFragment extends AnQuanBaseFragment {
    //默认最多上传图片的数量
    private static final int DEFAULT_MAX_UPLOAD_PHOTO_SIZE = 8;
    //拍照请求码
    private static final int CODE = 101;
    //图片的前缀
    private static final String UPLOAD_FILE_PREFIX = "";
    //使用临时密钥的cos实例
    private CosXmlSimpleService mCosXmlService;
    //上传
    private TransferManager mTransferManager;
    /**
     * Local paths of successful uploads only. uploadFinish takes its size as the success count,
     * and the delete listeners remove entries from it.
     */
    private ArrayList<String> mChoosesPhotoPaths = new ArrayList<>();
    /**
     * COS keys of successful uploads, added in step with mChoosesPhotoPaths. The delete listeners
     * do not remove from it.
     */
    private ArrayList<String> mChoosesPhotoCosPaths = new ArrayList<>();
    /**
     * Compressed photos from the latest camera result. onActivityResult clears it, and the whole
     * list is resent each time one more compression finishes.
     */
    private ArrayList<Photo> mResultPhoto = new ArrayList<>();
    private UploadPhotoAdapter mPhotoAdapter;
    /**
     * The list the adapter displays. The delete listeners remove from it by adapter position, so
     * its order must match the adapter's.
     */
    private List<UploadPhoto> mUploadPhotos = new ArrayList<>();
    /**
     * Maps a local path to true after a successful upload and false after a failed one. A key is
     * present only once an attempt has finished. uploadPhoto uses it to skip photos that are
     * already uploaded, and uploadFinish uses it to detect completion.
     */
    private Map<String, Boolean> mLocalPathUploadStatusMap = new HashMap<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Messages with what 0 only make it push mUploadPhotos into the adapter.
     */
    private Handler mUploadSuccessHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPhotoAdapter != null) {
                mPhotoAdapter.setPhotoList(mUploadPhotos);
            }
        }
    };
    /**
     * Set only by createUploadPhotoAdapter. While it is null, the success and delete notifications
     * are skipped.
     */
    private UpLoadSucess mUpLoadSucess;
    /**
     * Created lazily on the first successful upload, and recreated the same way after clearAll has
     * nulled it.
     */
    private List<String> mCosPathList;
    /**
     * 是否是修改模式
     */
    private boolean mIsUpdate;

    /**
     * 获取允许上传图片的最大个数
     *
     * @return 最大值
     */
    public abstract int getMaxUploadSize();

    /**
     * 正在上传
     *
     * @param localPath 当前上传图片的localPath
     * @param progress  进度(0-100)
     */
    private void uploadProgress(String localPath, float progress) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call every collection field is null.
        clearAll();
    }

    /**
     * 清空全部数据
     */
    public void clearAll() {
        // Each field is null-checked before it is cleared, so clearAll can run more than once.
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
            // Drops pending refreshes; what value 0 matches the sendEmptyMessage in
            // uploadPhotoSuccess.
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
     * 图片上传
     *
     * @param choosesPhotoPaths 已选照片
     */
    public void uploadPhoto(List<Photo> choosesPhotoPaths) {
        // Works on a copy, so filtering never changes the caller's list, which is often
        // mResultPhoto.
        List<Photo> uploadPaths = new ArrayList<>(); //待上传的图片集合
        uploadPaths.addAll(choosesPhotoPaths);
        // For example, with mResultPhoto holding A and B and A mapped to true, only B is uploaded.
        // Paths mapped to false stay in the list and are retried.
        for (String localPath : mLocalPathUploadStatusMap.keySet()) {
            //如果已经上传成功，将此图片从待上传列表中移除
            boolean uploadSuccess = mLocalPathUploadStatusMap.get(localPath);
            if (uploadSuccess) {
                // Iterates backwards so that a removal does not shift indexes still to be visited.
                // Every entry with a matching path is removed.
                for (int i = uploadPaths.size() - 1; i >= 0; i--) {
                    if (localPath.equals(uploadPaths.get(i).path)) {
                        uploadPaths.remove(i);
                    }
                }
            }
        }

        //获取服务器端的临时密钥。
        HttpLayer.getInstance()
                .getLoginApi()
                .getCredential(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {

                    @Override
                    public void onSucccess(Credential credential, String message) {
                        // A null credential ends the flow through getCosCredentialFail, which
                        // hides the loading dialog and shows a toast.
                        if (credential == null) {
                            getCosCredentialFail();
                            return;
                        }
                        uploadPhotosToCos(credential, uploadPaths);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // Error responses and request failures end the same way as a null
                        // credential.
                        getCosCredentialFail();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        getCosCredentialFail();
                    }
                }));
    }

    /**
     * 将图片上传至腾讯cos
     *
     * @param credential 令牌信息
     * @param photo      上传照片集合
     */
    private void uploadPhotosToCos(Credential credential, List<Photo> photo) {


        try {
            String bucket = BaseApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig cosXmlServiceConfig = BaseApplication.getInstance().getCosXmlServiceConfig();
            // A new service and transfer manager are built on every call and replace the fields.
            // The provider wraps this one credential.
            mCosXmlService = new CosXmlSimpleService(getActivity(), cosXmlServiceConfig, new MyCredentialProvider(credential));
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);
            // Each photo's upload is started separately, and each reports back through its own
            // listeners.
            for (int i = 0; i < photo.size(); i++) {
                uploadPhotoToCos(bucket, photo.get(i).path,photo.get(i).time);
            }


        } catch (Exception e) {
            // Any exception during setup is reported as a credential failure.
            getCosCredentialFail();
        }

    }

    /**
     * 上传单张照片
     *
     * @param bucket    存储桶地址
     * @param localPath 图片的本地路径
     * @param time      图片获取的时间
     */
    private void uploadPhotoToCos(String bucket, String localPath,long time) {
        // A fresh random key is made per attempt, so the same file uploaded twice gets two
        // different keys.
        String cosPath = createCosPath(localPath);
        COSXMLUploadTask cosxmlTask = mTransferManager.upload(bucket, cosPath, localPath, null);

        //设置上传进度回调
        cosxmlTask.setCosXmlProgressListener((complete, target) -> {
            // Converts to a percentage: complete 512 of target 2048 gives 25.0. The 1f makes the
            // division floating-point; integer division would truncate to 0 until the upload
            // completes.
            uploadProgress(localPath, 1f * complete / target * 100);
        });
        //设置返回结果回调
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (mCosPathList == null) {
                    mCosPathList = new ArrayList<>();
                }
                mCosPathList.add(cosPath);
                // The cast exposes accessUrl, the address passed on as cosUrl.
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadPhotoSuccess(localPath, uploadResult.accessUrl, cosPath,time);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // A failure only records the path as false; nothing is added to the display lists.
                uploadPhotoFail(localPath);
            }
        });
    }

    /**
     * 生成文件上传到cos上的路径
     */
    private String createCosPath(String localPath) {
        // UUID.toString gives 36 characters; removing the 4 hyphens leaves 32 hex characters.
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");

        StringBuilder cosPath = new StringBuilder();
        cosPath.append(UPLOAD_FILE_PREFIX);
        cosPath.append(uuid);
        // endsWith is case-sensitive. "/x/a.png" yields the 32 characters plus ".png", while
        // "/x/a.PNG" or an unlisted type yields the 32 characters with no extension.
        if (localPath.endsWith(".jpg")) {
            cosPath.append(".jpg");
        } else if (localPath.endsWith(".jpeg")) {
            cosPath.append(".jpeg");
        } else if (localPath.endsWith(".bmp")) {
            cosPath.append(".bmp");
        } else if (localPath.endsWith(".webp")) {
            cosPath.append(".webp");
        } else if (localPath.endsWith(".gif")) {
            cosPath.append(".gif");
        } else if (localPath.endsWith(".png")) {
            cosPath.append(".png");
        } else if (localPath.endsWith(".svg")) {
            cosPath.append(".svg");
        }
        return cosPath.toString();
    }

    /**
     * Starts the camera with request code CODE; the result returns through onActivityResult.
     */
    private void choosePhotos() {

        EasyPhotos.createCamera(this)
                .setFileProviderAuthority(BaseApplication.FILE_PROVIDER)//必填项，适配Android 7.0 FileProvider
                .start(CODE);

    }

    /**
     * 单张图片上传成功
     *
     * @param localPath 图片的本地地址
     * @param cosUrl    图片上传到cos以后的地址(访问图片的地址)
     * @param cosPath   图片上传到cos以后的路径(用于图片保存到数据库)
     * @param time      图片获取的时间
     */
    public void uploadPhotoSuccess(String localPath, String cosUrl, String cosPath,long time) {

        // When isFinish() reports true, only the loading dialog is hidden and nothing is recorded
        // or refreshed.
        if (isFinish()) {
            hideLoadingDialog();
            return;
        }
        UploadPhoto uploadPhoto = new UploadPhoto();
        uploadPhoto.setLocalUrl(localPath);
        uploadPhoto.setCosUrl(cosUrl);
        uploadPhoto.setCosPath(cosPath);
        // The capture time in milliseconds is formatted by DataUtils.ms2Date, both for display and
        // for the onSucess callback.
        uploadPhoto.setTime(DataUtils.ms2Date(time));
        uploadPhoto.setHolderImage(false);
        mUploadPhotos.add(uploadPhoto);

        // Marking the path true is what makes later uploadPhoto calls skip this photo.
        mLocalPathUploadStatusMap.put(localPath, true);
        mChoosesPhotoPaths.add(localPath);
        mChoosesPhotoCosPaths.add(cosPath);
        // Refreshes the adapter through the handler's looper rather than directly.
        mUploadSuccessHandler.sendEmptyMessage(0);

        uploadFinish();

        if (mUpLoadSucess != null) {
            mUpLoadSucess.onSucess(cosUrl, DataUtils.ms2Date(time));
        }
        if (mUpLoadSucess != null) {
            // Each callback receives the access URL; the second one also receives the COS key.
            mUpLoadSucess.onSucessName(cosUrl,cosPath);
        }
    }

    /**
     * 单张图片上传失败
     *
     * @param localPath 图片本地路径
     */
    public void uploadPhotoFail(String localPath) {
        if (isFinish()) {
            hideLoadingDialog();
            return;
        }
        // A false entry counts as finished in uploadFinish and keeps the path eligible for retry.
        mLocalPathUploadStatusMap.put(localPath, false);
        uploadFinish();
    }

    /**
     * 照片上传完成
     */
    private void uploadFinish() {
        // mChoosesPhotoPaths only gains entries on success, while the map records both outcomes,
        // so failed paths are counted in as well before the sizes are compared.
        int finishedCount = mChoosesPhotoPaths.size();
        // Example: map {A:true, B:false, C:true} with paths [A, C] gives 2 + 1 = 3, which matches
        // the map size of 3, so the dialog is hidden.
        for (Boolean uploadSuccess : mLocalPathUploadStatusMap.values()) {
            if (!uploadSuccess) {
                finishedCount++;
            }
        }
        if (mLocalPathUploadStatusMap.size() == finishedCount) {
            hideLoadingDialog();
            return;
        }
    }

    /**
     * 构建已上传成功照片的访问地址列表
     */
    private List<String> buildUploadSuccessPhotoUrlList() {
        // Returns null, not an empty list, before any adapter exists.
        if (mPhotoAdapter == null) {
            return null;
        }

        List<UploadPhoto> list = mPhotoAdapter.getPhotoList();
        List<String> uploadSuccessPhotoUrlList = new ArrayList<>();

        if (!DataUtils.isEmpty(list)) {
            for (UploadPhoto uploadPhoto : list) {
                // Uploaded entries are created with holder image set to false, so every one of
                // them is included.
                if (uploadPhoto.isHolderImage()) continue;
                uploadSuccessPhotoUrlList.add(uploadPhoto.getCosUrl());
            }
        }
        return uploadSuccessPhotoUrlList;
    }

    /**
     * 获取临时密钥失败时调用
     */
    public void getCosCredentialFail() {
        // Closes the dialog opened in photoCompress, then shows a fixed toast.
        hideLoadingDialog();
        showToast("获取临时密钥失败");
    }

    /**
     * 构建添加UploadPhotoAdapter
     *
     * @param upLoadSucess 上传及删除结果回调
     * @param isShowTime   传给UploadPhotoAdapter，是否显示照片时间
     * @return UploadPhotoAdapter
     */
    public UploadPhotoAdapter createUploadPhotoAdapter(UpLoadSucess upLoadSucess, boolean isShowTime) {

        mUpLoadSucess = upLoadSucess;


        // Only the first call builds the adapter; later calls return it unchanged and ignore
        // isShowTime, but the callback is always replaced.
        if (mPhotoAdapter == null) {
            // A non-positive limit falls back to the default; for example, a subclass returning 0
            // gets 8.
            int maxUploadSize = getMaxUploadSize();
            if (maxUploadSize <= 0) {
                maxUploadSize = DEFAULT_MAX_UPLOAD_PHOTO_SIZE;
            }

            mPhotoAdapter = new UploadPhotoAdapter(getActivity(), maxUploadSize, isShowTime);
            mPhotoAdapter.setChooseClickListener(new UploadPhotoAdapter.ChooseClickListener() {
                @Override
                public void onChoose() {
                    // mPermission comes from the base fragment. Granting opens the camera; denial
                    // shows the settings dialog.
                    PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            choosePhotos();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            showSettingDialog("");
                        }
                    }).request();
                }
            });

            mPhotoAdapter.setDeleteClickListener(((position, localUrl, cosUrl) -> {

                //更新照片列表
                for (String s : mChoosesPhotoPaths) {
                    if (localUrl.equals(s)) {
                        mChoosesPhotoPaths.remove(s);
                        mUploadPhotos.remove(position);
                        break;
                    }
                }
                //更新上传的状态
                mLocalPathUploadStatusMap.remove(localUrl);
                // The adapter is refreshed only when a callback is registered.
                if (mUpLoadSucess != null) {
                    mUpLoadSucess.onDeletSucess(position);
                    mPhotoAdapter.setPhotoList(mUploadPhotos);
                }

            }));
        }


        return mPhotoAdapter;
    }

    /**
     * 构建添加UploadPhotoAdapter
     *
     * @return UploadPhotoAdapter
     */
    public UploadPhotoAdapter createUploadPhotoAdapters() {
        // A variant with no callback and no permission request; the adapter uses its two-argument
        // constructor. Like the other variant, it builds the adapter only once.
        if (mPhotoAdapter == null) {
            int maxUploadSize = getMaxUploadSize();
            if (maxUploadSize <= 0) {
                maxUploadSize = DEFAULT_MAX_UPLOAD_PHOTO_SIZE;
            }

            mPhotoAdapter = new UploadPhotoAdapter(getActivity(), maxUploadSize);
            mPhotoAdapter.setChooseClickListener(() -> choosePhotos());

            mPhotoAdapter.setDeleteClickListener(((position, localUrl, cosUrl) -> {

                //更新照片列表
                for (String s : mChoosesPhotoPaths) {
                    if (localUrl.equals(s)) {
                        mChoosesPhotoPaths.remove(s);
                        break;
                    }
                }
                //更新上传的状态
                mLocalPathUploadStatusMap.remove(localUrl);
                // Removed by position regardless of whether the path was found. The adapter is not
                // refreshed from here.
                mUploadPhotos.remove(position);
            }));
        }


        return mPhotoAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CODE is handled; the photos arrive in the intent extra.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == CODE) {//单独拍照
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                boolean selectedOriginal = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);//原图
                // Cleared so that only this camera result's photos are compressed and uploaded.
                mResultPhoto.clear();

                photoCompress( resultPhotos);

            }

        }
    }

    //图片压缩并上传
    private void photoCompress(ArrayList<Photo> resultPhotos) {
        // Each photo is compressed asynchronously by Luban. ignoreBy sets a size in kilobytes
        // below which the file is not compressed.
        for (int i = 0; i < resultPhotos.size(); i++) {
            File file = new File(resultPhotos.get(i).path);
            Log.e("测试数据", PhotoCompressUtil.getFileOrFilesSize(resultPhotos.get(i).path, 2) + "");
            // Copied into an effectively final variable so the callback can index the original
            // photo.
            int finalI = i;
            Luban.with(getActivity())
                    .load(file)
                    .ignoreBy(100)//忽略不压缩文件大小
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            Log.e("测试数据", PhotoCompressUtil.getFileOrFilesSize(compressFile.getPath(), 2) + "");
                            // mResultPhoto is null after clearAll, so compressions finishing after
                            // onDestroy are dropped.
                            if (mResultPhoto == null) {
                                return;
                            }

                            // Keeps the original name, time, dimensions, duration and type, but
                            // uses the compressed file's path and length.
                            Photo photo = new Photo(resultPhotos.get(finalI).name, compressFile.getPath(),
                                    resultPhotos.get(finalI).time, resultPhotos.get(finalI).width, resultPhotos.get(finalI).height,
                                    compressFile.length(), resultPhotos.get(finalI).duration,resultPhotos.get(finalI).type);
                            mResultPhoto.add(photo);

                            showLoadingDailog("正在上传图片,请稍后");
                            // Called after each compression with the whole accumulated list. For
                            // three photos, uploadPhoto runs with 1, 2 and then 3 entries, and
                            // already-succeeded paths are filtered out each time.
                            uploadPhoto(mResultPhoto);
                        }

                        @Override
                        public void onError(Throwable e) {
                            //当压缩过程出现问题时调用
                            showToast("图片压缩失败");
                        }
                    }).launch();
        }
    }

    /**
     * 获取图片上传完成后的地址
     */
    public List<String> getUploadSuccessPhotoUrlList() {
        // Returns null if no adapter has been created yet.
        return buildUploadSuccessPhotoUrlList();
    }

    /**
     * 获取临时密钥
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {

        /**
         * The credential fetched in uploadPhoto, fixed for this provider's lifetime.
         */
        private Credential mCredential;

        public MyCredentialProvider(Credential credential) {
            mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Builds session credentials from the stored fields, so every call returns the same
            // secret, token and validity window.
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(),
                    mCredential.getTmpSecretKey(),
                    mCredential.getSessionToken(),
                    mCredential.getBeginTime(),
                    mCredential.getExpiredTime());
        }

    }

    /**
     * 更新显示照片
     *
     * @param list
     */
    public void updatePhotoAdapter(List<UploadPhoto> list) {
        // The adapter shows mUploadPhotos, the list deletes and upload refreshes work on;
        // mPhotoAdapter must already exist.
        mUploadPhotos.clear();
        // Replaces the contents rather than the reference, so the delete listeners and the upload
        // refreshes keep working on the same list.
        mUploadPhotos.addAll(list);
        mPhotoAdapter.setPhotoList(mUploadPhotos);
    }

    /**
     * 设置编辑
     *
     * @param isUpdate
     */
    public void setUpdateMode(boolean isUpdate) {
        // Stored only; the flag is read back solely through IsUpdateMode.
        mIsUpdate = isUpdate;
    }

    /**
     * 是否编辑
     */
    public boolean IsUpdateMode() {
        return mIsUpdate;
    }
}
