/*
 * Shows one spot-check item (theme, method, normal/abnormal status, notes and photos) from a
 * SpotCheckDetails passed in the arguments, lets the user edit it, and submits it through
 * SpotCheckListPersenter. newInstance stores the item in the arguments. initViews binds the views,
 * gives the note list its layout manager and adapter, and wires the submit button. initData then
 * reads the item back and fills the screen. setValue calls mAdapter, so initRecycleView must have
 * run before initData. mSpotCheckDetails is the single shared state: the radio listener, the note
 * dialogs and submit all change it in place. The presenter reports back through the
 * SpotCheckListView callbacks, and success posts a RefreshViewEvent.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.ui;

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

public class ShiftOverDetailsListFragment extends BaseUploadPhotoFragment<SpotCheckListPersenter> implements SpotCheckListView {
    private RadioButton mNormalView;
    private RadioButton mAbNormalView;
    private RegularFontTextView mThemeView;
    private RegularFontTextView mMethodView;
    private LinearLayout mCommitView;
    private RecyclerView mAddRemarkRecyclerView;
    private LinearLayout mRemarkLayoutView;
    private RegularFontTextView mAddRemarkView;
    private SpotCheckRemarkAdapter mAdapter;
    private GridViewForScrollView mGridViewForScrollView;
    private RadioGroup mRadioGroupView;
    /**
     * The item being edited. Every listener reads and changes this object, and submit sends the
     * whole object to the presenter.
     */
    private SpotCheckDetails mSpotCheckDetails;
    private LinearLayout mCommitBt;
    private boolean isFirst;

    /**
     * Stores the item under the "SpotCheckDetails" key, and initData reads it back from that key.
     * putSerializable needs SpotCheckDetails to be Serializable.
     */
    public static ShiftOverDetailsListFragment newInstance(SpotCheckDetails details) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SpotCheckDetails", details);
        ShiftOverDetailsListFragment fragment = new ShiftOverDetailsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mNormalView = view.findViewById(R.id.normal);
        mAbNormalView = view.findViewById(R.id.abNormal);
        mRadioGroupView = view.findViewById(R.id.RadioGroup);
        mRemarkLayoutView = view.findViewById(R.id.remark_layout);
        mAddRemarkView = view.findViewById(R.id.add_remark);
        mCommitView = view.findViewById(R.id.commit_one);
        mThemeView = view.findViewById(R.id.theme);
        mMethodView = view.findViewById(R.id.method);
        mAddRemarkRecyclerView = view.findViewById(R.id.remarkRecyclerView);
        mGridViewForScrollView = view.findViewById(R.id.GridViewForScrollView);
        mCommitBt = view.findViewById(R.id.commit_two);

        // The layout manager is set before the adapter is attached. initRecycleView must run here,
        // before initData, because setValue pushes the notes into mAdapter.
        setLinearLayout();
        initRecycleView();
        commit();
    }

    @Override
    public void setListener() {
        //跳转列表
        mCommitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the click when ClickUtil.isFastClick() returns false. Every click and
                // dialog handler in this class starts with the same check.
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                // Passes the asset, polling and name identifiers of the current item to the list
                // screen. This needs mSpotCheckDetails to have been loaded by initData first.
                bundle.putString("equipmentAssetsSn", mSpotCheckDetails.getEquipmentAssetsSn());
                bundle.putString("equipmentPollingSn", mSpotCheckDetails.getEquipmentPollingSn());
                bundle.putString("equipmentName", mSpotCheckDetails.getEquipmentName());
                jumpActivity(ShiftOverRejectViewListActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            Log.e("测试初始化==","测试成功");
            mSpotCheckDetails = (SpotCheckDetails) getArguments().getSerializable("SpotCheckDetails");
        }
        // The photo adapter must exist before setValue calls updatePhotoAdapter with the stored
        // attachments.
        setPhotoGridView();
        // Writes the status as soon as the selection changes: normal sets 1, abnormal sets 0. The
        // listener is registered before setValue checks a button, so the initial setChecked also
        // fires it.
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
                    default:
                        break;
                }
            }
        });
        //初始化控件内容
        setValue();
        //添加描述
        addRemake();

    }

    private void setValue() {
        mThemeView.setText(mSpotCheckDetails.getPollingItemName());
        mMethodView.setText(mSpotCheckDetails.getPollingItemFunction());
        // A status of 0 selects abnormal, and any other value selects normal. For example, a
        // stored status of 2 checks normal, and the listener above then rewrites it to 1.
        if(mSpotCheckDetails.getPollingStatus() == 0 ){
            mAbNormalView.setChecked(true);
        }else {
            mNormalView.setChecked(true);
        }

        // The notes list must not be null. When it holds notes, the list is shown and the label
        // switches to the continue-adding text. Otherwise the list keeps its layout visibility.
        if(mSpotCheckDetails.getEquipmentPollingItemNote().size() > 0 ){
            mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
            mAddRemarkView.setText("继续添加");
            mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
        }else {
            mAddRemarkView.setText("添加描述");
        }

        // Turns each saved attachment into an UploadPhoto whose local and remote URLs are both the
        // attachment URL, keeping its time. The photo grid then starts with the photos already on
        // the item.
        List<UploadPhoto> uploadPhotoList = new ArrayList<>();
        for(int i = 0; i < mSpotCheckDetails.getEquipmentPollingItemAttachment().size(); i++){
            Attachment attachment = mSpotCheckDetails.getEquipmentPollingItemAttachment().get(i);
            UploadPhoto uploadPhoto = new UploadPhoto();
            uploadPhoto.setLocalUrl(attachment.getAttachmentUrl());
            uploadPhoto.setCosUrl(attachment.getAttachmentUrl());
            uploadPhoto.setTime(attachment.getTime());
            uploadPhotoList.add(uploadPhoto);
        }

        updatePhotoAdapter(uploadPhotoList);
    }

    //点击添加一条描述
    private void addRemake() {
        mRemarkLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                if(mSpotCheckDetails.getEquipmentPollingItemNote().size() > 0){
                    showCustomeEditDailog("继续添加", "", new CustomEditDialog.DialogListener() {
                        @Override
                        public void onNegativeButtonClick(String content, Dialog dialog) {
                            if (!ClickUtil.isFastClick()) return;
                            SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNote = new SpotCheckDetails.EquipmentPollingItemNote();
                            equipmentPollingItemNote.setPollingItemNoteContent(content);
                            mSpotCheckDetails.getEquipmentPollingItemNote().add(equipmentPollingItemNote);
                            mAdapter.setPatrolRemarkAdapter(mSpotCheckDetails.getEquipmentPollingItemNote());
                        }

                        @Override
                        public void onPostiveButtonClick(Dialog dialog) {
                        }
                    });
                }else{

                    showCustomeEditDailog("添加描述", "", new CustomEditDialog.DialogListener() {

                        @Override
                        public void onNegativeButtonClick(String content, Dialog dialog) {
                            if (!ClickUtil.isFastClick()) return;
                            mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
                            mAddRemarkView.setText("继续添加");
                            SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNote = new SpotCheckDetails.EquipmentPollingItemNote();
                            equipmentPollingItemNote.setPollingItemNoteContent(content);
                            mSpotCheckDetails.getEquipmentPollingItemNote().add(equipmentPollingItemNote);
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

    //展示图片陈列
    private void setPhotoGridView() {
        mGridViewForScrollView.setAdapter(createUploadPhotoAdapter());
    }

    /**
     * Creates the note adapter and handles its edit and delete callbacks. Both change the shared
     * notes list directly, then hand the whole list back to the adapter.
     */
    private void initRecycleView() {
        mAdapter = new SpotCheckRemarkAdapter(getActivity());
        mAdapter.setOnItemChildrenDetailClickListener(new SpotCheckRemarkAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemClick(int position, SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean) {

            }

            @Override
            public void onItemEditClick(int position, SpotCheckDetails.EquipmentPollingItemNote equipmentPollingItemNoteBean) {
                if (!ClickUtil.isFastClick()) return;
                // The dialog opens pre-filled with the note's current text.
                showCustomeEditDailog("修改描述", equipmentPollingItemNoteBean.getPollingItemNoteContent(), new CustomEditDialog.DialogListener() {

                    @Override
                    public void onNegativeButtonClick(String content, Dialog dialog) {
                        if (!ClickUtil.isFastClick()) return;
                        // Non-empty text replaces the note at the clicked position. Empty text
                        // removes that note object instead.
                        if (!TextUtil.isEmpty(content)) {
                            mSpotCheckDetails.getEquipmentPollingItemNote().get(position).setPollingItemNoteContent(content);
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
                if (!ClickUtil.isFastClick()) return;
                // Removes the note by object, not by position. The list is then shown or hidden
                // and the label is reset according to how many notes remain. For example, deleting
                // the last of one note hides the list and restores the add-description text.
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
        });
        mAddRemarkRecyclerView.setAdapter(mAdapter);
    }

    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddRemarkRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * On submit, the status is re-read from the radio buttons, so it matches the screen even if
     * the listener did not run.
     */
    private void commit() {
        mCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                if (mNormalView.isChecked()) {
                    mSpotCheckDetails.setPollingStatus(1);
                } else if (mAbNormalView.isChecked()) {
                    mSpotCheckDetails.setPollingStatus(0);
                }

                // An abnormal result needs at least one note. For example, abnormal with zero
                // notes shows a toast and sends nothing.
                if (mAbNormalView.isChecked() && DataUtils.isEmpty(mSpotCheckDetails.getEquipmentPollingItemNote())) {
                    showToast("请添加异常描述!");
                    return;
                }
                // Replaces the item's attachments with the photos reported as uploaded. This is
                // null when there are none, and the item is sent either way.
                mSpotCheckDetails.setEquipmentPollingItemAttachment(getAttachmentList());
                getPresenter().postMyPolling(mSpotCheckDetails);
            }
        });
    }

    @Override
    public SpotCheckListPersenter createPresenter() {
        return new SpotCheckListPersenter(this);
    }

    /**
     * Posts RefreshViewEvent(true) so that event-bus subscribers can reload after a successful
     * submit.
     */
    @Override
    public void onSuccess(String data, String msg) {
        showToast(msg);
        EventBusUtils.post(new RefreshViewEvent(true));
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    /**
     * Shows the message, then signs the user out through LoginTask.ExitLogin.
     */
    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shift_reject_viewpager_list;
    }

    @Override
    public int getMaxUploadSize() {
        return 0;
    }

    /**
     * Pairs each uploaded URL with the time at the same index. For example, two URLs give two
     * attachments using time entries 0 and 1, so the time list must be at least as long as the URL
     * list. It returns null, not an empty list, when nothing was uploaded.
     */
    public List<Attachment> getAttachmentList() {
        List<String> uploadSuccessPhotoUrlList = getUploadSuccessPhotoUrlList();
        List<String> uploadSuccessPhotoTimeList = getUploadSuccessPhotoTimeList();
        List<Attachment> attachmentList = new ArrayList<>();
        if (!DataUtils.isEmpty(uploadSuccessPhotoUrlList)) {
            for (int i = 0; i < uploadSuccessPhotoUrlList.size(); i++) {
                Attachment attachment = new Attachment();
                attachment.setAttachmentUrl(uploadSuccessPhotoUrlList.get(i));
                attachment.setTime(uploadSuccessPhotoTimeList.get(i));
                attachmentList.add(attachment);
            }
            return attachmentList;
        } else {
            return null;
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
}
