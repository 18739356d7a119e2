package com.google.ads.a.a;

import com.google.android.gms.c.yq;
import com.google.android.gms.c.yr;
import com.google.android.gms.c.yw;
import com.google.android.gms.c.yx;

public final class e extends yx {
    /**
     * Shared zero-length array handed out by a(). Because it is empty, it can be shared without
     * copying.
     */
    private static volatile e[] c;
    public Long a;
    public Long b;

    public e() {
        c();
    }

    /**
     * Double-checked locking. c is volatile, so a thread that sees it non-null outside the lock
     * also sees the finished array. The inner check stops a second thread from creating another.
     */
    public static e[] a() {
        if (c == null) {
            synchronized (yw.a) {
                if (c == null) {
                    c = new e[0];
                }
            }
        }
        return c;
    }

    @Override
    public void a(yq yq1) throws yr {
        if (a != null) {
            yq1.a(1, a.longValue());
        }
        if (b != null) {
            yq1.a(2, b.longValue());
        }
        super.a(yq1);
    }

    @Override
    protected int b() {
        int b = super.b();
        if (a != null) {
            b += yq.c(1, a.longValue());
        }
        return this.b != null ? b + yq.c(2, this.b.longValue()) : b;
    }

    /**
     * Resets both fields to null and S to -1. The constructor relies on this.
     */
    public e c() {
        a = null;
        b = null;
        S = -1;
        return this;
    }
}
