/*
 * Lets the user take or pick photos, compresses each one with Luban, and uploads each compressed
 * file to Tencent COS under a random object key, using temporary credentials fetched over HTTP for
 * each batch. The adapter's choose button asks for camera and storage permissions, then opens
 * EasyPhotos. onActivityResult hands the chosen photos to photoCompress, which sends each
 * compressed file to uploadPhoto, then uploadPhotosToCos and uploadPhotoToCos. Upload callbacks
 * record each outcome in shared lists and a path-to-status map, and refresh the adapter through a
 * Handler. createUploadPhotoAdapter must run before anything that uses the adapter, and onDestroy
 * releases every collection through clearAll.
 */
package com.zalvivan.doubleDefense.upload.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.dortevio.mobile.common.mvp.BasePresenter;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.dialog.ExitConfirmDialogFragment;
import com.dortevio.mobile.component.easyphotos.EasyPhotos;
import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.upload.adapter.UploadPhotoAdapter;
import com.zalvivan.doubleDefense.upload.bean.Credential;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Function   选择照片并上传到腾讯云
 */
public abstract class BaseUploadPhotoFragment<P extends BasePresenter> extends AnQuanMVPFragment<P> {

    //默认最大可选照片数
    private static final int DEFAULT_MAX_UPLOAD_PHOTO_SIZE = 8;
    //腾讯云上的存储桶位置前缀
    private static final String UPLOAD_FILE_PREFIX = "";
    //选图请求
    private static final int REQUEST_CHOOSE_PHOTOS = 0X65;

    /**
     * //校验存储权限
     */
    private String[] mPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Built again in uploadPhotosToCos each time credentials arrive, so every batch gets its own
     * service carrying that batch's credential.
     */
    private CosXmlSimpleService mCosXmlService;
    /**
     * Wraps the current mCosXmlService. uploadPhotoToCos reads it, so it has to be assigned before
     * the loop that starts the uploads.
     */
    private TransferManager mTransferManager;
    /**
     * Created lazily by createUploadPhotoAdapter and null before that and after clearAll, which is
     * why the handler and the list builders check for null.
     */
    private UploadPhotoAdapter mPhotoAdapter;
    //表示是否为更新信息
    private boolean mIsUpdate;
    //选择的照片的本地路径
    private ArrayList<String> mChoosesPhotoPaths = new ArrayList<>();
    //选择的照片对应的Cos地址
    private ArrayList<String> mChoosesPhotoCosPaths = new ArrayList<>();
    //最终结果的照片
    private ArrayList<Photo> mResultPhoto = new ArrayList<>();

    //上传的照片bean
    private List<UploadPhoto> mUploadPhotos = new ArrayList<>();

    //照片上传的状态
    private Map<String, Boolean> mLocalPathUploadStatusMap = new HashMap<>();
    //cos保存照片的路径
    private List<String> mCosPathList;
    //正在上传的照片数量
    private AtomicInteger mUploadingCount = new AtomicInteger();

