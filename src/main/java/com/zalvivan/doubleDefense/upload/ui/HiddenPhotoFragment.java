/*
 * Lets the user pick photos from the album, compresses each one with Luban, uploads each
 * compressed file to a COS bucket under a random key, and shows the results in a
 * HiddenPhotoAdapter grid. choosePhotos adds the batch size to mUploadCount and shows a loading
 * dialog. Each photo then runs through photoCompress, uploadPhoto (which fetches a temporary
 * credential), uploadPhotosToCos and uploadPhotoToCos. Upload success, upload failure, compression
 * error and credential failure each end in uploadFinish, which hides the dialog when the count
 * reaches zero. Successful uploads are posted to the main thread, appended to mUploadPhotos and
 * pushed to the adapter through mUploadSuccessHandler; createUploadPhotoAdapter must run before
 * choosePhotos or updatePhotoAdapter, which both use mPhotoAdapter.
 */
package com.zalvivan.doubleDefense.upload.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.dataselecter.dialog.DataSelectDialog;
import com.dortevio.mobile.component.dataselecter.ui.DoubleDatePicker;
import com.dortevio.mobile.component.easyphotos.EasyPhotos;
import com.dortevio.mobile.component.easyphotos.callback.SelectCallback;
import com.dortevio.mobile.component.easyphotos.engine.GlideEngine;
import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.upload.adapter.HiddenPhotoAdapter;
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
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class HiddenPhotoFragment extends AnQuanBaseFragment {
    /**
     * Prepended to every object key built by createCosPath.
     */
    private static final String UPLOAD_FILE_PREFIX = "";


    /**
     * Passed to the adapter as its limit and used by getMaxNumber to work out how many more photos
     * the album may return.
     */
    private static int MAX_NUMBER = 9;

    /**
     * Rebuilt by uploadPhotosToCos each time a credential arrives; since photoCompress uploads one
     * photo per call, each photo gets its own service and transfer manager, and these two fields
     * hold the most recent ones.
     */
    private TransferManager mTransferManager;

    private CosXmlSimpleService mCosXmlService;

    /**
     * Created on the first successful upload and collects the COS key of each successful upload
     * until clearAll empties it.
     */
    private List<String> mCosPathList;

    /**
     * Local paths of the compressed files that uploaded, in the order their uploads finished.
     */
    private ArrayList<String> mChoosesPhotoPaths = new ArrayList<>();


    /**
     * COS keys of successful uploads, kept parallel to mChoosesPhotoPaths because
     * uploadPhotoSuccess appends to both in the same step.
     */
    private ArrayList<String> mChoosesPhotoCosPaths = new ArrayList<>();

    private HiddenPhotoAdapter mPhotoAdapter;

    /**
     * The list the adapter shows: updatePhotoAdapter adds preloaded entries, uploadPhotoSuccess
     * appends new ones, and both hand this same list object to setPhotoList.
     */
    private List<UploadPhoto> mUploadPhotos = new ArrayList<>();

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; any message, whatever its what value, re-sends the whole
     * mUploadPhotos list to the adapter.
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
     * Incremented once per successful compression and reset to 0 by clearAll.
     */
    private int mNumber = 0;

    /**
     * Photos of the current batch that have not yet reached uploadFinish.
     */
    private int mUploadCount = 0;

    /**
     * Upload listener results are posted through this handler so list changes and uploadFinish run
     * on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens the date picker at today's formatted date and writes the chosen date string straight
     * into textView; dismissing it leaves the text unchanged.
     */
    @Override
    public void showTimeDialog(boolean isStart, TextView textView) {
        DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), TimeUtils.getCurrentDateFormat(), isStart, new DataSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String date) {
                textView.setText(date);
            }

            @Override
            public void onSelectDismiss() {

            }
        });
    }

    /**
     * Empties and nulls the shared lists and the success handler, drops the COS service, transfer
     * manager and adapter, and resets mNumber. It runs from onDestroy; afterwards
     * uploadPhotoSuccess returns early because mUploadPhotos is null.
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
        if (mUploadSuccessHandler != null) {
            // Drops refresh messages still queued before the handler reference is released.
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
        mNumber = 0;
    }

    /**
     * Replaced by a new one-element list on every successful compression and passed to
     * uploadPhoto, so it only ever holds the latest compressed photo.
     */
    private ArrayList<Photo> mResultPhoto;

    /**
     * Fetches a temporary COS credential on an IO thread with the saved auth token and, back on
     * the main thread, uploads every photo in photoPaths with it. A failed request counts one
     * finished upload through getCosCredentialFail and shows the server message; onNextError shows
     * the error and logs the user out.
     */
    public void uploadPhoto(List<Photo> photoPaths) {
        List<Photo> files = new ArrayList<>();
        files.addAll(photoPaths);

        HttpLayer.getInstance().getLoginApi().getCredential(BaseApplication.getInstance().getBaseSaving().getAuthToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
                    @Override
                    public void onSucccess(Credential mData, String message) {
                        // A null credential stops here without uploading and is reported as a
                        // credential failure.
                        if (mData == null) { getCosCredentialFail(); return; }
                        uploadPhotosToCos(mData, photoPaths);
                    }

                    @Override
                    public void onFailed(int resultCode, String message) {
                        getCosCredentialFail();
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String errorStr) {
                        showToast(errorStr);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Builds a CosXmlSimpleService backed by MyCredentialProvider and a TransferManager with the
     * default TransferConfig, then starts one upload per photo. Any exception while building or
     * starting is printed and counted as one finished upload through getCosCredentialFail,
     * whatever the number of photos.
     */
    private void uploadPhotosToCos(Credential mData, List<Photo> mList) {
        try {
            String bucketName = BaseApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig serviceConfig = BaseApplication.getInstance().getCosXmlServiceConfig();
            mCosXmlService = new CosXmlSimpleService(getActivity(), serviceConfig, new MyCredentialProvider(mData));
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);
            for (Photo item : mList) {
                uploadPhotoToCos(bucketName, item.path, item.type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getCosCredentialFail();
        }
    }

    /**
     * Starts an asynchronous upload of the local file under a fresh key; both outcomes are posted
     * to mMainHandler so the lists and mUploadCount only change on the main thread.
     */
    private void uploadPhotoToCos(String bucket, String photoPath, String type) {
        String cosPath = createCosPath(photoPath);

        COSXMLUploadTask cosxmlUploadTask = mTransferManager.upload(bucket, cosPath, photoPath, null);
        cosxmlUploadTask.setCosXmlProgressListener((complete, target) -> {
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The cast gives access to accessUrl, which becomes the URL the grid shows for
                // this photo.
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                mMainHandler.post(() -> {
                    if (mCosPathList == null) {
                        mCosPathList = new ArrayList<>();
                    }
                    mCosPathList.add(cosPath);
                    uploadPhotoSuccess(photoPath, cosxmlResult.accessUrl, cosPath, type);
                });
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                mMainHandler.post(() -> uploadPhotoFail(photoPath));
            }
        });
    }

    /**
     * Builds the key as UPLOAD_FILE_PREFIX, then a 32-character hex UUID with its dashes removed,
     * then the file's extension if it is one of the listed image types. For example, a path ending
     * in photo.png gives the hex UUID followed by .png. The test is case sensitive, so a path
     * ending in .JPG gets no extension.
     */
    private String createCosPath(String photoPath) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UPLOAD_FILE_PREFIX);
        stringBuilder.append(uuid);
        if (photoPath.endsWith(".jpg")) {
            stringBuilder.append(".jpg");
        } else if (photoPath.endsWith(".jpeg")) {
            stringBuilder.append(".jpeg");
        } else if (photoPath.endsWith(".bmp")) {
            stringBuilder.append(".bmp");
        } else if (photoPath.endsWith(".webp")) {
            stringBuilder.append(".webp");
        } else if (photoPath.endsWith(".gif")) {
            stringBuilder.append(".gif");
        } else if (photoPath.endsWith(".png")) {
            stringBuilder.append(".png");
        } else if (photoPath.endsWith(".svg")) {
            stringBuilder.append(".svg");
        }
        return stringBuilder.toString();
    }


    /**
     * The uploaded access URL is stored through setLocalUrl. uploadFinish runs after every single
     * photo, and the loading dialog closes when the last upload of a batch ends.
     */
    public void uploadPhotoSuccess(String photoPath, String uploadPhotoUrl, String cosPath, String type) {
        // Once clearAll has nulled the list the result is dropped, and uploadFinish is not
        // reached.
        if (mUploadPhotos == null) return;
        UploadPhoto uploadPhoto = new UploadPhoto();
        uploadPhoto.setCosPath(cosPath);
        uploadPhoto.setLocalUrl(uploadPhotoUrl);
        // Marks the entry as a real photo so buildUploadSuccessPhotoUrlList keeps it.
        uploadPhoto.setHolderImage(false);
        mUploadPhotos.add(uploadPhoto);
        mChoosesPhotoPaths.add(photoPath);
        mChoosesPhotoCosPaths.add(cosPath);
        // The handler refresh re-sends the whole mUploadPhotos list rather than just this entry.
        mUploadSuccessHandler.sendEmptyMessage(0);
        uploadFinish();
    }


    /**
     * A failed photo adds nothing to the lists; it only counts toward the batch so the dialog can
     * close.
     */
    public void uploadPhotoFail(String photoPath) {
        uploadFinish();
    }

    /**
     * Decrements the outstanding count and hides the loading dialog once it is zero or below,
     * clamping it back to 0. For example, a batch of 3 with one failed upload still closes the
     * dialog on the third call; a call with nothing pending goes to -1, is reset to 0 and hides
     * the dialog again.
     */
    private void uploadFinish() {
        if (--mUploadCount <= 0) {
            mUploadCount = 0;
            hideLoadingDialog();
        }
    }

    /**
     * Counts a photo whose credential could not be obtained, or whose upload could not be started,
     * as finished.
     */
    public void getCosCredentialFail() {
        uploadFinish();
    }

    /**
     * Creates the adapter once with MAX_NUMBER as its limit and returns the same instance
     * afterwards. Tapping the choose cell requests mPermission and opens the album when it is
     * granted, or shows the settings dialog when it is denied.
     */
    public HiddenPhotoAdapter createUploadPhotoAdapter() {
        if (mPhotoAdapter == null) {
            mPhotoAdapter = new HiddenPhotoAdapter(getActivity(), MAX_NUMBER);
            mPhotoAdapter.setChooseClickListener(new HiddenPhotoAdapter.ChooseClickListener() {
                @Override
                public void onChoose() {
                    PermissionUtils.permission(mPermission)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    choosePhotos();
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    showSettingDialog("");
                                }

                            })
                            .request();
                }
            });
            mPhotoAdapter.setDeleteClickListener((position, localUrl, deletePhotoPath) -> {
                //删除图片
                for (String choosePhotoPath : HiddenPhotoFragment.this.mChoosesPhotoPaths) {
                    if (localUrl.equals(deletePhotoPath)) {
                        HiddenPhotoFragment.this.mChoosesPhotoPaths.remove(choosePhotoPath);
                        break;
                    }
                }
            });
        }
        return mPhotoAdapter;
    }


    /**
     * Releases this fragment's lists, handler and COS references after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAll();
    }

    /**
     * Asks the album for at most getMaxNumber photos and stops with a toast when that is 0 or
     * less. On a result, mUploadCount grows by the number of picked photos before any compression
     * starts, so each later uploadFinish call counts down this batch.
     */
    private void choosePhotos() {
        int maxNumber = getMaxNumber();
        if (maxNumber <= 0) {
            showToast("当前已选择最大数量图片");
            return;
        }
        EasyPhotos.createAlbum(getActivity(), true, GlideEngine.getInstance()).setFileProviderAuthority(BaseApplication.FILE_PROVIDER).setCount(maxNumber).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                showLoadingDailog("正在上传图片...");
                mUploadCount += photos.size();
                photoCompress(photos);
            }
        });

    }

    /**
     * 压缩图片
     **/
    private void photoCompress(ArrayList<Photo> photos) {
        // Starts one Luban compression per photo with a 100 KB ignore threshold; the compressions
        // complete independently, so their uploads can finish in any order.
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i).path);
            // Copied into an effectively final local so the listener can read the source photo's
            // metadata.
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
                            // 压缩成功后，用压缩后的图片文件上传
                            mNumber++;
                            mResultPhoto = new ArrayList<>();
                            // The new Photo keeps the source's name, time, size in pixels,
                            // duration and type, but takes the compressed file's path and length,
                            // so the upload sends the compressed file.
                            Photo resultPhoto = new Photo(photos.get(finalI).name, String.valueOf(compressFile.getPath()), photos.get(finalI).time, photos.get(finalI).width, photos.get(finalI).height, compressFile.length(), photos.get(finalI).duration, photos.get(finalI).type);
                            mResultPhoto.add(resultPhoto);
                            // Each compressed photo is uploaded on its own, so a batch of n photos
                            // makes n credential requests.
                            uploadPhoto(mResultPhoto);
                        }

                        // A failed compression uploads nothing and calls uploadFinish.
                        @Override
                        public void onError(Throwable e) {
                            showToast("图片压缩失败");
                            uploadFinish();
                        }
                    }).launch();
        }
    }

    /**
     * 构建需要的图片url
     *
     * @return 结果
     */
    public List<UploadPhoto> buildUploadSuccessPhotoUrlList() {
        // Returns null when no adapter exists yet; otherwise it removes placeholder entries from
        // the list given by getPhotoList and returns that list.
        if (mPhotoAdapter == null) return null;
        List<UploadPhoto> uploadPhotos = mPhotoAdapter.getPhotoList();
        if (!DataUtils.isEmpty(uploadPhotos)) {
            Iterator<UploadPhoto> iterator = uploadPhotos.iterator();
            while (iterator.hasNext()) {
                UploadPhoto item = iterator.next();
                if (item.isHolderImage()) {
                    iterator.remove();
                }
            }
        }
        return uploadPhotos;
    }

    /**
     * MAX_NUMBER minus the adapter's list size plus one. For example, 9 - 4 + 1 = 6 photos may
     * still be picked, and at 10 entries the result is 0, so choosePhotos refuses. mPhotoAdapter
     * must already exist.
     */
    private int getMaxNumber() {
        return MAX_NUMBER - mPhotoAdapter.getPhotoList().size() + 1;
    }

    /**
     * Appends preloaded photos to mUploadPhotos; createUploadPhotoAdapter must have run first.
     */
    public void updatePhotoAdapter(List<UploadPhoto> photoVoList) {
        // The adapter shows mUploadPhotos itself, so its deletes hold after later upload refreshes.
        mUploadPhotos.addAll(photoVoList);
        mPhotoAdapter.setPhotoList(mUploadPhotos);

    }

    /**
     * Supplies the COS SDK with the temporary secret id, key, session token and validity window of
     * one fetched Credential; every fetchNewCredentials call builds session credentials from that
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

    /**
     * 删除指定路径的文件
     *
     * @param filePath 文件路径
     */
    public void delete(String filePath) {
        // Does nothing when no file exists at filePath.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            Log.d("删除文件", "删除成功");
        }
    }
}
