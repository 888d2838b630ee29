/*
 * Shows the signed-in user's profile page: name, masked phone, unit and department, avatar,
 * version and an unread-message badge. Taps lead to logout, password change, about, the update
 * check and the message screens. Views are bound in initViews, listeners are attached in
 * setListener, and initData fills the views from the user info stored in BaseApplication.
 * MineHomePresenter does the network work and answers through the IMineHomeView callbacks. Setting
 * a department goes from the tap to a unit-list fetch, then the dialog, then putDepartment. Sticky
 * EventBus events refresh the profile, the message count and the uploaded avatar.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.mainhome.event.UpdateUserInfoEvent;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.dialog.SwitchCompanyDepartmentDialog;
import com.zalvivan.doubleDefense.module.mine.event.MessagePushEvent;
import com.zalvivan.doubleDefense.module.mine.presenter.MineHomePresenter;
import com.zalvivan.doubleDefense.module.mine.view.IMineHomeView;
import com.zalvivan.doubleDefense.upload.event.UpdatePhotoEvent;
import com.zalvivan.doubleDefense.upload.ui.BasePersonUploadPhotoFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHomeFragment extends BasePersonUploadPhotoFragment<MineHomePresenter> implements IMineHomeView {
    /**
     * Tag under which the department dialog is added to the fragment manager.
     */
    private static final String DIALOG_MINE = "dialog_mine";
    private MediumFontTextView mUnitNameView;
    private RegularFontTextView mDepartmentNameView;
    private CircleImageView mNiceImageView;
    /**
     * Holds the photo value last sent for upload. onUpdatePhotoEvent sets it, and successPhoto
     * loads it into the avatar once the server accepts the upload.
     */
    private String mImageUrl;
    //姓名
    private MediumFontTextView mNameView;
    //手机号
    private RegularFontTextView mPhoneView;
    //设置部门
    private RelativeLayout mSettingDepartmentView;
    //修改密码
    private RelativeLayout mChangePwdView;
    //关于
    private RelativeLayout mAboutView;
    //检查更新
    private RelativeLayout mUpdateView;
    //当前版本号
    private RegularFontTextView mCurrentVersionNameView;
    //最新版本号
    private RegularFontTextView mLastVersionNameView;
    //退出
    private LinearLayout mLogoutView;
    //消息中心
    private RelativeLayout mMessageCentrerView;
    //消息数量
    private RegularFontTextView mNumberMessageView;

    /**
     * Each field must be bound here before setListener or initData uses it. An id missing from
     * R.layout.fragment_mine leaves its field null.
     */
    @Override
    public void initViews(View view) {
        mNameView = view.findViewById(R.id.name);
        mPhoneView = view.findViewById(R.id.phone);
        mSettingDepartmentView = view.findViewById(R.id.setting_department);
        mChangePwdView = view.findViewById(R.id.change_pwd);
        mAboutView = view.findViewById(R.id.about);
        mUpdateView = view.findViewById(R.id.update);
        mCurrentVersionNameView = view.findViewById(R.id.versionName);
        mLastVersionNameView = view.findViewById(R.id.new_versionName);
        mLogoutView = view.findViewById(R.id.logout);
        mUnitNameView = view.findViewById(R.id.unitName);
        mDepartmentNameView = view.findViewById(R.id.departmentName);
        mNiceImageView = view.findViewById(R.id.niceImageView);
        mMessageCentrerView = view.findViewById(R.id.messageCenter);
        mNumberMessageView = view.findViewById(R.id.numberMessage);

    }

    @Override
    public void setListener() {
        mLogoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginTask.ExitLogin(getActivity());
            }
        });
        mSettingDepartmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit list is requested only when ClickUtil.isFastClick() returns true;
                // otherwise the tap is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The answer arrives in unitSuccess or unitFailed, and both of them open the
                // department dialog.
                getPresenter().getFirstUnitList(BaseApplication.getInstance().getAuthToken());
            }
        });

        mMessageCentrerView.setOnClickListener(view -> {
            jumpActivity(PushMessageListActivity.class, false);
        });
        mChangePwdView.setOnClickListener(view -> {
            jumpActivity(ChangePasswordActivity.class, false);
        });
        // setOnClickListener keeps only one listener per view, so this guarded handler is the one
        // that runs, not the lambda above.
        mChangePwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                jumpActivity(ChangePasswordActivity.class, false);
            }
        });
        mUpdateView.setOnClickListener(view -> {
            updateApp(true);
        });
        mNiceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Asks for the permissions in mPermission. choosePhotos runs when they are
                // granted; if any is denied, a settings dialog is shown instead.
                PermissionUtils.permission(mPermission).
                        callback(new PermissionUtils.FullCallback() {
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
        mAboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(com.zalvivan.doubleDefense.module.mine.ui.AboutActivity.class, false);
            }
        });
    }

    /**
     * Only departmentSn from the chosen item goes to the presenter; the unit serial and both names
     * are not used here.
     */
    private void showDialog() {
        SwitchCompanyDepartmentDialog dialog = new SwitchCompanyDepartmentDialog();
        dialog.setTitleName("设置默认部门");
        dialog.setOnItemClickListener(new SwitchCompanyDepartmentDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String unitSn, String unitName, String departmentSn, String departmentName) {
                getPresenter().putDepartment(departmentSn);
            }
        });
        dialog.show(getFragmentManager(), DIALOG_MINE);
    }

    @Override
    public void initData() {
        // When no user is stored, nothing is filled and the layout keeps its defaults.
        if (BaseApplication.getInstance().getUserInfo().getUser() != null) {
            mNameView.setText(BaseApplication.getInstance().getUserInfo().getUser().getUserName());
            String phone = BaseApplication.getInstance().getUserInfo().getUser().getMobileNumber();
            // Masks the middle four digits and needs at least 11 characters: "13812345678" becomes
            // "138****5678", while a shorter number makes substring throw.
            mPhoneView.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            mCurrentVersionNameView.setText("当前版本号：" + BaseApplication.getVersionName(getActivity()));
            mUnitNameView.setText(BaseApplication.getInstance().getUnitName());
            // The leading slash makes unit and department read as "unit/department" in the two
            // adjacent views.
            mDepartmentNameView.setText("/" + BaseApplication.getInstance().getDepartmentName());
            // The avatar is loaded only for a non-empty value; otherwise the view keeps its layout
            // image.
            if (!TextUtil.isEmpty(BaseApplication.getInstance().getUserInfo().getUser().getHeadSculpture())) {
                Glide.with(getActivity())
                        .load(BaseApplication.getInstance().getUserInfo().getUser().getHeadSculpture())
                        .placeholder(R.drawable.defualt_header)
                        .centerCrop()
                        .into(mNiceImageView);
            }
        }
    }

    @Override
    public MineHomePresenter createPresenter() {
        return new MineHomePresenter(this);
    }

    @Override
    public void success(String msg) {
        // Shows a fixed confirmation and ignores msg.
        showToast("设置默认部门成功!");

    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    public void nextError(int code, String message) {
        // Every error routed here logs the user out right after the toast.
        showToast(message);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void unitSuccess(List<FirstDepartment> firstDepartments, String message) {
        // The list is stored through the presenter before the dialog is shown.
        getPresenter().saveUnitInfo(firstDepartments);
        showDialog();
    }

    @Override
    public void unitFailed(String msg) {
        // The dialog still opens when the unit-list fetch fails.
        showDialog();
    }

    @Override
    public void successPhoto(String msg) {
        // Loads mImageUrl, the value recorded by onUpdatePhotoEvent, and nothing taken from msg.
        Glide.with(getActivity())
                .load(mImageUrl)
                .placeholder(R.drawable.defualt_header)
                .centerCrop()
                .into(mNiceImageView);
        // Closes the loading dialog that postPhoto opened.
        hideLoadingDialog();
        showToast("上传图片成功");
    }

    @Override
    public void failedPhoto(String msg) {
        hideLoadingDialog();
        showToast(msg);
    }

    @Override
    public void successMsg(String data) {
        // data must be a decimal integer string, or parseInt throws. "3" shows the badge with 3,
        // while "0" or a negative count hides it.
        if (Integer.parseInt(data) > 0) {
            mNumberMessageView.setVisibility(View.VISIBLE);
            mNumberMessageView.setText(data);
        } else {
            mNumberMessageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void failedsMsg(String msg) {
        // A failed count lookup hides the badge instead of leaving an old number on screen.
        mNumberMessageView.setVisibility(View.GONE);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky, so an event posted before registration is still delivered when the fragment
     * registers. It is acted on only while the fragment is created and not finished, and it is
     * passed to EventBusUtils.removeEvent first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            // Re-reads name, phone, unit, department and avatar the way initData does, and leaves
            // the version text as it is. The stored user must be non-null here.
            if (event.isRefresh()) {
                mUnitNameView.setText(BaseApplication.getInstance().getUnitName());
                mDepartmentNameView.setText("/" + BaseApplication.getInstance().getDepartmentName());
                mNameView.setText(BaseApplication.getInstance().getUserInfo().getUser().getUserName());
                String phone = BaseApplication.getInstance().getUserInfo().getUser().getMobileNumber();
                mPhoneView.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
                if (!TextUtil.isEmpty(BaseApplication.getInstance().getUserInfo().getUser().getHeadSculpture())) {
                    Glide.with(getActivity())
                            .load(BaseApplication.getInstance().getUserInfo().getUser().getHeadSculpture())
                            .placeholder(R.drawable.defualt_header)
                            .centerCrop()
                            .into(mNiceImageView);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessagePushEvent(MessagePushEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            // Only a push event triggers a new unread-count request; the result comes back through
            // successMsg or failedsMsg.
            if (event.isPush()) {
                getPresenter().getMessage();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdatePhotoEvent(UpdatePhotoEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            // Saved so that successPhoto can show this same image once the upload succeeds.
            mImageUrl = event.getPhotoImage();
            postPhoto(event.getPhotoImage());
        }
    }


    /**
     * Sends the current user's serial and the new photo value as two map entries. The loading
     * dialog stays up until successPhoto or failedPhoto hides it.
     */
    private void postPhoto(String urlPhoto) {
        Map<String, String> map = new HashMap<>(16);
        map.put("userSn", BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
        map.put("headSculpture", urlPhoto);
        showLoadingDailog("正在上传图片,请稍后");
        getPresenter().postUserPhoto(map);
    }


    @Override
    public int getStatusBarColor() {
        return R.color.color_f8f8f8;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is true by default, so outside a pager this refreshes on every
        // resume. A pager clears the hint for off-screen pages, which skips the request there.
        if (getUserVisibleHint()) {
            getPresenter().getMessage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switching to this page refreshes the unread count. Together with onResume, this covers
        // both tab changes and returns from other screens.
        if (isVisibleToUser) {
            getPresenter().getMessage();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }
}
