/*
 * Shows one arsenal prop with its icon, name, description and owned count, and lets the player use
 * it. A tap disables the use button, shows loading and sends useProps with an ItemUseRequest.
 * onRequestFinished then shows the count again and turns the button back on only while any are
 * owned.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.Achievement;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

/**
 * An arsenal prop with its description and count; use sends useProps and ItemUseRequest applies
 * the reply.
 */
public final class ItemDetailView extends BaseView implements View.OnClickListener {
	/**
	 * The prop whose ownedCount this view shows.
	 */
	final Achievement item;
	final TextView countText;
	final Button useButton;

	public ItemDetailView(Context context, Achievement item) {
		super(R.layout.item_detail_view, context);
		this.item = item;
		((ImageView) findViewById(R.id.img)).setImageResource(IconResolver.getPropsIcon(item.code));
		((TextView) findViewById(R.id.name)).setText(item.name);
		((TextView) findViewById(R.id.desc)).setText(item.desc);
		countText = (TextView) findViewById(R.id.count);
		useButton = (Button) findViewById(R.id.use_btn);
		useButton.setOnClickListener(this);
		// Run here as well, so a prop with none left starts with the use button off.
		onRequestFinished();
		AdSession.showView(this);
	}

	@Override
	public void onClick(View v) {
		// Disabled at once, so a second tap cannot send another useProps before this one is
		// handled.
		useButton.setEnabled(false);
		MainActivity.instance.showLoading();
		ServerApi.getInstance().useProps(new ItemUseRequest(this, getContext()), item.code);
	}

	/** Shows the count left; use is on again while any is left. */
	void onRequestFinished() {
		// For example, ownedCount 0 shows a count of 0 and leaves the use button disabled.
		countText.setText(getContext().getString(R.string.store_owed_count, item.ownedCount));
		useButton.setEnabled(item.ownedCount > 0);
	}
}
