package com.google.ads.a.a;

import com.google.android.gms.c.yq;
import com.google.android.gms.c.yr;
import com.google.android.gms.c.yx;

/**
 * Each non-null field is written under its own number, in ascending number order, and null fields
 * are skipped. b() adds one term per field under the same condition and number, so a field added
 * to one method must be added to the other.
 */
public final class d extends yx {
    public Long A;
    public String B;
    public Long C;
    public Long D;
    public Long E;
    public f F;
    public Long G;
    public Long H;
    public Long I;
    public Long J;
    public e[] K;
    public Long L;
    public String M;
    public Integer N;
    public Boolean O;
    public String P;
    public Long Q;
    public g R;
    public String a;
    public String b;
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
    public String m;
    public Long n;
    public Long o;
    public Long p;
    public Long q;
    public Long r;
    public Long s;
    public Long t;
    public Long u;
    public Long v;
    public String w;
    public String x;
    public Long y;
    public Long z;

    /**
     * A new object starts with every field null and K empty.
     */
    public d() {
        a();
    }

    /**
     * Resets every field to null, K to the shared empty array from e.a() and S to -1, then returns
     * this so calls can be chained.
     */
    public d a() {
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
        K = e.a();
        L = null;
        M = null;
        N = null;
        O = null;
        P = null;
        Q = null;
        R = null;
        S = -1;
        return this;
    }

    @Override
    public void a(yq yq1) throws yr {
        if (a != null) {
            yq1.a(1, a);
        }
        if (b != null) {
            yq1.a(2, b);
        }
        if (c != null) {
            yq1.a(3, c.longValue());
        }
        if (d != null) {
            yq1.a(4, d.longValue());
        }
        if (e_3 != null) {
            yq1.a(5, e_3.longValue());
        }
        if (f != null) {
            yq1.a(6, f.longValue());
        }
        if (g != null) {
            yq1.a(7, g.longValue());
        }
        if (h != null) {
            yq1.a(8, h.longValue());
        }
        if (this.i != null) {
            yq1.a(9, this.i.longValue());
        }
        if (j != null) {
            yq1.a(10, j.longValue());
        }
        if (k != null) {
            yq1.a(11, k.longValue());
        }
        if (l != null) {
            yq1.a(12, l.longValue());
        }
        if (m != null) {
            yq1.a(13, m);
        }
        if (n != null) {
            yq1.a(14, n.longValue());
        }
        if (o != null) {
            yq1.a(15, o.longValue());
        }
        if (p != null) {
            yq1.a(16, p.longValue());
        }
        if (q != null) {
            yq1.a(17, q.longValue());
        }
        if (r != null) {
            yq1.a(18, r.longValue());
        }
        if (s != null) {
            yq1.a(19, s.longValue());
        }
        if (t != null) {
            yq1.a(20, t.longValue());
        }
        // Write order follows the numbers, not the field letters: L goes under 21 between t and u,
        // and Q goes under 25 before N.
        if (L != null) {
            yq1.a(21, L.longValue());
        }
        if (u != null) {
            yq1.a(22, u.longValue());
        }
        if (v != null) {
            yq1.a(23, v.longValue());
        }
        if (M != null) {
            yq1.a(24, M);
        }
        if (Q != null) {
            yq1.a(25, Q.longValue());
        }
        if (N != null) {
            yq1.a(26, N.intValue());
        }
        if (w != null) {
            yq1.a(27, w);
        }
        if (O != null) {
            yq1.a(28, O.booleanValue());
        }
        if (x != null) {
            yq1.a(29, x);
        }
        if (P != null) {
            yq1.a(30, P);
        }
        if (y != null) {
            yq1.a(31, y.longValue());
        }
        if (z != null) {
            yq1.a(32, z.longValue());
        }
        if (A != null) {
            yq1.a(33, A.longValue());
        }
        if (B != null) {
            yq1.a(34, B);
        }
        if (C != null) {
            yq1.a(35, C.longValue());
        }
        if (D != null) {
            yq1.a(36, D.longValue());
        }
        if (E != null) {
            yq1.a(37, E.longValue());
        }
        if (F != null) {
            yq1.a(38, F);
        }
        if (G != null) {
            yq1.a(39, G.longValue());
        }
        if (H != null) {
            yq1.a(40, H.longValue());
        }
        if (I != null) {
            yq1.a(41, I.longValue());
        }
        if (J != null) {
            yq1.a(42, J.longValue());
        }
        // An empty K writes nothing. Null elements are skipped, and each other element is written
        // under 43 in array order.
        if (K != null && K.length > 0) {
            for (int i = 0; i < K.length; i++) {
                e e1 = K[i];
                if (e1 != null) {
                    yq1.a(43, e1);
                }
            }
        }
        // R goes last, under 201, after every number up to 43.
        if (R != null) {
            yq1.a(201, R);
        }
        super.a(yq1);
    }

