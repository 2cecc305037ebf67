/*
 * Shows Sanction entries as SanctionsItemView rows, building each row once and rebinding it
 * through setSanction when the list widget recycles it. setItems swaps the list and calls
 * notifyDataSetChanged, so the widget redraws its rows against the new list.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.Sanction;
import com.misaza.modernwar.view.SanctionsItemView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
	Context context;
	ArrayList items;

	public ItemListAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list reports zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Sanction sanction = (Sanction) items.get(position);
		// A non-null convertView is a recycled SanctionsItemView, so it is rebound instead of
		// rebuilt.
		if (convertView == null) {
			convertView = new SanctionsItemView(context, sanction);
		} else {
			((SanctionsItemView) convertView).setSanction(sanction);
		}
		return convertView;
	}
}
