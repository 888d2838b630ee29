/*
 * Gets images from the system picker, the camera, or a chooser offering both, and returns them as
 * Photo objects backed by files in the app cache. A Builder gathers the options, and launch adds a
 * HolderFragment carrying the builder, callback and request code. The fragment starts the activity
 * in onCreate, handles the answer in onActivityResult, then removes itself. The camera target file
 * is created in createIntent and read back on the same instance, and every returned Uri is copied
 * to the cache before a Photo is built.
 */
package com.dortevio.mobile.component.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dortevio.mobile.component.easyphotos.callback.SelectCallback;
import com.dortevio.mobile.component.easyphotos.engine.GlideEngine;
import com.dortevio.mobile.component.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选图/拍照入口：用系统相册(ACTION_GET_CONTENT)或系统相机(ACTION_IMAGE_CAPTURE，经 FileProvider 写入)取图，
 * 结果是本地文件的 Photo 列表。由一个不带界面的 Fragment 发起请求并接收结果：
 * start(SelectCallback) 回调给 callback；start(requestCode) 以该请求码调用发起方 Fragment 的
 * onActivityResult，列表放在 "keyOfEasyPhotosResult" 里。取消时不回传。
 */
public class EasyPhotos {

    /**
     * Intent extra keys used only on the request-code path, where the Photo list and a false
     * original flag go to the parent fragment.
     */
    private static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    /**
     * 相册，isShowCamera 为 true 时选择界面里同时提供相机
     */
    public static Builder createAlbum(FragmentActivity activity, boolean isShowCamera, GlideEngine imageEngine) {
        // The holder goes into the activity's own manager, so it has no parent fragment and
        // results can reach only a callback.
        return new Builder(activity.getSupportFragmentManager(), true, isShowCamera);
    }

    public static Builder createAlbum(Fragment fragment, boolean isShowCamera, GlideEngine imageEngine) {
        return new Builder(fragment.getChildFragmentManager(), true, isShowCamera);
    }

    /**
     * 直接打开相机
     */
    public static Builder createCamera(Fragment fragment) {
        return new Builder(fragment.getChildFragmentManager(), false, true);
    }

    public static class Builder {
        private final FragmentManager mFragmentManager;
        private final boolean mIsAlbum;
        private final boolean mIsShowCamera;
        private String mFileProviderAuthority;
        /**
         * The default of one keeps the picker in single-select mode; a count of zero or below
         * still lets one returned image through.
         */
        private int mCount = 1;

        Builder(FragmentManager fragmentManager, boolean isAlbum, boolean isShowCamera) {
            mFragmentManager = fragmentManager;
            mIsAlbum = isAlbum;
            mIsShowCamera = isShowCamera;
        }

        /**
         * 拍照文件经此 FileProvider 交给相机，需与 AndroidManifest 中的 android:authorities 一致
         */
        public Builder setFileProviderAuthority(String fileProviderAuthority) {
            // Must be set before start whenever the camera is offered, since createIntent hands it
            // to FileProvider.getUriForFile.
            mFileProviderAuthority = fileProviderAuthority;
            return this;
        }

        /**
         * 最多选几张
         */
        public Builder setCount(int count) {
            mCount = count;
            return this;
        }

        public void start(SelectCallback callback) {
            // The 0 is never read: with a callback set, onActivityResult delivers through the
            // callback and ignores mRequestCode.
            launch(callback, 0);
        }

        public void start(int requestCode) {
            launch(null, requestCode);
        }

        private void launch(SelectCallback callback, int requestCode) {
            HolderFragment holder = new HolderFragment();
            // These fields are set before the add because onCreate reads them; they are not saved,
            // so a recreated fragment sees mBuilder null.
            holder.mBuilder = this;
            holder.mCallback = callback;
            holder.mRequestCode = requestCode;
            // commitNow performs the add immediately instead of queueing it, and the state-loss
            // variant lets it go ahead even after the host saved its state.
            mFragmentManager.beginTransaction().add(holder, HolderFragment.class.getName()).commitNowAllowingStateLoss();
        }
    }

