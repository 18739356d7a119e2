package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class e extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(). Because it is empty, it can be shared
     * without copying.
     */
    private static volatile e[] _emptyArray;
    public Long a;
    public Long b;

    public e() {
        clear();
    }

    /**
     * Double-checked locking. _emptyArray is volatile, so a thread that sees it non-null outside the
     * lock also sees the finished array. The inner check stops a second thread from creating another.
     */
    public static e[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new e[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (a != null) {
            output.writeInt64(1, a.longValue());
        }
        if (b != null) {
            output.writeInt64(2, b.longValue());
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (a != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, a.longValue());
        }
        return b != null ? size + CodedOutputByteBufferNano.computeInt64Size(2, b.longValue()) : size;
    }

    /**
     * Resets both fields to null and cachedSize to -1. The constructor relies on this.
     */
    public e clear() {
        a = null;
        b = null;
        cachedSize = -1;
        return this;
    }

    /**
     * Reads no fields: every field read is skipped.
     */
    @Override
    public e mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
        }
        return this;
    }
}
