/*
 * Shows inspection result rows from InspectionDetails in a RecyclerView, using the list held by
 * BaseRecyclerAdapter. onCreateViewHolder inflates one row layout and caches its views in
 * PatrolInquiryViewHolder. onBindViewHolder then passes the row index and item to build, which
 * writes the 1-based number, the item name, a normal or abnormal status with its color, the check
 * method, the numbered notes, and the photo count and grid. Because holders are reused, build
 * writes either a value or an empty string into every text view on each bind.
 */
package com.zalvivan.doubleDefense.module.tasksearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import java.util.List;

public class HistoryDetailsAdapter extends BaseRecyclerAdapter<InspectionDetails, HistoryDetailsAdapter.PatrolInquiryViewHolder> {
    /**
     * 点击监听事件
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept to inflate rows, resolve the status colors and build the photo grid.
     */
    private Context mContext;

    /**
     * 说明: 设置点击监听事件
     *
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * 构造
     *
     * @param context 上下文
     */
    public HistoryDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's size parameters apply while
        // RecyclerView adds the view itself.
        return new PatrolInquiryViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_inspection_details, parent, false));
    }

    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        // mList comes from BaseRecyclerAdapter, and position indexes it directly.
        holder.build(position, mList.get(position));
    }

    /**
     * ViewHolder
     */
    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        /**
         * 巡检项序号
         */
        private MediumFontTextView mInspectionPosition;
        /**
         * 巡检项名称
         */
        private MediumFontTextView mInspectionName;
        /**
         * 巡检方法
         */
        private RegularFontTextView mInspectionMethod;
        /**
         * 巡检现状
         */
        private RegularFontTextView mInspectionStateView;
        /**
         * 巡检描述
         */
        private RegularFontTextView mInspectionDescribe;
        /**
         * 照片数量
         */
        private RegularFontTextView mInspectionImageNumber;
        /**
         * gridView
         */
        private GridViewForScrollView mGridView;

        /**
         * itemView
         */
        private View mItemView;

        /**
         * 构造
         *
         * @param itemView
         */
        public PatrolInquiryViewHolder(View itemView) {
            // Each view is looked up once per holder here, so build only sets values when a row is
            // reused.
            super(itemView);
            this.mItemView = itemView;
            this.mInspectionPosition = (MediumFontTextView) mItemView.findViewById(R.id.inspection_title_number);
            this.mInspectionName = (MediumFontTextView) mItemView.findViewById(R.id.inspection_title);
            this.mInspectionMethod = (RegularFontTextView) mItemView.findViewById(R.id.inspection_method);
            this.mInspectionStateView = (RegularFontTextView) mItemView.findViewById(R.id.inspection_state);
            this.mInspectionDescribe = (RegularFontTextView) mItemView.findViewById(R.id.inspection_describe);
            this.mInspectionImageNumber = (RegularFontTextView) mItemView.findViewById(R.id.image_number);
            this.mGridView = (GridViewForScrollView) mItemView.findViewById(R.id.grid_view);
        }

        /**
         * 说明: ViewHolder展开数据
         *
         * @param position 索引位置
         * @param data     巡检单数据
         */
        public void build(int position, InspectionDetails data) {

            //巡检项序号
            mInspectionPosition.setText(String.valueOf(position + 1));

            //巡检项名称
            if (data.getPollingItemName() != null)
                mInspectionName.setText(data.getPollingItemName());
            else
                mInspectionName.setText("");

            //巡检现状，1为正常，其余为异常
            if (data.getPollingStatus() != null) {
                // A non-null status is parsed with DataUtils.paseInt: only 1 shows 正常 in green,
                // and any other parsed value shows 异常 in orange. Text and color are set together
                // so that a reused row does not show one state's text in the other state's color.
                // A null status clears only the text.
                if (DataUtils.paseInt(data.getPollingStatus()) == 1) {
                    mInspectionStateView.setText("正常");
                    mInspectionStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                } else {
                    mInspectionStateView.setText("异常");
                    mInspectionStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                }
            } else {
                mInspectionStateView.setText("");
            }

            //巡检方式
            if (data.getPollingItemFunction() != null)
                mInspectionMethod.setText(data.getPollingItemFunction());
            else
                mInspectionMethod.setText("");

            //巡检描述
            if (data.getEquipmentPollingItemNote() != null && data.getEquipmentPollingItemNote().size() > 0)
                mInspectionDescribe.setText(listToString(data.getEquipmentPollingItemNote(), "："));
            else
                mInspectionDescribe.setText("");


            //照片
            mInspectionImageNumber.setText("");
            mGridView.setAdapter(null);
            if (data.getEquipmentPollingItemAttachment() != null && data.getEquipmentPollingItemAttachment().size() > 0) {
                // For example, three attachments show "共(3)张". The count and the photo grid are
                // cleared above and only filled again when the list is non-empty.
                mInspectionImageNumber.setText("共(" + data.getEquipmentPollingItemAttachment().size() + ")张");
                //照片列表
                PhotoUtils.initPhotoGridView(mContext, null, mGridView, data.getEquipmentPollingItemAttachment());
            }
        }

        /**
         * 说明: 备注列表转String，并且添加每行行号
         *
         * @param list 数据列表
         * @param s    分割字符
         * @return 拼接好的文字
         */
        private String listToString(List<InspectionDetails.ItemNote> list, String s) {
            // Numbers each note and joins them: notes "a" and "b" with separator "：" build
            // "1：a\n2：b\n", and the trailing newline is then cut to give "1：a\n2：b".
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                str.append((i + 1) + s);
                str.append(list.get(i).getPollingItemNoteContent());
                str.append("\n");
            }
            String result = "";
            // An empty list returns the builder's content as it is, because cutting one character
            // would call substring(0, -1) and throw StringIndexOutOfBoundsException.
            if (list.isEmpty()) {
                result = str.toString();
            } else {
                result = str.toString().substring(0, str.toString().length() - 1);
            }
            return result;
        }
    }

    /**
     * 点击回调事件
     */
    public interface OnItemClickListener {
        /**
         * 说明: 处理项的点击事件
         *
         * @param pos  点击的位置
         * @param data 列表数据
         */
        void onItemClick(int pos, InspectionDetails data);
    }
}
