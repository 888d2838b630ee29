/*
 * Shows an editable list of safety-measure templates, each row numbered and holding a text field
 * and a delete button. The adapter never changes its list: edits go out through
 * onTextChangeListener and deletions through OnItemDeleteClickListener, each with the row
 * position, and the owner updates the list. Each holder keeps its current text watcher so a rebind
 * can detach it before new text is set. Watchers are attached only while the field has focus, so
 * only typing is reported.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;

import java.util.List;

public class HotWorkMeasuresAdapter extends RecyclerView.Adapter<HotWorkMeasuresAdapter.ViewHolder> {

    private Context mContext;
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> mList;
    private OnItemDeleteClickListener mOnItemDeleteClickListener;
    /**
     * Must be set before the user types, since the watcher calls it directly.
     */
    private onTextChangeListener mTextListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.mOnItemDeleteClickListener = onItemDeleteClickListener;
    }

    public void setOnTextChangeListener(onTextChangeListener textChangeListener) {
        this.mTextListener = textChangeListener;
    }

    public HotWorkMeasuresAdapter(Context context, List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_hot_work_measures, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitleTv;
        private EditText mContent;
        private LinearLayout mDeleteBt;
        /**
         * The watcher attached by the latest bind, kept so the next bind can remove it. This is
         * needed because the focus listener that would remove it is replaced on every bind.
         */
        private TextWatcher mWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleTv = itemView.findViewById(R.id.title);
            mContent = itemView.findViewById(R.id.content);
            mDeleteBt = itemView.findViewById(R.id.delete_bt);
        }

        /**
         * @param position                         当前条目序列号
         * @param securityMeasuresTemplatesBean 当前条目对象
         */
        public void build(final int position, final JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresTemplatesBean) {
            // Rows are numbered from 1, so position 0 gets the number 1.
            mTitleTv.setText("安全措施" + (position + 1) + "：");
            // Detached before setText so the old watcher, which still holds the old position, does
            // not report the new text.
            if (mWatcher != null) {
                mContent.removeTextChangedListener(mWatcher);
            }
            // Text is always set, and set to empty when there is none, so a reused row never keeps
            // earlier text.
            if (!DataUtils.isEmpty(securityMeasuresTemplatesBean.getSafetyMeasures())) {
                mContent.setText(securityMeasuresTemplatesBean.getSafetyMeasures());
            } else {
                mContent.setText("");
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only edits made while the field has focus are reported, with the position
                    // captured at bind time.
                    if (mContent.hasFocus()) {
                        mTextListener.onTextChanged(position, mContent.getText().toString());
                    }
                }
            };
            mWatcher = watcher;
            // If the field already has focus, no focus change will come to attach the watcher, so
            // it is attached here.
            if (mContent.hasFocus()) {
                mContent.addTextChangedListener(watcher);
            }
            // Replaces the focus listener from any earlier bind, so only this bind's watcher is
            // added or removed.
            mContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mContent.addTextChangedListener(watcher);
                    } else {
                        mContent.removeTextChangedListener(watcher);
                    }
                }
            });
            mDeleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is left to the listener. This adapter's list is not changed.
                    if (mOnItemDeleteClickListener != null) {
                        mOnItemDeleteClickListener.onItemDeleteClick(position, securityMeasuresTemplatesBean);
                    }
                }
            });
        }
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int pos, JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean riskAnalysisTemplatesBean);
    }

    public interface onTextChangeListener{
        void onTextChanged(int pos,String text);
    }
}
