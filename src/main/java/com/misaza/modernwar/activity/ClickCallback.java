/*
 * BaseActivity calls onClick only after removing the finger.
 */
package com.misaza.modernwar.activity;

/**
 * Told when the player taps the guide's finger hint.
 */
public interface ClickCallback {
	void onClick();
}
