// Stand-in for Play services' ConnectionCallbacks (shrunk name common.api.q).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
	/** onConnected(hint) */
	void a(Bundle connectionHint);

	/** onConnectionSuspended(cause) */
	void l(int cause);
}
