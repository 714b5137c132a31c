/*
 * Array of track groups that compares by element, with a hash cached on first use.
 */
package app.ads4;

import java.util.Arrays;

public final class TrackGroupArray
{
	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) return true;

		if (obj == null || TrackGroupArray.class != obj.getClass())
		{
			return false;
		}

		TrackGroupArray other = (TrackGroupArray) obj;

		return Arrays.equals(trackGroups, other.trackGroups);
	}

	public TrackGroupArray(TrackGroup... trackGroups)
	{
		this.trackGroups = trackGroups;
	}

	public final TrackGroup get(int index)
	{
		// Indexes the array directly, so an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		return trackGroups[index];
	}

	@Override
	public final int hashCode()
	{
		// The cache is 527 plus the array hash, so an empty array caches 528; zero means not yet
		// computed.
		if (hashCodeCache == 0)
		{
			hashCodeCache = 527 + Arrays.hashCode(trackGroups);
		}

		return hashCodeCache;
	}

	public final TrackGroup[] trackGroups;
	public int hashCodeCache;
}
