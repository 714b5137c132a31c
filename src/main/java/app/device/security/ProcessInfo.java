/*
 * Finds the current process name by reading the first line of a file whose path is built from the
 * process id. The pid and the name are cached in static fields. A failed read leaves the name
 * null, so the next call retries.
 */
package app.device.security;

import app.sync2.DebugLog;
import com.google.android.gms.common.internal.Preconditions;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

public final class ProcessInfo {

	public static int cachedPid;

	@Nullable
	public static String processName;

	public static String getProcessName() {
		if (processName == null) {
			if (cachedPid == 0) {
				cachedPid = android.os.Process.myPid();
			}
			BufferedReader ir = null;
			if (cachedPid > 0) {
				try {
					String processNameImpl =
							new StringBuilder(25).append(DebugLog.decodeString("")).append(cachedPid)
									.append(DebugLog.decodeString("")).toString();
					// Disk reads are allowed only while the file is opened, and the old policy is
					// restored in finally even if opening fails.
					StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
					try {
						ir = new BufferedReader(new FileReader(processNameImpl));
					} finally {
						StrictMode.setThreadPolicy(policy);
					}

					processNameImpl = ir.readLine();
					// A file with no lines makes this throw NullPointerException, which the
					// IOException handler does not catch.
					Preconditions.checkNotNull(processNameImpl);
					processName = processNameImpl.trim();
				} catch (IOException e) {
					// Ignore
				} finally {
					IoUtils.closeQuietly(ir);
				}
			} else {
				// A pid of zero or less gives a null name.
				processName = null;
			}
		}

		return processName;
	}
}
