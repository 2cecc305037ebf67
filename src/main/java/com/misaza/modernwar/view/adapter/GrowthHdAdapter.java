/*
 * Builds a GrowthItemView only when the list has no row to recycle, and binds the ImageMap at that
 * position on every call.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.modernwar.model.ImageMap;
import com.misaza.modernwar.view.GrowthItemView;

import java.util.ArrayList;

/**
 * Rows of the growth tab: each ImageMap shows as a role or a level row.
 */
public final class GrowthHdAdapter extends RowAdapter {

	public GrowthHdAdapter(Context context, ArrayList items) {
		super(context, items);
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
