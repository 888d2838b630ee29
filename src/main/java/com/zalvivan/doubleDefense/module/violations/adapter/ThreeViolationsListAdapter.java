/*
 * Binds violation records to rows of a RecyclerView, with a display mode fixed by the type passed
 * to the constructor. Each bind resets the row's texts and its examine button, then fills the
 * date, unit, shift, user, number and a classification label from the record. Depending on the
 * mode, it then shows a status image or an examine button. Rows report taps through two callbacks,
 * one for the whole row and one for the examine button, and both are skipped when no listener is
 * set. The record list mList and the inflating context mContext are inherited from
 * BaseRecyclerAdapter.
 */
package com.zalvivan.doubleDefense.module.violations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;

public class ThreeViolationsListAdapter extends BaseRecyclerAdapter<ThreeViolationsBean, ThreeViolationsListAdapter.ItemViewHolder> {

    /**
     * Display mode: 1 and 2 show the status image, 3 shows the examine button and hides the image,
     * and 4 hides both.
     */
    private int mType;
    private Context context;

    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;

    /**
     * Compared with equals, so only the exact lowercase string matches; a value such as "False" is
     * treated like any other non-empty unit.
     */
    private static final String FALSE = "false";

    /**
     * Callbacks for a tap on the row body and a tap on the examine button, each given the bound
     * position and record.
     */
    public interface OnItemChildrenClickListener {

