package com.google.ads.a.a;

import com.google.android.gms.c.yq;
import com.google.android.gms.c.yr;
import com.google.android.gms.c.yx;

/**
 * An empty a is neither written nor counted in b(). Keep both checks in step.
 */
public final class b extends yx {
    public String a;

    public b() {
        a();
    }

    public b a() {
        a = "";
        S = -1;
        return this;
    }

    @Override
    public void a(yq yq1) throws yr {
        if (!a.equals("")) {
            yq1.a(1, a);
        }
        super.a(yq1);
    }

    @Override
    protected int b() {
        int b1 = super.b();
        return !a.equals("") ? b1 + yq.b(1, a) : b1;
    }
}
