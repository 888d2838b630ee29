/*
 * Looks up equipment for a spot check, either from a typed asset number or from a scanned QR code,
 * and shows one record as a tappable details card. Every lookup path sets exactly one of the two
 * key fields, clears the other, shows a loading dialog and calls the presenter's
 * getPollingSpotCheck with both keys. A found record opens SpotCheckShiftActivity and is passed on
 * as a SpotCheckSearchEvent. The details card is filled by onDetailsSuncess and hidden by
 * onDetailsFailed, and neither of them touches the loading dialog.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dortevio.mobile.common.permission.EasyPermission;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.qrcord.CaptureActivity;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;
import com.zalvivan.doubleDefense.module.spotcheck.event.SpotCheckSearchEvent;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckSearcPersenter;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckSearcView;

import java.util.List;

public class SpotCheckSearchFragment extends AnQuanMVPFragment<SpotCheckSearcPersenter> implements SpotCheckSearcView {

    private LinearLayout mBackBt;
    private EditText mPatrolSearchEt;
    private ImageView mPatrolScanningImage;
    private MediumFontTextView mPatrolSearchTv;
    private MediumFontTextView mSpotCheckName;
    private RegularFontTextView mSpotCheckNo;
    private RegularFontTextView mSpotCheckModel;
    private RegularFontTextView mSpotCheckBrand;
    private RegularFontTextView mSpotCheckStarTime;
    private RegularFontTextView mSpotCheckAddress;
    private LinearLayout mSpotCheckDetailsLayout;
    /**
     * Record currently shown in the details card. Only onDetailsSuncess assigns it, before it
     * makes the card visible, and the card's click handler reads its serial.
     */
    private SpotCheckSearch mSpotCheckSearch;
    /**
     * The two lookup keys, number and serial. Each search path fills one and nulls the other, so
     * the presenter receives at most one non-null key per request.
     */
    private String mEquipmentAssetsNo;
    private String mEquipmentAssetsSn;
    private ImageView mSpotCheckImage;

    public SpotCheckSearchFragment() {

    }

    /**
     * The arguments bundle is empty, so the fragment takes no input through its arguments.
     */
    public static SpotCheckSearchFragment newInstance() {
        Bundle args = new Bundle();
        SpotCheckSearchFragment fragment = new SpotCheckSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View v) {
        mBackBt = v.findViewById(R.id.back_layout);
        mPatrolSearchEt = v.findViewById(R.id.patrol_search_et);
        mPatrolScanningImage = v.findViewById(R.id.patrol_scanning_image);
        mPatrolSearchTv = v.findViewById(R.id.patrol_search_text_view);
        mSpotCheckName = v.findViewById(R.id.spot_check_name);
        mSpotCheckNo = v.findViewById(R.id.spot_check_no);
        mSpotCheckModel = v.findViewById(R.id.spot_check_model);
        mSpotCheckBrand = v.findViewById(R.id.spot_check_brand);
        mSpotCheckStarTime = v.findViewById(R.id.spot_check_star_time);
        mSpotCheckAddress = v.findViewById(R.id.spot_check_address);
        mSpotCheckDetailsLayout = v.findViewById(R.id.spot_check_details_layout);
        mSpotCheckImage = v.findViewById(R.id.spot_check_null_image);
        // Registered here, after the views are found, because the watcher toggles
        // mPatrolScanningImage and mPatrolSearchTv.
        searchAddTextChangedListener();
    }

    @Override
    public void setListener() {

        mBackBt.setOnClickListener(v -> {
            finish();
        });

        mPatrolSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler continues only when ClickUtil.isFastClick() returns true, which
                // gates repeated taps.
                if (!ClickUtil.isFastClick()) return;
                // The text is trimmed but not checked. Input made only of spaces passes the
                // watcher's length test, which shows this button, and is then sent as an empty
                // string.
                mEquipmentAssetsNo = mPatrolSearchEt.getText().toString().trim();
                mEquipmentAssetsSn = null;
                getSpotCheck();
            }
        });

        mSpotCheckDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                // Re-queries by the serial of the record shown in the card, rather than by the
                // typed number.
                mEquipmentAssetsSn = mSpotCheckSearch.getEquipmentAssetsSn();
                mEquipmentAssetsNo = null;
                getSpotCheck();
            }
        });
        mPatrolScanningImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning starts only from the onGranted callback. If permission is rejected,
                // nothing happens.
                checkPermissions();
            }
        });
    }

    private void searchAddTextChangedListener() {
        //对EditText控件的text值做监听
        mPatrolSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, including spaces. An empty field brings back the scan icon
                // in place of the search button.
                if (s.length() >= 1) {
                    //输入框有内容时，隐藏扫码图标，显示搜索文本
                    mPatrolScanningImage.setVisibility(View.GONE);
                    mPatrolSearchTv.setVisibility(View.VISIBLE);
                } else {
                    //输入框无内容时，显示扫码图标，隐藏搜索文本
                    mPatrolScanningImage.setVisibility(View.VISIBLE);
                    mPatrolSearchTv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取点检
     */
    private void getSpotCheck() {
        // The dialog shown here is hidden by onSuncess, onFailed or onFinishLogin.
        showLoadingDailog("请稍后..");
        getPresenter().getPollingSpotCheck(mEquipmentAssetsSn, mEquipmentAssetsNo);
    }

    @Override
    public void initData() {
        getPresenter().getPollingSearchSpotCheck();
    }

    @Override
    public SpotCheckSearcPersenter createPresenter() {
        return new SpotCheckSearcPersenter(this);
    }

    @Override
    public void onSuncess(SpotCheckSearch mSpotCheckSearch, String msg) {
        hideLoadingDialog();
        // A null record only shows a toast. It causes no navigation and changes nothing on the
        // screen.
        if (mSpotCheckSearch == null) {
            showToast("暂无数据");
            return;
        }
        // The activity is started first and the record is then posted as a SpotCheckSearchEvent.
        // SpotCheckShiftFragment subscribes to that event type with a sticky subscriber.
        jumpActivity(SpotCheckShiftActivity.class, false);
        EventBusUtils.post(new SpotCheckSearchEvent(mSpotCheckSearch));
    }

    @Override
    public void onFailed(String msg) {
        hideLoadingDialog();
        showToast(msg);
    }

    @Override
    public void onFinishLogin(String msg) {
        hideLoadingDialog();
        showToast(msg);
        // The message is shown before ExitLogin, which is given the host activity.
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onDetailsSuncess(SpotCheckSearch mSpotCheckSearch, String msg) {
        // With no record, the card is hidden and the empty-state image takes its place. The
        // previously stored mSpotCheckSearch is kept.
        if (mSpotCheckSearch == null) {
            mSpotCheckDetailsLayout.setVisibility(View.GONE);
            mSpotCheckImage.setVisibility(View.VISIBLE);
            return;
        }
        this.mSpotCheckSearch = mSpotCheckSearch;
        // Each view is written only when its getter is non-null, so a null value leaves that
        // view's earlier text in place. That text may come from a previous record.
        if (mSpotCheckSearch.getEquipmentName() != null) {
            mSpotCheckName.setText(mSpotCheckSearch.getEquipmentName());
        }
        if (mSpotCheckSearch.getEquipmentAssetsNo() != null) {
            mSpotCheckNo.setText(mSpotCheckSearch.getEquipmentAssetsNo());
        }
        if (mSpotCheckSearch.getEquipmentBrand() != null) {
            mSpotCheckBrand.setText(mSpotCheckSearch.getEquipmentBrand());
        }
        if (mSpotCheckSearch.getSpecifications() != null) {
            mSpotCheckModel.setText(mSpotCheckSearch.getSpecifications());
        }
        if (mSpotCheckSearch.getOpeningDate() != null) {
            mSpotCheckStarTime.setText(mSpotCheckSearch.getOpeningDate());
        }
        if (mSpotCheckSearch.getLocation() != null) {
            mSpotCheckAddress.setText(mSpotCheckSearch.getLocation());
        }
        mSpotCheckDetailsLayout.setVisibility(View.VISIBLE);
        mSpotCheckImage.setVisibility(View.GONE);

    }

    @Override
    public void onDetailsFailed(String msg) {
        // A failed details load is shown the same way as a null record.
        mSpotCheckDetailsLayout.setVisibility(View.GONE);
        mSpotCheckImage.setVisibility(View.VISIBLE);
    }

    private void checkPermissions() {
        EasyPermission.with(this)
                .singlePermission(false)
                .permissions()
                .callback(new EasyPermission.PermissionsCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        goScan();
                    }

                    @Override
                    public void onRejected(List<String> list) {

                    }
                })
                .request();
    }

    private void goScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // The result comes back to onActivityResult, matched by REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private static final int REQUEST_CODE_SCAN = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermission.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code, or a null Intent is ignored with no message.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanned text is read from the "extra_string" extra.
                String content = data.getExtras().getString("extra_string");
                if (content != null && !content.equals("")) {
                    // A scanned code is treated as an asset serial, not a number. For example, a
                    // scan yielding content X sends serial X and a null number.
                    mEquipmentAssetsSn = content;
                    mEquipmentAssetsNo = null;
                    getSpotCheck();
                } else {
                    showToast("无法识别该二维码!");
                }
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_spot_check_search;
    }
}
