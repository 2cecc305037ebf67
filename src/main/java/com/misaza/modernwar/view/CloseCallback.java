/*
 * Callback interface with one method, called when a popup or message closes.
 */
package com.misaza.modernwar.view;

/**
 * Told when a popup or message closes.
 */
public interface CloseCallback {
	void onClose();
}
