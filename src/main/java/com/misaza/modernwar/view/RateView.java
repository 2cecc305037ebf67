/*
 * Rating prompt that shows the gold reward taken from AppBase.config.rateGold. It shows itself
 * through AdSession.showView at the end of its constructor, so creating one is enough to display
 * it.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;

public final class RateView extends BaseView {
    TextView tipContent;
    TextView goldCount;
    Button rateButton;

    public RateView(Context context) {
        super(R.layout.game_rate_view, context);

        tipContent = (TextView) findViewById(R.id.tip_conent);
        goldCount = (TextView) findViewById(R.id.gold_count);
        rateButton = (Button) findViewById(R.id.rate_btn);

        goldCount.setText(getResources().getString(R.string.rate_gold, AppBase.config.rateGold));

        rateButton.setOnClickListener(new RateClickListener(this));
        AdSession.showView(this);
    }

    /**
     * Nothing to refresh, because the text is set once in the constructor.
     */
    public void onRefresh() {}
}
