/*
 * Shows the details of one patrol inquiry. Equipment header fields come from the PatrolInquiry
 * stored by the sticky PatrolInquiryEvent handler. A ViewPager holds an inspection child and a
 * shift-over child, each created with the equipment assets serial. Tab-header clicks and page
 * swipes both go through setInspectionTabSelected or setShiftOverTabSelected, which keep the
 * labels, underlines and pager position in step. A date-range picker posts an InspectionEvent with
 * the serial and the chosen dates, or with null dates when dismissed. mPatrolInquiry is the shared
 * state: the event handler writes it, and view-pager setup, initData and getListEvent read it.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.InspectionEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.PatrolInquiryEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolInquiryDetailsListFragment extends AnQuanBaseFragment {

    private RelativeLayout mInspectionButton;
    private MediumFontTextView mInspectionView;
    private View mInspectionViewLine;
    private RelativeLayout mShiftOverButton;
    private MediumFontTextView mShiftOverView;
    private View mShiftOverViewLine;

    private MediumFontTextView mEquipmentNameStar;
    private MediumFontTextView mEquipmentName;
    private MediumFontTextView mEquipmentTitle;
    private RegularFontTextView mEquipmentNumber;
    private RegularFontTextView mEquipmentBrand;
    private RegularFontTextView mEquipmentModel;
    private ViewPager mViewPager;
    private RelativeLayout mTimeLayout;
    private ImageView mTimeImage;
    private ImageView mTopImage;

    /**
     * Index order must match the TAB_ constants: position 0 is the inspection child and position 1
     * is the shift-over child.
     */
    private List<Fragment> mFragmentList;
    private PatrolInquiry mPatrolInquiry;

    /**
     * These are pager positions, and they must stay equal to the order in which initViewPager adds
     * the fragments.
     */
    private static final int TAB_INSPECTION = 0;
    private static final int TAB_SHIFT_OVER = 1;

    /**
     * The arguments Bundle stays empty; the inquiry arrives through the sticky PatrolInquiryEvent
     * instead.
     */
    public static PatrolInquiryDetailsListFragment newInstance() {
        Bundle args = new Bundle();

        PatrolInquiryDetailsListFragment fragment = new PatrolInquiryDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_patrol_details_list;
    }

    @Override
    public void initViews(View parent) {
        setTitleName(parent, "查看详情");
        mEquipmentNameStar = parent.findViewById(R.id.equipment_name_star);
        mEquipmentName = parent.findViewById(R.id.equipment_name);
        mEquipmentTitle = parent.findViewById(R.id.equipment_title);
        mEquipmentNumber = parent.findViewById(R.id.equipment_number);
        mEquipmentBrand = parent.findViewById(R.id.equipment_brand);
        mEquipmentModel = parent.findViewById(R.id.equipment_model);


        mViewPager = parent.findViewById(R.id.viewpager);
        mInspectionButton = parent.findViewById(R.id.inspection_layout);
        mInspectionView = parent.findViewById(R.id.inspection_view);
        mInspectionViewLine = parent.findViewById(R.id.inspection_view_line);

        mShiftOverButton =parent.findViewById(R.id.shift_over_layout);
        mShiftOverView = parent.findViewById(R.id.shift_over_view);
        mShiftOverViewLine = parent.findViewById(R.id.shift_over_view_line);

        mTimeLayout = parent.findViewById(R.id.patrol_details_calendar_layout);
        mTimeImage = parent.findViewById(R.id.patrol_details_calendar_image);
        mTopImage = parent.findViewById(R.id.patrol_details_top_image);

        // These calls run after every findViewById above because they use the view fields.
        // initViewPager also reads mPatrolInquiry, which is null when no sticky event was delivered.
        initViewPager();
        setListener();
        showDateDialog();
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        // The serial is fixed when each child is created, so a PatrolInquiry stored after this
        // point does not reach the children through this call.
        mFragmentList.add(InspectionFragment.newInstance(mPatrolInquiry != null ? mPatrolInquiry.getEquipmentAssetsSn() : null));
        mFragmentList.add(ShiftOverFragment.newInstance(mPatrolInquiry != null ? mPatrolInquiry.getEquipmentAssetsSn() : null));

        mViewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled, which covers both pages of this two-fragment
                // adapter.
                switch (position) {
                    case TAB_INSPECTION:
                        // The helper calls setCurrentItem on the page that is already current.
                        // ViewPager does not select an unchanged item again, so this does not loop
                        // back into onPageSelected.
                        setInspectionTabSelected();
                        break;
                    case TAB_SHIFT_OVER:
                        setShiftOverTabSelected();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getListEvent(String startDate, String endDate) {
        // Without an inquiry there is no serial to send, so picking or dismissing dates posts
        // nothing.
        if (mPatrolInquiry == null) {
            return;
        }
        // For example, choosing a range posts InspectionEvent(serial, beginTime, endTime), and
        // dismissing posts InspectionEvent(serial, null, null).
        EventBusUtils.post(new InspectionEvent(mPatrolInquiry.getEquipmentAssetsSn(), startDate, endDate));
    }

    private void setInspectionTabSelected() {
        // ContextCompat.getColor takes the activity as its context, so these helpers need the
        // fragment to be attached. Selected text uses color_008bff and the other tab uses
        // color_999999.
        mInspectionView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_008bff));
        mInspectionViewLine.setVisibility(View.VISIBLE);
        mShiftOverView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mShiftOverViewLine.setVisibility(View.GONE);
        mViewPager.setCurrentItem(TAB_INSPECTION);
    }

    private void setShiftOverTabSelected() {
        mInspectionView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mInspectionViewLine.setVisibility(View.GONE);
        mShiftOverView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_008bff));
        mShiftOverViewLine.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(TAB_SHIFT_OVER);
    }

    private void setListener() {
        mInspectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInspectionTabSelected();
            }
        });

        mShiftOverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShiftOverTabSelected();
            }
        });
    }

    private void showDateDialog() {
        mTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is ignored unless ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String beginTime, String endTime) {
                        // Orange icons mark that a range was chosen last, and this must stay
                        // paired with the grey reset in onSelectDismiss.
                        mTimeImage.setImageResource(R.drawable.ic_app_calendar_orange);
                        mTopImage.setImageResource(R.drawable.ic_app_triangle_orange);
                        getListEvent(beginTime, endTime);
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing restores the grey icons and sends null dates, so the icons
                        // and the posted range stay consistent.
                        mTimeImage.setImageResource(R.drawable.ic_app_calendar_grey);
                        mTopImage.setImageResource(R.drawable.ic_app_triangle_grey);
                        getListEvent(null, null);
                    }

                });
            }
        });
    }

    /**
     * EventBus hands the latest sticky PatrolInquiryEvent to a subscriber when it registers, and
     * this is how mPatrolInquiry gets set.
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public void initData() {
        // Each field is written only when its value is non-null; otherwise the text from the
        // layout stays. With no inquiry, nothing changes.
        if (mPatrolInquiry != null) {
            if (mPatrolInquiry.getEquipmentName() != null) {
                mEquipmentName.setText(mPatrolInquiry.getEquipmentName());
                // The isEmpty check keeps substring(0, 1) from throwing on an empty name. For
                // "Pump", the star view shows "P".
                if (!mPatrolInquiry.getEquipmentName().isEmpty()) {
                    mEquipmentNameStar.setText(mPatrolInquiry.getEquipmentName().substring(0, 1));
                }
            }
            if (mPatrolInquiry.getTypeName() != null) {
                mEquipmentTitle.setText(mPatrolInquiry.getTypeName());
            }
            if (mPatrolInquiry.getEquipmentAssetsNo() != null) {
                mEquipmentNumber.setText(mPatrolInquiry.getEquipmentAssetsNo());
            }
            if (mPatrolInquiry.getEquipmentBrand() != null) {
                mEquipmentBrand.setText(mPatrolInquiry.getEquipmentBrand());
            }
            if (mPatrolInquiry.getSpecifications() != null) {
                mEquipmentModel.setText(mPatrolInquiry.getSpecifications());
            }
        }
    }
    //----------------------------EventBus-----------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPatrolInquiryEvent(PatrolInquiryEvent event) {
        // An event arriving before creation or during finishing is skipped without being removed,
        // so it stays sticky for a later registration.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event != null) {
            // Removing the sticky event consumes it, so a later registration will not receive the
            // same inquiry again.
            EventBusUtils.removeEvent(event);
            // The handler only stores the inquiry and refreshes no views; initData and
            // initViewPager show it only if they run after this.
            mPatrolInquiry = event.getPatrolInquiry();
        }
    }
    //----------------------------EventBus-----------------------------------
}
