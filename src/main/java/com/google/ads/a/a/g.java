package com.google.ads.a.a;

import com.google.android.gms.c.yq;
import com.google.android.gms.c.yr;
import com.google.android.gms.c.yx;

/**
 * Writes under the numbers 1, 3 and 4 only. b() uses the same numbers and null checks, so keep the
 * two in step.
 */
public final class g extends yx {
    public Long a;
    public String b;
    public byte[] c;

    @Override
    public void a(yq yq1) throws yr {
        if (a != null) {
            yq1.a(1, a.longValue());
        }
        if (b != null) {
            yq1.a(3, b);
        }
        if (c != null) {
            yq1.a(4, c);
        }
        super.a(yq1);
    }

    @Override
    protected int b() {
        int b = super.b();
        if (a != null) {
            b += yq.c(1, a.longValue());
        }
        if (this.b != null) {
            b += yq.b(3, this.b);
        }
        return c != null ? b + yq.b(4, c) : b;
    }
}
