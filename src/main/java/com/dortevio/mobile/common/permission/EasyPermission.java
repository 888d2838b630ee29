package com.dortevio.mobile.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: ~ 运行时权限申请
 * <p>
 * EasyPermission.with(fragment).singlePermission(false).permissions(...).callback(...).request();
 * The host's onRequestPermissionsResult must hand its results to
 * {@link #onRequestPermissionsResult(Activity, int, String[], int[])}.
 */
public class EasyPermission {
    private static final int REQUEST_CODE = 1001;

    /**
     * The request waiting for its result. Only one request is pending at a time; a newer request
     * replaces an older one.
     */
    private static EasyPermission sPendingRequest;

    private final Fragment mFragment;
    private boolean mSinglePermission;
    private String[] mPermissions = new String[0];
    private PermissionsCallback mCallback;

    public interface PermissionsCallback {
        void onGranted(List<String> perms);

        void onRejected(List<String> perms);
    }

    private EasyPermission(Fragment fragment) {
        mFragment = fragment;
    }

    public static EasyPermission with(Fragment fragment) {
        return new EasyPermission(fragment);
    }

    /**
     * true: only the first permission not yet granted is asked for in one request.
     */
    public EasyPermission singlePermission(boolean singlePermission) {
        mSinglePermission = singlePermission;
        return this;
    }

    public EasyPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public EasyPermission callback(PermissionsCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * When every permission is already granted (also when none is given), onGranted is called
     * at once; otherwise the system dialog is shown and the answer arrives through
     * onRequestPermissionsResult.
     */
    public void request() {
        Activity activity = mFragment.getActivity();
        if (activity == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mCallback != null) {
                mCallback.onGranted(Arrays.asList(mPermissions));
            }
            return;
        }
        sPendingRequest = this;
        String[] asked = mSinglePermission ? new String[]{denied.get(0)} : denied.toArray(new String[0]);
        mFragment.requestPermissions(asked, REQUEST_CODE);
    }

    /**
     * onGranted gets the asked permissions when all were granted, onRejected the refused ones
     * otherwise. Results of other request codes are ignored.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || sPendingRequest == null) {
            return;
        }
        EasyPermission request = sPendingRequest;
        // Cleared first, so a result forwarded by both the fragment and its activity is handled
        // once.
        sPendingRequest = null;
        List<String> granted = new ArrayList<>();
        List<String> rejected = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                rejected.add(permissions[i]);
            }
        }
        if (request.mCallback == null) {
            return;
        }
        // An interrupted request comes back with empty arrays and counts as refused.
        if (!granted.isEmpty() && rejected.isEmpty()) {
            request.mCallback.onGranted(granted);
        } else {
            request.mCallback.onRejected(rejected);
        }
    }
}
