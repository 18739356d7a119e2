// Stand-in for protobuf-nano's MessageNano (shrunk name gms.c.yx): a real MessageNano whose write and size are the shrunk a(yq) and b().
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public abstract class yx extends MessageNano {
	/** Cached serialized size; -1 until computed (the messages' clear() resets it). */
	public int S = -1;

	public void a(yq out) throws yr {
	}

	protected int b() {
		return 0;
	}

	@Override
	public int getSerializedSize() {
		return S = b();
	}

	@Override
	public int getCachedSize() {
		return S < 0 ? getSerializedSize() : S;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano out) throws IOException {
		a(new yq(out));
	}

	/** This base knows no fields: every field read is skipped. */
	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano in) throws IOException {
		int tag;
		while ((tag = in.readTag()) != 0 && in.skipField(tag)) {
		}
		return this;
	}
}
