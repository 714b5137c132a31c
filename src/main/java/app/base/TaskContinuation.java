package app.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each value to the wrapped Kotlin function.
 */
public final class TaskContinuation implements Observer {
    public final Object delegate;

    public TaskContinuation(Object value) {
        this.delegate = value;
    }

    @Override
    public void onChanged(Object content) {
        Function1 function1 = (Function1) delegate;
        function1.invoke(content);
    }
}
