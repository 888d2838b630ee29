/*
 * Renders one numbered tile per SpotCheckDetails entry in a RecyclerView, with the tile at the
 * selected index shown as "查看中" on a blue background and every other tile styled by its commit
 * status. The caller moves the selection with setPosition, which redraws every row, and learns
 * about taps through OnItemClickListener, which receives the tapped row's position. The adapter
 * keeps a reference to the list the caller passed in, so getList hands back that same list and
 * clearView empties it for the caller too.
 */
package com.zalvivan.doubleDefense.module.tasksearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckDetails;

import java.util.List;

public class PlanningTaskTitleAdapter extends RecyclerView.Adapter<PlanningTaskTitleAdapter.ViewHolder> {

    private Context mContext;
    private List<SpotCheckDetails> mList;
    /**
     * Index of the highlighted tile; as an int field it starts at 0, so the first row shows as
     * selected until setPosition is called.
     */
    private int mPosition;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Stores the given list reference directly; later changes to that list show up only after a
     * notify call such as the ones in setPosition or clearView.
     */
    public PlanningTaskTitleAdapter(Context mContext, List<SpotCheckDetails> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public List<SpotCheckDetails> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_spot_check_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Pads the 1-based number to two digits: position 0 shows "01", position 8 shows "09", and
        // position 9 falls through to "10".
        if (position <= 8) {
            viewHolder.mNumber.setText("0" + (position + 1));
        } else {
            viewHolder.mNumber.setText(String.valueOf(position + 1));
        }
        // The selected row ignores its commit status entirely: it always gets the blue background
        // with white text, and the check image is hidden.
        if (position == mPosition) {
            viewHolder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_008bff_bg);
            viewHolder.mName.setText("查看中");
            viewHolder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            viewHolder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            viewHolder.mYesImage.setVisibility(View.GONE);
        } else {
            // Status 0 gets orange "待查" styling with no check image, while 1 and 2 both render the
            // same green "已提交" tile with the check image shown. Any other value matches no case,
            // so the recycled holder keeps whatever colours and text it was last bound with.
            switch (mList.get(position).getCommit()) {
                case 0:
                    // 待查
                    viewHolder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_organ_bg);
                    viewHolder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    viewHolder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    viewHolder.mName.setText("待查");
                    viewHolder.mYesImage.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_1a00bc70_bg);
                    viewHolder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    viewHolder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    viewHolder.mName.setText("已提交");
                    viewHolder.mYesImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewHolder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_1a00bc70_bg);
                    viewHolder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    viewHolder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    viewHolder.mName.setText("已提交");
                    viewHolder.mYesImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // A fresh click listener is set on every bind. It reads getLayoutPosition at tap time
        // rather than the bound position, so the index reflects where the row sits when tapped.
        // The listener is checked for null only at tap time, so it can be registered after rows
        // are already on screen.
        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the tile's four child views once per inflated row, so onBindViewHolder only
     * restyles them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public RegularFontTextView mName;
        private View mItemView;
        private RelativeLayout mBackgroundLayout;
        private MediumFontTextView mNumber;
        private ImageView mYesImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mName = (RegularFontTextView) itemView.findViewById(R.id.iv_result);
            mBackgroundLayout = (RelativeLayout) itemView.findViewById(R.id.children);
            mYesImage = (ImageView) itemView.findViewById(R.id.iv_dot);
            mNumber = (MediumFontTextView) itemView.findViewById(R.id.iv_num);
        }
    }


    /**
     * 选中item
     *
     * @param position
     */
    public void setPosition(int position) {
        mPosition = position;
        // Rebinds every row rather than just two, so both the previously selected tile and the
        // newly selected tile pick up their new styling.
        notifyDataSetChanged();
    }

    public void clearView() {
        // Empties the caller's own list instance, the same one getList returns, before redrawing
        // an empty adapter.
        mList.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
