/*
 * Produces tasks of type 17 by wrapping this adapter in a ConfigCallable and submitting it to the
 * executor it was given; settings, config and tag stay available on the adapter.
 */
package app.ads4;

final public class DeferredTaskAdapter implements TaskFactory
{
	public DeferredTaskAdapter(Executor2 factory,TaskSettings loader,AdRequestConfig3 deserializer,String data)
	{
		source = factory;
		settings = loader;
		config = deserializer;
		tag = data;
	}

	@Override
	public final ExecutableFuture createTask()
	{
		ConfigCallable then = new ConfigCallable(this);

		// Each call builds and submits a new callable.
		return source.submit(then);
	}

	@Override
	public final int getTaskType()
	{
		return 17;
	}

	public final FutureExecutor source;
	public final TaskSettings settings;
	public final AdRequestConfig3 config;
	public final String tag;
}
