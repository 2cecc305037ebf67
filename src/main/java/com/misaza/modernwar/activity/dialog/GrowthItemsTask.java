/*
 * Handles the reply to a growth-list request: onSuccess parses each object in the body's
 * growthHdItems array into a new list, stores it in AppBase.growthItems, then asks the dialog to
 * redraw the growth tab.
 */
package com.misaza.modernwar.activity.dialog;

import android.content.Context;

import com.misaza.modernwar.app.ApiErrorDelegate;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class GrowthItemsTask extends ApiErrorDelegate {
  final DoDailyDialogView dailyDialog;

  GrowthItemsTask(DoDailyDialogView dialog, Context context, int mode) {
    super(context, mode);
    this.dailyDialog = dialog;
  }

  @Override
  public final void onSuccess() {
    JSONArray itemsArray = this.body.optJSONArray("growthHdItems");
    // Stays null when the array is missing or empty, which clears AppBase.growthItems and makes
    // showGrowthView show a server error. Entries that are not objects are skipped, e.g. three
    // entries with one non-object give a two-item list.
    ArrayList growthItems = null;
    if ((itemsArray != null) && (itemsArray.length() != 0)) {
      growthItems = new ArrayList();
      for (int i = 0; i < itemsArray.length(); i++) {
        JSONObject growthObject = itemsArray.optJSONObject(i);
        if (growthObject != null) {
          growthItems.add(JsonParser.parseGrowthItem(growthObject));
        }
      }
    }
    AppBase.growthItems = growthItems;
    this.dailyDialog.showGrowthView();
  }
}
