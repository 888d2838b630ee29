/*
 * Binds task records to the main list rows of item_implement_task, and ViewpagerListFragment uses
 * it for every tab. build fills the type name and its first character, the deadline, the task
 * number, the creator and the title. It derives the status text, colour and overdue image by
 * comparing the deadline with the current minute and checking the task's state. If a listener has
 * been set through setOnItemChildrenClickListener, tapping a row reports its position and item.
 */
package com.zalvivan.doubleDefense.module.implementTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

public class ImplementTaskListAdapter extends BaseRecyclerAdapter<BaseDataTaskList,ImplementTaskListAdapter.ItemViewHolder> {

	private Context context;
	private OnItemChildrenClickListener mOnItemClickListener;

	public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}


	public ImplementTaskListAdapter(Context context) {
		super(context);
		this.context = context;
	}


	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_implement_task, parent, false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		holder.build(position, mList.get(position));

	}


	class ItemViewHolder extends RecyclerView.ViewHolder {

		private View mItemView;

		private TextView mTaskTypeView;

		private MediumFontTextView mTaskTypeNameView;

		private RegularFontTextView mTaskActionTimeView;

		private RegularFontTextView mTaskNumberView;

		private RegularFontTextView mTaskCreatePersonView;

		private RegularFontTextView mTaskStateView;
		private ImageView ImageTaskStateView;

		private MediumFontTextView mTaskThemeView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mItemView=itemView;
			mTaskTypeView = itemView.findViewById(R.id.task_type);
			mTaskTypeNameView = itemView.findViewById(R.id.task_type_name);
			mTaskActionTimeView = itemView.findViewById(R.id.task_action_time);
			mTaskNumberView = itemView.findViewById(R.id.task_publish_time);
			mTaskCreatePersonView = itemView.findViewById(R.id.task_create_person);
			mTaskStateView = itemView.findViewById(R.id.task_state);
			ImageTaskStateView= itemView.findViewById(R.id.task_state_img);
			mTaskThemeView = itemView.findViewById(R.id.task_theme);
		}

		public void build(int position, BaseDataTaskList baseDataTaskList) {
			mTaskTypeNameView.setText(baseDataTaskList.getTypeDefineName());
			// The first character of the type name is the badge text. A null type name throws
			// here, and so does an empty one.
			mTaskTypeView.setText(baseDataTaskList.getTypeDefineName().substring(0,1));
			// Deadline minus now, in timestamp units. Both sides are parsed with "yyyy-MM-dd
			// HH:mm", so seconds drop out. Example: a deadline at 10:00 checked at 10:05 is
			// negative, so the task is overdue. A deadline in the current minute gives 0 and is
			// treated as not yet due.
			long time=  TimeUtils.date2TimeStamp(baseDataTaskList.getTaskCompleteDate(),"yyyy-MM-dd HH:mm")
					- TimeUtils.date2TimeStamp(TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm");
			// The image and text are cleared first because holders are recycled. Any state other
			// than 2, 3 or 6 then shows nothing in either branch.
			ImageTaskStateView.setVisibility(View.GONE);
			mTaskStateView.setText("");
			if (time<0) {
				// Past the deadline, states 2 and 3 show "已延期" with the image, and state 6 shows
				// "已完成". Any other state shows no status text and no image.
				if (baseDataTaskList.getState() == 2 || baseDataTaskList.getState() == 3) {
					ImageTaskStateView.setVisibility(View.VISIBLE);
					mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_fb7126));
					mTaskStateView.setText("已延期");
				} else if (baseDataTaskList.getState() == 6) {
					ImageTaskStateView.setVisibility(View.GONE);
					mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_00c286));
					mTaskStateView.setText("已完成");
				}
			}else{
				// Before the deadline the image is always hidden. States 2 and 3 show "待执行", and
				// state 6 shows "已完成".
				ImageTaskStateView.setVisibility(View.GONE);
				if (baseDataTaskList.getState() == 2 || baseDataTaskList.getState() == 3) {
					mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_008bff));
					mTaskStateView.setText("待执行");
				} else if (baseDataTaskList.getState() == 6) {
					mTaskStateView.setTextColor(mContext.getResources().getColor(R.color.color_00c286));
					mTaskStateView.setText("已完成");
				}
			}
			mTaskActionTimeView.setText(baseDataTaskList.getTaskCompleteDate());
			// The view with id task_publish_time holds the task number.
			mTaskNumberView.setText("任务编号：" + baseDataTaskList.getTaskNo());
			mTaskCreatePersonView.setText("创建人：" + baseDataTaskList.getCreateUserName());
			mTaskThemeView.setText(baseDataTaskList.getTitle());
			// The handler captures the position and item of this bind. It is attached only once a
			// listener has been set.
			if (null != mOnItemClickListener) {
				mItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemClickListener.onItemClick(position, baseDataTaskList);
					}
				});
			}
		}
	}

	/**
	 * ViewpagerListFragment implements this to open the task details for the tapped item.
	 */
	public interface OnItemChildrenClickListener {
		void onItemClick(int position, BaseDataTaskList baseDataTasklist);
	}
}
