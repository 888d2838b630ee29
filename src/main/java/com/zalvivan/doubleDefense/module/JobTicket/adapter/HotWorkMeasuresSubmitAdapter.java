/*
 * Binds an editable list of safety-measure records, one row per record, each with a numbered
 * title, a text field and a delete control. Edits to a field are reported to a caller-set text
 * listener together with the row's position, and delete taps go to a separate delete listener; the
 * adapter itself never changes the list. Each bind detaches the holder's previous text watcher
 * before filling the field, and the new watcher is attached only while the field has focus, so
 * filling a recycled row from code is not reported as a user edit.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;

import java.util.List;

public class HotWorkMeasuresSubmitAdapter extends RecyclerView.Adapter<HotWorkMeasuresSubmitAdapter.ViewHolder> {

    /**
     * Stored as given, not copied, so the caller's later changes to this list show up once the
     * adapter is notified.
     */
    private List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> mList;
    private Context mContext;
    private OnItemDeleteClickListener mOnItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        mOnItemDeleteClickListener = onItemDeleteClickListener;
    }
    /**
     * afterTextChanged calls this without a null check, so it needs to be set before any row can
     * be edited.
     */
    private onTextChangeListener mTextListener;
    public void setOnTextChangeListener(onTextChangeListener listener) {
        mTextListener = listener;
    }

    /**
     * 条目删除监听
     */
    public interface OnItemDeleteClickListener {
        /**
         * Receives the position captured at bind time, which is the index in mList when that row
         * was last bound.
         */
        void onItemDeleteClick(int position, RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresTemplatesBean);
    }
    public interface onTextChangeListener {
        void onTextChanged(int position,String text);
    }
    public HotWorkMeasuresSubmitAdapter(Context context, List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> list) {
        mContext = context;
        mList = list;
    }


    @Override
    public int getItemCount() {
        // A null list is shown as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The same index is used both to fetch the record and to number the row's title.
        viewHolder.build(i, mList.get(i));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_hot_work_measures, viewGroup, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private EditText mContent;
        private LinearLayout mDeleteBt;
        private View mItemView;
        /**
         * Watcher installed by the most recent build, kept so the next build can detach it before
         * reusing the row.
         */
        private TextWatcher mWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleTv = itemView.findViewById(R.id.title);
            mContent = itemView.findViewById(R.id.content);
            mDeleteBt = itemView.findViewById(R.id.delete_bt);
        }


        /**
         * Rebuilds the whole row for one record, e.g. position 0 gets the title "安全措施1：" and
         * position 2 gets "安全措施3：".
         */
        public void build(final int position, final RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresTemplatesBean) {
            mTitleTv.setText("安全措施" + (position + 1) + "：");
            // Must run before setText below, otherwise the watcher from the row's previous record
            // could see the new text and report it against the old position.
            mContent.removeTextChangedListener(mWatcher);

            //安全措施内容
            if (!DataUtils.isEmpty(securityMeasuresTemplatesBean.getSafetyMeasures())) {
                mContent.setText(securityMeasuresTemplatesBean.getSafetyMeasures());
            } else {
                // Cleared explicitly so a recycled row never keeps the previous record's text when
                // this record has none.
                mContent.setText("");
            }
            // A fresh watcher per bind captures this bind's position, so reports go to the row's
            // current index.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mContent.hasFocus()) {
                        // Sends the full current text, not just the changed part, so the listener
                        // can simply replace the stored value.
                        mTextListener.onTextChanged(position,mContent.getText().toString());
                    }
                }
            };
            //仅在获得焦点时监听输入，避免复用时误触发
            mContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus attaches this bind's watcher and losing it detaches it, so
                    // only the row the user is typing in reports changes.
                    if (hasFocus) {
                        mContent.addTextChangedListener(watcher);
                    } else {
                        mContent.removeTextChangedListener(watcher);
                    }
                }
            });

            mWatcher = watcher;
            // If the field already has focus at bind time the focus listener will not fire again,
            // so the watcher is attached here directly.
            if (mContent.hasFocus()) {
                mContent.addTextChangedListener(watcher);
            }

            //删除安全措施
            mDeleteBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a delete listener a tap does nothing.
                    if (mOnItemDeleteClickListener != null) {
                        mOnItemDeleteClickListener.onItemDeleteClick(position, securityMeasuresTemplatesBean);
                    }
                }
            });
        }
    }
}
