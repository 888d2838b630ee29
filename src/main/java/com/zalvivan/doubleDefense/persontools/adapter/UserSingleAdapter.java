/*
 * Lists UserSingelBean items in RecyclerView rows that show only the user name, using the same row
 * layout and click pattern as UserReportAdapter. Items come from the mList inherited from
 * BaseRecyclerAdapter; this class only creates and binds rows. Each bind replaces the row's click
 * handler, so a recycled row reports its current item, and the listener is looked up at tap time.
 */
package com.zalvivan.doubleDefense.persontools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;

public class UserSingleAdapter extends BaseRecyclerAdapter<UserSingelBean, UserSingleAdapter.ViewHolder> {
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(int position, UserSingelBean bean);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The context goes to BaseRecyclerAdapter and is also kept here, because onCreateViewHolder
     * inflates rows with it.
     */
    public UserSingleAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @NonNull
    @Override
    public UserSingleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_single_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserSingleAdapter.ViewHolder holder, int position) {
        // position indexes the inherited mList directly, so it must be within that list's bounds
        // whenever RecyclerView asks for a bind.
        holder.build(position, mList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RegularFontTextView mNameView;
        public View mItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
        }

        public void build(int position, UserSingelBean userSingelBean) {
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, userSingelBean);
                    }
                }
            });
            // Unlike UserReportAdapter, no department is appended.
            mNameView.setText(userSingelBean.getUserName());
        }
    }
}
