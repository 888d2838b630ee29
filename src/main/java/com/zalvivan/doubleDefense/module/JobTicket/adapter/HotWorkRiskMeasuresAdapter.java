/*
 * Shows an editable list of risk analyses for a hot-work ticket, each row with its own nested list
 * of safety measures shown by HotWorkMeasuresAdapter. Each row binds one
 * RiskAnalysisTemplatesBean: a title field, an other-measures field, a yes/no choice for who
 * confirms the row, and the child measures. Measure text, the confirmer and the self-examination
 * flag are written straight into the beans of the shared list. Title and other-measures text, row
 * deletion, adding measures and picking a confirmer are passed to the OnItemClickListener. The
 * caller reads the edited data back through getRiskAnalysisTemplatesList and rebinds rows with
 * refreshWork or removeItem.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;

import java.util.List;

/**
 * Description: 拟定的响应和控制风险的安全措施
 */
public class HotWorkRiskMeasuresAdapter extends RecyclerView.Adapter<HotWorkRiskMeasuresAdapter.ViewHolder> {

    /**
     * The caller's list, held by reference; build and the child callbacks edit its beans in place,
     * so getRiskAnalysisTemplatesList returns the edited data.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> mList;
    private Context mContext;

    /**
     * Assigned anew on each build call, so it holds the nested adapter created for the row bound
     * most recently.
     */
    private HotWorkMeasuresAdapter mHotWorkMeasuresAdapter;

    /**
     * Measures list of the row bound most recently; build assigns it just before handing it to the
     * new nested adapter.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> mDataList;

    /**
     * May be null; the click handlers check it before calling, and it receives both text edits and
     * row-level actions.
     */
    private OnItemClickListener mOnItemClickListener;

