// Stand-in for the Tapjoy offer-wall SDK's offer record (obfuscated as o), which can't be had
// here: a plain holder of the fields the ad view reads. The stand-in SDK never makes one.
package com.tapjoy;

public class o {

	/** Price text, shown as is. */
	public String a;

	/** Offer (game) name. */
	public String c;

	/** Points the offer pays; shown on the go button. */
	public int e;

	/** Icon image URL. */
	public String f;

	/** Click-through URL opened by the go button and the image. */
	public String g;
}
