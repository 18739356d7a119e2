package com.google.ads.a.a;

import com.google.android.gms.c.yq;
import com.google.android.gms.c.yr;
import com.google.android.gms.c.yx;

/**
 * There is no reset method, so fields start null and are not written until set. b() must check and
 * number the fields exactly as a(yq) does.
 */
public final class f extends yx {
    public Long a;
    public Integer b;
    public Boolean c;
    public Integer d;

    @Override
    public void a(yq yq1) throws yr {
        if (a != null) {
            yq1.a(1, a.longValue());
        }
        if (b != null) {
            yq1.a(2, b.intValue());
        }
        if (c != null) {
            yq1.a(3, c.booleanValue());
        }
        if (d != null) {
            yq1.a(4, d.intValue());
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
            b += yq.b(2, this.b.intValue());
        }
        if (c != null) {
            b += yq.b(3, c.booleanValue());
        }
        return d != null ? b + yq.b(4, d.intValue()) : b;
    }
}
