/*
 * Shows an item's audit records as a vertical timeline in a RecyclerView. The list is held by
 * reference and bound position by position. Each row shows the reviewer name, an optional
 * explanation, and a time with a state label. Connector lines are hidden at the two ends so the
 * timeline does not extend past the first or last record.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;

import java.util.List;

/***
 * 隐患审核记录适配器
 *
 */
public class HiddenExamineRecordAdapter extends RecyclerView.Adapter<HiddenExamineRecordAdapter.PatrolInquiryViewHolder> {

    /**
     * Held by reference, so changes made by the caller show up after a notify call. A null list
     * gives a count of zero.
     */
    private List<HiddenExamine.AuditRecordBean> mList;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public HiddenExamineRecordAdapter(Context context, List<HiddenExamine.AuditRecordBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hidden_examine_record, parent, false));
    }


    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so build is never called and never reaches mList.size() on
        // null.
        return null == mList ? 0 : mList.size();
    }


    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {
        private TextView mStateTv;
        private TextView mReportTv;
        private TextView mFileTime;
        private TextView mUserName;
        private View mLineView;
        private View mLineViewOne;


        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mLineView = itemView.findViewById(R.id.line_two);
            mLineViewOne = itemView.findViewById(R.id.line_one);
            mUserName = itemView.findViewById(R.id.user_name);
            mFileTime = itemView.findViewById(R.id.time_tv);
            mStateTv = itemView.findViewById(R.id.hidden_state);
            mReportTv = itemView.findViewById(R.id.report_tv);
        }

        /**
         * The lines depend on the position in the list. With three records, position 0 hides
         * line_one, position 2 hides line_two, and position 1 shows both. A single record hides
         * both lines.
         */
        public void build(int position, HiddenExamine.AuditRecordBean bean) {
            //最后一个不显示线
            if (position == mList.size() - 1) {
                mLineView.setVisibility(View.INVISIBLE);
            } else {
                mLineView.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                mLineViewOne.setVisibility(View.INVISIBLE);
            } else {
                mLineViewOne.setVisibility(View.VISIBLE);
            }
            if (!TextUtil.isEmpty(bean.getAuditRecordName())) {
                mUserName.setText(bean.getAuditRecordName());
            } else {
                mUserName.setText("");
            }
            // The explanation view is removed from the layout entirely (GONE) when there is no
            // text, so it takes no space.
            if (!TextUtil.isEmpty(bean.getExplain())) {
                mReportTv.setVisibility(View.VISIBLE);
                mReportTv.setText(bean.getExplain());
            } else {
                mReportTv.setVisibility(View.GONE);
            }

            // When the time is empty, neither the time nor the state view is written, so a
            // recycled holder keeps its earlier values.
            if (!TextUtil.isEmpty(bean.getTime())) {
                // A record whose time equals this fixed string is shown as the current pending
                // step. It gets the labels 当前 and 待审 in the orange color instead of a real
                // timestamp.
                if (bean.getTime().equals("0001-01-01 00:00:00")) {
                    mFileTime.setText("当前");
                    mStateTv.setText("待审");
                    mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                } else {
                    mFileTime.setText(bean.getTime());
                    // An empty describe leaves the state text unchanged, but the blue color is
                    // still applied.
                    if (!TextUtil.isEmpty(bean.getDescribe())) {
                        mStateTv.setText(bean.getDescribe());
                    }
                    mStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_008bff));
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, StudyDetailsMange studyDetails);
    }
}
