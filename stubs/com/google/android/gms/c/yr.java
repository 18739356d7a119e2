// Stand-in for protobuf-nano's CodedOutputByteBufferNano.OutOfSpaceException (shrunk name gms.c.yr): carries the runtime's write failure.
package com.google.android.gms.c;

import java.io.IOException;

public class yr extends IOException {
	public yr(IOException cause) {
		super(cause.getMessage(), cause);
	}
}
