/*
 * Binds each BaseDataTaskList item of the inherited mList into an item_mine_set_children_task row.
 * onCreateViewHolder inflates the row and onBindViewHolder hands the position and item to
 * ItemViewHolder.build, which fills every text view. build joins the approval and execution users
 * into comma-separated names. It shows either the execution record or the planned completion date.
 * The click listener is read inside build, so set it with setOnItemChildrenDetailClickListener
 * before rows are bound; only rows whose item has children get a click handler.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

import java.util.List;

/**
 * 任务列表适配器
 */
public  class MineSetChildrenTaskListAdapter extends BaseRecyclerAdapter<BaseDataTaskList, MineSetChildrenTaskListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Read at bind time; while it is null, rows with children show the entry icon but get no click
     * handler.
     */
    private MineSetChildrenTaskListAdapter.OnItemChildrenDetailClickListener mOnItemChildrenDetailClickListener;

    /**
     * Rows already on screen keep whatever handler they were bound with until they are bound
     * again, so call this before the list is shown or notify the adapter afterwards.
     */
    public void setOnItemChildrenDetailClickListener(OnItemChildrenDetailClickListener mOnItemChildrenDetailClickListener) {
        this.mOnItemChildrenDetailClickListener = mOnItemChildrenDetailClickListener;
    }

    public MineSetChildrenTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public MineSetChildrenTaskListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are resolved.
        return new MineSetChildrenTaskListAdapter.ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_set_children_task, parent, false));
    }

    @Override
    public void onBindViewHolder(MineSetChildrenTaskListAdapter.ItemViewHolder holder, int position) {
        // position indexes mList directly, so it must stay within the list the adapter was
        // notified about.
        holder.build(position, mList.get(position));
    }


    /**
     * Appends every approval user's name followed by the separator, then drops the trailing
     * separator: names "A" and "B" build "A,B," and return "A,B". An empty list returns "" because
     * substring(0, -1) would throw.
     */
    private static String listToString(List<BaseDataTaskList.ApprovalUserDtoListBean> stringList, char separator) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < stringList.size(); i++) {
            stringBuilder.append(stringList.get(i).getUserName()).append(separator);
        }

        // 这里涉及到了空字符串报错问题
        //如果这个字符串是空，那么就不能截取，否则就会报错。
        return stringList.isEmpty() ? "" : stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * Same joining as listToString, for execution users; a separate method is needed because the
     * element type differs.
     */
    private static String listToNameString(List<BaseDataTaskList.ExecuteUserDtoListBean> stringList, char separator) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < stringList.size(); i++) {
            stringBuilder.append(stringList.get(i).getUserName()).append(separator);
        }

        // 这里涉及到了空字符串报错问题
        //如果这个字符串是空，那么就不能截取，否则就会报错。
        return stringList.isEmpty() ? "" : stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    /**
     * TAG ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the row, kept so build can attach or clear the row's click handler.
         */
        private View mItemView;
        //任务序号
        private MediumFontTextView mCTaskIndexView;
        //任务名称
        private MediumFontTextView mCTaskNameView;
        //任务号
        private MediumFontTextView mCTaskCodeView;
        //完成时间
        private MediumFontTextView mCTaskCompletTimeView;
        //详细内容
        private MediumFontTextView mCTaskContentView;
        //工作备注
        private MediumFontTextView mCTaskRemarkView;
        //入口
        private ImageView mEntryView;
        //任务类型
        private MediumFontTextView mCTaskTypeView;
        //任务创建人
        private MediumFontTextView mCTaskCreaterPersonView;
        //任务创建时间
        private MediumFontTextView mCTaskCreaterTimeView;
        //任务发布时间
        private MediumFontTextView mCTaskPublishTimeView;
        //任务审核人员
        private MediumFontTextView mCTaskExamineUserView;
        //任务执行人员
        private MediumFontTextView mCTaskImplementUserView;

        /**
         * Looks each child view up once per holder, so a recycled holder is rebound without
         * searching the layout again; the casts require these ids to have these view types in
         * item_mine_set_children_task.
         */
        public ItemViewHolder(View convertView) {
            super(convertView);
            mItemView = convertView;
            mCTaskIndexView = (MediumFontTextView) convertView.findViewById(R.id.c_task_index);
            mCTaskNameView = (MediumFontTextView) convertView.findViewById(R.id.c_task_name);
            mCTaskCodeView = (MediumFontTextView) convertView.findViewById(R.id.c_task_code);
            mCTaskCompletTimeView = (MediumFontTextView) convertView.findViewById(R.id.c_task_complet_time);
            mCTaskContentView = (MediumFontTextView) convertView.findViewById(R.id.c_task_contact);
            mCTaskRemarkView = (MediumFontTextView) convertView.findViewById(R.id.c_task_remark);
            mEntryView = (ImageView) convertView.findViewById(R.id.task_state_img);
            mCTaskTypeView = (MediumFontTextView) convertView.findViewById(R.id.c_task_type);
            mCTaskCreaterPersonView = (MediumFontTextView) convertView.findViewById(R.id.c_task_createUser);
            mCTaskCreaterTimeView = (MediumFontTextView) convertView.findViewById(R.id.c_task_create_time);
            mCTaskPublishTimeView = (MediumFontTextView) convertView.findViewById(R.id.c_task_publish_time);
            mCTaskExamineUserView = (MediumFontTextView) convertView.findViewById(R.id.c_examine_user);
            mCTaskImplementUserView = (MediumFontTextView) convertView.findViewById(R.id.c_implement_user);
        }

        public void build(final int position, final BaseDataTaskList baseDataTaskList) {

            // position is zero-based and the displayed number is one-based: position 0 shows "1".
            int index = position + 1;
            // Only numbers 1 to 8 get text size 12; for 9 and above no size is set here.
            if (index < 9){
                mCTaskIndexView.setTextSize(12);
            }
            mCTaskIndexView.setText(index + "");

            mCTaskNameView.setText(baseDataTaskList.getTitle());
            mCTaskCodeView.setText(baseDataTaskList.getTaskNo());

            mCTaskTypeView.setText(baseDataTaskList.getTypeName());
            mCTaskCreaterPersonView.setText(baseDataTaskList.getCreateUserName());
            mCTaskCreaterTimeView.setText(baseDataTaskList.getCreateTime());
            mCTaskPublishTimeView.setText(baseDataTaskList.getPublishDate());

            // A null user list shows an empty field; a non-null empty list also ends up as ""
            // through the helper.
            mCTaskExamineUserView.setText( baseDataTaskList.getApprovalUserDtoList() == null ? "" : listToString(baseDataTaskList.getApprovalUserDtoList(), ','));
            mCTaskImplementUserView.setText( baseDataTaskList.getExecuteUserDtoList() == null ? "" :listToNameString(baseDataTaskList.getExecuteUserDtoList(), ','));


            // An empty or missing content string is shown as "".
            mCTaskContentView.setText(!TextUtil.isEmpty(baseDataTaskList.getContent()) ? baseDataTaskList.getContent() : "");
            // With an execution record, the remark and finish time come from it. Without one, the
            // planned completion date is shown and the remark view is cleared.
            if (baseDataTaskList.getTaskExecuteRecord() != null) {
                mCTaskRemarkView.setText(baseDataTaskList.getTaskExecuteRecord().getResult());
                mCTaskCompletTimeView.setText(baseDataTaskList.getTaskExecuteRecord().getFinishTime());
            } else {
                mCTaskRemarkView.setText("");
                mCTaskCompletTimeView.setText(baseDataTaskList.getTaskCompleteDate());
            }
            // Rows with children show the entry icon and can open a detail view; other rows hide
            // it and clear the click handler, so a recycled holder does not keep the previous
            // row's click.
            if (baseDataTaskList.isHasChildren()) {
                mEntryView.setVisibility(View.VISIBLE);
                if (mOnItemChildrenDetailClickListener != null) {
                    // The handler captures position and item at bind time, so the callback reports
                    // the values from the last bind, not from a later list change that has not
                    // been rebound.
                    mItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemChildrenDetailClickListener.onItemClick(position, baseDataTaskList);
                        }
                    });
                }
            } else {
                mEntryView.setVisibility(View.GONE);
                mItemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Receives the zero-based adapter position and the item of the clicked row.
     */
    public interface OnItemChildrenDetailClickListener {
        void onItemClick(int position, BaseDataTaskList baseDataTaskList);
    }

}
