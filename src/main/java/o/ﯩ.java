package o;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the stored token files and values, keyed by the PIN or by the storage key
 * o.\u1d58.\u02ca, and the token's response generator. A sealed value is salt, IV and AES-GCM
 * text under a key derived from the password with PBKDF2, so a wrong PIN fails to decrypt.
 */
public final class \ufbe9 {

    private static \ufbe9 instance;

    /** The response generator. */
    public static \ufbe9 \u02ca() {
        if (instance == null) {
            instance = new \ufbe9();
        }
        return instance;
    }

    /** Drops the generator; the next call of \u02ca() makes a new one. */
    public void \u02cb() {
        instance = null;
    }

    /**
     * The response to the entered inputs: HMAC-SHA256 keyed by the activation key over the token
     * signature and the inputs, cut to eight digits as in RFC 4226.
     */
    public CharSequence \u02ca(String activationKey, String tokenSignature, String[] inputs) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(activationKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        mac.update(tokenSignature.getBytes(StandardCharsets.UTF_8));
        for (String input : inputs) {
            mac.update((byte) 0);
            mac.update(input.getBytes(StandardCharsets.UTF_8));
        }
        byte[] hash = mac.doFinal();
        int offset = hash[hash.length - 1] & 0x0f;
        int code = (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 100000000;
        return String.format("%08d", code);
    }

    /** Encrypts a string with the key, as Base64 text. */
    public static String \u02ca(String text, String key) throws GeneralSecurityException {
        return Base64.encodeToString(seal(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    /** Decrypts what \u02ca(String,String) made with the same key. */
    public static String \u02cb(String text, String key) throws GeneralSecurityException {
        return new String(open(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }

    /** Reads and decrypts a stored file, closing the stream if asked. */
    public static byte[] \u02ca(InputStream in, String key, boolean close) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        if (close) {
            in.close();
        }
        return open(bytes.toByteArray(), key);
    }

    /** Encrypts the bytes into a file, closing the stream if asked. */
    public static void \u02ca(byte[] data, FileOutputStream out, String key, boolean close) throws Exception {
        out.write(seal(data, key));
        if (close) {
            out.close();
        }
    }

    /** Saves the stream, encrypted with the key, as the app's file of that name (a file of the web side). */
    public static void \u02ca(Context context, InputStream in, String name, String key) throws Exception {
        \u02ca(in.readAllBytes(), context.openFileOutput(name, Context.MODE_PRIVATE), key, true);
    }

    /** Keeps the value under the name in the app's preferences store, encrypted with the key. */
    public static void \u02ca(Context context, String name, String value, String store, String key) throws GeneralSecurityException {
        context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putString(name, \u02ca(value, key)).commit();
    }

    private static byte[] seal(byte[] plain, String password) throws GeneralSecurityException {
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        return ByteBuffer.allocate(28 + cipher.getOutputSize(plain.length)).put(salt).put(iv).put(cipher.doFinal(plain)).array();
    }

    private static byte[] open(byte[] sealed, String password) throws GeneralSecurityException {
        if (sealed.length < 28) {
            throw new GeneralSecurityException("not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(password, Arrays.copyOf(sealed, 16)), new GCMParameterSpec(128, sealed, 16, 12));
        return cipher.doFinal(sealed, 28, sealed.length - 28);
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
    }
}
