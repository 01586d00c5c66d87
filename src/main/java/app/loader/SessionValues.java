package app.loader;

import java.nio.charset.StandardCharsets;

/**
 * Session values passed as byte arrays by the pages (DecryptJsonAction, EncodedPayloadProcessor,
 * JsonPayloadBuilder): text as UTF-8 bytes; a protected value starts with its key, by which the
 * text bytes after it are masked (XOR, the key repeated).
 */
final class SessionValues {

    static String decrypt(byte[] data, int keyLen) {
        byte[] text = new byte[data.length - keyLen];
        for (int i = 0; i < text.length; i++) {
            text[i] = (byte) (data[keyLen + i] ^ data[i % keyLen]);
        }
        return fromBytes(text);
    }

    static String fromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
