/*
 * ListView-style adapter, for example for a spinner, that shows the name of each ReviewLevel in a
 * list. getView reuses convertView and keeps its TextView in a tagged ViewHolder, so findViewById
 * runs only when a row is first inflated.
 */
package com.zalvivan.doubleDefense.module.review.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.review.bean.ReviewLevel;

import java.util.List;

public class ReviewLevelAdapter extends BaseAdapter{

	private Context context;
	private List<ReviewLevel> mList;
	private LayoutInflater inflater;

	public ReviewLevelAdapter(Context context, List<ReviewLevel> list) {
		this.context = context;
		mList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns null rather than failing. getCount is 0 in that case, so
		// it is normally not called.
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The row is inflated without a parent, so layout params on the item layout's root are
			// not applied.
			convertView = inflater.inflate(R.layout.item_review_level, null);
			viewHolder.mLevelName = (TextView) convertView.findViewById(R.id.spinner_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Runs for both new and reused rows, so a recycled view always shows the current level's
		// name.
		viewHolder.mLevelName.setText(mList.get(position).getName());

		return convertView;
	}

	class ViewHolder {
		public TextView mLevelName;
	}
}
