/*
 * Holds a protobuf nano message with optional int64, string, int32 and bool fields, the nested
 * messages F and R, and a repeated K of e elements. clear() sets the start state the constructor
 * depends on. writeTo and computeSerializedSize walk the same fields in the same order, so the
 * size MessageNano caches agrees with the bytes written. mergeFrom consumes its input without
 * storing anything, so a parsed d keeps its cleared state, and each nested message is serialized
 * by its own class's methods.
 */
package com.google.ads.a.a;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Each non-null field is written under its own number, in ascending number order, and null fields
 * are skipped. computeSerializedSize() adds one term per field under the same condition and number,
 * so a field added to one method must be added to the other.
 */
public final class d extends MessageNano {
    /**
     * A, C, D and E are int64 fields 33, 35, 36 and 37, and B between them is string field 34.
     */
    public Long A;
    public String B;
    public Long C;
    public Long D;
    public Long E;
    /**
     * Nested message field 38, serialized through f's own writeTo and size methods.
     */
    public f F;
    /**
     * G to J are int64 fields 39 to 42.
     */
    public Long G;
    public Long H;
    public Long I;
    public Long J;
    /**
     * Repeated message field 43, with one entry per non-null element and never null after clear().
     */
    public e[] K;
    /**
     * int64 field 21, written between t (20) and u (22).
     */
    public Long L;
    /**
     * M, N, O and P are fields 24 (string), 26 (int32), 28 (bool) and 30 (string).
     */
    public String M;
    public Integer N;
    public Boolean O;
    public String P;
    /**
     * int64 field 25, written between M (24) and N (26).
     */
    public Long Q;
    /**
     * Nested message field 201, always the last field written.
     */
    public g R;
    /**
     * a and b are string fields 1 and 2.
     */
    public String a;
    public String b;
    /**
     * c through l are int64 fields 3 to 12, with e_3 as number 5.
     */
    public Long c;
    public Long d;
    public Long e_3;
    public Long f;
    public Long g;
    public Long h;
    public Long i;
    public Long j;
    public Long k;
    public Long l;
    /**
     * String field 13.
     */
    public String m;
    /**
     * n through t are int64 fields 14 to 20, and u and v are 22 and 23.
     */
    public Long n;
    public Long o;
    public Long p;
    public Long q;
    public Long r;
    public Long s;
    public Long t;
    public Long u;
    public Long v;
    /**
     * w and x are string fields 27 and 29.
     */
    public String w;
    public String x;
    /**
     * y and z are int64 fields 31 and 32.
     */
    public Long y;
    public Long z;

    public d() {
        // All initial values come from clear(), so a new d and a cleared d are indistinguishable.
        clear();
    }

    /**
     * Resets every field to null, K to the shared empty array from e.emptyArray() and cachedSize to
     * -1, then returns this so calls can be chained.
     */
    public d clear() {
        a = null;
        b = null;
        c = null;
        d = null;
        e_3 = null;
        f = null;
        g = null;
        h = null;
        i = null;
        j = null;
        k = null;
        l = null;
        m = null;
        n = null;
        o = null;
        p = null;
        q = null;
        r = null;
        s = null;
        t = null;
        u = null;
        v = null;
        w = null;
        x = null;
        y = null;
        z = null;
        A = null;
        B = null;
        C = null;
        D = null;
        E = null;
        F = null;
        G = null;
        H = null;
        I = null;
        J = null;
        // K gets a zero-length array rather than null, so code looping over a cleared d's K needs
        // no null test and writeTo emits nothing for it.
        K = e.emptyArray();
        L = null;
        M = null;
        N = null;
        O = null;
        P = null;
        Q = null;
        R = null;
        // -1 marks the size as not yet computed, so getCachedSize() computes it afresh rather than
        // returning a stale total.
        cachedSize = -1;
        return this;
    }

