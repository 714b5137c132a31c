/*
 * Collects device, locale, package and display properties into fields. Both constructors first run
 * the audio, network and battery reads against system services. The Context-only constructor then
 * resolves intents and package info through the PackageManager and reads the display metrics. The
 * snapshot constructor instead copies those values from a DeviceSnapshot. snapshot() packs the
 * current fields back into a DeviceSnapshot, so an instance can be rebuilt later without repeating
 * the package queries.
 */
package app.ads4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Locale;

public final class DeviceInfo {
	public final boolean hasIntentHandler;
	public final boolean hasMarketHandler;
	public final String countryCode;
	public final boolean isLowEndDevice;
	public final boolean isBatteryCharging;
	public final boolean isPluggedIn;
	public final String languageCode;
	public final String launcherVersion;
	public final String appVersion;
	public int activeNetworkType;
	public int phoneNetworkType;
	public float density;
	public int screenWidth;
	public int screenHeight;


	/**
	 * Resolves the default activity for an intent built from the given URI. Any throwable from the
	 * package manager is reported through zzt.zzo() and becomes null, so callers only need to test
	 * for null.
	 */
	public static ResolveInfo resolveIntent(PackageManager pm, String uri) {
		ResolveInfo result;
		try {
			result = pm.resolveActivity(new Intent(StringTable.StringLookup.decodeString(""), Uri.parse(uri)),
					PackageManager.MATCH_DEFAULT_ONLY);
		} catch (Throwable e) {
			zzt.zzo().reportError(StringTable.StringLookup.decodeString(""), e);
			result = null;
		}
		return result;
	}


	/**
	 * Rebuilds from a snapshot. The two network types come fresh from readNetworkState; every
	 * other field, including density and screen size, is taken from the snapshot.
	 */
	public DeviceInfo(Context context, DeviceSnapshot snapshot) {
		SdkFlags.scheduleInit(context);
		readAudioState(context);
		readNetworkState(context);
		readBatteryState(context);
		String fingerprint = Build.FINGERPRINT;
		String device = Build.DEVICE;
		DefaultBrowserChecker.isOwnPackageDefaultHandler(context);
		hasIntentHandler = snapshot.hasIntentHandler;
		hasMarketHandler = snapshot.hasMarketHandler;
		countryCode = snapshot.countryCode;
		isLowEndDevice = snapshot.isLowEndDevice;
		isBatteryCharging = snapshot.isBatteryCharging;
		isPluggedIn = snapshot.isPluggedIn;
		languageCode = snapshot.languageCode;
		launcherVersion = snapshot.launcherVersion;
		appVersion = snapshot.appVersion;
		density = snapshot.density;
		screenWidth = snapshot.screenWidth;
		screenHeight = snapshot.screenHeight;
	}


	public DeviceInfo(Context context) {
		PackageManager pm = context.getPackageManager();
		SdkFlags.scheduleInit(context);
		readAudioState(context);
		readNetworkState(context);
		readBatteryState(context);
		Locale locale = Locale.getDefault();
		boolean defaultBrowser = resolveIntent(pm, StringTable.StringLookup.decodeString("")) != null;
		// True only when some activity resolves the URI; a failed resolution counts as false.
		hasIntentHandler = defaultBrowser;
		boolean marketHandler = resolveIntent(pm, StringTable.StringLookup.decodeString("")) != null;
		hasMarketHandler = marketHandler;
		// Country and language come from the default Locale at construction time.
		countryCode = locale.getCountry();
		zzt.zzp();
		zzay.zzb();
		isLowEndDevice = AdUtils.isEmulator();
		isBatteryCharging = Streams.FeatureChecks.hasBothFeatures(context);
		isPluggedIn = Streams.FeatureChecks.hasSecondaryFeature(context);
		languageCode = locale.getLanguage();
		String lv;
		// launcherVersion is the resolving package's versionCode joined to its package name. It
		// stays null when nothing resolves, the activity info is missing, the package info is
		// null, or the package is not found.
		ResolveInfo info = resolveIntent(pm, StringTable.StringLookup.decodeString(""));
		if (info != null && info.activityInfo != null) {
			try {
				PackageInfo packageInfo = SdkVersionHelper.AppContextProvider.packageManagerFor(context)
						.getPackageInfo(0, info.activityInfo.packageName);
				lv = packageInfo != null ? packageInfo.versionCode + StringTable.StringLookup.decodeString("")
						+ info.activityInfo.packageName : null;
			} catch (PackageManager.NameNotFoundException e) {
				lv = null;
			}
		} else {
			lv = null;
		}
		launcherVersion = lv;
		String version = null;
		// Any exception here, not only a missing package, leaves appVersion null.
		try {
			PackageInfo packageInfo = SdkVersionHelper.AppContextProvider.packageManagerFor(context).getPackageInfo(128,
					StringTable.StringLookup.decodeString(""));
			if (packageInfo != null) {
				version = packageInfo.versionCode + StringTable.StringLookup.decodeString("")
						+ packageInfo.packageName;
			}
		} catch (Exception ex) {
			version = null;
		}
		appVersion = version;
		Resources resources = context.getResources();
		// If resources or display metrics are missing, density and the screen size keep their
		// default of zero.
		if (resources != null) {
			DisplayMetrics metrics = resources.getDisplayMetrics();
			if (metrics != null) {
				density = metrics.density;
				screenWidth = metrics.widthPixels;
				screenHeight = metrics.heightPixels;
				return;
			}
		}
	}


