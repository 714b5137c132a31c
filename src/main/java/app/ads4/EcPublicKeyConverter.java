/*
 * Turns a parsed EC public key message into an EcPublicKeyHandle. It maps a value from the key's
 * config through ParamValidator to an ECParameterSpec, builds a point from the unsigned X and Y
 * bytes, checks the point against the curve, and has a KeyFactory from the provider registry
 * generate the ECPublicKey. The handle also carries the payload bytes, an algorithm name, a mapped
 * key-format value and settings, all taken from the same message.
 */
package app.ads4;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

public final class EcPublicKeyConverter extends KeyFactoryBase {

    public EcPublicKeyConverter() {
        super(BytesOperation.class);
    }

    @Override
    public final Object toPrimitive(ParsedKey key) throws GeneralSecurityException {
        EcPublicKeyProto keyProto = (EcPublicKeyProto) key;
        ProtoMessage6 messageInfo = keyProto.getParams();
        SignalMessage3 signalData = messageInfo.getConfig();

        int convertedOutputFormat = ParamValidator.mapOutputFormat(signalData.getPhase());
        byte[] xBytes = keyProto.getX().toByteArray();
        byte[] yBytes = keyProto.getY().toByteArray();

        ECParameterSpec spec = CurveUtil.getSpec(convertedOutputFormat);

        // Signum 1 reads the bytes as a non-negative magnitude, so a leading byte such as 0x80 is
        // not taken as a negative coordinate.
        BigInteger bigA = new BigInteger(1, xBytes);
        BigInteger bigB = new BigInteger(1, yBytes);
        ECPoint point = new ECPoint(bigA, bigB);

        // The point is checked against the curve before any key spec or key object is built from
        // it.
        CurveUtil.validatePoint(point, spec.getCurve());

        ECPublicKeySpec keySpec = new ECPublicKeySpec(point, spec);

        KeyFactory keyFactory = (KeyFactory) ProviderRegistry.DEFAULT.getInstance(StringDecoder.DebugLog.decodeString("prY="));
        ECPublicKey publicKey = (ECPublicKey) keyFactory.generatePublic(keySpec);

        SettingsHolder8 settings = new SettingsHolder8(messageInfo.getSettings().getInstance());

        return new EcPublicKeyHandle(
                publicKey,
                signalData.getPayload().toByteArray(),
                ParamValidator.algorithmName(signalData.getMode()),
                ParamValidator.mapKeyFormat(messageInfo.getStatusCode()),
                settings);
    }
}
