/*
 * A RecyclerView adapter that shows one row per MeasuresContentBean, with a file name in a
 * TextView and content text in an EditText. Each row's two titles are numbered from one using the
 * row position. Every bind writes both fields, setting an empty string when there is no value, so
 * recycled rows never show text left over from another item.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresContentBean;

import java.util.List;

/**
 * 治理标准明细
 */
public class GovernanceBasisDetailsAdapter extends RecyclerView.Adapter<GovernanceBasisDetailsAdapter.ItemViewHolder> {

    private List<MeasuresContentBean> mList;
    private Context mContext;


    public GovernanceBasisDetailsAdapter(Context context, List<MeasuresContentBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public GovernanceBasisDetailsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(mContext);
        return new ItemViewHolder(inflate.inflate(R.layout.item_govern_ment_details, parent, false));
    }

    @Override
    public void onBindViewHolder(GovernanceBasisDetailsAdapter.ItemViewHolder holder, int position) {
        // Passes the position as well as the item, because build numbers the titles from it.
        holder.build(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mBasisTitle;
        private EditText mContentEt;
        private TextView mBasisTv;
        private TextView mContentTitle;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mBasisTitle = itemView.findViewById(R.id.governance_basis_title);
            mBasisTv = itemView.findViewById(R.id.basis_tv);
            mContentTitle = itemView.findViewById(R.id.content_title);
            mContentEt = itemView.findViewById(R.id.standard_content_et);

        }

        public void build(MeasuresContentBean measuresContentBean, int position) {
            // Numbering adds one to the zero-based position, so the first row reads "治理标准依据1" and
            // "治理标准内容1".
            mBasisTitle.setText("治理标准依据"+ (position + 1));
            mContentTitle.setText("治理标准内容"+ (position+ 1));

            // Values that DataUtils.isEmpty reports as empty are not written, and the field is
            // cleared instead.
            if (!DataUtils.isEmpty(measuresContentBean.getFileName())){
                mBasisTv.setText(measuresContentBean.getFileName());
            } else {
                mBasisTv.setText("");
            }
            if (!DataUtils.isEmpty(measuresContentBean.getContent())){
                // Only the EditText's text is set here; anything typed into it stays in the view
                // and is not written back to the bean.
                mContentEt.setText(measuresContentBean.getContent());
            } else {
                mContentEt.setText("");
            }

        }
    }
}
