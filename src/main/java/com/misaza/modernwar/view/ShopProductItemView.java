/*
 * Builds one social list row from a ShopProduct. The constructor inflates the layout, finds the
 * widgets, hands one ProductItemClickListener to the avatar and both buttons, then binds through
 * setProduct. setProduct can be called again to rebind the same row, and it resets every image,
 * text and button visibility each time.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.model.ShopProduct;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * One row of the allies or enemies list, as parseRankedPlayers fills a ShopProduct: limit is the
 * list (1 allies, 2 enemies). Only an ally can be deleted and have a friend box opened.
 */
public final class ShopProductItemView extends RelativeLayout {
	ImageView avatar;
	ImageView nationalFlag;
	TextView nameText;
	TextView level;
	ImageView rankIcon;
	Button deleteButton;
	Button boxButton;

	/**
	 * The product shown now; replaced on every setProduct.
	 */
	ShopProduct product;

	public ShopProductItemView(Context context, ShopProduct product) {
		super(context);
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.social_item_view, this, true);
		avatar = (ImageView) findViewById(R.id.avatar_img);
		nationalFlag = (ImageView) findViewById(R.id.national_flag);
		nameText = (TextView) findViewById(R.id.name);
		level = (TextView) findViewById(R.id.level);
		rankIcon = (ImageView) findViewById(R.id.rank_img);
		deleteButton = (Button) findViewById(R.id.delete_btn);
		boxButton = (Button) findViewById(R.id.box_btn);
		// A tap on the avatar opens the player's profile.
		ProductItemClickListener listener = new ProductItemClickListener(this);
		avatar.setOnClickListener(listener);
		deleteButton.setOnClickListener(listener);
		boxButton.setOnClickListener(listener);
		// Bound last, once every widget field is set, since setProduct writes to all of them.
		setProduct(product);
	}

	public final void setProduct(ShopProduct product) {
		this.product = product;
		avatar.setImageResource(IconResolver.getAvatarIcon(product.avatar));
		nationalFlag.setImageResource(IconResolver.getNationalFlagIcon(product.nation));
		nameText.setText(product.name);
		level.setText(String.valueOf(product.level));
		rankIcon.setImageResource(IconResolver.getRankIcon(product.rank));
		// Both buttons are set on every bind, so a row rebound from an ally (limit 1) to an enemy
		// (limit 2) loses them; GONE also frees their space.
		int allyButtons = product.limit == 1 ? View.VISIBLE : View.GONE;
		deleteButton.setVisibility(allyButtons);
		boxButton.setVisibility(allyButtons);
	}
}
