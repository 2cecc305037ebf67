package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.News;
import com.misaza.modernwar.view.NoticeTabItemView;

import java.util.ArrayList;

/**
 * The notice tabs: one NoticeTabItemView per News.
 */
public final class NoticeAdapter extends BaseAdapter {
	Context context;
	ArrayList items;

	public NoticeAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is one this adapter built, so it is only bound again.
		if (convertView == null) {
			convertView = new NoticeTabItemView(context);
		}
		((NoticeTabItemView) convertView).bind((News) items.get(position));
		return convertView;
	}
}
