/*
 * Renders one inspection item from the result screen. The item arrives as a Serializable argument.
 * It shows the item's 1-based number, an abnormal or normal status with its icon and colour, the
 * item name, its numbered notes, and its photos in a grid. A note or photo list that is missing or
 * empty leaves that part of the layout as it is.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.List;

/**
 * 巡检结果中单个检查项的页面
 */
public class SpotCheckCompleteListFragment extends AnQuanBaseFragment {

    private GridViewForScrollView mGridViewForScrollView;

    private MediumFontTextView mNumberView;
    private MediumFontTextView mThemeView;

    private RegularFontTextView mDesView;
    private ImageView mStateIconView;
    private RegularFontTextView mStateTvView;

    private SpotCheckDetails mSpotCheckDetails;

    /**
     * The key "SpotCheckDetails" must match the one read in initData.
     */
    public static SpotCheckCompleteListFragment newInstance(SpotCheckDetails spotCheckDetails) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("SpotCheckDetails", spotCheckDetails);
        SpotCheckCompleteListFragment fragment = new SpotCheckCompleteListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {

        mGridViewForScrollView = view.findViewById(R.id.GridViewForScrollView);

        mNumberView = view.findViewById(R.id.inspection_title_number);
        mThemeView = view.findViewById(R.id.inspection_title);
        mDesView = view.findViewById(R.id.inspection_describe);
        mStateIconView = view.findViewById(R.id.result_icon);
        mStateTvView = view.findViewById(R.id.result_tv);

    }

    @Override
    public void initData() {

        if (getArguments() != null) {
            mSpotCheckDetails = (SpotCheckDetails) getArguments().getSerializable("SpotCheckDetails");
        }

        // The addition runs before the string concatenation, so position 2 shows "3", not "21".
        mNumberView.setText(mSpotCheckDetails.getPosition() + 1 + "");

        int pollingStatus = mSpotCheckDetails.getPollingStatus();

        // Only status 0 counts as abnormal; any other value is shown as normal.
        if (pollingStatus == 0) {//异常

            mStateIconView.setImageResource(R.drawable.abnormal_icon);
            mStateTvView.setText("此项异常");
            mStateTvView.setTextColor(getResources().getColor(R.color.color_fb7126));
        } else {
            mStateIconView.setImageResource(R.drawable.normal_finsh);
            mStateTvView.setText("此项正常");
            mStateTvView.setTextColor(getResources().getColor(R.color.color_00ba70));

        }

        mThemeView.setText(mSpotCheckDetails.getPollingItemName());

        // The description is only set when there is at least one note, and the notes are joined
        // with a full-width colon after each number.
        if (mSpotCheckDetails.getEquipmentPollingItemNote() != null && mSpotCheckDetails.getEquipmentPollingItemNote().size() > 0) {
            mDesView.setText(listToString(mSpotCheckDetails.getEquipmentPollingItemNote(), "："));
        }

        // The photo grid is only filled when there are attachments.
        if (mSpotCheckDetails.getEquipmentPollingItemAttachment() != null && mSpotCheckDetails.getEquipmentPollingItemAttachment().size() > 0) {
            PhotoUtils.initPhotoGridView(getActivity(), null, mGridViewForScrollView, mSpotCheckDetails.getEquipmentPollingItemAttachment());
        }

    }

    /**
     * Numbers each note from 1 and puts each on its own line. For example, notes "a" and "b" with
     * "：" give "1：a\n2：b\n" before the trailing newline is cut.
     */
    private static String listToString(List<SpotCheckDetails.EquipmentPollingItemNote> list, String split) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            int item = i + 1;
            sb.append(item + split);
            sb.append(list.get(i).getPollingItemNoteContent());
            sb.append("\n");
        }
        // Drops the final newline. An empty list returns "" instead of calling substring with an
        // end of -1.
        return !list.isEmpty() ? sb.toString().substring(0, sb.toString().length() - 1) : "";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_spot_check_complete_list_page_result;
    }

}
