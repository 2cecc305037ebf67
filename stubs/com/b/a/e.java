// Stand-in for an error type of the obfuscated social-network (Facebook) SDK, which can't be had
// here: a service error passed to the authorize listener's a(e). The stand-in never raises it.
package com.b.a;

public class e extends Exception {

	private static final long serialVersionUID = 1L;

	public e(String message) {
		super(message);
	}
}
