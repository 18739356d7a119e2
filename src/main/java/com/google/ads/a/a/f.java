package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * There is no reset method, so fields start null and are not written until set.
 * computeSerializedSize() must check and number the fields exactly as writeTo does.
 */
public final class f extends MessageNano {
    public Long a;
    public Integer b;
    public Boolean c;
    public Integer d;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (a != null) {
            output.writeInt64(1, a.longValue());
        }
        if (b != null) {
            output.writeInt32(2, b.intValue());
        }
        if (c != null) {
            output.writeBool(3, c.booleanValue());
        }
        if (d != null) {
            output.writeInt32(4, d.intValue());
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
            size += CodedOutputByteBufferNano.computeInt32Size(2, b.intValue());
        }
        if (c != null) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, c.booleanValue());
        }
        return d != null ? size + CodedOutputByteBufferNano.computeInt32Size(4, d.intValue()) : size;
    }

    /**
     * Reads no fields: every field read is skipped.
     */
    @Override
    public f mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
        }
        return this;
    }
}
