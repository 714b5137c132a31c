/*
 * Routes entries to one of six store objects and back, choosing the store by the pair of values an
 * entry returns from d() and e(): (0,1), (0,2), (3,2), (1,2), (1,3) or (2,3). The constructor
 * builds each store only when its matching a_2 flag is set, pairing it with a companion object
 * from i.e(), and later methods check the same flag before touching that store. Entries are added
 * one at a time, trimmed by count, fetched in a fixed store priority order, and handed back in
 * batches with a status code. A pair that matches none of the six, or whose flag is off, is passed
 * over without error.
 */
package com.bytedance.sdk.component.e.a.a;

import app.sync2.DebugLog;

import android.content.Context;

import com.bytedance.sdk.component.storage.sqlite.b;
import com.bytedance.sdk.component.e.a.d.b.a;
import com.bytedance.sdk.component.cache.i;

import java.util.List;

public class c implements d {
    /**
     * Fields come in pairs: a companion object from i.e() followed by the store built from it.
     * Both stay null when that pair's flag is false at construction.
     */
    private a g;
    private com.bytedance.sdk.component.e.a.a.a.a.c a;
    private a h;
    private com.bytedance.sdk.component.e.a.a.a.a.a b_3;
    private a i_3;
    private b c_3;
    private a j;
    private com.bytedance.sdk.component.e.a.a.a.a.f d_3;
    private a k;
    private com.bytedance.sdk.component.e.a.a.a.a.e e;
    private a l;
    private com.bytedance.sdk.component.e.a.a.a.a.d f;

    /**
     * Obtains one Context from i.e().d() and passes it, with each companion, into the store
     * constructors. h, i_3 and j all come from i.e().j(), g from i(), k from k() and l from l().
     */
    public c() {
        Context context = i.e().d();
        // These flag checks decide which fields are non-null for the life of the object, since no
        // method in this class reassigns them.
        if (com.bytedance.sdk.component.e.a.b.a_2.a()) {
            g = i.e().i();
            a = new com.bytedance.sdk.component.e.a.a.a.a.c(context, g);
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.b()) {
            h = i.e().j();
            b_3 = new com.bytedance.sdk.component.e.a.a.a.a.a(context, h);
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.e()) {
            i_3 = i.e().j();
            c_3 = new b(context, i_3);
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.c()) {
            j = i.e().j();
            d_3 = new com.bytedance.sdk.component.e.a.a.a.a.f(context, j);
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.d()) {
            k = i.e().k();
            e = new com.bytedance.sdk.component.e.a.a.a.a.e(context, k);
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.f()) {
            l = i.e().l();
            f = new com.bytedance.sdk.component.e.a.a.a.a.d(context, l);
        }
    }

