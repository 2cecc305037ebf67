/*
 * Routes taps on a ConquerDialogView's nation picker. Each of the six nation buttons opens
 * MainActivity's conquer-nation view with its number from 1 to 6. The more image opens a
 * ConquerNoticeDialog and hides itself. Any other view id does nothing.
 */
package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.view.ConquerNoticeDialog;
import com.heros.worldcampaign.R;
import com.dalrovel.common.view.ClickSoundListener;

final class NationButtonListener extends ClickSoundListener
{
   /**
    * Supplies the context and moreImg, and PopupCloseListener reaches moreImg through this field.
    */
   final ConquerDialogView owner;

   NationButtonListener( ConquerDialogView owner )
   {
      this.owner = owner;
   }

   @Override
   public final void click( View view )
   {
      switch(view.getId())
      {
      case R.id.nation_1_de_btn:
         MainActivity.instance.showConquerNation( 1 );
         break;
      case R.id.nation_2_en_btn:
         MainActivity.instance.showConquerNation( 2 );
         break;
      case R.id.nation_3_us_btn:
         MainActivity.instance.showConquerNation( 3 );
         break;
      case R.id.nation_4_cn_btn:
         MainActivity.instance.showConquerNation( 4 );
         break;
      case R.id.nation_5_rs_btn:
         MainActivity.instance.showConquerNation( 5 );
         break;
      case R.id.nation_6_jp_btn :
         MainActivity.instance.showConquerNation( 6 );
         break;
      case R.id.more_img:
         // The notice image is hidden while the notice dialog is open; PopupCloseListener
         // shows it again.
         new ConquerNoticeDialog( this.owner.getContext(), new PopupCloseListener( this ) );
         this.owner.moreImg.setVisibility( View.INVISIBLE );
      }
   }
}
