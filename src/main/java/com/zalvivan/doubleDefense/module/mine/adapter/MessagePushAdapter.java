/*
 * Shows push messages in a RecyclerView built on BaseRecyclerAdapter, which supplies the inherited
 * mContext and mList used here. Each row shows the message's date, title and content, and the
 * title color depends on the read flag. A click on a row reports its position and MessageBean to
 * an optional listener.
 */
package com.zalvivan.doubleDefense.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.mine.bean.MessageBean;

public class MessagePushAdapter extends BaseRecyclerAdapter<MessageBean, MessagePushAdapter.ItemViewHolder> {

    /**
     * Holds the constructor's context, but binding reads the inherited mContext instead.
     */
    private Context context;
    private OnItemChildrenClickListener mOnItemClickListener;

    /**
     * build checks the listener at bind time, so it is attached only to rows bound after it is
     * set; set it before data is shown.
     */
    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemChildrenClickListener) {
        mOnItemClickListener = onItemChildrenClickListener;
    }


    public MessagePushAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_push, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mTaskTimeView;
        private MediumFontTextView mTaskTypeView;
        private RegularFontTextView mTaskContentView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTaskTimeView =itemView.findViewById(R.id.time);
            mTaskTypeView = itemView.findViewById(R.id.task_type_name);
            mTaskContentView = itemView.findViewById(R.id.task_type_content);
        }

        public void build(int position, MessageBean messageBean) {
            // An empty date is cleared to empty text so a recycled holder does not keep the
            // previous message's time.
            if(DataUtils.isEmpty(messageBean.getDate())){
                mTaskTimeView.setText("");
            }else {
                mTaskTimeView.setText(messageBean.getDate());
            }

            //是否已读 0 否，1 是
            if(messageBean.getIsRead()==1){
                // Only a value of exactly 1 gets the read color; 0 or any other value gets the
                // unread color below.
                mTaskTypeView.setTextColor(mContext.getResources().getColor(R.color.color_aeaeae));
            }else {
                mTaskTypeView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            mTaskTypeView.setText(messageBean.getMessageTitle());
            mTaskContentView.setText(messageBean.getMessageContent());

            // The handler reads mOnItemClickListener when the row is clicked and passes the
            // position captured at this bind.
            if(mOnItemClickListener!=null){
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mOnItemClickListener.onItemClick(position,messageBean);
                    }
                });
            }

        }
    }

    public interface OnItemChildrenClickListener {
        void onItemClick(int position,MessageBean model);
    }
}
