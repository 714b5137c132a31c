/*
 * Stores a kind code, a target and an argument so that one class can serve both as an event
 * callback and as a Function. invoke passes the event, together with the stored target and
 * argument, to one of two static handlers chosen by kind; apply treats target as a
 * DatabaseHelper.LocalesController and its input as a SqlDatabase, and calls setLocale with null
 * on that database.
 */
package app.core4;

import com.applovin.exoplayer2.dispatch.b;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p;

import app.arch.Function;
import app.sql.SqlDatabase;

public final class EventForwarder implements Function, p.a {
    public final int kind;
    public final Object target;
    public final Object argument;

    public EventForwarder(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void invoke(Object event) {
        // Only kind 1 selects the ac handler; every other kind, 0 included, takes the default
        // branch, so argument must be an an.a there and an ac for kind 1.
        switch (kind) {
            default:
                com.applovin.exoplayer2.a.a.fQ(
                        (b.a) target,
                        (an.a) argument,
                        (b) event
                );
                break;

            case 1:
                com.applovin.exoplayer2.a.a.c8JRo(
                        (b.a) target,
                        (ac) argument,
                        (b) event
                );
                break;
        }
    }

    @Override
    public Object apply(Object input) {

        DatabaseHelper.LocalesController handler = (DatabaseHelper.LocalesController) target;
        SqlDatabase lg = (SqlDatabase) input;

        handler.getClass();
        lg.setLocale(null);

        handler.getClass();

        throw null;
    }
}
