package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.ShopItem;
import com.misaza.modernwar.view.RivalsItemView;

import java.util.ArrayList;

/**
 * Rows are rivals (ShopItem objects) shown by RivalsItemView.
 */
public final class RivalsAdapter extends BaseAdapter {
	Context context;
	ArrayList items;

	public RivalsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public final void setItems(ArrayList items) {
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
		ShopItem rival = (ShopItem) items.get(position);
		if (convertView == null) {
			return new RivalsItemView(context, rival);
		}
		((RivalsItemView) convertView).setRival(rival);
		return convertView;
	}
}
