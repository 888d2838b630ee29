/*
 * Lists units in a RecyclerView with the same row layout and FirstDepartment items as the
 * department list, but shows each item's unit name. The highlighted row, tracked by thisPosition,
 * gets the highlight color and a visible line view. Every other row gets the plain color, and its
 * line is removed with GONE. Clicks pass the item and its bind-time position to an optional
 * listener, and callers must notify the adapter after changing thisPosition.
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
 * 单位展示adapter
 */
public class ChoiceUnitAdapter extends RecyclerView.Adapter<ChoiceUnitAdapter.ItemViewHolder> {

    private List<FirstDepartment> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Defaults to 0, so the first unit starts highlighted.
     */
    private int thisPosition;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public ChoiceUnitAdapter(Context context, List<FirstDepartment> list) {
        this.mContext = context;
        this.mList = list;
    }

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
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
        return mList.size();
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
            // A missing unit name becomes empty text so a recycled row never shows an old name.
            if(firstDepartment.getUnitName() != null){
                mUnitName.setText(firstDepartment.getUnitName());
            } else {
                mUnitName.setText("");
            }

            // Both branches set the color and the line visibility because holders are reused;
            // leaving either out would let a recycled row keep a previous row's highlight.
            if (position == getthisPosition()) {
                mUnitName.setTextColor(ContextCompat.getColor(mContext, R.color.color_008bff));
                mViewLine.setVisibility(View.VISIBLE);
            } else {
                mUnitName.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                mViewLine.setVisibility(View.GONE);
            }
            // The click listener is rebuilt on each bind and reports the position captured here,
            // not a position looked up again at click time.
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
