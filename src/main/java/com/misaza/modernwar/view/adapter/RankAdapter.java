/*
 * Makes a RankItemView when there is no row to reuse and binds each position's item to it.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.modernwar.model.Notice;
import com.misaza.modernwar.view.RankItemView;

import java.util.ArrayList;

/**
 * The ranks of the rank dialog: one RankItemView per rank row.
 */
public final class RankAdapter extends RowAdapter {

	public RankAdapter(Context context, ArrayList items) {
		super(context, items);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is one this adapter built, so it is only bound again.
		if (convertView == null) {
			convertView = new RankItemView(context);
		}
		((RankItemView) convertView).bind((Notice) items.get(position));
		return convertView;
	}
}