    //上传消息handler
    private Handler mUploadSuccessHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the fragment, so
        // adapter refreshes run there whatever thread the upload callback used.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPhotoAdapter != null) {
                // Passes the shared mUploadPhotos list itself, so the adapter shows exactly what
                // the success callbacks and updatePhotoAdapter have added.
                mPhotoAdapter.setPhotoList(mUploadPhotos);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class's own teardown.
        clearAll();
    }

    /**
     * Function 清除资源，防止内存泄漏
     */
    public void clearAll() {
        // Each collection is emptied and then dropped, so the fragment keeps no references to
        // paths, beans or adapter data after destruction.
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
            // What 0 identifies is the message sent by uploadPhotoSuccess, so any refresh still
            // queued is discarded before the handler is dropped.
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

        // The service and transfer manager are only dereferenced here. No cancel or release call
        // is made on them.
        mCosXmlService = null;
        mTransferManager = null;

        mPhotoAdapter = null;
    }

    /**
     * Function  腾讯云上传照片
     */
    public void uploadPhoto(List<Photo> list) {

        /**
         * 整理出未上传过的图片
         */
        List<Photo> uploadPaths = new ArrayList<>();

        // Works on a copy, because callers such as photoCompress pass Collections.singletonList,
        // which cannot have elements removed.
        uploadPaths.addAll(list);

        /**
         * 去掉已经上传成功的图片
         */
        for (String key : mLocalPathUploadStatusMap.keySet()) {
            // Only paths marked true are filtered out. Paths marked false after a failed upload
            // stay in and are sent again. Example: map {a: true, b: false}, input [a, b, c] leaves
            // [b, c].
            if (mLocalPathUploadStatusMap.get(key)) {
                // Walks backwards so that removing index i does not shift the elements still to be
                // checked.
                for (int i = uploadPaths.size() - 1; i >= 0; i--) {
                    if (key.equals(uploadPaths.get(i).path)) {
                        uploadPaths.remove(i);
                    }
                }
            }
        }

        //       这里开始真正的上传
        HttpLayer.getInstance().getLoginApi().getCredential(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {

                    @Override
                    public void onNextError(int code, String message) {
                        // Error responses, failures and a null credential all end in the same
                        // path: hide the dialog and show a toast.
                        getCosCredentialFail();
                    }

                    @Override
                    public void onSucccess(Credential credential, String message) {
                        // A null credential ends the upload and is reported through getCosCredentialFail.
                        if (credential == null) {
                            getCosCredentialFail();
                            return;
                        }
                        // Runs on the main thread, because the request observes on
                        // AndroidSchedulers.mainThread().
                        uploadPhotosToCos(credential, uploadPaths);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        getCosCredentialFail();
                    }
                }));
    }

    /**
     * Function 图片上传
     */
    private void uploadPhotosToCos(Credential credential, List<Photo> list) {
        try {
            String bucket = BaseApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig cosXmlServiceConfig = BaseApplication.getInstance().getCosXmlServiceConfig();
            // The config comes from the application, and the credential is wrapped in
            // MyCredentialProvider, so each credential fetch produces a separate service.
            mCosXmlService = new CosXmlSimpleService(getActivity(), cosXmlServiceConfig, new MyCredentialProvider(credential));
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);

            // Starts one upload task per photo. Each task reports back on its own through the
            // listeners set in uploadPhotoToCos.
            for (int i = 0; i < list.size(); i++) {
                uploadPhotoToCos(bucket, list.get(i).path, list.get(i).time);
            }
        } catch (Exception e) {
            // Any exception while building the service or starting tasks is reported as a
            // credential failure. Tasks already started keep running.
            getCosCredentialFail();
        }
    }

    /**
     * Adapts the server's Credential to the COS SDK. It holds the single credential it was
     * constructed with.
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {

        private Credential mCredential;

        public MyCredentialProvider(Credential credential) {
            super();
            mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Builds session credentials from the temporary secret ID, key and token, plus the
            // begin and expiry times the SDK uses to judge the credential's lifetime.
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(), mCredential.getTmpSecretKey(),
                    mCredential.getSessionToken(), mCredential.getBeginTime(), mCredential.getExpiredTime());
        }
    }

    /**
     * Function 单文件上传(文件路径需要使用绝对路径，明确指向某一个文件)
     */
    private void uploadPhotoToCos(String bucket, String photoPath, long time) {
        // A fresh random key is made on each call, so the same local file uploaded twice ends up
        // as two separate objects.
        String cosPath = createCosPath(photoPath);
        COSXMLUploadTask uploadTask = mTransferManager.upload(bucket, cosPath, photoPath, null);
        // Counted before the listeners are attached. uploadFinish decrements it exactly once per
        // result, through either onSuccess or onFail.
        mUploadingCount.incrementAndGet();
        // Converts bytes into a percentage. Example: 512 of 2048 bytes gives 512 * 1.0f / 2048 *
        // 100 = 25.0.
        uploadTask.setCosXmlProgressListener((progress, max) -> uploadProgress(photoPath, progress * 1.0f / max * 100));
        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Created on the first successful upload, and then gathers every successful COS
                // key.
                if (mCosPathList == null) {
                    mCosPathList = new ArrayList<>();
                }
                mCosPathList.add(cosPath);
                // The transfer task's result type carries accessUrl, which becomes the photo's COS
                // URL.
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadPhotoSuccess(photoPath, cosxmlUploadTaskResult.accessUrl, cosPath, time);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                uploadPhotoFail(photoPath);
            }
        });
    }

    /**
     * 创建可以上传Cos的地址，此地址最好是唯一的
     *
     * @param photoPath 照片本地路径，作用是根据此路径获取照片的文件格式
     */
    private String createCosPath(String photoPath) {
        //生成唯一路径
        String fileName = UUID.randomUUID().toString().replace("-", "");
        // The key is the prefix, then a 32-character hex UUID with the dashes removed, then the
        // extension.
        StringBuilder sb = new StringBuilder();
        sb.append(UPLOAD_FILE_PREFIX);
        sb.append(fileName);

        //根据文件后缀名
        if (photoPath.endsWith(".jpg")) {
            sb.append(".jpg");
        } else if (photoPath.endsWith(".jpeg")) {
            sb.append(".jpeg");
        } else if (photoPath.endsWith(".bmp")) {
            sb.append(".bmp");
        } else if (photoPath.endsWith(".webp")) {
            sb.append(".webp");
        } else if (photoPath.endsWith(".gif")) {
            sb.append(".gif");
        } else if (photoPath.endsWith(".png")) {
            sb.append(".png");
        } else if (photoPath.endsWith(".svg")) {
            sb.append(".svg");
        }
        return sb.toString();
    }

    /**
     * Function  选择照片
     */
    private void choosePhotos() {
        // Opens the camera through EasyPhotos. The FileProvider authority is used for the capture
        // output, and the result comes back to onActivityResult under REQUEST_CHOOSE_PHOTOS.
        EasyPhotos.createCamera(this)
                .setFileProviderAuthority(BaseApplication.FILE_PROVIDER)
                .start(REQUEST_CHOOSE_PHOTOS);
    }

    /**
     * Function  上传成功
     *
     * @param localPath
     * @param cosUrl
     * @param cosPath
     */
    public void uploadPhotoSuccess(String localPath, String cosUrl, String cosPath, long time) {
        // When isFinish() returns true, only the dialog is hidden and none of the shared lists or
        // the map change.
        if (isFinish()) {
            hideLoadingDialog();
            return;
        }

        UploadPhoto photo = new UploadPhoto();
        photo.setLocalUrl(localPath);
        photo.setCosUrl(cosUrl);
        photo.setCosPath(cosPath);
        // The millisecond time becomes a date string through DataUtils.ms2Date.
        // getUploadSuccessPhotoTimeList returns this string.
        photo.setTime(DataUtils.ms2Date(time));
        // Marks the bean as a real photo. Both list builders skip beans whose holder flag is set.
        photo.setHolderImage(false);
        mUploadPhotos.add(photo);
        // Setting true here makes uploadPhoto skip this path if it is submitted again.
        mLocalPathUploadStatusMap.put(localPath, true);
        mChoosesPhotoPaths.add(localPath);
        mChoosesPhotoCosPaths.add(cosPath);
        // Posts the refresh rather than touching the adapter directly, so the update happens on
        // the handler's looper.
        mUploadSuccessHandler.sendEmptyMessage(0);
        // Must come after the bookkeeping, because it may hide the dialog once the counter reaches
        // zero.
        uploadFinish();
    }

    /**
     * Function  上传失败
     *
     * @param localPath
     */
    public void uploadPhotoFail(String localPath) {
        if (isFinish()) {
            hideLoadingDialog();
            return;
        }

        // Marking false keeps the path in the map but leaves it eligible for upload again.
        mLocalPathUploadStatusMap.put(localPath, false);
        uploadFinish();
    }

    /**
     * Function 检测是否照片已经上传完毕
     */
    private void uploadFinish() {
        // The dialog is hidden once every started upload has either succeeded or failed.
        if (mUploadingCount.decrementAndGet() <= 0) {
            //如果照片全部上传完毕，就关闭对话框
            hideLoadingDialog();
        }
    }

    /**
     * Function  获取返回已经上传成功的照片的Cos链接，仅仅作为上传时使用，上传成功之后就不会有使用了
     *
     * @return
     */
    private List<String> buildUploadSuccessPhotoUrlList() {
        // Returns null when no adapter exists. Otherwise it returns a list, which may be empty.
        if (mPhotoAdapter == null) {
            return null;
        }

        List<UploadPhoto> photoList = mPhotoAdapter.getPhotoList();
        List<String> uploadSuccessPhotoUrlList = new ArrayList<>();
        if (!DataUtils.isEmpty(photoList)) {
            for (UploadPhoto photo : photoList) {
                // Placeholder items in the adapter are skipped. URLs follow the adapter's order,
                // which can differ from the order the uploads finished in.
                if (photo.isHolderImage()) {
                    continue;
                }
                uploadSuccessPhotoUrlList.add(photo.getCosUrl());
            }
        }
        return uploadSuccessPhotoUrlList;
    }

    /**
     * Function  获取返回已经上传成功的照片的Time链接，仅仅作为传时使用，上传成功之后就不会有使用了
     *
     * @return
     */
    private List<String> buildUploadSuccessPhotoTimeList() {
        // Same null rule as the URL builder, so both lists come from the same adapter snapshot.
        if (mPhotoAdapter == null) {
            return null;
        }

        List<UploadPhoto> photoList = mPhotoAdapter.getPhotoList();
        List<String> uploadSuccessPhotoTimeList = new ArrayList<>();
        if (!DataUtils.isEmpty(photoList)) {
            for (UploadPhoto photo : photoList) {
                if (photo.isHolderImage()) {
                    continue;
                }
                // Adds the date string set in uploadPhotoSuccess, or the one carried by beans
                // passed to updatePhotoAdapter.
                uploadSuccessPhotoTimeList.add(photo.getTime());
            }
        }
        return uploadSuccessPhotoTimeList;
    }

    /**
     * Function 上传图片时上传到上传列表中去，回调
     */
    private void uploadProgress(String photoPath, float percent) {
    }

    /**
     * Function   获取腾讯云密钥失败
     */
    public void getCosCredentialFail() {
        // Also reached when setting up the service or starting tasks throws, not only when the
        // credential request fails.
        hideLoadingDialog();
        showToast("获取临时密钥失败");
    }

    /**
     * Function  提供照片上传的布局类
     *
     * @return
     */
    public UploadPhotoAdapter createUploadPhotoAdapter() {
        // Built only once. Later calls return the same instance with the same listeners and ignore
        // any new getMaxUploadSize value.
        if (mPhotoAdapter == null) {
            int maxSize = getMaxUploadSize();
            // A non-positive limit falls back to the default. Example: if the subclass returns 0,
            // the adapter is built with a limit of 8.
            if (maxSize <= 0) {
                maxSize = DEFAULT_MAX_UPLOAD_PHOTO_SIZE;
            }
            mPhotoAdapter = new UploadPhotoAdapter(getActivity(), maxSize);
            mPhotoAdapter.setChooseClickListener(new UploadPhotoAdapter.ChooseClickListener() {
                @Override
                public void onChoose() {
                    // All three permissions are requested together. The picker opens only if every
                    // one is granted. Any denial, permanent or not, shows the settings dialog.
                    PermissionUtils.permission(mPermission)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    choosePhotos();
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    showSettingDialog();
                                }
                            }).request();
                }
            });

            mPhotoAdapter.setDeleteClickListener(new UploadPhotoAdapter.DeleteClickListener() {
                @Override
                public void onDelete(int position, String localPath, String cosUrl) {
                    // Removes only the first matching path and breaks straight after, so the loop
                    // never goes on over the list it just changed.
                    for (String chooseLocalPath: mChoosesPhotoPaths) {
                        if (localPath.equals(chooseLocalPath)) {
                            mChoosesPhotoPaths.remove(chooseLocalPath);
                            break;
                        }
                    }
                    // Dropping the status entry lets this path be uploaded again if the same file
                    // is chosen later.
                    mLocalPathUploadStatusMap.remove(localPath);
                }
            });
        }
        return mPhotoAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CHOOSE_PHOTOS) {
            //获取返回的图片list
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            // Holds only the current pick. Earlier picks' Photo objects are discarded here.
            mResultPhoto.clear();
            photoCompress(resultPhotos);
        }
    }

    private void photoCompress(ArrayList<Photo> resultPhotos) {

        // Every photo is compressed on its own. The callbacks run asynchronously, so uploads can
        // start and finish in any order.
        for (int i = 0; i < resultPhotos.size(); i++) {
            File file = new File(resultPhotos.get(i).path);
            Log.e("测试数据", "" + PhotoCompressUtil.getFileOrFilesSize(resultPhotos.get(i).path, 2));
            // Copied into an effectively final local so the anonymous listener can capture the
            // index.
            int finalI = i;
            Luban.with(getActivity())
                    .load(file)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File compressFile) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Log.e("测试数据", "" + PhotoCompressUtil.getFileOrFilesSize(compressFile.getPath(), 2));
                            // Keeps the original name, time, dimensions, duration and type, but
                            // takes the path and size from the compressed file, so the compressed
                            // copy is what gets uploaded.
                            Photo resultPhoto = new Photo(resultPhotos.get(finalI).name, compressFile.getPath(),
                                    resultPhotos.get(finalI).time, resultPhotos.get(finalI).width,
                                    resultPhotos.get(finalI).height, compressFile.length(),
                                    resultPhotos.get(finalI).duration, resultPhotos.get(finalI).type);
                            mResultPhoto.add(resultPhoto);
                            // Shown for each compressed photo. uploadFinish hides it once the
                            // upload counter falls to zero.
                            showLoadingDailog("正在上传图片,请稍后");
                            // Each successful compression submits only its own photo, so photos
                            // still uploading are not submitted again.
                            uploadPhoto(Collections.singletonList(resultPhoto));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed compression only shows a toast. That photo is never
                            // uploaded and never changes the upload counter.
                            showToast("图片压缩失败");
                        }
                    }).launch();

        }
    }

    /**
     * Function  子类需要根据相应的规则重写此方法，返回最大可以上传的照片的数量
     *
     * @return
     */
    public abstract int getMaxUploadSize();

    /**
     * Function  获取已经上传成功的照片的Cos链接
     *
     * @return
     */
    public List<String> getUploadSuccessPhotoUrlList() {
        // Public entry point. It returns null when createUploadPhotoAdapter has not been called
        // yet.
        return buildUploadSuccessPhotoUrlList();
    }

    /**
     * Function  获取已经上传成功的照片的上传时间
     *
     * @return
     */
    public List<String> getUploadSuccessPhotoTimeList() {
        // Public entry point. Like the URL list, it returns null when no adapter exists.
        return buildUploadSuccessPhotoTimeList();
    }

    /**
     * Function  更新UI
     */
    public void updatePhotoAdapter(List<UploadPhoto> photoList) {
        // The adapter shows mUploadPhotos itself, so its deletes hold after later upload refreshes.
        mUploadPhotos.addAll(photoList);
        // Requires createUploadPhotoAdapter to have run first, because mPhotoAdapter is used
        // without a null check here.
        mPhotoAdapter.setPhotoList(mUploadPhotos);
    }
    /**
     * Function  设置传进来的是更新信息
     */
    public void setUpdateMode(boolean isUpdate){
        // Only stored here and read back through IsUpdateMode. Nothing in this class changes
        // behaviour based on it.
        mIsUpdate = isUpdate;
    }

    public boolean IsUpdateMode() {
        return mIsUpdate;
    }

    /**
     * Function  显示设置弹窗
     */
    private void showSettingDialog() {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        // Making the dialog non-cancelable means only its two buttons can close it.
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("当前功能缺少相机、读写手机存储权限，请到应用信息->权限管理开启相应权限!");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                    // Opens the system app-details screen for the package name BaseApplication
                    // reports, so the user can grant the permissions there.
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

            // Shown with the tag "dialog" through the fragment's FragmentManager.
            dialogFragment.show(getFragmentManager(), "dialog");

        }
    }

}
