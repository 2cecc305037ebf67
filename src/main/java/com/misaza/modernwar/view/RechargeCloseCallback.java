/*
 * On dialog close, redraws the recharge view and drops the dialog so that showDialog builds a new
 * one.
 */
package com.misaza.modernwar.view;

final class RechargeCloseCallback implements CloseCallback {
	final RechargeHdView view;
	RechargeCloseCallback(RechargeHdView view) {
		this.view = view;
	}

	@Override
	public void onClose() {
		view.refresh();
		view.rechargeDialog = null;
	}

}
