/*
 * Value wrapper around an ArrayElement array, compared element by element, with a lazily cached
 * hash; EMPTY is the shared instance with no elements.
 */
package app.ads4;

import java.util.Arrays;

public final class ElementArray
{
	public ElementArray(ArrayElement... elements)
	{
		// Stores the given array itself, not a copy.
		this.elements = elements;

		this.length = elements.length;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;

		if (obj == null || ElementArray.class != obj.getClass())
		{
			return false;
		}

		ElementArray other = (ElementArray) obj;

		return (length == other.length) &&
			Arrays.equals(elements, other.elements);
	}

	@Override
	public final int hashCode()
	{
		// Zero means not yet computed, so a hash that really is 0 is recomputed on every call;
		// EMPTY caches 1, the hash of an empty array.
		if (hashCodeCache == 0)
		{
			hashCodeCache = Arrays.hashCode(elements);
		}

		return hashCodeCache;
	}

	public final ArrayElement[] elements;

	public final int length;
	public int hashCodeCache;
	public static final ElementArray EMPTY = new ElementArray();
}