        void onItemDetailsClick(int position,ThreeViolationsBean threeViolationsBean);
        void onItemExamineClick(int position,ThreeViolationsBean threeViolationsBean);

    }

    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener listener) {
        mOnItemClickListener = listener;
    }

    public ThreeViolationsListAdapter(Context context,int type) {
        super(context);
        this.context = context;
        mType = type;
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView adds the row to the
        // parent itself.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_three_violations, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private TextView mViolationTime;
        private TextView mViolationUnit;
        private TextView mViolationShift;
        private TextView mViolationUser;
        private TextView mViolationType;
        private TextView mViolationNumber;

        private ImageView mViolationImage;
        private RelativeLayout mExamineBtn;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;

            mViolationTime = mItemView.findViewById(R.id.violation_time);
            mViolationUnit = mItemView.findViewById(R.id.violation_unit);
            mViolationShift = mItemView.findViewById(R.id.violation_shift);
            mViolationUser = mItemView.findViewById(R.id.violation_user);
            mViolationType = mItemView.findViewById(R.id.violation_type);
            mViolationImage = mItemView.findViewById(R.id.state_image);
            mExamineBtn = mItemView.findViewById(R.id.examine_layout);
            mViolationNumber = mItemView.findViewById(R.id.violation_number);
        }


        public void build(final int position, final ThreeViolationsBean threeViolationsBean) {

            // The button is hidden first, so a mode outside 1–4 leaves it hidden while the image
            // keeps whatever visibility the recycled view had.
            mExamineBtn.setVisibility(View.GONE);

            switch (mType) {
                case ONE:
                    mExamineBtn.setVisibility(View.GONE);
                    mViolationImage.setVisibility(View.VISIBLE);
                    break;
                case TWO:
                    mExamineBtn.setVisibility(View.GONE);
                    mViolationImage.setVisibility(View.VISIBLE);
                    break;
                case THREE:
                    mExamineBtn.setVisibility(View.VISIBLE);
                    mViolationImage.setVisibility(View.GONE);
                    break;
                case FOUR:
                    mExamineBtn.setVisibility(View.GONE);
                    mViolationImage.setVisibility(View.GONE);
                    break;
            }

            // Each text is cleared first, then set only when its value is non-empty.
            mViolationTime.setText("");
            mViolationUnit.setText("");
            mViolationShift.setText("");
            mViolationUser.setText("");
            mViolationNumber.setText("");
            // Clearing matters because holders are recycled; without it, a record with an empty
            // date would show the date of the row previously bound to this holder.
            if (!DataUtils.isEmpty(threeViolationsBean.getViolationDate())) {
                mViolationTime.setText(threeViolationsBean.getViolationDate());
            }

            if (!DataUtils.isEmpty(threeViolationsBean.getViolationUnitName())) {
                mViolationUnit.setText(threeViolationsBean.getViolationUnitName());
            }

            if (!DataUtils.isEmpty(threeViolationsBean.getViolationOfFlight())) {
                mViolationShift.setText(threeViolationsBean.getViolationOfFlight());
            }

            if (!DataUtils.isEmpty(threeViolationsBean.getViolationUserName())) {
                mViolationUser.setText(threeViolationsBean.getViolationUserName());
            }

            if (!DataUtils.isEmpty(threeViolationsBean.getNumber())) {
                mViolationNumber.setText(threeViolationsBean.getNumber());
            }

            // Classify 0 gets a label only when getInvestigateUnit() is non-empty and not exactly
            // "false". Classify values outside 0–3 leave the text empty.
            mViolationType.setText("");
            if (!DataUtils.isEmpty(threeViolationsBean.getViolationClassify())) {
                // The parsed classify value selects the label; for example, "2" shows 违反劳动纪律.
                int classify = DataUtils.paseInt(threeViolationsBean.getViolationClassify());
                switch (classify) {
                    case 0:
                        if (DataUtils.isEmpty(threeViolationsBean.getInvestigateUnit())) {
                            mViolationType.setText("");
                        } else if (threeViolationsBean.getInvestigateUnit().equals(FALSE)) {
                            mViolationType.setText("");
                        } else if (!threeViolationsBean.getInvestigateUnit().equals(FALSE)) {
                            mViolationType.setText("违章指挥");
                        }
                        break;
                    case 1:
                        mViolationType.setText("违章作业");
                        break;
                    case 2:
                        mViolationType.setText("违反劳动纪律");
                        break;
                    case 3:
                        mViolationType.setText("其他");
                        break;
                }
            }

            // Level icons are chosen only in mode 1: levels 0, 1 and 2 map to three drawables, and
            // any other level sets nothing, so a recycled row keeps its earlier background.
            if (mType == ONE) {
                int level = DataUtils.paseInt(threeViolationsBean.getThreeViolationsLevel());
                switch (level) {
                    case 0:
                        mViolationImage.setBackgroundResource(R.drawable.ic_violations_yb);
                        break;
                    case 1:
                        mViolationImage.setBackgroundResource(R.drawable.ic_violations_jd);
                        break;
                    case 2:
                        mViolationImage.setBackgroundResource(R.drawable.ic_violations_yz);
                        break;
                }
            } else if (mType == TWO) {
                // In mode 2 the icon depends on the investigate unit: an empty value picks
                // ic_violations_one, exactly "false" picks ic_violations_two, and any other value,
                // such as "unitA", picks ic_violations_three.
                if (DataUtils.isEmpty(threeViolationsBean.getInvestigateUnit())) {
                    mViolationImage.setBackgroundResource(R.drawable.ic_violations_one);
                } else if (threeViolationsBean.getInvestigateUnit().equals(FALSE)) {
                    mViolationImage.setBackgroundResource(R.drawable.ic_violations_two);
                } else if (!threeViolationsBean.getInvestigateUnit().equals(FALSE)) {
                    mViolationImage.setBackgroundResource(R.drawable.ic_violations_three);
                }
            }

            // Both listeners are replaced on each bind so that they capture this row's position
            // and record rather than those of a row the holder showed before.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemDetailsClick(position, threeViolationsBean);
                    }
                }
            });

            // This listener is set in every mode, but the button is visible only in mode 3, and a
            // view set to GONE receives no taps.
            mExamineBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemExamineClick(position, threeViolationsBean);
                    }
                }
            });

        }
    }
}
