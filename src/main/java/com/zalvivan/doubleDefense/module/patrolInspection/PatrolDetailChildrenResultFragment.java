/*
 * Shows one inspection item read-only. A sticky UpdataFragmentPositionEvent supplies the bean and
 * its position. The handler fills the number, title, status icon and text, the joined notes and
 * the photo grid, and nothing here changes the bean.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;
import com.zalvivan.doubleDefense.module.patrolInspection.event.UpdataFragmentPositionEvent;
import com.zalvivan.doubleDefense.upload.ui.UploadPhotoFragment;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolDetailChildrenResultFragment extends UploadPhotoFragment {

    private RegularFontTextView mDesView, mStateTvView;
    private MediumFontTextView mNumberView, mThemeView;
    private ImageView mStateIconView;
    private GridViewForScrollView mGridViewForScrollView;
    private PatrolPolingDetailBean mPatrolPolingDetailBean;

    /**
     * No arguments are put in the bundle; all content comes from the event.
     */
    public static PatrolDetailChildrenResultFragment newInstance() {
        Bundle args = new Bundle();
        PatrolDetailChildrenResultFragment fragment = new PatrolDetailChildrenResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_inspection_detail_page_result;
    }

    @Override
    public void initViews(View view) {
        mGridViewForScrollView = (GridViewForScrollView) view.findViewById(R.id.GridViewForScrollView);
        mNumberView = view.findViewById(R.id.inspection_title_number);
        mThemeView = view.findViewById(R.id.inspection_title);
        mDesView = view.findViewById(R.id.inspection_describe);
        mStateIconView = view.findViewById(R.id.result_icon);
        mStateTvView = view.findViewById(R.id.result_tv);
    }

    @Override
    public void initData() {

    }

    @Override
    public void registerEventBus() {
        // Registering delivers the latest sticky UpdataFragmentPositionEvent at once.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * Runs on the main thread and returns early when isCreate() is false, isFinish() is true or
     * there is no event. Otherwise the event goes to EventBusUtils.removeEvent before the views
     * are filled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataFragmentPositionEvent(final UpdataFragmentPositionEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event != null) {
            mPatrolPolingDetailBean = event.getmPatrolPolingDetailBean();
            // Positions start at zero, so position 0 is shown as 1.
            mNumberView.setText(event.getPosition() + 1 + "");
            // Status 0 gets the abnormal icon, text and colour, and any other value, such as 1,
            // gets the normal set.
            if (mPatrolPolingDetailBean.getPollingStatus() == 0) {
                mStateIconView.setBackground(getResources().getDrawable(R.drawable.abnormal_icon));
                mStateTvView.setText("此项异常");
                mStateTvView.setTextColor(getResources().getColor(R.color.color_fb7126));
            } else {
                mStateIconView.setBackground(getResources().getDrawable(R.drawable.normal_finsh));
                mStateTvView.setText("此项正常");
                mStateTvView.setTextColor(getResources().getColor(R.color.color_00ba70));
            }
            mThemeView.setText(mPatrolPolingDetailBean.getPollingItemName());
            mDesView.setText(listToString(mPatrolPolingDetailBean.getEquipmentPollingItemNote(), "："));
            // The attachments go straight to the grid with no click listener.
            PhotoUtils.initPhotoGridView(getActivity(), null, mGridViewForScrollView, mPatrolPolingDetailBean.getEquipmentPollingItemAttachment());
        }
    }

    @Override
    public int getMaxUploadSize() {
        return 0;
    }

    /**
     * 把list转换成字符串
     */
    private static String listToString(List<PatrolPolingDetailBean.EquipmentPollingItemNoteBean> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append("描述" + (i + 1) + separator);
            sb.append(list.get(i).getPollingItemNoteContent()); //内容
            sb.append("\n");
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

}
