/*
 * Reads the rival at the position first, then either builds a fresh RivalsItemView around it or
 * hands it to a recycled row through setRival.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.modernwar.model.ShopItem;
import com.misaza.modernwar.view.RivalsItemView;

import java.util.ArrayList;

/**
 * Rows are rivals (ShopItem objects) shown by RivalsItemView.
 */
public final class RivalsAdapter extends RowAdapter {

	public RivalsAdapter(Context context, ArrayList items) {
		super(context, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopItem rival = (ShopItem) items.get(position);
		if (convertView == null) {
			// A new row gets the rival through its constructor and is returned at once, without
			// setRival.
			return new RivalsItemView(context, rival);
		}
		((RivalsItemView) convertView).setRival(rival);
		return convertView;
	}
}
