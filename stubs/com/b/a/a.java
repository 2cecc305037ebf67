// Stand-in for an error type of the obfuscated social-network (Facebook) SDK, which can't be had
// here: a dialog error passed to the authorize listener's a(a). The stand-in never raises it.
package com.b.a;

public class a extends Exception {

	private static final long serialVersionUID = 1L;

	public a(String message) {
		super(message);
	}
}