    public HotWorkRiskMeasuresAdapter(Context context, List<JobTicketTemplate.RiskAnalysisTemplatesBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Swaps in a new list but rebinds only the row at position, so other rows keep the views from
     * their last bind until they are bound again.
     */
    public void refreshWork(List<JobTicketTemplate.RiskAnalysisTemplatesBean> list, int position) {
        mList = list;
        notifyItemChanged(position);
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when an earlier row is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, and RecyclerView only reuses a holder for items
        // of the same type, so a holder is only rebound to the same position index; for example
        // position 2 always gets a type-2 holder.
        return position;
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
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false, since RecyclerView adds the row view to its parent
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.item_hot_work_risk_measures, viewGroup, false));
    }

    public interface OnItemClickListener {

        /**
         * Fired by the add-measures button; the adapter adds nothing itself, so the new measure
         * appears only after the list changes and the row is rebound.
         */
        void onItemAddChildrenClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean);

        /**
         * Fired by the row delete button; the adapter does not remove the row here, removeItem
         * does that.
         */
        void onItemDeleteClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean);

        /**
         * Fired when the confirmer layout is tapped; build shows a chosen user only once the bean
         * has a confirmer name and the row is rebound.
         */
        void onItemClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean);

        /**
         * Receives the full text of the risk title field, and only while that field has focus.
         */
        void onTextTitleChanged(int position, String title);

        void onTextChanged(int position, String text);

        //子项回调
        void onItemTextChanged(int position, int childPosition, String str);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * get all data
     */
    public List<JobTicketTemplate.RiskAnalysisTemplatesBean> getRiskAnalysisTemplatesList() {
        return mList;
    }

    /**
     * 删除风险分析
     */
    public void removeItem(int position) {
        // Removes the first element equal to the one at position, then rebinds all rows, which
        // renumbers the titles and refreshes the positions captured by each row's listeners. An
        // out-of-range position throws from get.
        mList.remove(mList.get(position));
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views and rebinds them in build; the two watcher fields keep the watchers
     * added by the previous build so they can be detached before the next one.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private RecyclerView mRecyclerView;
        private EditText mOtherEt;
        private RadioButton mYesbtn;
        private RadioButton mNoBtn;
        private TextView mUserNameTv;
        private View mViewTwo;
        private EditText mTitleEt;
        private RelativeLayout mUserLayout;
        private View mItemView;
        private Button mDeleteBtn;
        private LinearLayout mAddBtn;
        private RadioGroup mRadioGroup;

        private View mViewOne;

        private TextWatcher mTitleWatcher;
        private TextWatcher mOtherWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;

            mTitleTv = (TextView) itemView.findViewById(R.id.risk_title);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            mOtherEt = (EditText) itemView.findViewById(R.id.other_risk);
            mYesbtn = (RadioButton) itemView.findViewById(R.id.yes_rb);
            mNoBtn = (RadioButton) itemView.findViewById(R.id.no_rb);
            mUserNameTv = (TextView) itemView.findViewById(R.id.user_tv);
            mViewTwo = itemView.findViewById(R.id.view_line_two);
            mTitleEt = (EditText) itemView.findViewById(R.id.risk_title_et);
            mUserLayout = (RelativeLayout) itemView.findViewById(R.id.select_user_layout);


            mAddBtn = (LinearLayout) itemView.findViewById(R.id.add_measures);
            mDeleteBtn = (Button) itemView.findViewById(R.id.delete_bt);
            mRadioGroup = (RadioGroup) itemView.findViewById(R.id.RadioGroup);
        }

        /**
         * Fills the row from the bean and installs its listeners, each capturing this position and
         * bean. Setting a listener replaces the old one, but text watchers stack, which is why
         * they are removed first.
         */
        public void build(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean) {
            // Detaching the previous watchers first keeps the setText calls below from reporting
            // the new text to the listener.
            mTitleEt.removeTextChangedListener(mTitleWatcher);
            mOtherEt.removeTextChangedListener(mOtherWatcher);
            // Only beans marked isUpdate can edit the title and show the add-measures button.
            setInputFieldEnable(mTitleEt, riskAnalysisTemplatesBean.isUpdate());
            setInputEnable(mAddBtn, riskAnalysisTemplatesBean.isUpdate());

            mDataList = riskAnalysisTemplatesBean.getSecurityMeasuresTemplates();


            // Rows are numbered from one: position 0 shows 风险分析1：.
            mTitleTv.setText("风险分析" + (position + 1) + "：");

            // The explicit empty text clears whatever the field showed from an earlier bind.
            if (!DataUtils.isEmpty(riskAnalysisTemplatesBean.getRiskAnalysis())) {
                mTitleEt.setText(riskAnalysisTemplatesBean.getRiskAnalysis());
            } else {
                mTitleEt.setText("");
            }

            if (!DataUtils.isEmpty(riskAnalysisTemplatesBean.getOtherMeasures())) {
                mOtherEt.setText(riskAnalysisTemplatesBean.getOtherMeasures());
            } else {
                mOtherEt.setText("");
            }

            // A stored confirmer name means someone else confirms the row: no is checked, the user
            // layout shown, and self-examination set to 2 with that confirmer. Otherwise yes is
            // checked, the layout hidden and self-examination set to 1 with the current user's
            // userSn as confirmer.
            if (!DataUtils.isEmpty(riskAnalysisTemplatesBean.getConfirmerName())) {
                mNoBtn.setChecked(true);
                mYesbtn.setChecked(false);

                mNoBtn.setTag(position);

                mUserLayout.setVisibility(View.VISIBLE);
                mUserNameTv.setText(riskAnalysisTemplatesBean.getConfirmerName());
                mUserNameTv.setTag(riskAnalysisTemplatesBean.getConfirmer());
                //设置选择状态
                mList.get(position).setSelfExamination(2);
                mList.get(position).setConfirmer(riskAnalysisTemplatesBean.getConfirmer());

            } else {
                mYesbtn.setChecked(true);
                mNoBtn.setChecked(false);
                //设置选择状态
                mYesbtn.setTag(position);

                mUserLayout.setVisibility(View.GONE);
                mUserNameTv.setText("");
                // The empty tag lets the no-button handler treat the row as having no picked user.
                mUserNameTv.setTag("");


                mList.get(position).setSelfExamination(1);
                mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }

            // Installed after the checked states above are set, so those calls do not reach this
            // bind's handlers.
            mYesbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // 自检：由当前用户确认
                        mUserLayout.setVisibility(View.GONE);
                        mList.get(position).setSelfExamination(1);
                        mList.get(position).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
                    }
                }
            });

            mNoBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    if (isChecked) {
                        //选择否的时候需要选择安全负责人  注意是否已经选择了
                        mUserLayout.setVisibility(View.VISIBLE);

                        // With no user chosen yet, the current user set by "yes" is dropped, so no
                        // confirmer is named until a user is picked through onItemClick.
                        if (mUserNameTv.getTag() != null && !DataUtils.isEmpty(mUserNameTv.getTag().toString())) {
                            mList.get(position).setConfirmer(mUserNameTv.getTag().toString());
                        } else if (mList.get(position).getSelfExamination() == 1) {
                            mList.get(position).setConfirmer(null);
                        }
                        // Self-examination becomes 2 only after the confirmer is decided, so the
                        // check against 1 above still sees the earlier state.
                        mList.get(position).setSelfExamination(2);
                    }

                }
            });

            mUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, riskAnalysisTemplatesBean);
                    }

                }
            });


            TextWatcher watchermTitleEt = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only typing in a focused field is reported; text set while the field is
                    // unfocused is ignored.
                    if (mTitleEt.hasFocus()) {
                        mOnItemClickListener.onTextTitleChanged(position, mTitleEt.getText().toString());
                    }

                }
            };
            // The watcher is attached only while the field has focus, so it reacts to user typing
            // and not to rebinds.
            mTitleEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        mTitleEt.addTextChangedListener(watchermTitleEt);
                    } else {
                        mTitleEt.removeTextChangedListener(watchermTitleEt);
                    }
                }
            });
            mTitleWatcher = watchermTitleEt;
            // A field already focused at bind time gets no focus-change event, so the watcher is
            // attached here directly.
            if (mTitleEt.hasFocus()) {
                mTitleEt.addTextChangedListener(watchermTitleEt);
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
                    if (mOtherEt.hasFocus()) {
                        mOnItemClickListener.onTextChanged(position, mOtherEt.getText().toString());
                    }

                }
            };
            // Same focus-gated watcher scheme as the title field, reporting through onTextChanged.
            mOtherEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        mOtherEt.addTextChangedListener(watcher);
                    } else {
                        mOtherEt.removeTextChangedListener(watcher);
                    }
                }
            });
            mOtherWatcher = watcher;
            if (mOtherEt.hasFocus()) {
                mOtherEt.addTextChangedListener(watcher);
            }

            //删除当前的风险分析
            mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDeleteClick(position, riskAnalysisTemplatesBean);
                    }
                }
            });


            // Forces child rows to fill the width and wrap their height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };

            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);//禁止滚动
            // Not focusable, so the nested list does not take focus away from the row's text
            // fields.
            mRecyclerView.setFocusable(false);
            mRecyclerView.setFocusableInTouchMode(false);
            //adapter
            mHotWorkMeasuresAdapter = new HotWorkMeasuresAdapter(mContext, mDataList);

            // A fresh nested adapter per bind, reading the bean's own measures list, so child
            // edits land in that bean.
            mRecyclerView.setAdapter(mHotWorkMeasuresAdapter);
            mRecyclerView.setTag(position);

            mHotWorkMeasuresAdapter.notifyDataSetChanged();

            mHotWorkMeasuresAdapter.setOnItemDeleteClickListener(new HotWorkMeasuresAdapter.OnItemDeleteClickListener() {
                @Override
                public void onItemDeleteClick(int childPosition, JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresTemplatesBean) {
                    // At least one measure must remain, so with a single measure the delete is
                    // refused with a toast. Otherwise the measure is removed from the bean and the
                    // whole row rebound, which builds a new nested adapter over the shorter list;
                    // for example deleting child 1 of 3 leaves 2 and shifts the third to index 1.
                    if (mList.get(position).getSecurityMeasuresTemplates().size() == 1) {
                        //删除最后一条安全措施时提示
                        ToastUtils.showToast(mContext, "请至少保留一条安全措施!");
                        return;
                    }
                    mList.get(position).getSecurityMeasuresTemplates().remove(childPosition);
                    notifyItemChanged(position);
                }
            });

            //监听字段变化
            mHotWorkMeasuresAdapter.setOnTextChangeListener(new HotWorkMeasuresAdapter.onTextChangeListener() {
                @Override
                public void onTextChanged(int childPosition, String str) {
                    // Child edits are written straight into the measure at childPosition, with no
                    // callback to the outer listener.
                    mList.get(position).getSecurityMeasuresTemplates().get(childPosition).setSafetyMeasures(str);
                }
            });

            // Adding a measure is left to the listener; the row shows the new measure once it is
            // rebound.
            mAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemAddChildrenClick(position, riskAnalysisTemplatesBean);
                    }
                }
            });
        }

        public void setData() {

            // Only writes the title field's tag to the debug log.
            Log.d("WDW====", "setData: " + mTitleEt.getTag());


        }
    }

    /**
     * Toggles the enabled state only; the field stays visible when disabled.
     */
    private void setInputFieldEnable(View view, boolean editable) {
        if (editable) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    private void setInputEnable(View view, boolean editable) {
        if (editable) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


}
