/*
 * Supplier that builds a new ResponsePipeline on every get. The task executor and result sink are
 * fetched from their suppliers. The context module provides the context and dispatcher used to
 * create a fresh RequestSender. The builder supplier provides the response parser.
 */
package app.ads4;

import android.content.Context;

public final class ResponsePipelineFactory implements Supplier2 {
    public final Supplier3 taskExecutorSupplier;
    public final Supplier3 resultSinkSupplier;
    public final Supplier3 moduleSupplier;
    public final Supplier3 builderSupplier;

    public ResponsePipelineFactory(
            Supplier3 taskExecutor,
            Supplier3 resultSink,
            ContextModule module,
            SourceBuilder builder) {
        taskExecutorSupplier = taskExecutor;
        resultSinkSupplier = resultSink;
        moduleSupplier = module;
        builderSupplier = builder;
    }

    @Override
    public final Object get() {
        TaskExecutor taskExecutor = (TaskExecutor) taskExecutorSupplier.get();
        ResultSink resultSink = (ResultSink) resultSinkSupplier.get();
        // moduleSupplier and builderSupplier are cast back to their constructor types instead of
        // being called through get. Passing any other implementation fails with a
        // ClassCastException.
        ContextModule contextModule = (ContextModule) moduleSupplier;
        Context context = (Context) contextModule.contextSupplier.get();
        RequestDispatcher requestDispatcher = (RequestDispatcher) contextModule.dispatcherSupplier.get();
        RequestSender requestSender = new RequestSender(context, requestDispatcher);
        AdResponseParser responseParser = ((SourceBuilder) builderSupplier).get();
        return new ResponsePipeline(taskExecutor, resultSink, responseParser, requestSender);
    }
}
