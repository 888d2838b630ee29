/*
 * Feeds filter option names to a list view and keeps a matching list of integer ids, optionally
 * putting a "全部" name with id -1 at the front of both. That front entry is added only when addAll
 * is true and the signed-in user has a resource whose parent permission sn is "03-01-04" and whose
 * permission key is "all". Rows show only the name, and callers read a position's id through
 * getOptionIdList.
 */
package com.zalvivan.doubleDefense.module.queryTask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.login.bean.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionsFilterNameAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The two lists are filled independently, so a position lines up across them only when both
     * arrays were given with equal length.
     */
    private List<String> mOptionNameList;
    private List<Integer> mOptionIdList;

    /**
     * Defaults addAll to true, so the "全部" entry appears whenever the user has the matching
     * permission.
     */
    public OptionsFilterNameAdapter(Context mContext, String[] optionNameList, int[] optionIdList) {
        this(mContext, optionNameList, optionIdList, true);
    }

    public OptionsFilterNameAdapter(Context mContext, String[] optionNameList, int[] optionIdList, boolean addAll) {
        this.mContext = mContext;
        addAllItem(optionNameList, optionIdList, addAll);
    }

    @Override
    public int getCount() {
        return mOptionNameList.size();
    }

    @Override
    public Object getItem(int i) {
        return mOptionNameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Hands out the adapter's own list rather than a copy, so a caller's edits change what
     * getCount and getView see.
     */
    public List<String> getOptionNameList() {
        return mOptionNameList;
    }

    public List<Integer> getOptionIdList() {
        return mOptionIdList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag, so only a new row is inflated
        // and has its TextView looked up.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_app_filter_name, null);
            viewHolder.optionNameTV = (TextView) view.findViewById(R.id.tv_filter_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null name leaves whatever text the recycled row showed before.
        if (mOptionNameList.size() > 0 && mOptionNameList.get(i) != null) {
            viewHolder.optionNameTV.setText(mOptionNameList.get(i));
        }
        return view;
    }

    /**
     * 添加"全部"
     */
    private void addAllItem(String[] optionNameList, int[] optionIdList, boolean addAll) {
        if (optionNameList != null) {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would reject the insert at index 0.
            mOptionNameList = new ArrayList<>(Arrays.asList(optionNameList));
            if (addAll) {
                List<Resource> list = BaseApplication.getInstance().getUserInfo().getResourceList();
                if (getIsAll(list))
                    mOptionNameList.add(0, "全部");
            }
        }

        if (optionIdList != null) {
            mOptionIdList = new ArrayList<>();
            for (int i : optionIdList)
                mOptionIdList.add(i);
            // -1 goes in at index 0 of the ids under the same condition as "全部".
            if (addAll && getIsAll(BaseApplication.getInstance().getUserInfo().getResourceList()))
                mOptionIdList.add(0, -1);
        }
    }

    /**
     * Stops at the first matching resource; both fields pass DataUtils.isEmpty before equals is
     * called on them, and an empty list gives false.
     */
    private boolean getIsAll(List<Resource> list) {
        for (int i = 0; i < list.size(); i++) {

            if (!DataUtils.isEmpty(list.get(i).getParentPermissionSn())
                    && !DataUtils.isEmpty(list.get(i).getPermissionKey())
                    && list.get(i).getParentPermissionSn().equals("03-01-04")
                    && list.get(i).getPermissionKey().equals("all")
                    ) {
                return true;
            }
        }
        return false;
    }

    class ViewHolder {
        TextView optionNameTV;
    }
}
