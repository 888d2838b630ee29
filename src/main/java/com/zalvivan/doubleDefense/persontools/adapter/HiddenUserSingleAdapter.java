/*
 * Renders UserSingelBean rows in one of two modes chosen by mIsSelectAllUser, and reports taps to
 * one OnItemClickListener. Rows come from the base adapter's mList. Each bind sets the row text
 * and button label from the mode and reattaches click handlers. A row tap always goes to
 * onItemClick. The button tap goes to onAddItemClick in "all users" mode or onDeleteItemClick
 * otherwise, so the same adapter serves both adding and removing.
 */
package com.zalvivan.doubleDefense.persontools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;

public class HiddenUserSingleAdapter extends BaseRecyclerAdapter<UserSingelBean, HiddenUserSingleAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Mode switch read at bind and click time: true shows "name(department)" with a blue "设为常用"
     * button that adds; false shows the plain name with a red "移除" button that removes.
     */
    private boolean mIsSelectAllUser = false;
    private Context mContext;
    private int mUserType;

    public HiddenUserSingleAdapter(Context context, int userType) {
        super(context);
        this.mContext = context;
        this.mUserType = userType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old text until the caller
     * refreshes them, although their button clicks switch to the new mode at once because onClick
     * reads the field live.
     */
    public void setAllUser(boolean isSelectAllUser) {
        mIsSelectAllUser = isSelectAllUser;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_hidden_user_single_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mList is the base adapter's list; position must be within it or get throws.
        holder.build(position, mList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        private RegularFontTextView mNameView;
        private TextView mTvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mNameView = itemView.findViewById(R.id.name);
            mTvBtn = itemView.findViewById(R.id.tv_btn);
        }

        public void build(final int position, final UserSingelBean user) {

            // Listeners are replaced on every bind, so a recycled holder always reports the
            // position and user of its current row, not a previous one.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, user);
                    }
                }
            });

            if (mIsSelectAllUser) {
                mNameView.setText(user.getUserName() + "(" + user.getDepartmentName() + ")");
                mTvBtn.setText("设为常用");
                mTvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_0077db));
            } else {
                mNameView.setText(user.getUserName());
                mTvBtn.setText("移除");
                mTvBtn.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }

            // The mode is checked inside onClick rather than at bind time, so a click after
            // setAllUser follows the new mode even before the row is rebound.
            mTvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsSelectAllUser) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onAddItemClick(position, user);
                        }
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onDeleteItemClick(position, user);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the row body and for the two meanings of the row button; only one of add or
     * delete fires per button tap, depending on the mode.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, UserSingelBean user);
        void onAddItemClick(int position, UserSingelBean user);
        void onDeleteItemClick(int position, UserSingelBean user);
    }
}
