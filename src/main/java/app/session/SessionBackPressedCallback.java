package app.session;

import c.b_2;
import c.u_2;

import app.coroutines.internal.c_2;

import L5.e_2;

import Z1.g_2;

import Z5.f_2;

public final class SessionBackPressedCallback extends u_2 {
    public c_2 factory;
    public g_2 session;
    public e_2 block;

    @Override
    public final void a() {
        g_2 session = this.session;
        if (session != null) {
            session.c();
        }

        g_2 session2 = this.session;
        if (session2 != null) {
            session2.a = false;
        }
    }

    @Override
    public final void b() {
        g_2 session = this.session;
        // A session whose a is still false is closed with c() and dropped, so a fresh one is built
        // below.
        if (session != null && !session.a) {
            session.c();
            this.session = null;
        }

        // Covers both the case with no session yet and the one just dropped.
        if (this.session == null) {
            this.session = new g_2(this.factory, false, this.block, this);
        }

        g_2 session2 = this.session;
        if (session2 != null) {
            ((f_2) session2.b).f(null);
        }

        g_2 session3 = this.session;
        if (session3 != null) {
            session3.a = false;
        }
    }

    @Override
    public final void c(b_2 backEvent) {
        super.c(backEvent);
        g_2 session = this.session;
        if (session != null) {
            ((f_2) session.b).o(backEvent);
        }
    }

    @Override
    public final void d(b_2 backEvent) {
        super.d(backEvent);
        g_2 session = this.session;
        if (session != null) {
            session.c();
        }

        // A replacement session, built with true, is created only when this callback's a is set;
        // otherwise the session just given c() stays.
        if (this.a) {
            this.session = new g_2(this.factory, true, this.block, this);
        }
    }

    public SessionBackPressedCallback(boolean isEnabled) {
        super(isEnabled);
    }
}
