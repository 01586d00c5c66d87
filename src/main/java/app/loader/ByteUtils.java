package app.loader;

import org.bouncycastle.util.encoders.Hex;

/**
 * Byte helpers of the NFC reader.
 */
final class ByteUtils {

    /** The bytes as upper-case hex digits, two per byte. */
    static String toHex(byte[] bytes) {
        return Hex.toHexString(bytes).toUpperCase();
    }
}