    /**
     * Any subset of fields may be set: with only a and R non-null the output is field 1 followed
     * by field 201, and with nothing set it is empty.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (a != null) {
            output.writeString(1, a);
        }
        if (b != null) {
            output.writeString(2, b);
        }
        if (c != null) {
            output.writeInt64(3, c.longValue());
        }
        if (d != null) {
            output.writeInt64(4, d.longValue());
        }
        if (e_3 != null) {
            output.writeInt64(5, e_3.longValue());
        }
        if (f != null) {
            output.writeInt64(6, f.longValue());
        }
        if (g != null) {
            output.writeInt64(7, g.longValue());
        }
        if (h != null) {
            output.writeInt64(8, h.longValue());
        }
        if (this.i != null) {
            output.writeInt64(9, this.i.longValue());
        }
        if (j != null) {
            output.writeInt64(10, j.longValue());
        }
        if (k != null) {
            output.writeInt64(11, k.longValue());
        }
        if (l != null) {
            output.writeInt64(12, l.longValue());
        }
        if (m != null) {
            output.writeString(13, m);
        }
        if (n != null) {
            output.writeInt64(14, n.longValue());
        }
        if (o != null) {
            output.writeInt64(15, o.longValue());
        }
        if (p != null) {
            output.writeInt64(16, p.longValue());
        }
        if (q != null) {
            output.writeInt64(17, q.longValue());
        }
        if (r != null) {
            output.writeInt64(18, r.longValue());
        }
        if (s != null) {
            output.writeInt64(19, s.longValue());
        }
        if (t != null) {
            output.writeInt64(20, t.longValue());
        }
        // L sits here, not beside K, so numbers stay ascending, and computeSerializedSize adds it
        // at the same point.
        if (L != null) {
            output.writeInt64(21, L.longValue());
        }
        if (u != null) {
            output.writeInt64(22, u.longValue());
        }
        if (v != null) {
            output.writeInt64(23, v.longValue());
        }
        if (M != null) {
            output.writeString(24, M);
        }
        // Q (25) comes after M (24) and before N (26) for the same reason.
        if (Q != null) {
            output.writeInt64(25, Q.longValue());
        }
        if (N != null) {
            output.writeInt32(26, N.intValue());
        }
        if (w != null) {
            output.writeString(27, w);
        }
        if (O != null) {
            output.writeBool(28, O.booleanValue());
        }
        if (x != null) {
            output.writeString(29, x);
        }
        if (P != null) {
            output.writeString(30, P);
        }
        if (y != null) {
            output.writeInt64(31, y.longValue());
        }
        if (z != null) {
            output.writeInt64(32, z.longValue());
        }
        if (A != null) {
            output.writeInt64(33, A.longValue());
        }
        if (B != null) {
            output.writeString(34, B);
        }
        if (C != null) {
            output.writeInt64(35, C.longValue());
        }
        if (D != null) {
            output.writeInt64(36, D.longValue());
        }
        if (E != null) {
            output.writeInt64(37, E.longValue());
        }
        // F goes out length-delimited, as a size prefix followed by the bytes from f's writeTo.
        if (F != null) {
            output.writeMessage(38, F);
        }
        if (G != null) {
            output.writeInt64(39, G.longValue());
        }
        if (H != null) {
            output.writeInt64(40, H.longValue());
        }
        if (I != null) {
            output.writeInt64(41, I.longValue());
        }
        if (J != null) {
            output.writeInt64(42, J.longValue());
        }
        // Each non-null element becomes its own field-43 entry: K = {x, null, y} writes two
        // entries, and an empty K writes none.
        if (K != null && K.length > 0) {
            // The local i shadows the field i inside this loop, so the field is reachable here
            // only as this.i.
            for (int i = 0; i < K.length; i++) {
                e element = K[i];
                if (element != null) {
                    output.writeMessage(43, element);
                }
            }
        }
        if (R != null) {
            output.writeMessage(201, R);
        }
        // The base MessageNano writeTo adds no bytes, just as its size counterpart contributes 0
        // in computeSerializedSize.
        super.writeTo(output);
    }

    /**
     * getSerializedSize() calls this and stores the result in cachedSize, and when d is nested the
     * enclosing message writes that cached value as d's length prefix, so a total that differs
     * from writeTo's bytes misframes the output.
     */
    @Override
    protected int computeSerializedSize() {
        // Conditions and numbers must match writeTo line for line. L, Q and R sit in the same
        // out-of-letter positions there.
        int size = super.computeSerializedSize();
        if (a != null) {
            // Counts tag, length varint and UTF-8 bytes: a = "ab" adds 1 + 1 + 2 = 4.
            size += CodedOutputByteBufferNano.computeStringSize(1, a);
        }
        if (b != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, b);
        }
        if (c != null) {
            // Varint size of tag plus value: c = 1 adds 2 bytes, while any negative value takes 10
            // value bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(3, c.longValue());
        }
        if (d != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, d.longValue());
        }
        if (e_3 != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, e_3.longValue());
        }
        if (f != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, f.longValue());
        }
        if (g != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, g.longValue());
        }
        if (h != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, h.longValue());
        }
        if (this.i != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.i.longValue());
        }
        if (j != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, j.longValue());
        }
        if (k != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, k.longValue());
        }
        if (l != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, l.longValue());
        }
        if (m != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, m);
        }
        if (n != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(14, n.longValue());
        }
        if (o != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(15, o.longValue());
        }
        if (p != null) {
            // From field 16 up the tag needs two varint bytes, so p = 1 adds 3 where o = 1 under
            // 15 adds 2.
            size += CodedOutputByteBufferNano.computeInt64Size(16, p.longValue());
        }
        if (q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(17, q.longValue());
        }
        if (r != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, r.longValue());
        }
        if (s != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(19, s.longValue());
        }
        if (t != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(20, t.longValue());
        }
        if (L != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(21, L.longValue());
        }
        if (u != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(22, u.longValue());
        }
        if (v != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(23, v.longValue());
        }
        if (M != null) {
            size += CodedOutputByteBufferNano.computeStringSize(24, M);
        }
        if (Q != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(25, Q.longValue());
        }
        if (N != null) {
            // A negative int32 is sign-extended to 10 bytes, so N = -1 adds 2 + 10 = 12.
            size += CodedOutputByteBufferNano.computeInt32Size(26, N.intValue());
        }
        if (w != null) {
            size += CodedOutputByteBufferNano.computeStringSize(27, w);
        }
        if (O != null) {
            // A bool always costs its two-byte tag plus one byte, 3 in all.
            size += CodedOutputByteBufferNano.computeBoolSize(28, O.booleanValue());
        }
        if (x != null) {
            size += CodedOutputByteBufferNano.computeStringSize(29, x);
        }
        if (P != null) {
            size += CodedOutputByteBufferNano.computeStringSize(30, P);
        }
        if (y != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(31, y.longValue());
        }
        if (z != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(32, z.longValue());
        }
        if (A != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(33, A.longValue());
        }
        if (B != null) {
            size += CodedOutputByteBufferNano.computeStringSize(34, B);
        }
        if (C != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(35, C.longValue());
        }
        if (D != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(36, D.longValue());
        }
        if (E != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(37, E.longValue());
        }
        if (F != null) {
            // Adds tag, length varint and F's own serialized size, which also caches that size for
            // writeTo's length prefix.
            size += CodedOutputByteBufferNano.computeMessageSize(38, F);
        }
        if (G != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(39, G.longValue());
        }
        if (H != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(40, H.longValue());
        }
        if (I != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(41, I.longValue());
        }
        if (J != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(42, J.longValue());
        }
        // Mirrors writeTo's loop, counting one tag, length and body per non-null element and
        // nothing for an empty K.
        if (K != null && K.length > 0) {
            for (int i = 0; i < K.length; i++) {
                e element = K[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(43, element);
                }
            }
        }
        // R is counted last, with a two-byte tag for 201, matching its place at the end of
        // writeTo.
        return R != null ? size + CodedOutputByteBufferNano.computeMessageSize(201, R) : size;
    }

    /**
     * Reads no fields: every field read is skipped.
     */
    @Override
    public d mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        // readTag() returns 0 at end of input and skipField() returns false on an end-group tag,
        // so the loop stops on either, and skipped values never reach a field.
        while ((tag = input.readTag()) != 0 && input.skipField(tag)) {
        }
        return this;
    }
}
