/*
 * Lets the user pick a file, shrinks it with Luban (or keeps the original if that fails), gets
 * temporary credentials from the backend and uploads the file to a Tencent COS bucket under a
 * random object key. The flow runs showSelectFile, then onActivityResult, photoCompress and
 * uploadPhoto, which asks for credentials. It then goes through uploadPhotosToCos and
 * uploadPhotoToCos, and each task ends in uploadPhotoSuccess or uploadPhotoFail, which call
 * uploadFinish to hide the loading dialog. The collections record what happened to each local
 * path, and getUploadSuccessPhotoCosPaths turns the successful ones into attachment beans.
 * onDestroy runs the delete hook unless allUploadPhotoUsed is set, then drops all of this state.
 */
package com.zalvivan.doubleDefense.upload.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.bean.NoticeDetailAttBean;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @function 腾讯云文件上传
 */
public abstract class BaseUploadFileFragment extends AnQuanBaseFragment {

    /**
     * Placed in front of the UUID in every object key built by createCosPath.
     */
    private static final String UPLOAD_FILE_PREFIX = "";

    /**
     * Replaced with a new client bound to fresh credentials on every uploadPhotosToCos call, and
     * set back to null by clearAll.
     */
    private CosXmlSimpleService mCosXmlService;
    private TransferManager mTransferManager;

    /**
     * Local paths of successful uploads; uploadPhotoSuccess appends here and to
     * mChoosesPhotoCosPaths together, so equal indexes refer to the same file.
     */
    private ArrayList<String> mChoosesPhotoPaths = new ArrayList<>();
    private ArrayList<String> mChoosesPhotoCosPaths = new ArrayList<>();

    /**
     * One entry per successful upload; this is the only source for getUploadSuccessPhotoCosPaths.
     */
    private List<UploadPhoto> mUploadPhotos = new ArrayList<>();

    /**
     * Keyed by local path: true after a success, false after a failure. uploadPhoto skips paths
     * marked true, and uploadFinish compares this map's size with the outcome counts.
     */
    private Map<String, Boolean> mLocalPathUploadStatusMap = new HashMap<>();

