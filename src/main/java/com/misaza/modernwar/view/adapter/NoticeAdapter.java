/*
 * Creates a NoticeTabItemView only when no row is handed back for reuse, then binds the News at
 * the position on every call.
 */
package com.misaza.modernwar.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.modernwar.model.News;
import com.misaza.modernwar.view.NoticeTabItemView;

import java.util.ArrayList;

/**
 * The notice tabs: one NoticeTabItemView per News.
 */
public final class NoticeAdapter extends RowAdapter {

	public NoticeAdapter(Context context, ArrayList items) {
		super(context, items);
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
