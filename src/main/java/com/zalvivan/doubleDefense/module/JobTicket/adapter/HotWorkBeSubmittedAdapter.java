/*
 * Shows an editable list of risk analysis records, one row per record, each with a title field, an
 * other-measures field, a yes/no self-examination choice and a nested list of safety measures. The
 * yes/no choice, the confirmer and edited measure text are written straight into the record in
 * mList. Title and other-measures edits, confirmer picking, row deletion and adding a measure go
 * to the OnItemClickListener with the row position. Removing a measure is done here, on the
 * record's own measure list, and then the row is rebound. Each bind creates new listeners that
 * capture the row's position, so any change that shifts positions must rebind the rows it affects.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;

import java.util.List;

public class HotWorkBeSubmittedAdapter extends RecyclerView.Adapter<HotWorkBeSubmittedAdapter.ViewHolder> {

    /**
     * Shared by all rows: each bind replaces it with a new adapter for the row being bound.
     */
    private HotWorkMeasuresSubmitAdapter mHotWorkMeasuresSubmitAdapter;
    private List<RiskAnalysisRecordBean> mList;
    private Context mContext;
    /**
     * Also overwritten on each bind, with the measure list of the row being bound.
     */
    private List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> mDataList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the position of the last row bound.
     */
    private int mItemPosition;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public HotWorkBeSubmittedAdapter(Context context, List<RiskAnalysisRecordBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Swaps in a new list but rebinds only the given row. Other rows read mList when an event
     * fires, so they use the new list without a rebind, but they keep their captured positions and
     * the text they show.
     */
    public void refreshWork(List<RiskAnalysisRecordBean> recordBeans, int position) {
        this.mList = recordBeans;
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_hot_work_risk_measures, parent, false);
        return new ViewHolder(view);
    }

    public List<RiskAnalysisRecordBean> getRiskAnalysisTemplatesList() {
        return mList;
    }

    /**
     * Removes the first element equal to the one at position, then rebinds every row. The full
     * rebind is needed because each row's listeners hold the position they were bound at, and
     * every row after the removed one moves up by one.
     */
    public void removeItem(int position) {
        mList.remove(mList.get(position));
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a recycled holder only goes
        // back to the position it was made for.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitleTv;
        private RecyclerView mRecyclerView;
        private EditText mOtherEt;
        private RadioButton mYesbtn;
        private RadioButton mNoBtn;
        private TextView mUserNameTv;
        private View mViewTwo;
        private RelativeLayout mUserLayout;
        private Button mDeleteBtn;
        private LinearLayout mAddBtn;
        private EditText mTitleEt;
        private RiskAnalysisRecordBean mRiskAnalysisTemplatesBean;
        private View mViewOne;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTitleTv = itemView.findViewById(R.id.risk_title);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);
            mOtherEt = itemView.findViewById(R.id.other_risk);
            mYesbtn = itemView.findViewById(R.id.yes_rb);
            mNoBtn = itemView.findViewById(R.id.no_rb);
            mUserNameTv = itemView.findViewById(R.id.user_tv);
            mViewTwo = itemView.findViewById(R.id.view_line_two);
            mTitleEt = itemView.findViewById(R.id.risk_title_et);
            mUserLayout = itemView.findViewById(R.id.select_user_layout);
            mAddBtn = itemView.findViewById(R.id.add_measures);
            mDeleteBtn = itemView.findViewById(R.id.delete_bt);
        }

        /**
         * Fills the row from the record and attaches new listeners that capture position. The
         * radio listeners are set before the checks below, so checking a button during binding
         * also runs its listener unless that button was already checked.
         */
        public void build(final int position, final RiskAnalysisRecordBean riskAnalysisTemplatesBean) {
            mItemPosition = position;
            this.mRiskAnalysisTemplatesBean = riskAnalysisTemplatesBean;
            mDataList = riskAnalysisTemplatesBean.getSecurityMeasuresRecord();
            mYesbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Choosing yes makes the current user the confirmer, so no other confirmer
                        // is picked and the user area is hidden.
                        mUserLayout.setVisibility(View.GONE);
                        mList.get(position).setSelfExamination(1);
                        mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
                    }
                }
            });
            mNoBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mUserLayout.setVisibility(View.VISIBLE);
                        // A confirmer picked earlier in this row is kept in the name view's tag. A
                        // missing or empty tag leaves the confirmer to the branch below.
                        if (mUserNameTv.getTag() != null && !DataUtils.isEmpty(mUserNameTv.getTag().toString())){
                            mList.get(position).setConfirmer(mUserNameTv.getTag().toString());
                        } else if (mList.get(position).getSelfExamination() == 1) {
                            // The current user set by yes is not the confirmer of a no.
                            mList.get(position).setConfirmer(null);
                        }
                        // Set last, so the check above still sees the old value: going from 1 to 2
                        // with no picked user clears the confirmer.
                        mList.get(position).setSelfExamination(2);
                    }
                }
            });
            // Rows are numbered from 1, so position 0 gets the number 1.
            mTitleTv.setText("风险分析" + (position + 1) + "：");
            // Text is always set, and set to empty when the record has none, so the field never
            // keeps text from an earlier bind.
            if (!DataUtils.isEmpty(riskAnalysisTemplatesBean.getRiskAnalysis())) {
                mTitleEt.setText(riskAnalysisTemplatesBean.getRiskAnalysis());
            } else {
                mTitleEt.setText("");
            }
            if (!DataUtils.isEmpty(riskAnalysisTemplatesBean.getOtherMeasures())) {
                mOtherEt.setText(riskAnalysisTemplatesBean.getOtherMeasures());
            }else {
                mOtherEt.setText("");
            }
            // Values other than 1 or 2 clear both radio buttons and the picked user, hide the user
            // layout, and leave the bean untouched.
            if (riskAnalysisTemplatesBean.getSelfExamination() == 1) {
                mYesbtn.setChecked(true);
                mUserLayout.setVisibility(View.GONE);
                // Clears the picked user, which this branch does not use because the current user
                // is the confirmer.
                mUserNameTv.setText("");
                mUserNameTv.setTag("");
                mList.get(position).setSelfExamination(1);
                mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            } else if (riskAnalysisTemplatesBean.getSelfExamination() == 2) {
                mNoBtn.setChecked(true);
                mUserLayout.setVisibility(View.VISIBLE);
                // The name and tag are replaced only when the record has a confirmer name.
                // Otherwise the view keeps whatever it showed before.
                if (!DataUtils.isEmpty(riskAnalysisTemplatesBean.getConfirmerName())) {
                    mUserNameTv.setText(riskAnalysisTemplatesBean.getConfirmerName());
                    mUserNameTv.setTag(riskAnalysisTemplatesBean.getConfirmer());
                }
                mList.get(position).setSelfExamination(2);
                mList.get(position).setConfirmer(riskAnalysisTemplatesBean.getConfirmer());
            } else {
                // Cleared through the group, which would otherwise keep the old button as checked.
                ((RadioGroup) mYesbtn.getParent()).clearCheck();
                mUserLayout.setVisibility(View.GONE);
                mUserNameTv.setText("");
                mUserNameTv.setTag("");
            }
            // Reports title edits only while the field has focus. It is attached on focus and
            // detached on blur, so text set during binding is not reported as an edit.
            TextWatcher title = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mTitleEt.hasFocus()) {
                        mOnItemClickListener.onTextTitleChanged(position, mTitleEt.getText().toString());
                    }
                }
            };
            mTitleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        mTitleEt.addTextChangedListener(title);
                    }else {
                        mTitleEt.removeTextChangedListener(title);
                    }
                }
            });
            // Uses the same focus-bound scheme for the other-measures field, reporting through
            // onTextChanged.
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
                        mOnItemClickListener.onTextChanged(position, mOtherEt.getText().toString());
                    }
                }
            };
            mOtherEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        mOtherEt.addTextChangedListener(watcher);
                    }else {
                        mOtherEt.removeTextChangedListener(watcher);
                    }
                }
            });
            // Confirmer picking is left to the listener, which gets the row position and the
            // record.
            mUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, riskAnalysisTemplatesBean);
                    }
                }
            });
            // Row deletion is left to the listener. Nothing is removed here.
            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDeleteClick(position, riskAnalysisTemplatesBean);
                    }
                }
            });
            // Gives child views that lack layout params the full width and their own height.
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            mRecyclerView.setLayoutManager(manager);
            // The inner list is laid out in full inside the row instead of scrolling on its own,
            // and is kept from taking focus itself.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setFocusable(false);
            mRecyclerView.setFocusableInTouchMode(false);
            mRecyclerView.setTag(position);
            // A new child adapter is made on every bind, over the record's own measure list, so
            // the removals and edits below change the record directly.
            mHotWorkMeasuresSubmitAdapter = new HotWorkMeasuresSubmitAdapter(mContext, mDataList);
            mHotWorkMeasuresSubmitAdapter.setOnItemDeleteClickListener(new HotWorkMeasuresSubmitAdapter.OnItemDeleteClickListener() {
                @Override
                public void onItemDeleteClick(int pos, RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean) {
                    // At least one measure must stay. With one left, a toast is shown and nothing
                    // is removed. With three, the one at pos is removed and this row is rebound,
                    // so a new child adapter shows the remaining two.
                    if (mList.get(position).getSecurityMeasuresRecord().size() == 1) {
                        ToastUtils.showToast(mContext, "请至少保留一条安全措施!");
                    } else {
                        mList.get(position).getSecurityMeasuresRecord().remove(pos);
                        notifyItemChanged(position);
                    }
                }
            });
            mRecyclerView.setAdapter(mHotWorkMeasuresSubmitAdapter);
            mHotWorkMeasuresSubmitAdapter.notifyDataSetChanged();
            mHotWorkMeasuresSubmitAdapter.setOnTextChangeListener(new HotWorkMeasuresSubmitAdapter.onTextChangeListener() {
                @Override
                public void onTextChanged(int pos, String text) {
                    // Measure edits are stored in the record at once, by their index in the
                    // record's list.
                    mList.get(position).getSecurityMeasuresRecord().get(pos).setSafetyMeasures(text);
                }
            });
            // Adding a measure is left to the listener, which gets the row position and the
            // record.
            mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemAddChildrenClick(position, riskAnalysisTemplatesBean);
                    }
                }
            });
        }
    }

    /**
     * Callbacks into the owner of the list. Each one receives the row position captured at bind
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, RiskAnalysisRecordBean riskAnalysisTemplatesBean);

        void onItemDeleteClick(int pos, RiskAnalysisRecordBean riskAnalysisTemplatesBean);

        void onItemTextChanged(int pos, int mItemPosition, String text);

        void onTextChanged(int position, String s);

        void onItemAddChildrenClick(int position, RiskAnalysisRecordBean riskAnalysisTemplatesBean);

        void onTextTitleChanged(int position, String s);
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClick(int pos, RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean);
    }
}
