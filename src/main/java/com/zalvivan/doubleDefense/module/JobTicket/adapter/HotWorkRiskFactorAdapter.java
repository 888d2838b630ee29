/*
 * Binds an editable list of risk-factor templates, each row holding hazard and measure fields
 * whose enabled state comes from the record's update flag, a yes/no self-check pair, a confirmer
 * picker row and a delete button. Binding and the radio buttons write self-check and confirmer
 * values straight into the list items, while text edits, picker taps and deletes are passed to a
 * single caller-set listener. getRiskFactorsTemplatesList returns that same list, so the caller
 * reads values that binding and radio taps have already filled in. Each position has its own view
 * type, so a holder is only ever rebound at the position it was created for.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;

import java.util.List;

public class HotWorkRiskFactorAdapter extends RecyclerView.Adapter<HotWorkRiskFactorAdapter.ViewHolder> {

    /**
     * The list given to the constructor or refreshWork is mutated in place by build and the radio
     * listeners.
     */
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> mList;
    private Context mContext;
    /**
     * Serves all four callbacks; the two click callbacks check for null, but the text callbacks
     * call it directly, so it needs to be set before fields are edited.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean bean);

        void onItemDeleteClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean bean);

        void onTextChanged(int position, String text);

        void onTextTitleChanged(int position, String text);
    }

    public HotWorkRiskFactorAdapter(Context context, List<JobTicketTemplate.RiskFactorsTemplatesBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * 动态修改数据
     */
    public void refreshWork(List<JobTicketTemplate.RiskFactorsTemplatesBean> list) {
        // Only swaps the reference and does not notify, so rows change only after the caller
        // notifies the adapter.
        mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the index, so every later row's id shifts by one when an earlier row is
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type puts every row in its own pool, so a holder is
        // never reused at a different position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        return new ViewHolder(inflater.inflate(R.layout.item_hot_work_risk_factor, viewGroup, false));
    }

    /**
     * Returns the live list, not a copy, including the self-check and confirmer values written
     * during binding.
     */
    public List<JobTicketTemplate.RiskFactorsTemplatesBean> getRiskFactorsTemplatesList() {
        return mList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        // 是否自检：是为1，否为2
        private RadioButton mNoBtn;
        private RadioButton mYesbtn;
        // 确认人
        private TextView mUserNameTv;
        //隐患
        private EditText mTitleEt;
        //安全操作措施
        private EditText mOtherEt;
        private RelativeLayout mUserLayout;
        private Button mDeleteBtn;
        private JobTicketTemplate.RiskFactorsTemplatesBean mRiskFactorsTemplatesBean;

        public ViewHolder(View itemView) {
            super(itemView);

            mOtherEt = itemView.findViewById(R.id.other_risk);
            mYesbtn = itemView.findViewById(R.id.yes_rb);
            mNoBtn = itemView.findViewById(R.id.no_rb);
            mUserNameTv = itemView.findViewById(R.id.user_tv);
            mTitleEt = itemView.findViewById(R.id.risk_title_et);
            mUserLayout = itemView.findViewById(R.id.select_user_layout);
            mDeleteBtn = itemView.findViewById(R.id.delete_bt);
        }

        /**
         * Order matters: the radio listeners are installed before the checked states are set
         * further down, so those setChecked calls also run the listeners, and the writes at the
         * end of each branch then give the final values.
         */
        public void build(final int position, final JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean) {
            //隐患与措施是否可编辑
            setInputFieldEnable(mTitleEt, riskFactorsTemplatesBean.isUpdate());
            setInputFieldEnable(mOtherEt, riskFactorsTemplatesBean.isUpdate());

            mYesbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mUserLayout.setVisibility(View.GONE);
                        mList.get(position).setSelfExamination(1);
                        // Self-check means the current user confirms, so their user serial number
                        // becomes the confirmer.
                        mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
                    }
                }
            });
            mNoBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mUserLayout.setVisibility(View.VISIBLE);
                        // The tag holds the chosen confirmer's id. With an empty tag, the
                        // confirmer set by Yes is dropped.
                        if (mUserNameTv.getTag() != null && !DataUtils.isEmpty(mUserNameTv.getTag().toString())) {
                            mList.get(position).setConfirmer(mUserNameTv.getTag().toString());
                        } else if (mList.get(position).getSelfExamination() == 1) {
                            mList.get(position).setConfirmer(null);
                        }
                        // Set only after the check above, because that check reads the old value;
                        // setting 2 first would make the branch that clears the confirmer
                        // unreachable.
                        mList.get(position).setSelfExamination(2);
                    }
                }
            });


            //隐患
            if (!DataUtils.isEmpty(riskFactorsTemplatesBean.getHazardIdentification())) {
                mTitleEt.setText(riskFactorsTemplatesBean.getHazardIdentification());
            } else {
                // Cleared explicitly so a rebound row does not keep text from an earlier bind.
                mTitleEt.setText("");
            }
            //安全操作措施
            if (!DataUtils.isEmpty(riskFactorsTemplatesBean.getSafeOperationMeasures())) {
                mOtherEt.setText(riskFactorsTemplatesBean.getSafeOperationMeasures());
            } else {
                mOtherEt.setText("");
            }

            // A stored confirmer name means someone else confirmed, so the row opens on No with
            // the picker visible; an empty name opens on Yes with the current user as confirmer.
            if (!DataUtils.isEmpty(riskFactorsTemplatesBean.getConfirmerName())) {
                mNoBtn.setChecked(true);
                mYesbtn.setChecked(false);
                mUserLayout.setVisibility(View.VISIBLE);
                mUserNameTv.setText(riskFactorsTemplatesBean.getConfirmerName());
                // The tag carries the confirmer id that the No listener reads back when No is
                // tapped later.
                mUserNameTv.setTag(riskFactorsTemplatesBean.getConfirmer());

                mList.get(position).setSelfExamination(2);
                mList.get(position).setConfirmer(riskFactorsTemplatesBean.getConfirmer());
            } else {
                mYesbtn.setChecked(true);
                mNoBtn.setChecked(false);
                mUserLayout.setVisibility(View.GONE);
                mUserNameTv.setText("");
                // The tag is reset so a later No tap does not pick up a confirmer id left over
                // from an earlier bind.
                mUserNameTv.setTag("");

                mList.get(position).setSelfExamination(1);
                mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }

            // Follows the same focus rule as the measures field: attached only while the title
            // field has focus, so setText during bind is not reported.
            TextWatcher watchermTitleEt = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mTitleEt.hasFocus()) {
                        // Sends the full hazard text with the position captured at bind time.
                        mOnItemClickListener.onTextTitleChanged(position, mTitleEt.getText().toString());
                    }
                }
            };
            mTitleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mTitleEt.addTextChangedListener(watchermTitleEt);
                    } else {
                        mTitleEt.removeTextChangedListener(watchermTitleEt);
                    }
                }
            });

            // A separate watcher is needed because each one reports its own field through its own
            // callback.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mOtherEt.hasFocus()) {
                        // Sends the full measures text with the position captured at bind time.
                        mOnItemClickListener.onTextChanged(position, mOtherEt.getText().toString());
                    }
                }
            };
            mOtherEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mOtherEt.addTextChangedListener(watcher);
                    } else {
                        mOtherEt.removeTextChangedListener(watcher);
                    }
                }
            });

            //确认人
            mUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a confirmer is left to the listener; this adapter shows a name only
                    // when it rebinds a record with confirmerName set.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, riskFactorsTemplatesBean);
                    }
                }
            });
            //删除风险因素
            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Deletion is left to the listener, which can call removeItem with the
                        // same position.
                        mOnItemClickListener.onItemDeleteClick(position, riskFactorsTemplatesBean);
                    }
                }
            });
        }
    }

    /**
     * 删除一行数据
     */
    public void removeItem(int position) {
        // List.remove(Object) removes the first element equal to the one at this position, not
        // necessarily the one at that index when equal elements come earlier.
        mList.remove(mList.get(position));
        // Rebinding every row refreshes the positions captured in each row's listeners, which
        // would otherwise point one row too far for rows after the removed one.
        notifyDataSetChanged();
    }

    /**
     * 设置输入框是否可写
     */
    private void setInputFieldEnable(View editText, boolean flag) {
        // Equivalent to setEnabled(flag); a disabled field cannot be typed into, so its watchers
        // never report.
        if (flag) {
            editText.setEnabled(true);
        } else {
            editText.setEnabled(false);
        }
    }
}
