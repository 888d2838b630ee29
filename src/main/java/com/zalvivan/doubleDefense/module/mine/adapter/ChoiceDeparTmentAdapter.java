/*
 * Lists departments in a RecyclerView, one row per FirstDepartment showing its department name.
 * The adapter keeps one highlighted index, thisPosition, and each bind compares it with the row's
 * position to choose the highlight or the plain text color. A click hands the department and its
 * bind-time position to an optional listener. Changing the list or the highlighted index does not
 * refresh rows, so callers must notify the adapter afterward.
 */
package com.zalvivan.doubleDefense.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;

import java.util.List;

/**
 * 部门展示adapter
 */
public class ChoiceDeparTmentAdapter extends RecyclerView.Adapter<ChoiceDeparTmentAdapter.ItemViewHolder> {

    private List<FirstDepartment> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted row; an int field starts at 0, so the first row is highlighted
     * until another index is set.
     */
    private int thisPosition;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public int getthisPosition() {
        return thisPosition;
    }



    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
    public ChoiceDeparTmentAdapter(Context context, List<FirstDepartment> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterward so the
     * RecyclerView redraws.
     */
    public void setFirstList(List<FirstDepartment> firstList) {
        this.mList = firstList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_unit_department_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private MediumFontTextView mUnitName;
        private View mViewLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mUnitName = itemView.findViewById(R.id.name_view);
            mViewLine = itemView.findViewById(R.id.unit_view_line);
        }

        public void build(FirstDepartment firstDepartment, int position) {
            // Rows are recycled, so a missing name becomes empty text instead of keeping an
            // earlier item's name.
            if(firstDepartment.getDepartmentName() != null){
                mUnitName.setText(firstDepartment.getDepartmentName());
            } else {
                mUnitName.setText("");
            }

            if (position == getthisPosition()) {
                mUnitName.setTextColor(ContextCompat.getColor(mContext, R.color.color_008bff));
            } else {
                mUnitName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            }
            // A new listener is set on every bind and captures this bind's position, which matches
            // the list only while rows are rebound after each change.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(firstDepartment,position);
                    }
                }
            });

        }
    }

    public interface OnItemClickListener {

        void onItemClick(FirstDepartment department,  int position);
    }
}
