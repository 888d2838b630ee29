/*
 * Shows one inspection item passed in as a serialized SpotCheckDetails argument, lets the user
 * mark it normal or abnormal, keep a list of text notes and attach photos, then submits it through
 * the presenter. initViews binds the views and wires the note list and submit button. initData
 * then reads the argument, installs the photo grid adapter, hooks the radio group and fills the
 * screen through setValue, so it relies on initViews having already created mAdapter. The radio
 * listener, note dialogs, adapter callbacks and submit handler all change mSpotCheckDetails in
 * place. The presenter's reply arrives in onSuccess, onFailed or onFinishLogin.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.dialog.CustomEditDialog;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.spotcheck.adapter.SpotCheckRemarkAdapter;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshViewEvent;
import com.zalvivan.doubleDefense.module.spotcheck.persenter.SpotCheckListPersenter;
import com.zalvivan.doubleDefense.module.spotcheck.view.SpotCheckListView;
import com.zalvivan.doubleDefense.upload.bean.Attachment;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;
import com.zalvivan.doubleDefense.upload.ui.BaseUploadPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  巡检列表
 */
public class SpotCheckListFragment extends BaseUploadPhotoFragment<SpotCheckListPersenter> implements SpotCheckListView {

    private RadioButton mNormalView;
    private RadioButton mAbNormalView;

    private RadioGroup mRadioGroupView;//正常/异常
    private LinearLayout mRemarkLayoutView;//添加 继续添加备注
    private RegularFontTextView mAddRemarkView;//添加备注 /继续添加

    /**
     * Set only from the fragment arguments in initData and used afterwards without null checks, so
     * the fragment is expected to be built through newInstance.
     */
    private SpotCheckDetails mSpotCheckDetails;//列表内容bean

    private RecyclerView mAddRemarkRecyclerView;//添加所有备注
    private SpotCheckRemarkAdapter mAdapter;//添加所有备注adapter
    private GridViewForScrollView mGridViewForScrollView;//添加图片

    private LinearLayout mCommitView;//提交
    private boolean isFirst;

    private RegularFontTextView mThemeView;
    private RegularFontTextView mMethodView;

    public static SpotCheckListFragment newInstance(SpotCheckDetails spotCheckDetails) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in initData, and the item must be Serializable to
        // go into the Bundle.
        bundle.putSerializable("SpotCheckDetails", spotCheckDetails);
        SpotCheckListFragment fragment = new SpotCheckListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_spot_check_list;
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
    public void setListener() {

    }

    @Override
    public void initViews(View view) {
        mNormalView = (RadioButton) view.findViewById(R.id.normal);
        mAbNormalView = (RadioButton) view.findViewById(R.id.abNormal);
        mRadioGroupView = (RadioGroup) view.findViewById(R.id.RadioGroup);
        mRemarkLayoutView = (LinearLayout) view.findViewById(R.id.remark_layout);
        mAddRemarkView = (RegularFontTextView) view.findViewById(R.id.add_remark);
        mCommitView = (LinearLayout) view.findViewById(R.id.commit_one);

        mThemeView = (RegularFontTextView) view.findViewById(R.id.theme);
        mMethodView = (RegularFontTextView) view.findViewById(R.id.method);

        mAddRemarkRecyclerView = (RecyclerView) view.findViewById(R.id.remarkRecyclerView);
        mGridViewForScrollView = (GridViewForScrollView) view.findViewById(R.id.GridViewForScrollView);

        // The layout manager is attached before initRecycleView sets the adapter; commit only
        // registers the submit click listener here.
        setLinearLayout();
        initRecycleView();
        commit();
    }