    /**
     * 发起系统相册/相机并接收结果，完成后移除自己
     */
    public static class HolderFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e1;

        private Builder mBuilder;
        private SelectCallback mCallback;
        private int mRequestCode;
        private File mCameraFile;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mBuilder == null) {
                // 被系统重建，原来的请求已失效
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(createIntent(requireContext()), REQUEST_CODE);
        }

        private Intent createIntent(Context context) {
            Intent camera = null;
            if (mBuilder.mIsShowCamera) {
                String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
                mCameraFile = new File(context.getCacheDir(), name);
                Uri uri = FileProvider.getUriForFile(context, mBuilder.mFileProviderAuthority, mCameraFile);
                camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // URI grant flags apply to the intent's data and ClipData, not to extras, so the
                // output Uri is also put in ClipData to give the camera write access to it.
                camera.setClipData(ClipData.newRawUri(name, uri));
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (!mBuilder.mIsAlbum) {
                return camera;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multi-select is requested only for counts above one; the picker may still return
            // more items, which onActivityResult trims.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mBuilder.mCount > 1);
            Intent chooser = Intent.createChooser(pick, null);
            if (camera != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            return chooser;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> uris = new ArrayList<>();
                // Multi-select answers arrive in ClipData and take priority; a single pick arrives
                // as the intent data.
                if (data != null && data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data != null && data.getData() != null) {
                    uris.add(data.getData());
                }
                // No Uri means the camera branch: File.length returns 0 for both an empty and a
                // missing file, so nothing captured gives no result.
                if (uris.isEmpty()) {
                    // 相机把照片写进了 mCameraFile
                    if (mCameraFile != null && mCameraFile.length() > 0) {
                        photos.add(toPhoto(mCameraFile, "image/jpeg"));
                    }
                } else {
                    ContentResolver resolver = requireContext().getContentResolver();
                    // Keeps at most mCount items and never fewer than one, e.g. 5 Uris with count
                    // 3 keep the first 3, and count 0 keeps the first 1.
                    for (Uri uri : uris.subList(0, Math.min(uris.size(), Math.max(1, mBuilder.mCount)))) {
                        File file = copyToCache(resolver, uri);
                        if (file != null) {
                            photos.add(toPhoto(file, resolver.getType(uri)));
                        }
                    }
                }
            }
            // Cancel, failure or no usable file all leave the list empty, so nothing is delivered,
            // but the holder is still removed below.
            if (!photos.isEmpty()) {
                ArrayList<String> paths = new ArrayList<>();
                for (Photo photo : photos) {
                    paths.add(photo.path);
                }
                if (mCallback != null) {
                    mCallback.onResult(photos, paths, false);
                } else if (getParentFragment() != null) {
                    Intent result = new Intent();
                    result.putParcelableArrayListExtra(RESULT_PHOTOS, photos);
                    result.putExtra(RESULT_SELECTED_ORIGINAL, false);
                    getParentFragment().onActivityResult(mRequestCode, Activity.RESULT_OK, result);
                }
            }
            // Removal runs on every path through a matching result, so each launch leaves no
            // holder behind.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /**
         * 把相册返回的内容复制成缓存目录里的文件，失败返回 null
         */
        private File copyToCache(ContentResolver resolver, Uri uri) {
            String name = uri.getLastPathSegment();
            // try-with-resources skips closing a null resource, so a null cursor from query is
            // allowed here.
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            }
            // The millisecond prefix separates copies with the same display name, and getName
            // strips any directory part, e.g. a/b.jpg gives 1700000000000_b.jpg.
            File file = new File(requireContext().getCacheDir(), System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                // Copies in 8 KB chunks until read returns -1 at end of stream; the try closes
                // both streams.
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        private Photo toPhoto(File file, String type) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the width and height without allocating pixels; for a
            // file BitmapFactory cannot decode they stay -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            // Duration is 0 for still images, and a null MIME type from the resolver falls back to
            // image/jpeg.
            return new Photo(file.getName(), file.getPath(), file.lastModified(), options.outWidth, options.outHeight,
                    file.length(), 0, type == null ? "image/jpeg" : type);
        }
    }
}
