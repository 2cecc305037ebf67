/*
 * Has one method and no result, so a caller learns only that the choice went through.
 */
package com.misaza.modernwar.view.dialog;

/**
 * Told when the player's choice in a dialog has been carried out.
 */
public interface ConfirmListener {
	void onConfirmed();
}