    @Override
    protected int b() {
        // Conditions and numbers must match a(yq) line for line. L, Q and R sit in the same
        // out-of-letter positions there.
        int b = super.b();
        if (a != null) {
            b += yq.b(1, a);
        }
        if (this.b != null) {
            b += yq.b(2, this.b);
        }
        if (c != null) {
            b += yq.c(3, c.longValue());
        }
        if (d != null) {
            b += yq.c(4, d.longValue());
        }
        if (e_3 != null) {
            b += yq.c(5, e_3.longValue());
        }
        if (f != null) {
            b += yq.c(6, f.longValue());
        }
        if (g != null) {
            b += yq.c(7, g.longValue());
        }
        if (h != null) {
            b += yq.c(8, h.longValue());
        }
        if (this.i != null) {
            b += yq.c(9, this.i.longValue());
        }
        if (j != null) {
            b += yq.c(10, j.longValue());
        }
        if (k != null) {
            b += yq.c(11, k.longValue());
        }
        if (l != null) {
            b += yq.c(12, l.longValue());
        }
        if (m != null) {
            b += yq.b(13, m);
        }
        if (n != null) {
            b += yq.c(14, n.longValue());
        }
        if (o != null) {
            b += yq.c(15, o.longValue());
        }
        if (p != null) {
            b += yq.c(16, p.longValue());
        }
        if (q != null) {
            b += yq.c(17, q.longValue());
        }
        if (r != null) {
            b += yq.c(18, r.longValue());
        }
        if (s != null) {
            b += yq.c(19, s.longValue());
        }
        if (t != null) {
            b += yq.c(20, t.longValue());
        }
        if (L != null) {
            b += yq.c(21, L.longValue());
        }
        if (u != null) {
            b += yq.c(22, u.longValue());
        }
        if (v != null) {
            b += yq.c(23, v.longValue());
        }
        if (M != null) {
            b += yq.b(24, M);
        }
        if (Q != null) {
            b += yq.c(25, Q.longValue());
        }
        if (N != null) {
            b += yq.b(26, N.intValue());
        }
        if (w != null) {
            b += yq.b(27, w);
        }
        if (O != null) {
            b += yq.b(28, O.booleanValue());
        }
        if (x != null) {
            b += yq.b(29, x);
        }
        if (P != null) {
            b += yq.b(30, P);
        }
        if (y != null) {
            b += yq.c(31, y.longValue());
        }
        if (z != null) {
            b += yq.c(32, z.longValue());
        }
        if (A != null) {
            b += yq.c(33, A.longValue());
        }
        if (B != null) {
            b += yq.b(34, B);
        }
        if (C != null) {
            b += yq.c(35, C.longValue());
        }
        if (D != null) {
            b += yq.c(36, D.longValue());
        }
        if (E != null) {
            b += yq.c(37, E.longValue());
        }
        if (F != null) {
            b += yq.c(38, F);
        }
        if (G != null) {
            b += yq.c(39, G.longValue());
        }
        if (H != null) {
            b += yq.c(40, H.longValue());
        }
        if (I != null) {
            b += yq.c(41, I.longValue());
        }
        if (J != null) {
            b += yq.c(42, J.longValue());
        }
        if (K != null && K.length > 0) {
            for (int i = 0; i < K.length; i++) {
                e e1 = K[i];
                if (e1 != null) {
                    // Null elements of K add nothing, matching the write loop.
                    b += yq.c(43, e1);
                }
            }
        }
        return R != null ? b + yq.c(201, R) : b;
    }
}
