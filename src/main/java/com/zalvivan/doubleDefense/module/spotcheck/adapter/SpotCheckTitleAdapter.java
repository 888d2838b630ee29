/*
 * Renders a numbered strip of spot-check items, one cell per SpotCheckDetails. Each cell is styled
 * by whether it is the currently selected row (mPosition) or, if not, by its commit value. The
 * hosting code passes the list to the constructor, moves the highlight with setPosition, and
 * receives taps through OnItemClickListener. setPosition and clearView trigger a full rebind with
 * notifyDataSetChanged. The adapter keeps the caller's list object rather than a copy, so getList
 * and clearView work on that same instance.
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

public class SpotCheckTitleAdapter extends RecyclerView.Adapter<SpotCheckTitleAdapter.ViewHolder> {

    private List<SpotCheckDetails> mList;
    private Context mContext;
    /**
     * Index of the cell drawn as in progress; it starts at 0, so the first row is highlighted
     * until setPosition is called.
     */
    private int mPosition;



    //创建定义一个RecyclerView的点击监听器
    private OnItemClickListener mOnItemClickListener;

    //定义点击监听器对外方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it appear only
     * after a notify call.
     */
    public SpotCheckTitleAdapter(Context context, List<SpotCheckDetails> list) {
        this.mContext = context;
        this.mList = list;
    }

    public List<SpotCheckDetails> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView itself attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_spot_check_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Pads single-digit labels to two characters: position 0 shows "01", position 8 shows
        // "09", and position 9 shows "10".
        if (position <= 8) {
            viewHolder.mNumber.setText("0" + (position + 1));
        } else {
            viewHolder.mNumber.setText(String.valueOf(position + 1));
        }
        // The selected row takes priority over commit state, so a committed item still shows "填报中"
        // while it is selected.
        if (position == mPosition) {
            viewHolder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_008bff_bg);
            viewHolder.mName.setText("填报中");
            viewHolder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            viewHolder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            viewHolder.mYesImage.setVisibility(View.GONE);
        } else {
            // commit 0 gives the orange "待查" style; 1 and 2 share the green "已提交" style with the
            // tick image shown.
            switch (mList.get(position).getCommit()) {
                case 0:
                    viewHolder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_organ_bg);
                    viewHolder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    viewHolder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                    viewHolder.mName.setText("待查");
                    viewHolder.mYesImage.setVisibility(View.GONE);
                    break;
                case 2:
                case 1:
                    viewHolder.mBackgroundLayout.setBackgroundResource(R.drawable.shape_1a00bc70_bg);
                    viewHolder.mName.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    viewHolder.mNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                    viewHolder.mName.setText("已提交");
                    viewHolder.mYesImage.setVisibility(View.VISIBLE);
                    break;

            }
        }
        // The click listener is set again on every bind because holders are recycled between rows.
        viewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reads the position when the click happens instead of capturing the bound
                    // position, so the value matches the current layout after items shift.
                    int pos = viewHolder.getLayoutPosition();

                    mOnItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Rebinds every row because both the old and the new highlighted cells must be restyled.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's own list in place, since mList is that same object.
     */
    public void clearView() {
        mList.clear();
        notifyDataSetChanged();
    }

    //自定义ViewHolder类
    class ViewHolder extends RecyclerView.ViewHolder {

        public RegularFontTextView mName;
        private ImageView mYesImage;
        private RelativeLayout mBackgroundLayout;
        private MediumFontTextView mNumber;

        private View mItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // Each cast must match the view type declared in item_spot_check_title, otherwise
            // constructing the holder throws ClassCastException.
            mName = (RegularFontTextView) itemView.findViewById(R.id.iv_result);
            mBackgroundLayout = (RelativeLayout) itemView.findViewById(R.id.children);
            mYesImage = (ImageView) itemView.findViewById(R.id.iv_dot);
            mNumber = (MediumFontTextView) itemView.findViewById(R.id.iv_num);
        }
    }

    //设置点击监听器的接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
