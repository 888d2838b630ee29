/*
 * Binds child task records to rows of item_implement_children_task. onBindViewHolder takes the
 * item at the position from the base class's mList and hands it to ItemViewHolder.build. build
 * fills a one-based row number, title, task number, content, publish date and the execution
 * record's result and finish time. If a detail listener has been set, build also wires a row click
 * that reports the bound position and item.
 */
package com.zalvivan.doubleDefense.module.implementTask.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;

public class ImplementChildrenTaskListAdapter extends BaseRecyclerAdapter<BaseDataTaskList, ImplementChildrenTaskListAdapter.ItemViewHolder> {

	private Context context;
	private OnItemChildrenDetailClickListener mOnItemChildrenDetailClickListener;

	/**
	 * Must be called before rows are bound, because build attaches the click handler only when
	 * this field is non-null.
	 */
	public void setOnItemChildrenDetailClickListener(OnItemChildrenDetailClickListener onItemChildrenDetailClickListener) {
		mOnItemChildrenDetailClickListener = onItemChildrenDetailClickListener;
	}

	public ImplementChildrenTaskListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_implement_children_task, parent, false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		holder.build(position, mList.get(position));
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		private View mItemView;
		private MediumFontTextView mCTaskIndexView;
		private MediumFontTextView mCTaskNameView;
		private RegularFontTextView mCTaskCodeView;
		private RegularFontTextView mCTaskCompletTimeView;
		private RegularFontTextView mCTaskContentView;
		private RegularFontTextView mCTaskRemarkView;
		private RegularFontTextView mCDTaskPublishTimeView;
		/**
		 * The index text size from the layout, read in pixels in the constructor. It is restored
		 * in pixels for rows numbered 9 and up.
		 */
		private float mDefaultIndexTextSize;


		public ItemViewHolder(View itemView) {
			super(itemView);
			this.mItemView=itemView;
			mCTaskIndexView = itemView.findViewById(R.id.c_task_index);
			mDefaultIndexTextSize = mCTaskIndexView.getTextSize();
			mCTaskNameView = itemView.findViewById(R.id.c_task_name);
			mCTaskCodeView = itemView.findViewById(R.id.c_task_code);
			mCTaskCompletTimeView = itemView.findViewById(R.id.c_task_complet_time);
			mCTaskContentView = itemView.findViewById(R.id.c_task_contact);
			mCTaskRemarkView = itemView.findViewById(R.id.c_task_remark);
			mCDTaskPublishTimeView = itemView.findViewById(R.id.c_task_publish_time);

		}

		public void build(int position, BaseDataTaskList baseDataTaskList) {
			// Rows numbered 1 to 8 (positions 0 to 7) get size 12 in sp. Position 8 gives number
			// 9, which fails the test and gets the layout size back. The reset matters because
			// recycled holders would otherwise keep 12.
			if ((position + 1) < 9) {
				mCTaskIndexView.setTextSize(12);
			} else {
				mCTaskIndexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultIndexTextSize);
			}
			// Concatenating with "" makes the int a String. Calling setText with a bare int would
			// treat it as a resource id.
			mCTaskIndexView.setText("" + (position + 1));
			mCTaskNameView.setText(baseDataTaskList.getTitle());
			mCTaskCodeView.setText(baseDataTaskList.getTaskNo());
			mCTaskContentView.setText(TextUtil.isEmpty(baseDataTaskList.getContent()) ? "" : baseDataTaskList.getContent());
			mCDTaskPublishTimeView.setText(TextUtil.isEmpty(baseDataTaskList.getPublishDate()) ? "" : baseDataTaskList.getPublishDate());
			// Remark and finish time are set only when an execution record exists. Otherwise the
			// views show "".
			if (null != baseDataTaskList.getTaskExecuteRecord()) {
				mCTaskRemarkView.setText(baseDataTaskList.getTaskExecuteRecord().getResult());
				mCTaskCompletTimeView.setText(baseDataTaskList.getTaskExecuteRecord().getFinishTime());
			} else {
				mCTaskRemarkView.setText("");
				mCTaskCompletTimeView.setText("");
			}

			// The handler captures the position and item of this bind, so it reports the row as it
			// was when it was last bound.
			if (null != mOnItemChildrenDetailClickListener) {
				mItemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mOnItemChildrenDetailClickListener.onItemClick(position, baseDataTaskList);
					}
				});
			}
		}
	}

	public interface OnItemChildrenDetailClickListener {
		void onItemClick(int position, BaseDataTaskList baseDataTasklist);
	}
}
