package com.misaza.modernwar.view;

final class StartAnimRunnable implements Runnable {
	final RechargeHdView view;

	StartAnimRunnable(RechargeHdView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Requires firstPurchaseAnim, which is set only when firstStatus was not 2 at construction.
		view.firstPurchaseAnim.start();
	}
}
