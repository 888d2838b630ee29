/*
 * Lets the user edit one patrol inspection item and submit it. The item bean arrives in a sticky
 * UpdataFragmentOneEvent, which fills the title, the method, the normal/abnormal choice, the note
 * list and the photo grid. Each user change mutates that one bean in place and posts an
 * UpdataFragmentItemStateEvent that carries it. Those changes are choosing a status, adding,
 * editing or deleting a note, and uploading or removing a photo. The commit button syncs the
 * status from the radio buttons and requires a note when the item is abnormal. It then sends the
 * bean to the server, and the listeners depend on the event having set the bean first.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.dialog.CustomEditDialog;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.patrolInspection.adapter.PatrolRemarkAdapter;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentItemStateEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentOneEvent;
import com.zalvivan.doubleDefense.module.spotcheck.event.RefreshViewEvent;
import com.zalvivan.doubleDefense.upload.bean.Attachment;
import com.zalvivan.doubleDefense.upload.bean.UploadPhoto;
import com.zalvivan.doubleDefense.upload.ui.UploadPhotoFragment;
import com.zalvivan.doubleDefense.upload.utils.UpLoadSucess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Photo-upload fragment for one item; mPatrolPolingDetailBean is the only data state, and every
 * view listener reads or writes it.
 */
public class PatrolDetailChildrenFragment extends UploadPhotoFragment {
    private RadioGroup mRadioGroupView;
    private RecyclerView mAddRemarkRecyclerView;
    private RadioButton mNormalView, mAbNormalView;
    private RegularFontTextView mAddRemarkView, mThemeView, mMethodView;
    private LinearLayout mRemarkLayoutView, mCommitView;
    private GridViewForScrollView mGridViewForScrollView;

    /**
     * Shows the item's notes. It is re-bound with the whole note list after every add, edit or
     * delete rather than updated row by row.
     */
    private PatrolRemarkAdapter mAdapter;
    /**
     * The item being edited. It is assigned only in onUpdataFragmentOneEvent and mutated in place
     * by the listeners below.
     */
    private PatrolPolingDetailBean mPatrolPolingDetailBean;

    //设备id
    private String mEquipmentAssetsSn;
    //设备巡检批次号
    private String mEquipmentPollingSn;
    //设备名称
    private String mEquipmentName;

