package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.ImageMap;
import com.misaza.modernwar.view.GrowthItemView;

import java.util.ArrayList;

/**
 * Rows of the growth tab: each ImageMap shows as a role or a level row.
 */
public final class GrowthHdAdapter extends BaseAdapter {
	Context context;
	ArrayList items;

	public GrowthHdAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public final void setList(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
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
			convertView = new GrowthItemView(context);
		}
		((GrowthItemView) convertView).bind((ImageMap) items.get(position));
		return convertView;
	}
}
