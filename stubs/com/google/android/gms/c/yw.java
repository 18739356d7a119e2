// Stand-in for protobuf-nano's InternalNano (shrunk name gms.c.yw): the runtime's lazy-init lock.
package com.google.android.gms.c;

import com.google.protobuf.nano.InternalNano;

public final class yw {
	public static final Object a = InternalNano.LAZY_INIT_LOCK;
}
