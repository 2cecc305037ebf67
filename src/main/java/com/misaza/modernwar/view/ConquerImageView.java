package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.Building;
import com.misaza.modernwar.resource.IconResolver;
import com.heros.worldcampaign.R;

/**
 * One conquest slot: a nation icon, with a background shown only for the player's own city.
 */
public final class ConquerImageView extends RelativeLayout {
	ImageView	bkgImage;
	ImageView	nationImage;
	Building	conquerCity;

	public ConquerImageView(Context context) {
		super(context);

		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.conquer_image_view, this, true);
		bkgImage = (ImageView) findViewById(R.id.bkg_img);
		nationImage = (ImageView) findViewById(R.id.nation_img);

		nationImage.setOnClickListener(new ConquerImageClickListener(this));
	}

	public final void bindCity(Building city) {
		conquerCity = city;
		// A null city, or a nation of zero or less, shows the empty slot image.
		if (conquerCity != null && conquerCity.nation > 0) {
			nationImage.setImageResource(IconResolver.getNationIcon(conquerCity.nation));
			// playerId is compared with the player id, and only when they are equal is the
			// background shown.
			if (conquerCity.playerId == AppBase.instance.getPlayerId()) {
				bkgImage.setVisibility(View.VISIBLE);
			} else {
				bkgImage.setVisibility(View.INVISIBLE);
			}
		} else {
			nationImage.setImageResource(R.drawable.conquer_empty_img);
			bkgImage.setVisibility(View.INVISIBLE);
		}
	}
}
