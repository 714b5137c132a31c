/*
 * Field codec for ExtendableMessage values in which only hasPending and readMessage return
 * results: hasPending tests the type, and readMessage asks the registry for the extension. Every
 * other override ends in throw null, which raises NullPointerException; the ones taking obj cast
 * it first, so any other type fails earlier with ClassCastException.
 */
package app.ads4;

import java.io.IOException;

final public class StubSerializer extends FieldCodec
{
	@Override
	public final void writeValue(Object obj)
	{
		ExtensionSet deserializer = ((ExtendableMessage) obj).extensions;

		throw null;
	}

	@Override
	public final boolean hasPending(ParsedKey unknownFieldData)
	{
		return unknownFieldData instanceof ExtendableMessage;
	}

	@Override
	public final ExtensionSet toWriter(Object obj)
	{
		ExtensionSet deserializer = ((ExtendableMessage) obj).extensions;

		throw null;
	}

	@Override
	public final ExtensionInfo readMessage(ParseOption extensionRegistryLite,
	  ParsedKey unknownFieldData,int defaultInstance)
	{
		return extensionRegistryLite
		  .findExtension(unknownFieldData,defaultInstance);
	}

	@Override
	public final ExtensionSet toReader(Object obj)
	{
		ExtendableMessage message = (ExtendableMessage) obj;

		throw null;
	}

	@Override
	public final Object readValue() throws IOException
	{
		throw null;
	}

	@Override
	public final void flush() throws IOException
	{
		throw null;
	}

	@Override
	public final void skipField() throws IOException
	{
		throw null;
	}
}
