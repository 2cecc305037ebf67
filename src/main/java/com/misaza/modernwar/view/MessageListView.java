/*
 * Lists AppBase.messages as MessageItemView rows in a vertical layout inside a scroll view.
 * refresh reuses existing rows, adds rows for new messages and removes the rows left over, so the
 * row count always matches the message count.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.TaskCondition;

/**
 * The messages list: one MessageItemView row per message of AppBase.messages. Rows are kept and
 * bound again on refresh, so a removed message moves the later ones up.
 */
public final class MessageListView extends ScrollView {
	LinearLayout rows;

	public MessageListView(Context context) {
		super(context);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows);
		refresh();
	}

	public final void refresh() {
		// A null message list counts as empty, so every row is removed.
		int count = AppBase.messages == null ? 0 : AppBase.messages.size();
		for (int i = 0; i < count; i++) {
			// A row is added only when index i has none yet, so the rows grow one at a time in
			// order.
			if (i == rows.getChildCount()) {
				rows.addView(new MessageItemView(getContext()));
			}
			((MessageItemView) rows.getChildAt(i)).setMessage((TaskCondition) AppBase.messages.get(i));
		}
		if (rows.getChildCount() > count) {
			// For example, with 5 rows and 3 messages, rows 0 to 2 are bound again and
			// removeViews(3, 2) drops the last two.
			rows.removeViews(count, rows.getChildCount() - count);
		}
	}
}