    @Override
    public void initData() {
        if (null != getArguments()) {
            Log.e("测试初始化==", "测试成功");
            // A fragment without arguments leaves mSpotCheckDetails null, and the listener and
            // setValue calls below would then dereference it.
            mSpotCheckDetails = (SpotCheckDetails) getArguments().getSerializable("SpotCheckDetails");
        }
        setPhotoGridView();
        // Maps the radio choice onto the polling status: normal writes 1 and abnormal writes 0. It
        // is registered before setValue, so a check made there goes through this mapping too.
        mRadioGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.normal:
                        mSpotCheckDetails.setPollingStatus(1);
                        break;
                    case R.id.abNormal:
                        mSpotCheckDetails.setPollingStatus(0);
                        break;
                }
            }
        });
        setValue();
        addRemake();
    }

    //初始化数据
    private void setValue() {
        mThemeView.setText(mSpotCheckDetails.getPollingItemName());
        mMethodView.setText(mSpotCheckDetails.getPollingItemFunction());
        // Only status 0 selects Abnormal. Any other value, for example 1 or 2, selects Normal.
        if (mSpotCheckDetails.getPollingStatus() == 0) {
            mAbNormalView.setChecked(true);
        } else {
            mNormalView.setChecked(true);
        }
        // Assumes the note list is non-null. With at least one note the list is shown and the add
        // button reads "继续添加", otherwise it reads "添加描述".
        if (mSpotCheckDetails.getEquipmentPollingItemNote().size() > 0) {
            mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
            mAddRemarkView.setText("继续添加");
            mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
        } else {
            mAddRemarkView.setText("添加描述");
        }
        List<UploadPhoto> list = new ArrayList<>();
        UploadPhoto uploadPhoto = null;
        // Turns each stored attachment into an UploadPhoto whose local and remote URL are both the
        // stored attachment URL, keeping its time, so existing photos appear in the shared photo
        // grid.
        for (Attachment attachment : mSpotCheckDetails.getEquipmentPollingItemAttachment()) {
            uploadPhoto = new UploadPhoto();
            uploadPhoto.setLocalUrl(attachment.getAttachmentUrl());//download链接
            uploadPhoto.setCosUrl(attachment.getAttachmentUrl());//download链接
            uploadPhoto.setTime(attachment.getTime());
            list.add(uploadPhoto);
        }
        updatePhotoAdapter(list);
    }


    /**
     * 添加备注/继续添加
     */
    private void addRemake() {
        // Both branches add a note only when the dialog returns non-empty text, and the text
        // arrives through onNegativeButtonClick. The first-note branch also reveals the list and
        // switches the label, because at that point the list may still be hidden.
        mRemarkLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtil.isFastClick() returns true; the note
                // dialogs and the submit button use the same guard.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                if (mSpotCheckDetails.getEquipmentPollingItemNote().size() > 0) {
                    showCustomeEditDailog("继续添加", "", new CustomEditDialog.DialogListener() {
                        @Override
                        public void onNegativeButtonClick(String editString, Dialog dialog) {
                            if (TextUtil.isEmpty(editString)) {
                                return;
                            }
                            // New notes carry only their content. They are appended to the item's
                            // own list, and the adapter is handed that same list again so it
                            // redraws.
                            SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean = new SpotCheckDetails.EquipmentPollingItemNote();
                            equipmentPollingItemNoteBean.setPollingItemNoteContent(editString);
                            mSpotCheckDetails.getEquipmentPollingItemNote().add(equipmentPollingItemNoteBean);
                            mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
                        }

                        @Override
                        public void onPostiveButtonClick(Dialog dialog) {

                        }
                    });
                } else {
                    showCustomeEditDailog("添加描述", "", new CustomEditDialog.DialogListener() {
                        @Override
                        public void onNegativeButtonClick(String editString, Dialog dialog) {
                            if (TextUtil.isEmpty(editString)) {
                                return;
                            }
                            mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
                            mAddRemarkView.setText("继续添加");
                            SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean = new SpotCheckDetails.EquipmentPollingItemNote();
                            equipmentPollingItemNoteBean.setPollingItemNoteContent(editString);
                            mSpotCheckDetails.getEquipmentPollingItemNote().add(equipmentPollingItemNoteBean);
                            mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
                        }

                        @Override
                        public void onPostiveButtonClick(Dialog dialog) {

                        }
                    });
                }
            }
        });
    }


    /**
     * 照片
     */
    private void setPhotoGridView() {
        // The grid adapter comes from the upload base class, which setValue later fills through
        // updatePhotoAdapter.
        mGridViewForScrollView.setAdapter(createUploadPhotoAdapter());
    }


    private void initRecycleView() {
        mAdapter = new SpotCheckRemarkAdapter(getActivity());
        mAdapter.setOnItemChildrenDetailClickListener(new SpotCheckRemarkAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemEditClick(int position, SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The dialog opens pre-filled with the note's current text. Saving non-empty text
                // overwrites the note at the given position, and saving empty text removes the
                // note, so clearing the text acts as a delete.
                showCustomeEditDailog("修改描述", equipmentPollingItemNoteBean.getPollingItemNoteContent(), new CustomEditDialog.DialogListener() {
                    @Override
                    public void onNegativeButtonClick(String editString, Dialog dialog) {
                        if (!ClickUtil.isFastClick()) {
                            return;
                        }
                        if (!TextUtil.isEmpty(editString)) {
                            mSpotCheckDetails.getEquipmentPollingItemNote().get(position).setPollingItemNoteContent(editString);
                        } else {
                            mSpotCheckDetails.getEquipmentPollingItemNote().remove(equipmentPollingItemNoteBean);
                        }
                        mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
                    }

                    @Override
                    public void onPostiveButtonClick(Dialog dialog) {

                    }
                });

            }

            @Override
            public void onItemDeletClick(int position, SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean) {
                // Removes the note by object rather than by position, then shows the list or hides
                // it according to how many notes remain. For example, deleting the only note
                // leaves size 0, so the list is set to GONE and the label goes back to "添加描述".
                mSpotCheckDetails.getEquipmentPollingItemNote().remove(equipmentPollingItemNoteBean);
                mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
                if (mSpotCheckDetails.getEquipmentPollingItemNote().size() > 0) {
                    mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
                    mAddRemarkView.setText("继续添加");
                    mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
                } else {
                    mAddRemarkRecyclerView.setVisibility(View.GONE);
                    mAddRemarkView.setText("添加描述");
                }
            }

            @Override
            public void onItemClick(int position, SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean) {

            }
        });
        mAddRemarkRecyclerView.setAdapter(mAdapter);
    }

    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddRemarkRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public SpotCheckListPersenter createPresenter() {
        return new SpotCheckListPersenter(this);
    }

    @Override
    public int getMaxUploadSize() {
        return 0;
    }


    //提交
    private void commit() {
        mCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Reads the status again from the radio buttons at submit time. If neither is
                // checked, the status is left unchanged.
                if (mNormalView.isChecked()) {
                    mSpotCheckDetails.setPollingStatus(1);
                } else if (mAbNormalView.isChecked()) {
                    mSpotCheckDetails.setPollingStatus(0);
                }
                // An abnormal result needs at least one note. Without one, submission stops with a
                // toast and the presenter is never called.
                if (mAbNormalView.isChecked() && DataUtils.isEmpty(mSpotCheckDetails.getEquipmentPollingItemNote())) {
                    showToast("请添加异常描述!");
                    return;
                }

                // Replaces any attachments loaded in setValue with the photos that uploaded
                // successfully. This list is null when no upload has succeeded.
                mSpotCheckDetails.setEquipmentPollingItemAttachment(getAttachmentList());
                getPresenter().postMyPolling(mSpotCheckDetails);
            }
        });
    }

    @Override
    public void onSuccess(String str, String msg) {
        // The server string is compared case-insensitively, so "TRUE" also counts. On a match the
        // completion screen gets the asset, polling and equipment identifiers; any other value
        // only posts a RefreshViewEvent.
        if (str.equalsIgnoreCase("true")) {
            Bundle bundle = new Bundle();
            bundle.putString("equipmentAssetsSn", mSpotCheckDetails.getEquipmentAssetsSn());
            bundle.putString("equipmentPollingSn", mSpotCheckDetails.getEquipmentPollingSn());
            bundle.putString("equipmentName", mSpotCheckDetails.getEquipmentName());
            jumpActivity(SpotCheckCompleteActivity.class, bundle, false);
        } else {
            EventBusUtils.post(new RefreshViewEvent(true));
        }
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        // Shows the message first, then hands the activity to LoginTask.ExitLogin.
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * 获取照片
     */
    public List<Attachment> getAttachmentList() {
        // Pairs the URL and time lists by index, so the time list must be at least as long as the
        // URL list. With two URLs and two times, the result holds two attachments.
        List<String> strings = getUploadSuccessPhotoUrlList();
        List<String> stringTimeList = getUploadSuccessPhotoTimeList();
        List<Attachment> attachmentList = new ArrayList<>();
        if (!DataUtils.isEmpty(strings)) {
            for (int i = 0; i < strings.size(); i++) {
                Attachment attachment = new Attachment();
                attachment.setAttachmentUrl(strings.get(i));
                attachment.setTime(stringTimeList.get(i));
                attachmentList.add(attachment);
            }
        } else {
            // Returns null rather than an empty list when there are no uploaded URLs, and that
            // null is then stored on the item at submit time.
            return null;
        }
        return attachmentList;
    }
}
