package com.misaza.modernwar.view.dialog;

import android.view.View;

import com.misaza.modernwar.view.CloseCallback;

final class PopupCloseListener implements CloseCallback
{
   final NationButtonListener owner;

   PopupCloseListener( NationButtonListener owner )
   {
      this.owner = owner;
   }

   @Override
   public final void onClose()
   {
      // Sets the notice image back to visible when the notice closes.
      this.owner.owner.moreImg.setVisibility( View.VISIBLE );
   }
}
