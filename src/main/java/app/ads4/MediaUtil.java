/*
 * Static media helpers: null-safe equality, binary searches over sorted long arrays that settle
 * runs of equal keys, rescaling to a 1,000,000 base with exact integer steps where possible, PCM
 * frame sizing, four-character packing, and device values read once from Build.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.Build;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;
import java.util.regex.Pattern;

final public class MediaUtil
{
	public static boolean areEqual(Object o1,Object o2)
	{
		return (o1 == null) ? (o2 == null) : o1.equals(o2);
	}

	/**
	 * The array must be sorted ascending. A miss returns the insertion point. A hit skips past the
	 * run of equal keys and steps back one if forward is set. With {10,20,20,30}: key 20 gives 3,
	 * or 2 with forward; key 25 gives 3; key 40 gives 4, or 3 with inclusive.
	 */
	public static int searchFloorIndex(long[] array,long key,boolean forward,
	  boolean inclusive)
	{
		int index = Arrays.binarySearch(array,key);

		if (index < 0)
		{
			index = ~index;
		}
		else
		{
			while (++index < array.length && array[index] == key) ;

			if (forward) --index;
		}

		return inclusive ? Math.min(array.length - 1,index) : index;
	}

	/**
	 * A hit walks back to the first equal key, wherever the search landed. With {10,20,20,30}: key
	 * 20 gives 1, key 25 gives 2, and key 5 gives -1, or 0 with reverse.
	 */
	public static int searchCeilIndex(long[] array,long key,boolean reverse)
	{
		int index = Arrays.binarySearch(array,key);

		if (index < 0)
		{
			// Index just before the insertion point.
			index = -(index + 2);
		}
		else
		{
			while (--index >= 0 && array[index] == key) ;

			++index;
		}

		return reverse ? Math.max(0,index) : index;
	}

	/**
	 * Multiplies each value in place by 1,000,000/timescale. Timescale 1000 turns 5 into 5000, and
	 * 2,000,000 turns 7 into 3 by truncation. Other ratios use a double factor, and a zero
	 * timescale throws ArithmeticException at the modulo.
	 */
	public static void scaleTimestamps(long[] timestamps,long timescale)
	{
		if (timescale >= 1_000_000 && (timescale % 1_000_000) == 0)
		{
			long divisor = timescale / 1_000_000;

			for (int i = 0;i < timestamps.length;i++)
			{
				timestamps[i] /= divisor;
			}
		}
		else if (timescale < 1_000_000 &&
		  ((1_000_000 % timescale) == 0))
		{
			long multiplicand = 1_000_000 / timescale;

			for (int i = 0;i < timestamps.length;++i)
			{
				timestamps[i] *= multiplicand;
			}
		}
		else
		{
			double multiplicand=((double)1_000_000)/((double)timescale);

			for (int i=0;i < timestamps.length;++i)
			{
				timestamps[i]=(long)(timestamps[i]*multiplicand);
			}
		}
	}

	public static int getPcmFrameSize(int pcmEncoding,int channelCount)
	{
		// Returns channelCount times a per-channel size of 1 to 4 chosen by the encoding code;
		// code 2 with 6 channels gives 12, and an unlisted code throws.
		switch (pcmEncoding)
		{
			case 3:
				return channelCount;
			case 2:
				return channelCount * 2;
			case Integer.MIN_VALUE:
				return channelCount * 3;
			case 1073741824:
				return channelCount * 4;
		}

		throw new IllegalArgumentException();
	}

	/**
	 * Shifts each char into the next 8 bits, so "ab" gives 0x6162 and shorter codes land in the
	 * low bytes.
	 */
	public static int fourccToInt(String fourcc)
	{
		Preconditions.checkArgument(fourcc.length() <= 4);

		int result = 0;

		for (int i = 0;i < fourcc.length();i++)
		{
			result = (result << 8) | fourcc.charAt(i);
		}

		return result;
	}

	/**
	 * Computes value*multiplier/divisor, using an exact integer step when one factor divides the
	 * other: 3000 with 1000 and 1,000,000 gives 3.
	 */
	public static long scaleLong(long value,long multiplier,long divisor)
	{
		if (divisor >= multiplier && (divisor % multiplier) == 0)
		{
			long divisionFactor = divisor / multiplier;

			return value / divisionFactor;
		}
		else if (divisor < multiplier &&
		  (multiplier % divisor) == 0)
		{
			long multiplicationFactor = multiplier / divisor;

			return value * multiplicationFactor;
		}
		else
		{
			double multiplicationFactor =((double)multiplier)/divisor;

			return (long) (value * multiplicationFactor);
		}
	}

	public static final String device;
	public static final String manufacturer;
	public static final String model;
	public static final int sdkInt;

	static
	{
		int i = Build.VERSION.SDK_INT;

		// Reports an SDK 25 build whose codename starts with 'O' as 26.
		if (i == 25 && Build.VERSION.CODENAME.charAt(0) == 'O')
		{
			i = 26;
		}

		sdkInt = i;
		device = Build.DEVICE;
		manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;

		DebugLog.decodeString("");
		DebugLog.decodeString("");
		DebugLog.decodeString("");

		Pattern.compile(DebugLog.decodeString(""));
		Pattern.compile(DebugLog.decodeString(""));

		Pattern.compile(DebugLog.decodeString(""));
	}
}