    /**
     * Stores one entry. A null entry is ignored; otherwise the entry's d()/e() pair selects the
     * store whose a(entry) receives it. Any Throwable from routing or storing is caught, printed,
     * and reported to c.b.a with d_3.G() and 1, so a failed insert never reaches the caller.
     */
    @Override
    public void a(com.bytedance.sdk.component.e.a.d.a_2 entry, int i) {
        if (entry == null) {
            return;
        }
        try {
            // The current time in milliseconds goes to entry.b before routing, so this happens
            // even when no branch matches or the matching flag is off.
            entry.b(System.currentTimeMillis());
            // Branches are tested in order and only the first matching pair is used; its store
            // call is skipped if its flag is off.
            if (entry.d() == 0 && entry.e() == 1) {
                if (com.bytedance.sdk.component.e.a.b.a_2.a()) {
                    a.a(entry);
                }
            } else if (entry.d() == 0 && entry.e() == 2) {
                if (com.bytedance.sdk.component.e.a.b.a_2.b()) {
                    b_3.a(entry);
                }
            } else if (entry.d() == 3 && entry.e() == 2) {
                if (com.bytedance.sdk.component.e.a.b.a_2.e()) {
                    c_3.a(entry);
                }
            } else if (entry.d() == 1 && entry.e() == 2) {
                if (com.bytedance.sdk.component.e.a.b.a_2.c()) {
                    d_3.a(entry);
                }
            } else if (entry.d() == 1 && entry.e() == 3) {
                if (com.bytedance.sdk.component.e.a.b.a_2.d()) {
                    e.a(entry);
                }
            } else if (entry.d() == 2 && entry.e() == 3) {
                if (com.bytedance.sdk.component.e.a.b.a_2.f()) {
                    f.a(entry);
                }
            }
        } catch (Throwable n) {
            n.printStackTrace();
            com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.G(), 1);
        }

    }

    /**
     * Uses the entry only to select a store. It reads that store's companion b() value and, when
     * it exceeds i, asks the store for the excess via a(count, ...). Example: b() gives 130 and i
     * is 100, so 30 is requested; at 100 or less nothing is requested. The entry must be non-null,
     * since d() is called on it without a check. Returns whatever the store returns, which may be
     * null or empty.
     */
    public List<com.bytedance.sdk.component.e.a.d.a_2> b(com.bytedance.sdk.component.e.a.d.a_2 entry, int i) {
        if (entry.d() == 0 && entry.e() == 1) {
            if (com.bytedance.sdk.component.e.a.b.a_2.a()){
                int count = g.b();
                if (count > i) {
                    count -= i;
                    List<com.bytedance.sdk.component.e.a.d.a_2> p = a.a(count , DebugLog.decodeString(""));
                    // c.b.a is called only when the store returned at least one entry.
                    if (p != null && p.size() != 0) {
                        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.A(), 1);
                    }
                    return p;

                }
            }
        } else if (entry.d() == 0 && entry.e() == 2) {
            if (com.bytedance.sdk.component.e.a.b.a_2.b()){
                int count = h.b();
                if (count > i) {
                    count -= i;
                    List<com.bytedance.sdk.component.e.a.d.a_2> p = b_3.a(count, DebugLog.decodeString(""));
                    if (p != null && p.size() != 0) {
                        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.B(), 1);
                    }
                    return p;
                }
            }

        } else if (entry.d() == 3 && entry.e() == 2) {
            if (com.bytedance.sdk.component.e.a.b.a_2.e()) {
                int count = i_3.b();
                if (count > i) {
                    count -= i;
                    // This branch and the (2,3) branch return the store's list without calling
                    // c.b.a.
                    List<com.bytedance.sdk.component.e.a.d.a_2> p = c_3.a(count, DebugLog.decodeString(""));
                    return p;
                }
            }
        } else if (entry.d() == 1 && entry.e() == 2) {
            if (com.bytedance.sdk.component.e.a.b.a_2.c()) {
            int count = j.b();
            if (count > i) {
                count -= i;
                List<com.bytedance.sdk.component.e.a.d.a_2> p = d_3.a(count, DebugLog.decodeString(""));
                if (p != null && p.size() != 0) {
                    com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.C(), 1);
                }
                return p;
            }
            }
        } else if (entry.d() == 1 && entry.e() == 3) {
            if (com.bytedance.sdk.component.e.a.b.a_2.d()){
                int count = k.b();
                if (count > i) {
                    count -= i;
                    List<com.bytedance.sdk.component.e.a.d.a_2> p = e.a(count, DebugLog.decodeString(""));
                    if (p != null && p.size() != 0) {
                        com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.D(), 1);
                    }
                    return p;
                }
            }
        } else if (entry.d() == 2 && entry.e() == 3) {
            if (com.bytedance.sdk.component.e.a.b.a_2.f()){
                int count = l.b();
                if (count > i) {
                    count -= i;
                    List<com.bytedance.sdk.component.e.a.d.a_2> p = f.a(count, DebugLog.decodeString(""));
                    return p;
                }
            }
        }
        // Reached when no pair matches, the flag is off, or b() is not above i.
        return null;
    }

    /**
     * Takes a batch with a status code. Only codes 200 and -1 lead to store work. Any other code,
     * a null or empty list, or a null first element leaves the stores untouched, though the two
     * c.c.a calls at start and end still run.
     */
    @Override
    public void a(int i, List<com.bytedance.sdk.component.e.a.d.a_2> l) {
        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
        if (l != null && l.size() != 0 && l.get(0) != null) {
            // Only the first element picks the store; the whole list, including any elements with
            // other pairs, goes to that store's b(l).
            com.bytedance.sdk.component.e.a.d.a_2 entry = l.get(0);
            if (i == 200 || i == -1) {
                // Both codes report the batch size with d_3.X(), and -1 also reports it with
                // d_3.Z(). Example: a list of 5 with code -1 calls c.b.a twice, each time with 5;
                // with code 200 it is called once.
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.X(), l.size());
                if (i != 200) {
                    com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.Z(), l.size());
                }
                if (entry.d() == 0 && entry.e() == 1) {
                    if (com.bytedance.sdk.component.e.a.b.a_2.a()) {
                        a.b(l);
                    }
                } else if (entry.d() == 0 && entry.e() == 2) {
                    if (com.bytedance.sdk.component.e.a.b.a_2.b()) {
                        b_3.b(l);
                    }
                } else if (entry.d() == 3 && entry.e() == 2) {
                    if (com.bytedance.sdk.component.e.a.b.a_2.e()){
                        c_3.b(l);
                    }
                } else if (entry.d() == 1 && entry.e() == 2) {
                    if (com.bytedance.sdk.component.e.a.b.a_2.c()){
                        d_3.b(l);
                    }
                } else if (entry.d() == 1 && entry.e() == 3) {
                    if (com.bytedance.sdk.component.e.a.b.a_2.d()){
                        e.b(l);
                    }
                } else if (entry.d() == 2 && entry.e() == 3) {
                    if (com.bytedance.sdk.component.e.a.b.a_2.f()) {
                        f.b(l);
                    }
                }
            }
        }
        com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString(""));
    }

    /**
     * Polls the stores in a fixed order, (0,1), (0,2), (3,2), (1,2), (1,3), (2,3), and returns the
     * first non-null, non-empty list from a store's a(...). A later store is read only when every
     * earlier enabled store gave nothing. Returns null when all stores are empty or disabled.
     */
    @Override
    public List<com.bytedance.sdk.component.e.a.d.a_2> a(int i, int j) {
        List<com.bytedance.sdk.component.e.a.d.a_2> result = null;
        if (com.bytedance.sdk.component.e.a.b.a_2.a()){
            result = a.a(DebugLog.decodeString(""));
            if (result != null && result.size() != 0) {
                // Passes the list size, appended to a string, to c.c.a, then reports 1 via
                // d_3.w(). The (3,2) and (2,3) stores make the c.c.a call but skip c.b.a.
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + result.size());
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.w(), 1);
                return result;
            }
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.b()){
            result = b_3.a(DebugLog.decodeString(""));
            if (result != null && result.size() != 0) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + result.size());
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.x(), 1);
                return result;
            }
        }

        if (com.bytedance.sdk.component.e.a.b.a_2.e()) {
            result = c_3.a(DebugLog.decodeString(""));
            if (result != null && result.size() != 0) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + result.size());
                return result;
            }
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.c()) {
            result = d_3.a(DebugLog.decodeString(""));
            if (result != null && result.size() != 0) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + result.size());
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.y(), 1);
                return result;
            }
        }

        if (com.bytedance.sdk.component.e.a.b.a_2.d()) {
            result = e.a(DebugLog.decodeString(""));
            if (result != null && result.size() != 0) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + result.size());
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.z(), 1);
                return result;
            }
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.f()) {
            result = f.a(DebugLog.decodeString(""));
            if (result != null && result.size() != 0) {
                com.bytedance.sdk.component.e.a.c.c.a(DebugLog.decodeString("") + result.size());
                return result;
            }
        }
        return null;
    }

    /**
     * Asks each enabled, non-null store, in the same order as the polling method, whether a(t)
     * holds. It returns true at the first yes and false if none says yes. Once a store answers
     * true, later stores are not queried, so their a(t) runs only after every earlier one returned
     * false.
     */
    @Override
    public boolean a(int t, boolean iac) {
        if (com.bytedance.sdk.component.e.a.b.a_2.a()) {
            if (a != null && a.a(t)) {
                // The first, second, fourth and fifth stores report 1 to c.b.a with their own d_3
                // key on success; the third and sixth return true without it.
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.n(), 1);
                return true;
            }
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.b()){
            if (b_3 != null && b_3.a(t)) {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.o(), 1);
                return true;
            }
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.e()) {
            if (c_3 != null && c_3.a(t)) {
                return true;
            }
        }
        if (com.bytedance.sdk.component.e.a.b.a_2.c()) {
            if (d_3 != null && d_3.a(t)) {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.p(), 1);
                return true;
            }
        }

        if (com.bytedance.sdk.component.e.a.b.a_2.d()) {
            if (e != null && e.a(t)) {
                com.bytedance.sdk.component.e.a.c.b.a(com.bytedance.sdk.component.e.a.b.d.d_3.q(), 1);
                return true;
            }
        }

        if (com.bytedance.sdk.component.e.a.b.a_2.f()) {
            if (f != null && f.a(t)) {
                return true;
            }
        }
        return false;
    }
}
