/*
 * Shows JobTicketTemplate entries in item_job_ticket_template rows, each with the template name as
 * its title and a fixed label chosen by work type 0 to 4. The adapter keeps the list reference it
 * is given and reads it on every count and bind. A caller that changes that list must therefore
 * notify the adapter itself. Row taps go to an OnItemChildrenClickListener, which is looked up
 * when the tap happens.
 */
package com.zalvivan.doubleDefense.module.JobTicket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;

import java.util.List;

public class JobTicketTemplateAdapter extends RecyclerView.Adapter<JobTicketTemplateAdapter.ViewHolder> {
    private Context mContext;
    private List<JobTicketTemplate> mList;
    private OnItemChildrenClickListener mOnItemClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public JobTicketTemplateAdapter(Context context, List<JobTicketTemplate> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data is supplied.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_job_ticket_template, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private TextView mTitleTv;
        private TextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mTitleTv = itemView.findViewById(R.id.template_title);
            mNameTv = itemView.findViewById(R.id.template_name);
        }

        /**
         * position and jobTicketTemplate are captured by the click handler, so a tap reports the
         * pair from the last bind of this holder.
         */
        public void build(int position, JobTicketTemplate jobTicketTemplate) {
            // An empty name clears the title view's text.
            if (!DataUtils.isEmpty(jobTicketTemplate.getTemplateName())) {
                mTitleTv.setText(jobTicketTemplate.getTemplateName());
            } else {
                mTitleTv.setText("");
            }
            // Work types 0 to 4 each pick a ticket label. Any other value leaves mNameTv with
            // whatever text it already had.
            switch (jobTicketTemplate.getWorkType()) {
                case 0:
                    mNameTv.setText("动火作业票");
                    break;
                case 1:
                    mNameTv.setText("高处作业票");
                    break;
                case 2:
                    mNameTv.setText("临时用电作业票");
                    break;
                case 3:
                    mNameTv.setText("有限空间作业票");
                    break;
                case 4:
                    mNameTv.setText("吊装作业票");
                    break;
            }
            // The listener field is checked on each tap, not at bind, so setting it later works
            // for rows already bound. With no listener, a tap does nothing.
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, jobTicketTemplate);
                    }
                }
            });
        }
    }

    /**
     * ticketMessage receives the JobTicketTemplate bound to the tapped row.
     */
    public interface OnItemChildrenClickListener {
        void onItemClick(int position, JobTicketTemplate ticketMessage);
    }
}
