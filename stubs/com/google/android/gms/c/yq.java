// Stand-in for protobuf-nano's CodedOutputByteBufferNano (shrunk name gms.c.yq): wraps the real one; writers a(..), sizers b(..)/c(..).
package com.google.android.gms.c;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

public final class yq {
	private final CodedOutputByteBufferNano out;

	public yq(CodedOutputByteBufferNano out) {
		this.out = out;
	}

	public void a(int field, String v) throws yr {
		try { out.writeString(field, v); } catch (IOException e) { throw new yr(e); }
	}

	public void a(int field, long v) throws yr {
		try { out.writeInt64(field, v); } catch (IOException e) { throw new yr(e); }
	}

	public void a(int field, int v) throws yr {
		try { out.writeInt32(field, v); } catch (IOException e) { throw new yr(e); }
	}

	public void a(int field, boolean v) throws yr {
		try { out.writeBool(field, v); } catch (IOException e) { throw new yr(e); }
	}

	public void a(int field, byte[] v) throws yr {
		try { out.writeBytes(field, v); } catch (IOException e) { throw new yr(e); }
	}

	public void a(int field, yx v) throws yr {
		try { out.writeMessage(field, v); } catch (IOException e) { throw new yr(e); }
	}

	public static int b(int field, String v) {
		return CodedOutputByteBufferNano.computeStringSize(field, v);
	}

	public static int b(int field, int v) {
		return CodedOutputByteBufferNano.computeInt32Size(field, v);
	}

	public static int b(int field, boolean v) {
		return CodedOutputByteBufferNano.computeBoolSize(field, v);
	}

	public static int b(int field, byte[] v) {
		return CodedOutputByteBufferNano.computeBytesSize(field, v);
	}

	public static int c(int field, long v) {
		return CodedOutputByteBufferNano.computeInt64Size(field, v);
	}

	public static int c(int field, yx v) {
		return CodedOutputByteBufferNano.computeMessageSize(field, v);
	}
}
