/*
 * Produces a digest string for the current package, caches it per package name, and writes it with
 * related fields into the shared result builder. collect gets a per-package AtomicReference from a
 * static registry. While holding that reference's monitor, it reuses the cached CachedSignature
 * unless its digest is empty or matches one of two rejected strings. Otherwise it computes a new
 * one by calling the task's reflective method with the context, a boolean and an optional digest
 * taken from a certificate checksum request or from the loader's stored record. It then copies the
 * snapshot's fields into resultBuilder under the builder's lock.
 */
package app.ads4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.ads.internal.client.zzba;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class SignatureInfoLoader extends BaseTask {
    /**
     * Static, so every instance in the process shares the cached entries, keyed by package name.
     */
    public static final ActionRunnable cacheRegistry = new ActionRunnable();
    public final Context context;

    public SignatureInfoLoader(DexLoader loader, Builder collector, int debounceDelayMs, Context context) {
        super(
            loader,
            StringTable.StringLookup.decodeString(""),
            StringTable.StringLookup.decodeString(""),
            collector,
            debounceDelayMs,
            27);
        this.context = context;
    }

    @Override
    public final void collect()
            throws IllegalAccessException, InvocationTargetException {
        String packageName = this.context.getPackageName();
        ActionRunnable dedup = cacheRegistry;
        // There is one holder per package name. Locking it means only one thread at a time can
        // check and recompute the entry for a given package.
        AtomicReference holder = dedup.referenceFor(packageName);

        CachedSignature snapshot;
        synchronized (holder) {
            CachedSignature cached = (CachedSignature) holder.get();
            // Recompute only when nothing usable is cached for this package.
            if (cached == null
                    || ConvertUtils.isNullOrEmpty(cached.digest)
                    || cached.digest.equals(StringTable.StringLookup.decodeString(""))
                    || cached.digest.equals(StringTable.StringLookup.decodeString(""))) {
                String retryDigest = null;
                int state;
                if (!ConvertUtils.isNullOrEmpty(null)) {
                    state = 5;
                } else if ((!ConvertUtils.isNullOrEmpty(null) ? Boolean.FALSE : Boolean.FALSE)
                        && dexLoader.checkPassed) {
                    state = 4;
                } else {
                    state = 3;
                }
                Boolean useSha256 = state == 3;

                FlagKey signatureKey = FeatureFlags.signatureCheck;
                Boolean signatureEnabled = (Boolean) zzba.zzc().FNpy(signatureKey);
                String digest = null;
                // The certificate route runs first, and only while its flag is on;
                // fetchCertificateDigest returns null on failure or when the platform check fails.
                if ((Boolean) zzba.zzc().FNpy(FeatureFlags.fetchCertificate)) {
                    digest = this.fetchCertificateDigest();
                }

                // Fallback to the loader's stored record: it blocks on the pending adIdFuture
                // before reading adInfoHolder. An interrupted or failed wait, or a record without
                // a URL, leaves digest null.
                if (signatureEnabled && dexLoader.checkPassed
                        && ConvertUtils.isNullOrEmpty(digest)) {
                    try {
                        Future adIdFuture = dexLoader.adIdFuture;
                        if (adIdFuture != null) {
                            adIdFuture.get();
                        }

                        CacheRecord adInfo = dexLoader.adInfoHolder;
                        if (adInfo != null && adInfo.hasUrl()) {
                            digest = adInfo.getUrl();
                        } else {
                            digest = null;
                        }
                    }
                    catch (InterruptedException | ExecutionException ignored) {
                        digest = null;
                    }
                }

                // Static reflective call with a null receiver. Reflection exceptions leave collect
                // before holder.set, so the cache keeps its previous entry.
                String result = (String) this.method.invoke(
                    null, this.context, useSha256, digest);
                snapshot = new CachedSignature(result);
                if (ConvertUtils.isNullOrEmpty(snapshot.digest)
                        || snapshot.digest.equals(StringTable.StringLookup.decodeString(""))) {
                    // The retry below runs only when the decremented state equals 3, that is, when
                    // state was 4. A starting state of 5 reaches throw null, which raises
                    // NullPointerException.
                    --state;
                    if (state != 3) {
                        if (state == 4) {
                            throw null;
                        }
                    } else {
                        try {
                            Future adIdFuture = dexLoader.adIdFuture;
                            if (adIdFuture != null) {
                                adIdFuture.get();
                            }

                            CacheRecord adInfo = dexLoader.adInfoHolder;
                            if (adInfo != null && adInfo.hasUrl()) {
                                retryDigest = adInfo.getUrl();
                            }
                        }
                        catch (InterruptedException | ExecutionException ignored) {
                        }

                        // The retry value replaces the digest only when it is non-empty; otherwise
                        // the empty result is kept.
                        if (!ConvertUtils.isNullOrEmpty(retryDigest)) {
                            snapshot.digest = retryDigest;
                        }
                    }
                }

                // Stored even when the digest is empty or rejected; the test above treats such an
                // entry as a miss, so the next collect recomputes it.
                holder.set(snapshot);
            }

            // Read back inside the lock, so the reuse path and the recompute path both continue
            // with the entry now stored.
            snapshot = (CachedSignature) holder.get();
        }

        MessageBuilder builder = this.resultBuilder;
        // Before each setter runs, if built is set, makeMutableCopy is called and the flag is
        // cleared. Skipping this step would write into a message still marked as built.
        synchronized (builder) {
            if (snapshot != null) {
                MessageBuilder b = this.resultBuilder;
                String value = snapshot.digest;
                if (b.built) {
                    b.makeMutableCopy();
                    b.built = false;
                }
                CacheRecord.setUrl((CacheRecord) b.message, value);

                b = this.resultBuilder;
                long timestamp = snapshot.timestamp;
                if (b.built) {
                    b.makeMutableCopy();
                    b.built = false;
                }
                // The snapshot's timestamp is written through setRetryCount.
                CacheRecord.setRetryCount((CacheRecord) b.message, timestamp);

                b = this.resultBuilder;
                value = snapshot.userAgent;
                if (b.built) {
                    b.makeMutableCopy();
                    b.built = false;
                }
                CacheRecord.setUserAgent((CacheRecord) b.message, value);

                b = this.resultBuilder;
                value = snapshot.region;
                if (b.built) {
                    b.makeMutableCopy();
                    b.built = false;
                }
                CacheRecord.setRegion((CacheRecord) b.message, value);

                b = this.resultBuilder;
                value = snapshot.locale;
                if (b.built) {
                    b.makeMutableCopy();
                    b.built = false;
                }
                CacheRecord.setLocale((CacheRecord) b.message, value);
            }
        }
    }

    /**
     * Returns a checksum string from a package checksum request against one or two configured
     * certificates. Returns null on any of the caught failures.
     */
    public final String fetchCertificateDigest() {
        try {
            CertificateFactory factory = CertificateFactory.getInstance(StringTable.StringLookup.decodeString(""));
            ArrayList<java.security.cert.Certificate> certificates = new ArrayList<>();

            StringFlag primaryCertFlag = FeatureFlags.primaryCertificate;
            // Each certificate is read from a flag as hex text, decoded to bytes and parsed by the
            // factory; a parse failure ends the method with null.
            byte[] certEncoded = ConvertUtils.hexToBytes((String) zzba.zzc().FNpy(primaryCertFlag));
            certificates.add(factory.generateCertificate(new ByteArrayInputStream(certEncoded)));

            // The second certificate is added only when Build.TYPE differs from the compared build
            // type string.
            if (!Build.TYPE.equals(StringTable.StringLookup.decodeString(""))) {
                StringFlag secondaryCertFlag = FeatureFlags.secondaryCertificate;
                certEncoded = ConvertUtils.hexToBytes((String) zzba.zzc().FNpy(secondaryCertFlag));
                certificates.add(factory.generateCertificate(new ByteArrayInputStream(certEncoded)));
            }

            Context ctx = this.context;
            String packageName = ctx.getPackageName();

            // At API level 30 or lower, the method returns null unless the codename matches.
            // PackageManager.requestChecksums exists only from API level 31.
            if (Build.VERSION.SDK_INT <= 30 && !Build.VERSION.CODENAME.equals(StringTable.StringLookup.decodeString(""))) {
                return null;
            }

            ChecksumFuture checksumFuture = new ChecksumFuture();
            ChecksumCallback checksumCallback = new ChecksumCallback(checksumFuture);
            PackageManager pm = ctx.getPackageManager();

            ChecksumRequester.requestChecksums(pm, packageName, certificates, checksumCallback);
            // Blocks the calling thread on the future handed to the callback. A missing platform
            // class surfaces as NoClassDefFoundError and also yields null.
            return (String) checksumFuture.get();
        }
        catch (PackageManager.NameNotFoundException | ExecutionException | InterruptedException | CertificateException | NoClassDefFoundError ignored) {
            return null;
        }
    }
}
