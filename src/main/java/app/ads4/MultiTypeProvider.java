/*
 * Each provide() call builds one of three objects, chosen by kind: an ExecutorEntry pairing a
 * tester with an executor, an AdEventForwarder over two presenters, or a one-element set whose
 * ExecutorEntry runs a listener on ThreadPools2.inlineExecutor.
 */
package app.ads4;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class MultiTypeProvider implements Supplier2
{
	public final int kind;
	public final Object dependency;
	public final Supplier3 provider;

	public MultiTypeProvider(Supplier3 provider,Supplier3 dependency,int kind)
	{
		this.kind = kind;

		this.provider = provider;
		this.dependency = dependency;
	}

	/**
	 * Fixes kind at 2, which provide() handles in its default branch.
	 */
	public MultiTypeProvider(ListenerSetProvider listenerSetProvider,Supplier3 testerRegistrationHandler)
	{
		this.kind = 2;
		this.dependency = listenerSetProvider;
		provider = testerRegistrationHandler;
	}

	@Override
	public final Object provide()
	{
		switch (kind)
		{
			case 0:
				{
					EventTester tester = (EventTester) provider.get();

					// Kinds 0 and 1 cast dependency to Supplier3, which the three-argument
					// constructor guarantees; the suppliers are queried again on every call.
					Executor executor = (Executor) ((Supplier3) dependency).get();

					return new ExecutorEntry(tester,executor);
				}
			case 1:
				{
					AdSession2 nativeAdPresenter = (AdSession2) provider.get();

					RequestInfo2 nativeAppInstallAdPresenter = (RequestInfo2) ((Supplier3) dependency).get();

					return new AdEventForwarder(nativeAdPresenter,nativeAppInstallAdPresenter);
				}
			default:
			{
				DelayedSignalListener listener = (DelayedSignalListener) provider.get();

				Set dynamicSetIntoSet = Collections.singleton(new ExecutorEntry(listener
					, ThreadPools2.inlineExecutor));

				Preconditions.checkNotNull(dynamicSetIntoSet);

				return dynamicSetIntoSet;
			}
		}
	}
}
