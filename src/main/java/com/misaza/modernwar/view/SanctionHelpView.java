/*
 * On construction, fills four help text fields from AppBase.config and then shows itself through
 * AdSession.showView. refresh does nothing.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.dalrovel.common.util.AdSession;
import com.heros.worldcampaign.R;

public final class SanctionHelpView extends BaseView {
  /**
   * These lookups run after the BaseView constructor returns, because field initializers follow
   * super(), and before the constructor body sets their text.
   */
  TextView desc1 = (TextView) findViewById(R.id.desc1);
  TextView desc2 = (TextView) findViewById(R.id.desc2);
  TextView desc3 = (TextView) findViewById(R.id.desc3);
  TextView desc4 = (TextView) findViewById(R.id.desc4);

  public SanctionHelpView(Context context) {
    super(R.layout.sanction_help_view, context);

    desc1.setText(AppBase.config.helpText1);
    desc2.setText(AppBase.config.helpText2);
    desc3.setText(AppBase.config.helpText3);
    desc4.setText(AppBase.config.helpText4);
    AdSession.showView(this);
  }

  public void refresh() {

  }
}
