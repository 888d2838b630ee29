/*
 * Binds an editable list of RiskFactorsRecordBean rows to a RecyclerView, each row showing a
 * hazard title, a measures text and a yes/no radio pair. Choosing yes writes selfExamination 1 and
 * the current user's serial as confirmer directly into the shared list, while choosing no writes 2
 * and reveals a layout whose clicks go to the listener. Text edits are not stored in the beans;
 * they are reported to the listener only while the field has focus. The text watchers call the
 * listener without a null check, so setOnItemClickListener must run before the user types.
 * getRiskFactorsTemplatesList hands back the same list the rows mutate.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;

import java.util.List;

/**
 * @ClassName HotWorkRiskFactorSubmittedAdapter
 */
public class HotWorkRiskFactorSubmittedAdapter extends RecyclerView.Adapter<HotWorkRiskFactorSubmittedAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is held by reference, not copied: the radio listeners and build write
     * selfExamination and confirmer straight into these beans.
     */
    private List<RiskFactorsRecordBean> mList;
    private HotWorkRiskFactorSubmittedAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(HotWorkRiskFactorSubmittedAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public HotWorkRiskFactorSubmittedAdapter(Context context, List<RiskFactorsRecordBean> list) {
        this.mContext = context;
        mList = list;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must trigger a refresh for
     * the new rows to appear.
     */
    public void refreshWork(List<RiskFactorsRecordBean> list) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return mList == null ? 0 : mList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RiskFactorsRecordBean bean = mList.get(position);
        holder.build(position, bean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.item_hot_work_risk_factor, parent, false);

        return new ViewHolder(view);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private EditText mOtherEt;
        private EditText mTitleEt;
        private RadioButton mYesbtn;
        private RadioButton mNoBtn;
        private RelativeLayout mUserLayout;
        private TextView mUserNameTv;
        private Button mDeleteBtn;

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
         * The radio listeners are attached before the setChecked calls below, so binding itself
         * fires them; the explicit writes after each setChecked make sure the bean ends up with
         * the values intended for this row.
         */
        public void build(final int position, final RiskFactorsRecordBean bean) {

            mYesbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mUserLayout.setVisibility(View.GONE);
                        // Writes through the position captured at bind time, not the bean
                        // parameter, so the row must not move without being rebound.
                        mList.get(position).setSelfExamination(1);
                        mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
                    }
                }
            });

            mNoBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A selfExamination of 2 shows the picker. The confirmer is overwritten when
                    // the name view's tag holds a non-empty value; an empty tag keeps the bean's
                    // existing confirmer, except the current user set by "yes", which is dropped.
                    if (isChecked) {
                        mUserLayout.setVisibility(View.VISIBLE);
                        // The tag carries the confirmer's id, set during binding from
                        // bean.getConfirmer().
                        if (mUserNameTv.getTag() != null && !DataUtils.isEmpty(mUserNameTv.getTag().toString())) {
                            mList.get(position).setConfirmer(mUserNameTv.getTag().toString());
                        } else if (mList.get(position).getSelfExamination() == 1) {
                            mList.get(position).setConfirmer(null);
                        }
                        mList.get(position).setSelfExamination(2);
                    }
                }
            });

            // A null or empty title is written as blank so the field never keeps text from an
            // earlier binding.
            if (!DataUtils.isEmpty(bean.getHazardIdentification()))
                mTitleEt.setText(bean.getHazardIdentification());
            else
                mTitleEt.setText("");
            if (!DataUtils.isEmpty(bean.getSafeOperationMeasures()))
                mOtherEt.setText(bean.getSafeOperationMeasures());
            else
                mOtherEt.setText("");
            // For values other than 1 or 2, both radio buttons are cleared and mList is not
            // written to.
            if (bean.getSelfExamination() == 1) {
                mYesbtn.setChecked(true);
                mNoBtn.setChecked(false);
                mUserLayout.setVisibility(View.GONE);
                mUserNameTv.setText("");
                // Clearing the tag means a later switch to "no" finds an empty tag and, because
                // selfExamination is 1, sets the confirmer to null.
                mUserNameTv.setTag("");
                mList.get(position).setSelfExamination(1);
                mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            } else if (bean.getSelfExamination() == 2) {
                mNoBtn.setChecked(true);
                mYesbtn.setChecked(false);
                mUserLayout.setVisibility(View.VISIBLE);
                if (!DataUtils.isEmpty(bean.getConfirmerName())) {
                    mUserNameTv.setText(bean.getConfirmerName());
                    mUserNameTv.setTag(bean.getConfirmer());
                }
                // Reapplied because setChecked above ran the no listener, which read the holder's
                // tag before this binding's tag was set.
                mList.get(position).setSelfExamination(2);
                mList.get(position).setConfirmer(bean.getConfirmer());
            } else {
                // Cleared through the group, which would otherwise keep the old button as checked.
                ((RadioGroup) mYesbtn.getParent()).clearCheck();
            }


            // The watcher is attached only while the field has focus, so setText during binding
            // does not reach the listener; the hasFocus check is a second guard.
            final TextWatcher watchermTitleEt = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mTitleEt.hasFocus()) {
                        mOnItemClickListener.onTextTitleChanged(position, mTitleEt.getText().toString());
                    }
                }
            };
            // Each bind sets a new focus listener and watcher pair, replacing the one from the
            // previous binding of this holder.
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


            final TextWatcher watcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mOtherEt.hasFocus()) {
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

            mUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is forwarded only when ClickUtil.isFastClick returns true;
                    // otherwise it is dropped.
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        // Passes the bean captured at bind time together with its position.
                        mOnItemClickListener.onItemClick(position, bean);
                    }
                }
            });

            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDeleteClick(position, bean);
                    }
                }
            });

        }
    }

    /**
     * Removal is by object, so List.remove drops the first element equal to the one at this
     * position. A full refresh follows because every later row's captured position has shifted.
     */
    public void removeItem(int position) {
        mList.remove(mList.get(position));
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including the radio choices and confirmers written during binding and
     * clicks.
     */
    public List<RiskFactorsRecordBean> getRiskFactorsTemplatesList() {
        return mList;
    }

    /**
     * Using the position as view type keeps a separate recycle pool per position, so a holder is
     * only reused for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids simply equal positions, so a row's id changes when a row above it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callers implement all four callbacks; the two text callbacks receive the full current field
     * text, not the change.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RiskFactorsRecordBean item);

        void onItemDeleteClick(int position, RiskFactorsRecordBean item);

        void onTextChanged(int position, String text);

        void onTextTitleChanged(int position, String title);
    }

}
