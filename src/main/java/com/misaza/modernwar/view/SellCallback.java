/*
 * Completes a sale started from an ArsenalSellDialog once the server replies. It hides loading,
 * closes the dialog, shows the earnings toast and sets the player's cash from csCnt. The sold
 * amount is subtracted from the item's count. An item left at zero or below is removed from the
 * list that matches its type. The commandos view is then refreshed if it exists.
 */
package com.misaza.modernwar.view;

import android.content.Context;

import com.misaza.modernwar.activity.MainActivity;
import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.AdSession;
import com.dalrovel.common.util.StringUtil;

final class SellCallback extends ApiErrorDelegate {
    final ArsenalSellDialog sellDialog;
    /**
     * Units sold in this request, used for both the shown total and the stock subtraction.
     */
    int count;

    public SellCallback(ArsenalSellDialog dlg, Context context, int count) {
        super(context, 0);
        this.sellDialog = dlg;
        this.count = count;
    }

    @Override
    public void onSuccess() {
        MainActivity.instance.hideLoading();
        AdSession.removeView(this.sellDialog);
        // The shown total is count times the unit price (sellPrice); 3 units at 1500 gives 4500.
        String text = this.sellDialog.getContext().getString(
            R.string.arsenal_sell_succ,
            StringUtil.formatWithCommas(this.count * this.sellDialog.item.sellPrice)
        );
        AdSession.showToast(text, this.sellDialog.getContext());
        // The cash count is replaced with the server's value rather than increased locally.
        AppBase.player.cashCount = this.body.optLong("csCnt");
        this.sellDialog.item.count -= this.count;
        if (this.sellDialog.item.count <= 0) {
            // Type 1 is removed from units, 2 from packEquipments and 3 from equipments. A null
            // list or any other type leaves the lists unchanged. Selling 3 of 3 leaves count 0, so
            // the item is removed.
            switch (this.sellDialog.item.type) {
                case 1: {
                    if (AppBase.units != null) {
                        AppBase.units.remove(this.sellDialog.item);
                        break;
                    }
                    break;
                }

                case 2: {
                    if (AppBase.packEquipments != null) {
                        AppBase.packEquipments.remove(this.sellDialog.item);
                        break;
                    }
                    break;
                }

                case 3: {
                    if (AppBase.equipments != null) {
                        AppBase.equipments.remove(this.sellDialog.item);
                        break;
                    }
                    break;
                }

                default:
                    break;
            }
        }
        if (MainActivity.instance.commandosView != null) {
            MainActivity.instance.commandosView.refresh();
        }
    }
}
