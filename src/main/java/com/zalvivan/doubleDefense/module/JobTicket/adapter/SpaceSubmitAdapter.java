/*
 * Shows sampling-analysis rows (toxic, combustible and oxygen readings, sampling time and analyst)
 * as editable list items, and copies the edits back into the row beans on request.
 * onCreateViewHolder records each holder it makes in mViewHolderList, and onBindViewHolder passes
 * each holder its bean through build. build fills the fields and sends the delete, analyst and
 * time clicks to the optional listener. Typed values reach the beans only when
 * getSamplingAnalysisBeanList walks the recorded holders and calls setData on each one.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;

import java.util.ArrayList;
import java.util.List;

public class SpaceSubmitAdapter extends RecyclerView.Adapter<SpaceSubmitAdapter.ViewHolder> {
    /**
     * Optional; every click handler checks it for null at click time, so it may be set before or
     * after rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Held as passed in; refreshWork only replaces this reference, and getSamplingAnalysisBeanList
     * returns the same list object after writing edits into its beans.
     */
    private List<LimitSpaceDetailBen.SamplingAnalysisBean> mList;
    private Context mContext;


    public SpaceSubmitAdapter(Context context, List<LimitSpaceDetailBen.SamplingAnalysisBean> list) {
        mContext = context;
        mList = list;
        mViewHolderList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    public void refreshWork(List<LimitSpaceDetailBen.SamplingAnalysisBean> list) {
        mList = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_space_riskanalysis, parent, false));
        // Recorded so getSamplingAnalysisBeanList can reach every holder, including ones not
        // currently on screen; entries are only ever added.
        mViewHolderList.add(holder);
        return holder;
    }

    /**
     * Every holder this adapter has created, in creation order; each keeps the bean from its most
     * recent bind.
     */
    private List<RecyclerView.ViewHolder> mViewHolderList;

    /**
     * Writes the edited values of every created holder back into its bean, then returns the list.
     */
    public List<LimitSpaceDetailBen.SamplingAnalysisBean> getSamplingAnalysisBeanList() {
        for (RecyclerView.ViewHolder viewHolder : mViewHolderList) {
            if (viewHolder instanceof ViewHolder) {
                ((ViewHolder) viewHolder).setData();
            }
        }
        return mList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private LimitSpaceDetailBen.SamplingAnalysisBean mSamplingAnalysisBean;
        private EditText mOxygenEt;
        private EditText mCombustibleEt;
        private EditText mToxicEt;
        private TextView mTimeTv;
        private LinearLayout mDeleteTv;
        private TextView mPositionTv;
        private TextView mUserNameTv;
        private LinearLayout mSamplingItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mPositionTv = itemView.findViewById(R.id.position);
            mDeleteTv = itemView.findViewById(R.id.delete_bt);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            mToxicEt = itemView.findViewById(R.id.toxic_et);
            mCombustibleEt = itemView.findViewById(R.id.combustible_et);
            mOxygenEt = itemView.findViewById(R.id.oxygen_et);
            mUserNameTv = itemView.findViewById(R.id.user_name_et);
            mSamplingItem = itemView.findViewById(R.id.sampling_item);
        }

        /**
         * Keeps the bean for setData, shows a 1-based row number and alternates the stripe (even
         * positions tinted, odd white). Each click handler reports the position captured at this
         * bind.
         */
        public void build(final int position, final LimitSpaceDetailBen.SamplingAnalysisBean samplingAnalysisBean) {
            mSamplingAnalysisBean = samplingAnalysisBean;
            mPositionTv.setText(String.valueOf(position + 1));
            if (position % 2 == 0) {
                mSamplingItem.setBackgroundResource(R.color.color_E9F5FF);
            } else {
                mSamplingItem.setBackgroundResource(R.color.white);
            }
            mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDeleteClick(position);
                    }
                }
            });
            mUserNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemSelectUserClick(position, samplingAnalysisBean);
                    }
                }
            });
            mTimeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemSelectTimeClick(position, mTimeTv);
                    }
                }
            });
            if (!DataUtils.isEmpty(samplingAnalysisBean.getSamplingDate())) {
                mTimeTv.setText(samplingAnalysisBean.getSamplingDate());
            } else {
                mTimeTv.setText("");
            }

            // Zero or negative readings show as an empty field, so a stored 0 appears blank; a
            // stored 21 shows as "21". The same rule applies to the combustible and oxygen
            // readings.
            if (samplingAnalysisBean.getHarmfulContent() <= 0) {
                mToxicEt.setText("");
            } else {
                mToxicEt.setText(samplingAnalysisBean.getHarmfulContent() + "");
            }
            if (samplingAnalysisBean.getCombustibleGasContent() <= 0) {
                mCombustibleEt.setText("");
            } else {
                mCombustibleEt.setText(samplingAnalysisBean.getCombustibleGasContent() + "");
            }
            if (samplingAnalysisBean.getOxygenContent() <= 0) {
                mOxygenEt.setText("");
            } else {
                mOxygenEt.setText(samplingAnalysisBean.getOxygenContent() + "");
            }
            // The analyst id travels in the view's tag so setData can recover it alongside the
            // shown name; with no name, the tag is cleared to an empty string.
            if (!DataUtils.isEmpty(samplingAnalysisBean.getAnalystName())) {
                mUserNameTv.setText(samplingAnalysisBean.getAnalystName());
                mUserNameTv.setTag(samplingAnalysisBean.getAnalyst());
            } else {
                mUserNameTv.setText("");
                mUserNameTv.setTag("");
            }
        }

        /**
         * Writes the current field contents into the last bound bean; a holder that was never
         * bound returns without changing anything.
         */
        public void setData() {
            if (mSamplingAnalysisBean == null) {
                return;
            }
            // Readings are parsed from the EditText text with DataUtils.paseInt. The time text is
            // copied exactly as shown, including when it is empty.
            mSamplingAnalysisBean.setHarmfulContent(DataUtils.paseInt(mToxicEt.getText().toString()));
            mSamplingAnalysisBean.setCombustibleGasContent(DataUtils.paseInt(mCombustibleEt.getText().toString()));
            mSamplingAnalysisBean.setOxygenContent(DataUtils.paseInt(mOxygenEt.getText().toString()));
            mSamplingAnalysisBean.setSamplingDate(mTimeTv.getText().toString());
            // The analyst id and name are overwritten only when the tag holds a non-empty id;
            // otherwise the bean keeps whatever analyst it already had.
            if (mUserNameTv.getTag() != null && !DataUtils.isEmpty(mUserNameTv.getTag().toString())) {
                mSamplingAnalysisBean.setAnalyst(mUserNameTv.getTag().toString());
                mSamplingAnalysisBean.setAnalystName(mUserNameTv.getText().toString());
            }
        }
    }

    /**
     * Row callbacks; position is the index captured when the row was bound. onItemSelectTimeClick
     * passes the row's time TextView, and setData later reads its text back into the bean.
     */
    public interface OnItemClickListener {
        void onItemDeleteClick(int position);

        void onItemSelectUserClick(int position, LimitSpaceDetailBen.SamplingAnalysisBean samplingAnalysisBean);

        void onItemSelectTimeClick(int position, TextView textView);
    }

}