    /**
     * Object keys of finished uploads, created lazily on the first success.
     */
    private List<String> mCosPathList;
    /**
     * Never assigned in this class; while it stays false, onDestroy calls
     * delateAllNotUsePhotoInCos before the state is dropped.
     */
    public boolean allUploadPhotoUsed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delete hook runs before clearAll, so an override still sees the recorded paths and
        // keys.
        if (! allUploadPhotoUsed)
        {
            delateAllNotUsePhotoInCos();
        }
        clearAll();
    }

    /**
     * Unlike clear, this nulls every collection and the COS client, and it is called only from
     * onDestroy.
     */
    private void clearAll() {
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
        if (mCosPathList != null) {
            mCosPathList.clear();
            mCosPathList = null;
        }
        if (mChoosesPhotoCosPaths != null) {
            mChoosesPhotoCosPaths.clear();
            mChoosesPhotoCosPaths = null;
        }

        mCosXmlService = null;
        mTransferManager = null;
    }


    /**
     * Empties the collections but keeps them allocated, so a new batch can start; each one is
     * null-checked because clearAll may already have run.
     */
    public void clear() {
        if (mChoosesPhotoPaths != null) {
            mChoosesPhotoPaths.clear();
        }
        if (mUploadPhotos != null) {
            mUploadPhotos.clear();
        }
        if (mLocalPathUploadStatusMap != null) {
            mLocalPathUploadStatusMap.clear();
        }
        if (mCosPathList != null) {
            mCosPathList.clear();
        }
        if (mChoosesPhotoCosPaths != null) {
            mChoosesPhotoCosPaths.clear();
        }
    }

    /**
     * Works on a copy, so the caller's list is never changed, and removes paths already marked
     * true. For example, resubmitting [a, b] after a succeeded and b failed uploads only b.
     * Credentials are requested again on every call.
     */
    public void uploadPhoto(List<String> localPath) {
        final List<String> uploadPaths = new ArrayList<>();
        uploadPaths.addAll(localPath);
        // The values are never null because only true or false is ever stored, so unboxing in the
        // if is fine.
        for (String localPathKey : mLocalPathUploadStatusMap.keySet()) {
            if (mLocalPathUploadStatusMap.get(localPathKey)) {
                uploadPaths.remove(localPathKey);
            }
        }
        // The request runs on the IO scheduler and its callbacks on the main thread, so the dialog
        // and toast calls inside them run on the UI thread.
        HttpLayer.getInstance().getLoginApi().getCredential(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
                    @Override
                    public void onSucccess(Credential credential, String msg) {
                        // A success response without a body gets the same handling as a failed
                        // request.
                        if (credential == null) {
                            getCosCredentialFail();
                            return;
                        }

                        uploadPhotosToCos(credential, uploadPaths);
                    }

                    @Override
                    public void onFailed(int errNo, String errStr) {
                        getCosCredentialFail();
                    }

                    @Override
                    public void onNextError(int errNo, String errStr) {
                        getCosCredentialFail();
                    }

                }));
    }

    /**
     * Each call builds a new client and transfer manager, replacing the previous ones, then starts
     * one upload per path. An exception from building the client, or from starting a task, is
     * reported as a credential failure, and any tasks already started keep running.
     */
    private void uploadPhotosToCos(Credential credential, List<String> localPath) {

        try {
            String bucket = BaseApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig cosXmlServiceConfig = BaseApplication.getInstance().getCosXmlServiceConfig();
            mCosXmlService = new CosXmlSimpleService(getActivity(),
                    cosXmlServiceConfig,
                    new MyCredentialProvider(credential));

            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);
            for (String filePath : localPath) {
                uploadPhotoToCos(bucket, filePath);
            }

        } catch (Exception e) {
            getCosCredentialFail();
        }
    }

    /**
     * No task is started for an unsupported type; in that case createCosPath has already shown the
     * toast and hidden the dialog.
     */
    private void uploadPhotoToCos(final String bucket, final String photoPath) {
        final String cosPath = createCosPath(photoPath);
        // 不支持的文件类型不上传
        if (cosPath.isEmpty()) {
            return;
        }

        COSXMLUploadTask cosxmlUploadTask = mTransferManager.upload(bucket, cosPath, photoPath, null);
        //设置进度回调
        cosxmlUploadTask.setCosXmlProgressListener((progress, max) -> {
            // Multiplying by 1.0f first makes the division floating point. For example, 512 of
            // 2048 gives 0.25 * 100 = 25.0.
            uploadProgress(photoPath, progress * 1.0f / max * 100);
        });

        //设置回调结果
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Created here because the field starts null.
                if (mCosPathList == null) {
                    mCosPathList = new ArrayList<>();
                }
                mCosPathList.add(cosPath);
                // The accessUrl becomes the UploadPhoto's cosUrl, which
                // buildUploadChoosesPhotoCosPaths later uses as the attachment URL.
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadPhotoSuccess(photoPath,
                        cosxmlUploadTaskResult.accessUrl,
                        cosPath);
            }

            // 失败回调
            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                uploadPhotoFail(photoPath);
            }
        });
    }

    /**
     * Builds the key from the prefix, a UUID with its hyphens removed (32 hex characters) and an
     * extension copied from the path. Matching is case-sensitive and only ".PDF" has an uppercase
     * form, so "IMG.JPG" is rejected. The ".doc" check before ".docx" is harmless because
     * "report.docx" does not end with ".doc".
     */
    private String createCosPath(String photoPath) {
        String myuuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder fileNameAdd = new StringBuilder();
        fileNameAdd.append(UPLOAD_FILE_PREFIX);
        fileNameAdd.append(myuuid);
        if (photoPath.endsWith(".jpg")) {
            fileNameAdd.append(".jpg");
        } else if (photoPath.endsWith(".jpeg")) {
            fileNameAdd.append(".jpeg");
        } else if (photoPath.endsWith(".bmp")) {
            fileNameAdd.append(".bmp");
        } else if (photoPath.endsWith(".webp")) {
            fileNameAdd.append(".webp");
        } else if (photoPath.endsWith(".gif")) {
            fileNameAdd.append(".gif");
        } else if (photoPath.endsWith(".png")) {
            fileNameAdd.append(".png");
        }
        else if (photoPath.endsWith(".svg")) {
            fileNameAdd.append(".svg");
        }
        else if (photoPath.endsWith(".PDF")) {
            fileNameAdd.append(".PDF");
        }
        else if (photoPath.endsWith(".pdf")) {
            fileNameAdd.append(".pdf");
        }
        else if (photoPath.endsWith(".doc")) {
            fileNameAdd.append(".doc");
        }
        else if (photoPath.endsWith(".docx")) {
            fileNameAdd.append(".docx");
        }
        else if (photoPath.endsWith(".xls")) {
            fileNameAdd.append(".xls");
        }
        else if (photoPath.endsWith(".xlsx")) {
            fileNameAdd.append(".xlsx");
        }
        else if (photoPath.endsWith(".txt")) {
            fileNameAdd.append(".txt");
        }
        else if (photoPath.endsWith(".rar")) {
            fileNameAdd.append(".rar");
        }
        else if (photoPath.endsWith(".zip")) {
            fileNameAdd.append(".zip");
        }
        else {
            // The empty string is the rejection marker that uploadPhotoToCos tests with isEmpty.
            showToast("暂不支持该类型文件上传!");
            hideLoadingDialog();
            return "";
        }
        return fileNameAdd.toString();
    }


    private void uploadProgress(String photoPath, float progress) {

    }

    public void showSelectFile() {

        Intent target = new Intent(Intent.ACTION_GET_CONTENT);

        target.setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(target, "Choose File"), 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "没有文件管理器!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Returns the text after the last slash, so "/storage/x/a.pdf" gives "a.pdf". last is a length
     * and never -1, so a path with no slash is the only case that returns null.
     */
    public String getFileNameEx(String path)
    {
        int first = path.lastIndexOf("/");//最后一个"/"
        int last = path.length();//字符串长度
        if (first != -1 && last != -1) {//首尾都存在
            return path.substring(first + 1, last);
        } else {
            return null;
        }
    }

    public void uploadPhotoSuccess(String photoPath, String cosUrl, String cosPath) {
        // When isFinish is true, only the dialog is hidden and nothing is recorded.
        if (isFinish()) {
            hideLoadingDialog();
            return;
        }
        UploadPhoto uploadPhoto = new UploadPhoto();
        uploadPhoto.setLocalUrl(getFileNameEx(photoPath));
        uploadPhoto.setCosUrl(cosUrl);
        uploadPhoto.setCosPath(cosPath);
        mUploadPhotos.add(uploadPhoto);
        // Marking the path true makes later uploadPhoto calls skip it.
        mLocalPathUploadStatusMap.put(photoPath, true);

        mChoosesPhotoPaths.add(photoPath);
        mChoosesPhotoCosPaths.add(cosPath);
        uploadFinish();
    }

    public void uploadPhotoFail(String photoPath) {
        if (isFinish()) {
            hideLoadingDialog();
            return;
        }
        // Marking the path false leaves it eligible for the next uploadPhoto call.
        mLocalPathUploadStatusMap.put(photoPath, false);
        uploadFinish();
    }

    private void uploadFinish() {
        // The map counts every finished path, success or failure, while mChoosesPhotoPaths counts
        // successes only, so the failed paths are added before the sizes are compared.
        int failedCount = Collections.frequency(mLocalPathUploadStatusMap.values(), false);
        // For example, with three paths where two succeeded and one failed, the map size is 3 and
        // 2 + 1 = 3, so the dialog is hidden.
        if (mLocalPathUploadStatusMap.size() == mChoosesPhotoPaths.size() + failedCount) {
            hideLoadingDialog();
        }
    }

    /**
     * Entries with an empty cosUrl are skipped. The physical filename is the file name only, taken
     * from getFileNameEx. The result is an empty list, never null, when nothing has been uploaded.
     */
    private List<NoticeDetailAttBean> buildUploadChoosesPhotoCosPaths() {
        List<NoticeDetailAttBean> uploadAttBean = new ArrayList<>();
        if (! DataUtils.isEmpty(mUploadPhotos))
        {
            for (int i=0;i<mUploadPhotos.size();i++)
            {
                NoticeDetailAttBean noticeDetailAttBean = new NoticeDetailAttBean();
                if (! TextUtil.isEmpty(mUploadPhotos.get(i).getCosUrl())) {
                    noticeDetailAttBean.setAttachmentUrl(mUploadPhotos.get(i).getCosUrl());
                    noticeDetailAttBean.setAttachmentPhysicalFilename(mUploadPhotos.get(i).getLocalUrl());
                    uploadAttBean.add(noticeDetailAttBean);
                }
            }
        }
        return uploadAttBean;
    }

    /**
     * Builds a new list on each call, so changes the caller makes do not reach the fragment's
     * state.
     */
    public List<NoticeDetailAttBean> getUploadSuccessPhotoCosPaths() {
        return buildUploadChoosesPhotoCosPaths();
    }


    public void delateAllNotUsePhotoInCos() {
    }

    /**
     * Shared handling for a missing response body, a failed request, a stream error and an
     * exception while building the client.
     */
    public void getCosCredentialFail() {
        hideLoadingDialog();
        showToast("获取临时密钥失败");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 获取到选择照片返回的数据
         */
        if (resultCode == Activity.RESULT_OK)
        {
            // Only request code 1 from showSelectFile is handled; any other code is ignored.
            switch (requestCode)
            {
                case 1:
                    Uri fileUri = data.getData();

                    // The picked Uri is turned into a path string because both compression and
                    // upload work on file paths.
                    String path = DataUtils.getPath(getActivity(), fileUri);

                    // Compression and upload run asynchronously, so the log line runs right after
                    // they start.
                    photoCompress(path);
                    Log.d("Tpflush", path.toString());
                    break;
            }
        }else
        {
            Log.d("测试", "onActivityResult() error, resultCode:" + resultCode);
        }

    }

    private void photoCompress(String path)
    {
        File file = new File(path);

        // With ignoreBy(100), Luban skips compressing files under 100 KB.
        Luban.with(getActivity()).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart()
            {

            }

            @Override
            public void onSuccess(File file) {
                // The upload gets the path of the compressed output, so the object key's extension
                // comes from that file's name.
                List<String> fileList=new ArrayList<>();
                fileList.add(file.getPath());

                // The dialog is hidden later by uploadFinish, by createCosPath for an unsupported
                // type, or by getCosCredentialFail.
                showLoadingDailog("正在上传文件，请稍后");

                uploadPhoto(fileList);
            }

            // A file Luban cannot compress, such as a large document, is uploaded as picked.
            @Override
            public void onError(Throwable e) {
                showLoadingDailog("正在上传文件，请稍后");
                // The immutable singleton list is fine here because uploadPhoto copies it before
                // changing anything.
                uploadPhoto(Collections.singletonList(path));
            }
        }).launch();
    }

    /**
     * One provider is built per batch from the backend's response. It is an inner class, so it
     * holds a reference to the fragment.
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {

        private Credential mCredential;

        public MyCredentialProvider(Credential credential) {
            mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Every call returns credentials built from the same stored response, with beginTime
            // and expiredTime giving the SDK their validity window; the backend is not contacted
            // again.
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(),
                    mCredential.getTmpSecretKey(),
                    mCredential.getSessionToken(),
                    mCredential.getBeginTime(),
                    mCredential.getExpiredTime());
        }
    }

}
