/*
 * Task with code 76 that calls a static method with the loader's context and stores the boolean
 * result in the builder's SignalMessage as flag value 2 for true or 1 for false.
 */
package app.ads4;

import java.lang.reflect.InvocationTargetException;

final public class ReflectiveBooleanTask extends BaseTask
{
	public ReflectiveBooleanTask(DexLoader dexLoader, Builder args, int channelId)
	{
		super(dexLoader, StringTable.StringLookup.decodeString(""),
			StringTable.StringLookup.decodeString(""), args, channelId, 76);
	}

	@Override
	public final void invokeMethod() throws IllegalAccessException,
		InvocationTargetException
	{
		// The null receiver makes this a static call; a null result fails on unboxing with
		// NullPointerException.
		Object ret = method.invoke(null, this.dexLoader.context);

		MessageBuilder mBuilder = builder;

		int value = true == (boolean) ret ? 2 : 1;

		// Copy the message before changing it if it was already built.
		if (mBuilder.isBuilt)
		{
			// The copy is made before the flag is written.
			mBuilder.copyOnWrite();

			mBuilder.isBuilt = false;
		}

		SignalMessage.setFlagValue((SignalMessage) mBuilder.instance, value);
	}
}