    /**
     * Packs the three equipment identifiers under the keys that initViews reads back. They are
     * used only to open the result screen once the whole task has been submitted.
     */
    public static PatrolDetailChildrenFragment newInstance(String EquipmentAssetsSn, String EquipmentPollingSn, String EquipmentName) {
        Bundle args = new Bundle();
        PatrolDetailChildrenFragment fragment = new PatrolDetailChildrenFragment();
        args.putString("equipmentAssetsSn", EquipmentAssetsSn);
        args.putString("equipmentPollingSn", EquipmentPollingSn);
        args.putString("equipmentName", EquipmentName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_detail_children;
    }

    @Override
    public void initViews(View view) {
        // Without arguments the three identifiers stay null and are passed on as null when the
        // result screen opens.
        if (getArguments() != null) {
            mEquipmentAssetsSn = getArguments().getString("equipmentAssetsSn");
            mEquipmentPollingSn = getArguments().getString("equipmentPollingSn");
            mEquipmentName = getArguments().getString("equipmentName");
        }
        mNormalView = (RadioButton) view.findViewById(R.id.normal);
        mAbNormalView = (RadioButton) view.findViewById(R.id.abNormal);
        mRadioGroupView = (RadioGroup) view.findViewById(R.id.RadioGroup);
        mRemarkLayoutView = (LinearLayout) view.findViewById(R.id.remark_layout);
        mAddRemarkView = (RegularFontTextView) view.findViewById(R.id.add_remark);
        mCommitView = (LinearLayout) view.findViewById(R.id.commit_one);
        mThemeView = view.findViewById(R.id.theme);
        mMethodView = view.findViewById(R.id.method);

        /**
         * 添加备注
         */
        mAddRemarkRecyclerView = (RecyclerView) view.findViewById(R.id.remarkRecyclerView);

        /**
         * 分页照片
         */
        mGridViewForScrollView = (GridViewForScrollView) view.findViewById(R.id.GridViewForScrollView);
        // The upload adapter's callbacks keep the bean's attachment list in step with the grid. An
        // upload appends an Attachment with the returned url and time, and a delete removes an
        // entry, each followed by a state event.
        mGridViewForScrollView.setAdapter(createUploadPhotoAdapter(new UpLoadSucess() {
            @Override
            public void onSucess(String url, String time) {
                Attachment attachment = new Attachment();
                attachment.setAttachmentUrl(url);
                attachment.setTime(time);
                mPatrolPolingDetailBean.getEquipmentPollingItemAttachment().add(attachment);
                EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
            }

            @Override
            public void onSucessName(String url, String cosPath) {

            }

            @Override
            public void onDeletSucess(int position) {
                // The removal goes by grid index, so attachment i must be photo i.
                // onUpdataFragmentOneEvent keeps this by building the photo list in attachment
                // order.
                Attachment bean = mPatrolPolingDetailBean.getEquipmentPollingItemAttachment().get(position);
                mPatrolPolingDetailBean.getEquipmentPollingItemAttachment().remove(bean);
                EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
            }
        }, true));
    }

    @Override
    public void initData() {
        // Runs after initViews, because it wires listeners onto views that are bound there.
        mAdapter = new PatrolRemarkAdapter(getActivity());

        // Vertical scrolling is turned off so the note list does not scroll on its own and moves
        // with its parent instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAddRemarkRecyclerView.setLayoutManager(layoutManager);
        mAddRemarkRecyclerView.setAdapter(mAdapter);


        mGridViewForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Maps the choice to pollingStatus: abNormal gives 0, normal gives 1, and any other id
        // changes nothing. The event handler's setChecked also fires this listener whenever the
        // check actually changes, so loading an item can post a state event.
        mRadioGroupView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.abNormal:
                        mPatrolPolingDetailBean.setPollingStatus(0);
                        EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
                        break;
                    case R.id.normal:
                        mPatrolPolingDetailBean.setPollingStatus(1);
                        EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
                        break;
                }
            }
        });

        /**
         * 添加备注
         */
        mRemarkLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text adds nothing. A non-empty entry is appended, the adapter is re-bound
                // and the state event is posted. When this is the first note, the branch also
                // shows the list and switches the label to the continue-adding text.
                if (mPatrolPolingDetailBean.getEquipmentPollingItemNote().size() > 0) {
                    showCustomeEditDailog("继续添加", "", new CustomEditDialog.DialogListener() {
                        @Override
                        public void onNegativeButtonClick(String editText, Dialog dialog) {
                            if (!TextUtil.isEmpty(editText)) {
                                PatrolPolingDetailBean.EquipmentPollingItemNoteBean bean = new PatrolPolingDetailBean.EquipmentPollingItemNoteBean();
                                bean.setPollingItemNoteContent(editText);
                                mPatrolPolingDetailBean.getEquipmentPollingItemNote().add(bean);
                                mAdapter.setPatrolRemarkAdapter(mPatrolPolingDetailBean.getEquipmentPollingItemNote());
                                EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
                            }
                        }

                        @Override
                        public void onPostiveButtonClick(Dialog dialog) {

                        }
                    });
                } else {
                    showCustomeEditDailog("添加描述", "", new CustomEditDialog.DialogListener() {
                        @Override
                        public void onNegativeButtonClick(String editText, Dialog dialog) {
                            if (!TextUtil.isEmpty(editText)) {
                                mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
                                mAddRemarkView.setText("继续添加");
                                PatrolPolingDetailBean.EquipmentPollingItemNoteBean bean = new PatrolPolingDetailBean.EquipmentPollingItemNoteBean();
                                bean.setPollingItemNoteContent(editText);
                                mPatrolPolingDetailBean.getEquipmentPollingItemNote().add(bean);
                                mAdapter.setPatrolRemarkAdapter(mPatrolPolingDetailBean.getEquipmentPollingItemNote());
                                EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
                            }
                        }

                        @Override
                        public void onPostiveButtonClick(Dialog dialog) {

                        }
                    });
                }

            }
        });


        /**
         * 提交
         */
        mCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the status from the radio buttons so the submitted bean matches the screen
                // even if no change event fired. If neither button is checked, the bean keeps its
                // earlier status.
                if (mNormalView.isChecked()) {
                    mPatrolPolingDetailBean.setPollingStatus(1);
                } else if (mAbNormalView.isChecked()) {
                    mPatrolPolingDetailBean.setPollingStatus(0);
                }
                // Example: abnormal with no notes shows a toast and sends nothing, while normal
                // with no notes is submitted.
                if (mAbNormalView.isChecked() && DataUtils.isEmpty(mPatrolPolingDetailBean.getEquipmentPollingItemNote())) {
                    showToast("请添加异常描述!");
                } else {
                    setMypollingOne();
                }
            }
        });


        mAdapter.setOnItemChildrenDetailClickListener(new PatrolRemarkAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemEditClick(int position, PatrolPolingDetailBean.EquipmentPollingItemNoteBean equipmentPollingItemNoteBean) {
                // The dialog opens pre-filled with the note's current text.
                showCustomeEditDailog("修改描述", equipmentPollingItemNoteBean.getPollingItemNoteContent(), new CustomEditDialog.DialogListener() {
                    @Override
                    public void onNegativeButtonClick(String editText, Dialog dialog) {
                        // Clearing the text deletes the note instead of saving a blank one. Either
                        // way the list is re-bound and the state event is posted.
                        if (!TextUtil.isEmpty(editText)) {
                            mPatrolPolingDetailBean.getEquipmentPollingItemNote().get(position).setPollingItemNoteContent(editText);
                            mAdapter.setPatrolRemarkAdapter(mPatrolPolingDetailBean.getEquipmentPollingItemNote());
                        } else {
                            mPatrolPolingDetailBean.getEquipmentPollingItemNote().remove(equipmentPollingItemNoteBean);
                            mAdapter.setPatrolRemarkAdapter(mPatrolPolingDetailBean.getEquipmentPollingItemNote());
                        }
                        EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
                    }

                    @Override
                    public void onPostiveButtonClick(Dialog dialog) {

                    }
                });
            }

            @Override
            public void onItemDeletClick(int position, PatrolPolingDetailBean.EquipmentPollingItemNoteBean equipmentPollingItemNoteBean) {
                // After removal the visible list and the label follow the count that remains. One
                // or more notes keep the list and the continue-adding label, and zero hides the
                // list and restores the add-description label.
                mPatrolPolingDetailBean.getEquipmentPollingItemNote().remove(equipmentPollingItemNoteBean);
                mAdapter.setPatrolRemarkAdapter(mPatrolPolingDetailBean.getEquipmentPollingItemNote());
                if (mPatrolPolingDetailBean.getEquipmentPollingItemNote().size() > 0) {
                    mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
                    mAddRemarkView.setText("继续添加");
                    mAdapter.setPatrolRemarkAdapter(mPatrolPolingDetailBean.getEquipmentPollingItemNote());
                } else {
                    mAddRemarkRecyclerView.setVisibility(View.GONE);
                    mAddRemarkView.setText("添加描述");
                }
                EventBusUtils.post(new UpdataFragmentItemStateEvent(mPatrolPolingDetailBean));
            }

            @Override
            public void onItemClick(int position, PatrolPolingDetailBean.EquipmentPollingItemNoteBean equipmentPollingItemNoteBean) {

            }
        });
    }

    @Override
    public void registerEventBus() {
        // Registering delivers the latest sticky UpdataFragmentOneEvent at once, even one posted
        // before this fragment existed.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Runs on the main thread because it writes views. It returns early when isCreate() is false,
     * isFinish() is true or there is no event. Otherwise the event goes to
     * EventBusUtils.removeEvent and the whole screen is rebuilt from its bean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataFragmentOneEvent(final UpdataFragmentOneEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event != null) {
            mPatrolPolingDetailBean = event.getmPatrolPolingDetailBean();
            mThemeView.setText(mPatrolPolingDetailBean.getPollingItemName());
            mMethodView.setText(mPatrolPolingDetailBean.getPollingItemFunction());
            // Any status other than 0 is shown as normal; for example, both 1 and 2 check the
            // normal button.
            if (mPatrolPolingDetailBean.getPollingStatus() == 0) {
                mAbNormalView.setChecked(true);
            } else {
                mNormalView.setChecked(true);
            }
            // The list is given null instead of an empty list when there are no notes.
            if (mPatrolPolingDetailBean.getEquipmentPollingItemNote().size() > 0) {
                mAddRemarkRecyclerView.setVisibility(View.VISIBLE);
                mAddRemarkView.setText("继续添加");
                mAdapter.setPatrolRemarkAdapter(mPatrolPolingDetailBean.getEquipmentPollingItemNote());
            } else {
                mAddRemarkView.setText("添加描述");
                mAdapter.setPatrolRemarkAdapter(null);
            }
            // Each attachment becomes an UploadPhoto whose local and remote urls are both the
            // stored url, kept in list order so grid positions match attachment indices for
            // onDeletSucess.
            List<UploadPhoto> list = new ArrayList<>();
            for (Attachment bean : mPatrolPolingDetailBean.getEquipmentPollingItemAttachment()) {
                UploadPhoto photo = new UploadPhoto();
                photo.setLocalUrl(bean.getAttachmentUrl());
                photo.setCosUrl(bean.getAttachmentUrl());
                photo.setTime(bean.getTime());
                list.add(photo);
            }
            updatePhotoAdapter(list);
        }
    }


    @Override
    public int getMaxUploadSize() {
        return 0;
    }


    /**
     * 提交数据
     */
    private void setMypollingOne() {
        // Sends the whole bean with the auth token. The request runs on the io scheduler and the
        // callbacks run on the main thread, so they can show toasts and post events.
        HttpLayer.getInstance().getPatrolApi()
                .setPatrolOne(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(mPatrolPolingDetailBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        showToast(msg);
                        // A data value of "true", in any case, means every item of the task is in,
                        // and the result screen opens with the three identifiers. Any other value
                        // marks this item committed and re-posts it as an UpdataFragmentOneEvent
                        // so this screen reloads it. It also posts RefreshViewEvent(true).
                        if (data.equalsIgnoreCase("true")) { //巡检任务已全部提交
                            Bundle bundle = new Bundle();
                            bundle.putString("equipmentAssetsSn", mEquipmentAssetsSn);
                            bundle.putString("equipmentPollingSn", mEquipmentPollingSn);
                            bundle.putString("equipmentName", mEquipmentName);
                            jumpActivity(PatrolInspectionDetailResultActivity.class, bundle, false);
                        } else {
                            mPatrolPolingDetailBean.setCommit(1);
                            EventBusUtils.post(new UpdataFragmentOneEvent(mPatrolPolingDetailBean));
                            EventBusUtils.post(new RefreshViewEvent(true));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showToast(msg);
                    }

                    // Besides showing the message, this error path calls LoginTask.ExitLogin with
                    // the current activity.
                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