	/**
	 * Registering with a null receiver returns the current sticky battery broadcast, if any. On
	 * API 33 and later with the flag set, registration goes through ReceiverCompat.Api33 instead.
	 * Each extra is read with -1 as the value used when it is absent.
	 */
	@SuppressLint({ "UnprotectedReceiver" })
	public final void readBatteryState(Context context) {
		Intent batteryIntent = null;
		IntentFilter filter = new IntentFilter(StringTable.StringLookup.decodeString(""));
		if ((Boolean) zzba.zzc().getFlag(SdkFlags.receiverFlag) && Build.VERSION.SDK_INT >= 33) {
			Intent registered = ReceiverCompat.Api33.registerExported(context, filter);
			if (registered != null) {
				registered.getIntExtra(StringTable.StringLookup.decodeString(""), -1);
				registered.getIntExtra(StringTable.StringLookup.decodeString(""), -1);
				registered.getIntExtra(StringTable.StringLookup.decodeString(""), -1);
				return;
			}
			return;
		}
		batteryIntent = context.registerReceiver(null, filter);
		if (batteryIntent != null) {
			batteryIntent.getIntExtra(StringTable.StringLookup.decodeString(""), -1);
			batteryIntent.getIntExtra(StringTable.StringLookup.decodeString(""), -1);
			batteryIntent.getIntExtra(StringTable.StringLookup.decodeString(""), -1);
		}
	}

	/**
	 * A missing AudioManager returns quietly, and any throwable from the queries is reported
	 * instead of propagated. Streams 3 and 2 are AudioManager.STREAM_MUSIC and STREAM_RING.
	 */
	public final void readAudioState(Context context) {
		AudioManager am = (AudioManager) context.getSystemService(StringTable.StringLookup.decodeString(""));
		if (am == null) {
			return;
		}
		try {
			am.getMode();
			am.isMusicActive();
			am.isSpeakerphoneOn();
			am.getStreamVolume(3);
			am.getRingerMode();
			am.getStreamVolume(2);
		} catch (Throwable e) {
			zzt.zzo().reportError(StringTable.StringLookup.decodeString(""), e);
		}
	}

	public final void readNetworkState(Context context) {
		// Both services are used without null checks, so this requires a Context that provides
		// them.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(StringTable.StringLookup.decodeString(""));
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringTable.StringLookup.decodeString(""));
		tm.getNetworkOperator();
		// On Android R and later with the flag on, phoneNetworkType is set to 0 without calling
		// getNetworkType().
		if (Streams.ApiLevels.isAtLeastR() && (Boolean) zzba.zzc().getFlag(SdkFlags.networkTypeFlag)) {
			phoneNetworkType = 0;
		} else {
			phoneNetworkType = tm.getNetworkType();
		}
		tm.getPhoneType();
		// -2 remains when the check below fails; -1 means it passed but there is no active
		// network; otherwise the field holds NetworkInfo.getType().
		activeNetworkType = -2;
		zzt.zzp();
		if (zzs.zzx(context, StringTable.StringLookup.decodeString(""))) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				activeNetworkType = networkInfo.getType();
				networkInfo.getDetailedState().ordinal();
			} else {
				activeNetworkType = -1;
			}
			cm.isActiveNetworkMetered();
		}
	}


	/**
	 * Carries the current network types, which may differ from those in the snapshot this instance
	 * was built from.
	 */
	public final DeviceSnapshot snapshot() {
		return new DeviceSnapshot(this.hasIntentHandler, this.hasMarketHandler, this.countryCode, this.isLowEndDevice,
				this.isBatteryCharging, this.isPluggedIn, this.languageCode, this.launcherVersion, this.appVersion,
				this.activeNetworkType, this.phoneNetworkType, this.density, this.screenWidth, this.screenHeight);
	}
}
