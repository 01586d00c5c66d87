/*
 * Saves an image carried in a JSON request to external storage and announces it. handle reads a
 * file name with a default and a payload string, then splits the payload into a type header and
 * Base64 data. The header picks one of two suffixes, and the current millisecond count is inserted
 * into the name. The decoded bytes are written under a folder named after the app and registered
 * with MediaStore. A notification is posted whose tap fires a one-shot intent with the file URI,
 * and a ToastTask is passed to a reflectively looked-up static method before and after writing.
 * Every literal key and value comes from decodeString over the byte table.
 */
package app.loader;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bankmandiri.oobmib.R;

import java.io.File;
import java.io.FileOutputStream;

import org.bouncycastle.util.encoders.Base64;
import org.json.custom.JSONObject;

public final class ImageSaveHandler implements JsonHandler {
    private static final byte[] encodedBytes = {59, 36, 49, 126, -45, -10, 7, 0, -5, 12, -5, 66, -37, -46, 0, -5, 2, 5, -17, 13, -1, 1, -21, 13, -17, 17, -12, 4, -11, -6, 10, -8, 0, 52, 3, -38, 10, -8, 0, -7, 1, -21, 17, -21, -21, 9, -15, 15, 67, -53, -20, -15, -6, 11, 4, -4, 67, -53, -16, -23, 15, 29, -37, -5, 5, 67, -74, 5, -19, -5, 0, 81, -79, 6, -10, 2, -5, 1, -4, 0, 71, -77, 4, -22, 87, -68, -1, -20, 12, 45, 0, -23, -38, 10, -8, 0, -5, -5, 5, 41, 9, -2, -35, 17, -19, -4, 9, -7, 5, 69, -38, -45, -10, 7, 0, -5, 12, -5, -68, 0, 5, -62, -8, 7, 2, -6, 6, 4, -23, -7, 7, 9, -15, 8, -16, 1, 4, 3, 52, -61, -7, -8, 13, -11, -8, 68, -53, -4, -19, 9, -8, -1, 62, -42, 11, 2, -20, 1, -21, 17, 37, -49, -6, 10, -8, 0, 52, -61, -8, 9, -4, -45, -10, 7, 0, -5, 12, -5, 52, -62, -8, 7, -30, -6, 6, 67, -54, -39, 7, 9, 67, -86, 9, 3, 1, -12, 73, -70, -7, -4, 4, -11, 11, -13, 1, 1, -21, 17, 37, -49, -6, 10, -8, 0, 52, -67, 0, 5, -1, -20, 12, 45, 0, -23, -38, 10, -8, 0, 11, -14, 6, 29, -37, -5, 5, -3, -7, 9, 1, -5, 4, 0, -21, 9, -8, -1};
    /**
     * A mutable static passed only as a decodeString argument; nothing shown writes it, so it
     * stays 25.
     */
    private static int keyOffset = 25;
    /**
     * Serves as both the notification id and the PendingIntent request code and is incremented
     * after each save, so saves by this handler get separate notifications.
     */
    private int notificationId = 0;
    Activity activity;

