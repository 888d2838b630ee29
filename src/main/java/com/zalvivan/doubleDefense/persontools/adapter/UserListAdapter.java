/*
 * Lists users with a checkbox each and tracks selections in a position-to-boolean map rather than
 * on the beans. Callers check boxes through the row UI, MultiSelection, All (select all or clear
 * all) or neverall (invert), then read the result from getMap. Every checkbox change made by the
 * user or by binding writes into the map and fires the optional OnChecked callback, so a listener
 * can recount selections. Keys are row positions, so the map stays right only while the list order
 * does not change.
 */
package com.zalvivan.doubleDefense.persontools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.ViewHolder> {

    private Context mContext;
    private List<UserInfo> mList;
    private OnItemChildrenClickListener mOnItemClickListener;
    private boolean isSelcet = false;

    /**
     * Key is the row position, value is whether that row is ticked; a missing key is treated as
     * unticked once its row is bound.
     */
    private HashMap<Integer, Boolean> maps = new HashMap<Integer, Boolean>();

    public void setOnItemChildrenClickListener(OnItemChildrenClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The list is kept by reference and must be non-null here, since initMap reads its size right
     * away.
     */
    public UserListAdapter(Context context, List<UserInfo> list) {
        this.mContext = context;
        this.mList = list;
        initMap();
    }

    /**
     * Seeds one false entry per row that exists now; rows added later get their entry on first
     * bind.
     */
    private void initMap() {
        for (int i = 0; i < mList.size(); i++) {
            maps.put(i, false);
        }
    }

    @Override
    public UserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_user_list, parent, false);
        return new UserListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserListAdapter.ViewHolder holder, int position) {
        holder.build(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public interface OnItemChildrenClickListener {
        void OnChecked();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private View mItemView;
        private RegularFontTextView mNameView;
        private CheckBox mUserSelectView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mUserSelectView = itemView.findViewById(R.id.user_select);
            mNameView = itemView.findViewById(R.id.name);
        }

        public void build(final int position, final UserInfo userInfo) {
            mNameView.setText(userInfo.getUserName());

            // The listener is set before setChecked on purpose: if setChecked changes a recycled
            // box's state, the change is written under this row's position with the same value
            // already in the map, whereas an older listener would write it under the old row's
            // position.
            mUserSelectView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    maps.put(position, isChecked);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnChecked();
                    }
                }
            });

            // Fills the gap for positions beyond the initial size so the unboxing on the next line
            // cannot hit null.
            if (maps.get(position) == null) {
                maps.put(position, false);
            }

            // May fire the listener above, and so OnChecked, when the recycled box held a
            // different state.
            mUserSelectView.setChecked(maps.get(position));

        }
    }

    /**
     * Works as a toggle: if any tracked row is unticked, all become ticked, otherwise all become
     * unticked. For example {0:true,1:false} becomes {0:true,1:true}, and calling again gives
     * {0:false,1:false}; an empty map stays empty.
     */
    public void All() {
        Set<Map.Entry<Integer, Boolean>> set = maps.entrySet();
        boolean anyUnchecked = false;
        Iterator<Map.Entry<Integer, Boolean>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            if (!entry.getValue()) {
                anyUnchecked = true;
                break;
            }
        }
        for (Map.Entry<Integer, Boolean> entry : set) {
            entry.setValue(anyUnchecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips every tracked row, e.g. {0:true,1:false,2:false} becomes {0:false,1:true,2:true}; rows
     * not yet in the map are not touched.
     */
    public void neverall() {
        for (Map.Entry<Integer, Boolean> entry : maps.entrySet()) {
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles one row and redraws only that row; the position must already have an entry, since a
     * missing value cannot be unboxed.
     */
    public void MultiSelection(int position) {
        if (maps.get(position)) {
            maps.put(position, false);
        } else {
            maps.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live map; the selected rows are the keys whose value is true, and changes made
     * through this map affect the adapter directly.
     */
    public Map<Integer, Boolean> getMap() {
        return maps;
    }
}
