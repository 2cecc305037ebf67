/*
 * Base of the list adapters: it holds the context and the item list, reports the count and the
 * items by position, and setItems swaps in a new list and asks the list view to redraw.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list's rows from a plain list of items; subclasses make and bind the row views.
 */
public abstract class RowAdapter extends BaseAdapter {
	Context context;
	ArrayList items;

	RowAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list reports zero rows rather than throwing.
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
}
