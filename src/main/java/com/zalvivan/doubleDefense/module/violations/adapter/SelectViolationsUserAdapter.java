/*
 * Backs a list widget of user names and narrows it by a typed prefix. getView fills rows from
 * mUserList and reports taps to an optional listener. The first filter pass copies mUserList into
 * mUnfilteredData, and every later pass matches against that copy. publishResults then replaces
 * mUserList with the result, so count, item lookup and clicks all work on the filtered list, and
 * an empty or null prefix brings back the whole copy.
 */
package com.zalvivan.doubleDefense.module.violations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 用户选择
 */
public class SelectViolationsUserAdapter extends BaseAdapter implements Filterable {

    //上下文对象
    private Context mContext;

    private List<UserInfo> mUserList;

    public interface OnItemClickListener {
        void onItemClick(int position,UserInfo userInfo);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public SelectViolationsUserAdapter(Context context,List<UserInfo> list) {
        this.mContext = context;
        mUserList = list;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mUserList == null ? 0 : mUserList.size();
    }

    @Override
    public Object getItem(int i) {
        return mUserList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's index in the current, possibly filtered, list, so the same user can
        // get a different id after the filter changes.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        View view;
        // A row is inflated and its name view cached in the tag only when no recycled view is
        // supplied; a recycled view reuses its cached holder and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_single_list, null);
            holder.mNameView = view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mNameView.setText(mUserList.get(position).getUserName());


        // The handler reads mUserList when the tap happens, using the position captured at bind
        // time.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(position,mUserList.get(position));
                }
            }
        });

        return view;
    }

    private ArrayFilter mFilter;
    /**
     * Full list copied once on the first filter pass and used as the source for every later pass,
     * so later additions to the constructor's list are not seen by the filter.
     */
    private ArrayList<UserInfo> mUnfilteredData;

    /**
     * <p>An array filter constrains the content of the array adapter with
     * a prefix. Each item that does not start with the supplied prefix
     * is removed from the list.</p>
     */
    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(mUserList);
            }

            if (prefix == null || prefix.length() == 0) {

                ArrayList<UserInfo> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();

            } else {

                // Matching ignores case because both the prefix and the fields are lowercased; for
                // example, the prefix "Li" matches a user named "liwei" or a user whose number is
                // "LI01".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<UserInfo> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<UserInfo> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {

                    UserInfo value = unfilteredValues.get(i);

                    // Null entries and null name or number fields never match; a user whose name
                    // and number both match is added once, because the number is checked only when
                    // the name fails.
                    if (value != null) {

                        if (value.getUserName() != null && value.getUserName().toLowerCase().startsWith(prefixString)) {
                            newValues.add(value);
                        } else if(value.getUserSn() != null && value.getUserSn().toLowerCase().startsWith(prefixString)){
                            newValues.add(value);
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;

        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // performFiltering always stores an ArrayList in results.values, so the cast holds; a
            // non-empty result refreshes the list, and an empty one invalidates it.
            mUserList = (List<UserInfo>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first request and reused after that.
        if (mFilter == null) {
            mFilter = new ArrayFilter();

        }
        return mFilter;
    }


    class ViewHolder {
        RegularFontTextView mNameView;
    }
}
