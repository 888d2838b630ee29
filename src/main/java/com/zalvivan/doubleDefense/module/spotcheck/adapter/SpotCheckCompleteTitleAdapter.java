/*
 * Lists SpotCheckDetails entries as numbered tiles, one per list element, coloring each by its
 * polling status and marking one selected tile as being viewed. setPosition picks that tile and
 * rebinds every row; a tile tap reports its layout position to the OnItemClickListener, so a
 * caller can pass that index back through setPosition.
 */
package com.zalvivan.doubleDefense.module.spotcheck.adapter;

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

public class SpotCheckCompleteTitleAdapter extends RecyclerView.Adapter<SpotCheckCompleteTitleAdapter.ViewHolder> {

    private Context mContext;
    private List<SpotCheckDetails> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted tile; it starts at 0, so the first tile is highlighted until
     * setPosition is called.
     */
    private int mPosition;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public SpotCheckCompleteTitleAdapter(Context context,List<SpotCheckDetails> list) {
        this.mContext = context;
        // The list is kept by reference, not copied; getList returns the same object, and a null
        // list gives zero rows.
        mList = list;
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Pads single-digit numbers: position 0 shows "01", position 8 shows "09" and position 9
        // shows "10".
        if (position <= 8) {
            holder.mNumber.setText("0" + (position + 1));
        } else {
            holder.mNumber.setText(String.valueOf(position + 1));
        }
        final ViewHolder viewHolder = holder;
        // The selected tile overrides the status colors and hides the check image, whatever its
        // status.
        if (position == mPosition) {
            holder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_00ba70_bg);
            holder.mName.setText("查看中");
            holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            holder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            holder.mYesImage.setVisibility(View.GONE);
        } else {
            // Status 0 draws an orange abnormal tile without the check image; statuses 1 and 2
            // both draw the green normal tile with the check image.
            switch (mList.get(position).getPollingStatus()){
                case 0:
                    holder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_organ_bg);
                    holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    holder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    holder.mName.setText("异常");
                    holder.mYesImage.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_1a00bc70_bg);
                    holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    holder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    holder.mName.setText("正常");
                    holder.mYesImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_1a00bc70_bg);
                    holder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    holder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    holder.mName.setText("正常");
                    holder.mYesImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // A new listener is set on every bind, replacing the one from the row's previous binding.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the position at tap time instead of the bound position, so the
                    // reported index matches the current layout.
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the tile's views once per inflated row, so binding reuses them instead of searching
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public RegularFontTextView mName;
        private MediumFontTextView mNumber;
        private RelativeLayout mBackgroundLayout;
        private ImageView mYesImage;
        private View mItemView;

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
     * notifyDataSetChanged rebinds all rows, which clears the old highlight and draws the new one;
     * an index with no matching row leaves no tile highlighted.
     */
    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
