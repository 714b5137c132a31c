package app.signature;

import app.sync2.DebugLog;
import common.NativeAdRef;

import app.sync2.DefaultCreator;

import collections.ListUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 签名校验
 */
public final class SignatureChecker {
    /**
     * Single shared instance; every field and method shown is static, so the instance carries no
     * state of its own.
     */
    public static final SignatureChecker INSTANCE = new SignatureChecker();

    /**
     * Name of the MessageDigest algorithm that fileDigest uses, produced by DebugLog.decodeString
     * when the class loads.
     */
    public static final String digestAlgorithm = DebugLog.decodeString("");
    /**
     * Base64-encoded certificates; querySignature decodes each one into a Certificate and passes
     * the resulting list to the reflected PackageManager call.
     */
    public static final String[] certificates = {
            DebugLog.decodeString(""),
            DebugLog.decodeString("")
    };

    /**
     * Reads the file in 1024-byte chunks into the digest and returns the hash as lowercase hex,
     * closing the stream on both the success and the failure path.
     */
    public static final String fileDigest(String path) throws Exception {
        File file = new File(path);
        InputStream inputStream = new BufferedInputStream(new FileInputStream(file), 1024);
        String returnStr;

        try {
            MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
            byte[] bytes = new byte[1024];
            while (true) {
                // read may return 0 before the end of the stream, so only positive lengths feed
                // the digest and only -1 ends the loop.
                int len = inputStream.read(bytes);
                if (len > 0) {
                    digest.update(bytes, 0, len);
                }
                if (len == -1)
                    break;
            }

            //还原成正常的哈希值
            byte[] hash = digest.digest();
            // Signum 1 keeps the number non-negative, and the width of twice the hash length keeps
            // leading zero bytes, so a 16-byte hash whose first byte is 0x00 still gives 32 hex
            // characters.
            BigInteger bigInteger = new BigInteger(1, hash);
            returnStr = String.format("%0" + (hash.length * 2) + "x", bigInteger);
        } catch (Throwable e) {
            // 出错时关闭流后重新抛出
            try {
                // The error is rethrown only after finally has closed the stream, with that error
                // passed along to closeFinally.
                throw e;
            } finally {
                DefaultCreator.closeFinally(inputStream, e);
            }
        }
        // On the success path the stream is closed here, with no pending error.
        DefaultCreator.closeFinally(inputStream, null);
        return returnStr;
    }

    /**
     * Decodes the certificates, builds a proxy for a callback interface loaded by name, and calls
     * a PackageManager method through reflection. It then blocks until the handler, which holds
     * the same lock and condition, stores a String in cRef, and returns null if any step in the
     * inner block throws.
     */
    public static final String querySignature(Context appContext) {
        try {
            // 返回值未使用
            DebugLog.decodeString("");
            CertificateFactory factory = CertificateFactory.getInstance(DebugLog.decodeString(""));
            String[] encoded = certificates;
            ArrayList list = new ArrayList<>(encoded.length);
            for (String cert : encoded) {
                list.add(factory.generateCertificate(new ByteArrayInputStream(Base64.decode(cert, 0))));
            }
            ArrayList trustedCerts = ListUtils.toArrayList(list);

            final NativeAdRef cRef = new NativeAdRef();
            ReentrantLock reentrantLock = new ReentrantLock();
            Condition condition = reentrantLock.newCondition();
            // The lock is taken before the call so the callback cannot signal before await starts;
            // await releases the lock while it waits.
            reentrantLock.lock();
            String returnVal;
            try {
                Field flagField = Class.forName(DebugLog.decodeString(""))
                        .getField(DebugLog.decodeString(""));
                // A static field is read with a null receiver; its value goes to the handler and
                // also fills the int argument of the call.
                Object flagValue = flagField.get(null);
                Class<?> callbackCls = Class.forName(DebugLog.decodeString(""));

                Object o = Proxy.newProxyInstance(SignatureChecker.class.getClassLoader(),
                        new Class[]{callbackCls},
                        new SignatureInvocationHandler(
                                flagValue,
                                cRef,
                                reentrantLock,
                                condition));

                Method queryMethod =
                        PackageManager.class.getMethod(
                                DebugLog.decodeString(""),
                                String.class,
                                boolean.class,
                                int.class,
                                List.class,
                                callbackCls);

                // The arguments must follow the order of the getMethod parameter types: package
                // name, false, the flag as the int, the certificate list, then the proxy.
                queryMethod.invoke(
                        appContext.getPackageManager(),
                        appContext.getPackageName(),
                        Boolean.FALSE,
                        flagValue,
                        ListUtils.toArrayList(trustedCerts),
                        o);

                // 等待回调写入结果
                condition.await();

                // Runs after await returns and reads whatever the handler wrote; a value that is
                // not a String fails the cast and leads to null.
                returnVal = (String) (cRef.value);
            } catch (Throwable ignore) {
                // The lock is still held at every failure point in this block, so it is released
                // before returning.
                reentrantLock.unlock();
                return null;
            }
            reentrantLock.unlock();
            return returnVal;
        } catch (Throwable undeclared) {
            // Failures outside the inner block, such as certificate parsing, are rethrown
            // unchanged rather than wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
