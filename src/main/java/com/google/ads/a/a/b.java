package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * An empty a is neither written nor counted in computeSerializedSize(). Keep both checks in step.
 */
public final class b extends MessageNano {
    public String a;

    public b() {
        clear();
    }

    public b clear() {
        a = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!a.equals("")) {
            output.writeString(1, a);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        return !a.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(1, a) : size;
    }

    /**
     * Reads no fields: every field read is skipped.
     */
    @Override
    public b mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
        }
        return this;
    }
}
