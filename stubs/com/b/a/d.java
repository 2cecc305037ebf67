// Stand-in for the authorize listener of the obfuscated social-network (Facebook) SDK, which
// can't be had here: the interface the app implements to hear how b.a(Activity, ...) ended.
package com.b.a;

import android.os.Bundle;

public interface d {

	/** Signed in; the values are the reply. The stand-in never calls this. */
	void a(Bundle values);

	/** The service answered with an error. */
	void a(e error);

	/** The sign-in dialog failed. */
	void a(a error);

	/** The user cancelled. The stand-in always ends here. */
	void a();
}
