/*
 * Shows each UserReportBean in a RecyclerView row, labelled as the user name followed by the
 * department in parentheses. The list given to the constructor is kept by reference and read by
 * getItemCount and onBindViewHolder, so edits to it show only after a notify call on the adapter.
 * Every bind gives the row a new click handler, which passes the bound position and bean to the
 * listener set through setOnItemClickListener.
 */
package com.zalvivan.doubleDefense.persontools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserReportBean;

import java.util.List;

public class UserReportAdapter extends RecyclerView.Adapter<UserReportAdapter.ViewHolder> {
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(int position, UserReportBean bean);
    }

    /**
     * Read when a row is tapped, not when it is bound, so it can be set or replaced at any time;
     * while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private List<UserReportBean> mList;

    public UserReportAdapter(Context mContext, List<UserReportBean> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @NonNull
    @Override
    public UserReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row layout's size parameters take effect.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_single_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserReportAdapter.ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder, which has no null check, is never
        // called for it.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RegularFontTextView mNameView;
        public View mItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
        }

        public void build(int position, UserReportBean userSingelBean) {
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, userSingelBean);
                    }
                }
            });
            // Null parts print as the text null; for example, user "Amy" and department "Ops" give
            // "Amy (Ops)".
            mNameView.setText(userSingelBean.getUserName() + " (" + userSingelBean.getDepartmentName() + ")");
        }
    }
}
