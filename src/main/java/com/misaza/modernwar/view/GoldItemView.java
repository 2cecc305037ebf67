/*
 * Shows one gold package for sale: its count label, its price and, when discounted, the discount
 * rate and the discounted price. The China build shows vipPrice in RMB and other builds show
 * basePrice in dollars. The buy button's GoldBuyClickListener reads the product field, which is
 * set later in this constructor.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.PriceInfo;
import com.heros.worldcampaign.R;

public final class GoldItemView extends RelativeLayout {
    PriceInfo product;

    TextView goldCount;
    TextView origPrice;
    TextView discount;
    TextView discountPrice;
    Button buyButton;

    public GoldItemView(Context context, PriceInfo product) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gold_item_view, this, true);

        goldCount = (TextView) findViewById(R.id.gold_count);
        origPrice = (TextView) findViewById(R.id.orig_price);
        discount = (TextView) findViewById(R.id.discount);
        discountPrice = (TextView) findViewById(R.id.discount_price);
        buyButton = (Button) findViewById(R.id.buy_btn);

        buyButton.setOnClickListener(new GoldBuyClickListener(this));

        this.product = product;
        goldCount.setText(String.valueOf(this.product.productId));
        if (AppBase.chinaVersion) {
            origPrice.setText(this.product.vipPrice + "RMB");
        } else {
            origPrice.setText(this.product.basePrice + "$");
        }

        // Any positive discountPercent shows both discount views. Zero or a negative value hides
        // them with GONE, so they take no layout space. For example, 20 is shown as "20%" through
        // the golds_discount string. The discounted price comes from getPrice, with true in the
        // China build and false otherwise.
        if (product.discountPercent > 0) {
            discount.setVisibility(View.VISIBLE);
            discountPrice.setVisibility(View.VISIBLE);
            discount.setText(getContext().getString(R.string.golds_discount, product.discountPercent + "%"));
            if (AppBase.chinaVersion) {
                discountPrice.setText(this.product.getPrice(true) + "RMB");
            } else {
                discountPrice.setText(this.product.getPrice(false) + "$");
            }
        } else {
            discount.setVisibility(View.GONE);
            discountPrice.setVisibility(View.GONE);
        }
    }
}