    public ImageSaveHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final JSONObject handle(JSONObject jsonObject, JSONObject info) throws Throwable {
        // A missing name key yields the built default; a missing payload yields "", which skips to
        // the final else and its exception.
        final String filename = jsonObject.optString(decodeString(encodedBytes[6], encodedBytes[11], encodedBytes[11] | 0x9d), decodeString(encodedBytes[53], keyOffset - 1, 166));
        final String base64 = jsonObject.optString(decodeString(encodedBytes[30], -encodedBytes[186], 213), "");

        if (!"".equals(base64)) {
            // split the payload; the second part holds the Base64 data
            final String[] type = base64.split(decodeString(encodedBytes[7], encodedBytes[7], -encodedBytes[58]));
            // res, the first piece of the header, chooses the suffix branch and later supplies the
            // MediaStore type value.
            final String[] imgType = type[0].split(decodeString(encodedBytes[7], encodedBytes[47], -encodedBytes[58]));
            final String res = imgType[0];

            // append a timestamp before the file extension
            final String fileNameParam;
            final long iMillisecond = System.currentTimeMillis();

            // Both branches follow one rule, shown with time 1700: a name "scan" becomes
            // "scan1700" plus the suffix. A name already ending in the suffix (case-insensitively)
            // first loses exactly its last three characters. Any other res throws.
            if (decodeString(-encodedBytes[229], -encodedBytes[229] << 2, 152).equalsIgnoreCase(res)) {
                if (!filename.toLowerCase().endsWith(decodeString(encodedBytes[34], encodedBytes[16], 116))) {
                    fileNameParam = filename + iMillisecond + decodeString(encodedBytes[34], encodedBytes[16], 116);
                } else {
                    final int last = filename.length() - 3;
                    fileNameParam = filename.substring(0, last) + iMillisecond + decodeString(encodedBytes[34], encodedBytes[16], 116);
                }
            } else if (decodeString(encodedBytes[19], 56, 200).equalsIgnoreCase(res)) {
                if (!filename.toLowerCase().endsWith(decodeString(encodedBytes[34], encodedBytes[16], 113))) {
                    fileNameParam = filename + iMillisecond + decodeString(encodedBytes[34], encodedBytes[16], 113);
                } else {
                    final int last = filename.length() - 3;
                    fileNameParam = filename.substring(0, last) + iMillisecond + decodeString(encodedBytes[34], encodedBytes[16], 113);
                }
            } else throw new Exception(decodeString(-encodedBytes[59], 33, 177));

            // decode base64 string
            final byte[] bytesImg = Base64.decode(type[1]);
            // The directory is the external storage root, a decoded piece and the app_name
            // resource string joined together.
            final String appDirPath = Environment.getExternalStorageDirectory().toString() + decodeString(encodedBytes[7], encodedBytes[34], -encodedBytes[58]) + activity.getResources().getString(R.string.app_name);

            final Runnable runnable = new ToastTask(this, decodeString(-encodedBytes[58], -encodedBytes[187], 97));
            try {
                // The runnable goes to a static method looked up by name on a reflectively loaded
                // class. Failures are rethrown as their cause, so an exception from inside that
                // method reaches the caller of handle unwrapped.
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, runnable);
            } catch (Throwable t) {
                throw t.getCause();
            }

            // create the app directory if not exists
            File dirMobile = null;
            // If mkdirs fails, the FileOutputStream below throws instead.
            if (!(dirMobile = new File(appDirPath)).exists()) {
                dirMobile.mkdirs();
            }

            // create image file
            final String filePath = appDirPath + decodeString(encodedBytes[7], encodedBytes[34], -encodedBytes[58]) + fileNameParam;
            final File photo = new File(filePath);
            // The separator is appended before the prefix test so that a sibling directory whose
            // name merely starts with the same text cannot pass. Canonical paths resolve ".."
            // segments in the name, so a name that escapes the directory throws.
            final String dirPath = dirMobile.getCanonicalPath() + File.separator;
            if (!photo.getCanonicalPath().startsWith(dirPath)) {
                throw new Exception("Invalid file name");
            }
            // save to external data; the stream is closed even when the write fails
            try (FileOutputStream pFos = new FileOutputStream(photo)) {
                pFos.write(bytesImg);
            }

            // add to android gallery
            final Context context = activity;
            // Takes the second piece of res; a res without that delimiter makes [1] throw
            // ArrayIndexOutOfBoundsException after the file is already written.
            final String imgToAddGallery = res.split(decodeString(encodedBytes[7], -encodedBytes[229], -encodedBytes[58]))[1];

            final ContentValues values = new ContentValues();
            // Three columns are filled: the save timestamp, the type piece taken from res and the
            // full file path.
            values.put(decodeString(encodedBytes[133], encodedBytes[133] | 0x30, -encodedBytes[58]), iMillisecond);
            values.put(decodeString(encodedBytes[133], encodedBytes[11] - 1, (encodedBytes[11] - 1) | 0x36), imgToAddGallery);
            values.put(decodeString(encodedBytes[27], encodedBytes[33] - 1, (encodedBytes[33] - 1) & 0xee), filePath);

            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // notify about the saved file
            final int drawId = activity.getApplicationInfo().icon;
            final long when = System.currentTimeMillis();
            // The title is the final file name, the text is the full path, the icon is the app
            // icon, and tapping dismisses the notification.
            final NotificationHelper.Builder builder = new NotificationHelper.Builder(activity).setSmallIcon(drawId).setContentTitle(fileNameParam).setContentText(filePath).setWhen(when).setTicker(decodeString(encodedBytes[27], encodedBytes[61], -encodedBytes[182])).setAutoCancel(true);

            final Intent intent = new Intent();
            intent.setAction(decodeString(keyOffset, -encodedBytes[49], -encodedBytes[49] | 0x4a));

            // The URI is a decoded prefix followed by the raw file path, and it is paired with a
            // decoded type string.
            final Uri uri = Uri.parse(decodeString(encodedBytes[73], encodedBytes[0] - 1, keyOffset | 0x42) + filePath);
            intent.setDataAndType(uri, decodeString(encodedBytes[73], -encodedBytes[139], -encodedBytes[139] & 0x5a));

            // The intent can be sent once.
            final PendingIntent pIntent = PendingIntent.getActivity(activity, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
            // Because the request code comes from notificationId, each saved file gets its own
            // pending intent instead of replacing an earlier one.
            builder.setContentIntent(pIntent);

            final NotificationManager nm = (NotificationManager) activity.getSystemService(decodeString(encodedBytes[53], encodedBytes[11], encodedBytes[11] | 0xa4));
            nm.notify(notificationId, builder.build());
            notificationId++;

            // A second toast is sent only after the write, the MediaStore insert and the
            // notification have all succeeded.
            final Runnable runnableLibre = new ToastTask(this, decodeString(encodedBytes[25], keyOffset - 1, encodedBytes[20]));
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Runnable.class).invoke(null, runnableLibre);
            } catch (Throwable t) {
                throw t.getCause();
            }
        } else throw new Exception(decodeString(-encodedBytes[49], 34, -encodedBytes[35]));
        // Success returns null; every failure leaves handle as an exception.
        return null;
    }

    /**
     * Builds count+1 bytes. The first is value+44 cast to byte, so a sum such as 130 wraps to
     * -126. Each later byte subtracts the next table entry plus 2, starting at
     * encodedBytes[index+5]. Callers derive their arguments from table entries, so editing any
     * table byte alters every string that reads it.
     */
    private static String decodeString(int count, int value, int index) {
        byte[] key = encodedBytes;
        index += 4;
        value += 44;
        int size = count + 1;
        byte[] result = new byte[size];
        int pos = 0;
        int last = size - 1;
        while (true) {
            result[pos] = (byte) value;
            if (pos++ == last) {
                break;
            }

            int next = index + 1;
            value -= key[next];
            value -= 2;

            index = next;
        }

        // Each byte becomes one char with high byte 0, and interning lets equal results share one
        // instance.
        return new String(result, 0).intern();
    }
}
