/*
 * Handles taps on a ShopProductItemView for an ally, chosen by view id. The avatar opens that
 * ally's profile. Delete and box each show loading and send a request whose reply FriendDeleteTask
 * or FriendBoxTask handles, and those tasks hide the loading again.
 */
package com.misaza.modernwar.view;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ServerApi;
import com.misaza.modernwar.model.ShopProduct;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class ProductItemClickListener extends ClickSoundListener {
	final ShopProductItemView itemView;

	ProductItemClickListener(ShopProductItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void click(View v) {
		// The ally in this row, read from the row at tap time so a reused row acts on its current
		// product.
		ShopProduct player = itemView.product;
		switch (v.getId()) {
		case R.id.avatar_img:
			MainActivity.instance.showOtherProfile(player.playerId, player.name);
			break;
		case R.id.delete_btn:
			MainActivity.instance.showLoading();
			ServerApi.getInstance().deleteFriend(new FriendDeleteTask(itemView, player), player.playerId);
			break;
		case R.id.box_btn:
			// The box an ally left is named by the ally's id.
			MainActivity.instance.showLoading();
			ServerApi.getInstance().openFriendBox(new FriendBoxTask(itemView), player.playerId);
			break;
		}
	}
}
