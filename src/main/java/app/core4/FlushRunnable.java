/*
 * Runnable whose action is chosen by kind. Kind 1 moves a WheelView to the index held in a
 * Ref.IntRef, and kinds other than 0 and 1 do nothing.
 */
package app.core4;

import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import java.io.Serializable;
import java.util.Collections;

import androidx.work.impl.WorkManagerImpl;

import kotlin.jvm.internal.Ref;

public final class FlushRunnable implements Runnable {

    @Override
    public final void run() {
        // kind selects which of the merged tasks this runnable performs
        switch (kind) {

            case 0:
                ((WorkManagerImpl) target).getClass();
                Collections.emptyList();
                throw null;
            case 1:
                ((WheelView) target).setCurrentIndex(((Ref.IntRef) data).element);
                return;
        }
    }

    public final Serializable data;
    public final Object target;

    public final int kind;

    public FlushRunnable(Object target, Serializable data, int kind) {

        this.kind = kind;
        this.target = target;
        this.data = data;
    }
}
