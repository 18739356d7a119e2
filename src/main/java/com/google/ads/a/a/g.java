package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Writes under the numbers 1, 3 and 4 only. computeSerializedSize() uses the same numbers and null
 * checks, so keep the two in step.
 */
public final class g extends MessageNano {
    public Long a;
    public String b;
    public byte[] c;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (a != null) {
            output.writeInt64(1, a.longValue());
        }
        if (b != null) {
            output.writeString(3, b);
        }
        if (c != null) {
            output.writeBytes(4, c);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, a.longValue());
        }
        if (b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, b);
        }
        return c != null ? size + CodedOutputByteBufferNano.computeBytesSize(4, c) : size;
    }

    /**
     * Reads no fields: every field read is skipped.
     */
    @Override
    public g mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
        }
        return this;
    }
}
