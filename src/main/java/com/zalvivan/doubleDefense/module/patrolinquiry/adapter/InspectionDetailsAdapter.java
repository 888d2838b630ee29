/*
 * Renders the checked items of one inspection as numbered RecyclerView rows. Each row shows the
 * item name, method, a normal or abnormal status, a numbered list of notes and a grid of attached
 * photos. onBindViewHolder passes each list item to the holder's build, which reads the
 * InspectionDetails fields and formats the notes through the static listToString. Photo display is
 * handed to PhotoUtils.initPhotoGridView together with the row's own grid view.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.adapter;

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

public class InspectionDetailsAdapter extends BaseRecyclerAdapter<InspectionDetails, InspectionDetailsAdapter.PatrolInquiryViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, InspectionDetails item);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private Context mContext;

    public InspectionDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public PatrolInquiryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_inspection_details, parent, false);
        return new PatrolInquiryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PatrolInquiryViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }


    class PatrolInquiryViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;
        private MediumFontTextView mInspectionPosition, mInspectionName;
        private RegularFontTextView mInspectionMethod, mInspectionStateView, mInspectionDescribe, mInspectionImageNumber;
        private GridViewForScrollView mGridView;

        public PatrolInquiryViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;

            mInspectionPosition = mItemView.findViewById(R.id.inspection_title_number);
            mInspectionName = mItemView.findViewById(R.id.inspection_title);
            mInspectionMethod = mItemView.findViewById(R.id.inspection_method);
            mInspectionStateView = mItemView.findViewById(R.id.inspection_state);
            mInspectionDescribe = mItemView.findViewById(R.id.inspection_describe);
            mInspectionImageNumber = itemView.findViewById(R.id.image_number);

            mGridView = itemView.findViewById(R.id.grid_view);

        }

        public void build(final int postition, final InspectionDetails inspectionDetails) {

            // Row numbers are one-based: position 0 shows "1" and position 4 shows "5".
            mInspectionPosition.setText(String.valueOf(postition+1));

            if (inspectionDetails.getPollingItemName() != null) {
                mInspectionName.setText(inspectionDetails.getPollingItemName());
            }

            //巡检状态正常异常
            if (inspectionDetails.getPollingStatus() != null) {
                int state = DataUtils.paseInt(inspectionDetails.getPollingStatus());
                // Only a parsed value of 1 counts as normal and is shown in green. Every other
                // parsed value gets the abnormal text in orange.
                if (state == 1) {
                    mInspectionStateView.setText("正常");
                    mInspectionStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_00bc70));
                } else {
                    mInspectionStateView.setText("异常");
                    mInspectionStateView.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                }
            }

            //巡检方法
            if (inspectionDetails.getPollingItemFunction() != null) {
                mInspectionMethod.setText(inspectionDetails.getPollingItemFunction());
            }
            //  巡检描述
            if (inspectionDetails.getEquipmentPollingItemNote() != null) {
                // The notes are joined into one block, each line prefixed with its one-based index
                // and a full-width colon. An empty list leaves the text untouched here.
                if (inspectionDetails.getEquipmentPollingItemNote().size() > 0) {
                    mInspectionDescribe.setText(listToString(inspectionDetails.getEquipmentPollingItemNote(),"："));
                }
            }
            //巡检图片
            mInspectionImageNumber.setText("");
            // The count label and the grid adapter are cleared first, so a recycled row with no
            // attachments shows no photos from an earlier item.
            mGridView.setAdapter(null);
            if (inspectionDetails.getEquipmentPollingItemAttachment() != null) {
                if (inspectionDetails.getEquipmentPollingItemAttachment().size() > 0) {
                    // Example: three attachments produce the label 共(3)张.
                    mInspectionImageNumber.setText("共(" + inspectionDetails.getEquipmentPollingItemAttachment().size() + ")张");
                    PhotoUtils.initPhotoGridView(mContext, null, mGridView, inspectionDetails.getEquipmentPollingItemAttachment());

                }
            }
        }
    }

    /**
     * 将list集合转换成字符串的显示数据
     */
    private static String listToString(List<InspectionDetails.ItemNote> list, String symbol) {
        // Each entry appends its index, the symbol, the note content and a newline, and the final
        // newline is cut off at the end. Example: notes "a" and "b" with symbol "：" give "1：a", a
        // line break, then "2：b".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            result.append((i+1) + symbol);
            result.append(list.get(i).getPollingItemNoteContent());
            result.append("\n");
        }
        // An empty list must return before the substring call, because length - 1 would be -1 and
        // substring would throw.
        if (list.isEmpty()) {
            return "";
        }
        return result.toString().substring(0, result.toString().length() - 1);
    }

}
