/*
 * Feeds ShopProduct entries to a list widget, showing each as a ShopProductItemView, and reuses
 * recycled rows by rebinding them to the new product. Replacing the list invalidates the whole
 * data set rather than signalling a plain change.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.misaza.modernwar.model.ShopProduct;
import com.misaza.modernwar.view.ShopProductItemView;

import java.util.ArrayList;

public final class ItemInvalidatingAdapter extends BaseAdapter {
	Context context;
	ArrayList items;

	public ItemInvalidatingAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetInvalidated();
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the widget asks for no rows until a list is set.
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
		ShopProduct product = (ShopProduct) items.get(position);
		// Recycled rows are cast to ShopProductItemView, so every row given back here must have
		// been built by this adapter.
		if (convertView == null) {
			convertView = new ShopProductItemView(context, product);
		} else {
			((ShopProductItemView) convertView).setProduct(product);
		}
		return convertView;
	}
}
