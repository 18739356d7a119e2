/*
 * Serializes a nested message with protobuf nano and walks the bytes tag by tag, checking field
 * numbers, wire types, values and their order.
 */
package com.google.ads.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class AdsMessagesTest {
	@Test
	public void writtenBytesMatchComputedSizeAndReadBack() throws Exception {
		d signals = new d();
		signals.a = "app";
		signals.F = new f();
		signals.F.a = 5L;
		signals.K = new e[] { new e() };
		signals.K[0].b = -1L;
		signals.R = new g();
		signals.R.c = new byte[] { 1, 2 };
		// toByteArray throws when the bytes written fall short of or overrun the size computeSerializedSize() computed.
		byte[] bytes = MessageNano.toByteArray(signals);
		assertEquals(signals.getSerializedSize(), bytes.length);

		CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(bytes);
		// A tag is the field number shifted left 3 bits and ORed with the wire type; 2 marks
		// length-delimited data, 0 a varint.
		assertEquals((1 << 3) | 2, in.readTag());
		assertEquals("app", in.readString());
		assertEquals((38 << 3) | 2, in.readTag());
		CodedInputByteBufferNano inner = CodedInputByteBufferNano.newInstance(in.readBytes());
		assertEquals(1 << 3, inner.readTag());
		assertEquals(5L, inner.readInt64());
		assertEquals((43 << 3) | 2, in.readTag());
		in.readBytes();
		// Field 201 gives tag 1608 | 2 = 1610, which needs a two-byte varint.
		assertEquals((201 << 3) | 2, in.readTag());
		inner = CodedInputByteBufferNano.newInstance(in.readBytes());
		assertEquals((4 << 3) | 2, inner.readTag());
		assertArrayEquals(new byte[] { 1, 2 }, inner.readBytes());
		// readTag returns 0 at the end of input, so this proves nothing follows field 201.
		assertEquals(0, in.readTag());
	}
}
