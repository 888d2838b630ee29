/*
 * Draws a multi-level tree of Node items from the treelist library, each row with a checkbox, an
 * optional icon and a label. The base TreeRecyclerAdapter owns expansion and node state; this
 * subclass only builds the row views, routes checkbox clicks to the inherited setChecked and
 * routes label taps to an optional OnItemChildrenClickListener. So ticking a box and opening a
 * node are separate gestures on separate views.
 */
package com.zalvivan.doubleDefense.persontools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {

    public OnItemChildrenClickListener mOnItemChildrenClickListener;

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemChildrenClickListener) {
        this.mOnItemChildrenClickListener = onItemChildrenClickListener;
    }

    /**
     * Passes the expanded and collapsed icon resources through to the base class; the other
     * constructor leaves icon choice to the base class.
     */
    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas,
                                     int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas,
                                     int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root means the layout's own root layout parameters are not
        // applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_person, null);
        return new MyHoder(view);
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position) {
        final MyHoder viewHolder = (MyHoder) holder;
        // A click listener, not a checked-change listener, is used so the programmatic setChecked
        // below does not feed back into node state during binding; only a user tap reaches
        // setChecked(node, ...), carrying the box's new state.
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(node, viewHolder.cb.isChecked());
            }
        });
        // The box is set explicitly in both branches because holders are recycled and would
        // otherwise keep the previous row's tick.
        if (node.isChecked()){
            viewHolder.cb.setChecked(true);
        }else {
            viewHolder.cb.setChecked(false);
        }
        // An icon of -1 means none; INVISIBLE rather than GONE keeps the icon's space so labels
        // stay aligned across levels.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        viewHolder.label.setText(node.getName());
        // Tapping the label reports the bound position and node; with no listener set the tap does
        // nothing.
        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemChildrenClickListener != null) {
                    mOnItemChildrenClickListener.onItemClick(position, node);
                }
            }
        });
    }

    public interface OnItemChildrenClickListener {
        void onItemClick(int position, Node node);
    }

    class MyHoder extends RecyclerView.ViewHolder {
        public CheckBox cb;
        public RegularFontTextView label;
        public ImageView icon;

        public MyHoder(View itemView) {
            super(itemView);
            this.cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            this.label = (RegularFontTextView) itemView.findViewById(R.id.id_treenode_label);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
