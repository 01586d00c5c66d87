/*
 * Stores notification messages in a local SQLite table through one lazily created
 * SQLiteOpenHelper. Table name, column names and SQL text are rebuilt at run time by decodeString
 * from the shared byte table, with three numbers at each call site selecting one string.
 * toContentValues maps a NotificationMessage onto those columns for insertMessage and
 * updateMessage, while loadMessages reads rows back by column position and returns each message's
 * toJson in a JSONArray. Each public data method opens the database and closes it before
 * returning.
 */
package app.loader;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rendato.product.primemobile.common.utils.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.custom.JSONArray;

public class NotificationDatabase extends SQLiteOpenHelper {

    private static final String TAG = NotificationDatabase.class.getSimpleName();
    private int retryLimit = 10;
    /**
     * Shared helper returned by getInstance; after the first call the Activity argument is
     * ignored.
     */
    private static NotificationDatabase instance;

    private NotificationDatabase(Activity activity) {
        // The database name is decoded here; the cursor factory is null and the schema version is
        // 1, so onUpgrade runs only when a stored database has a different version.
        super(activity, decodeString(stringTable[270] - 1, 140, stringTable[101] - 1), null, 1);
    }

    /**
     * Only decodeString reads this as deltas; the call sites also use single entries as offsets,
     * lengths and salts.
     */
    private static final byte[] stringTable = {
        4, 30, -56, -104, 20, -7, -6, 10,
        -12, 0, 2, 15, -15, 15, -2, 2,
        -47, 53, -18, 2, 11, -6, -36, 42,
        -2, -37, 38, 20, -14, 11, 2, 0,
        -50, 79, 2, 6, -10, -2, 4, -5,
        -1, 20, -10, 7, 0, 3, -18, 9,
        -4, -1, 18, 6, -8, -10, -13, 10,
        -9, 2, 14, -4, 16, -12, -3, 20,
        -14, -36, 53, -18, 2, 11, -6, -36,
        79, 2, 6, -10, -2, 4, -5, -1,
        20, -10, 7, 0, -69, 66, -4, -67,
        53, -14, 20, -3, -51, 49, 3, -8,
        5, -11, 18, 8, -56, 44, -5, 21,
        -44, 72, -13, 10, -9, 2, 14, -81,
        53, -14, 20, -3, -39, 72, 3, -18,
        9, -4, -1, 18, -83, 53, -14, 20,
        -3, -39, 57, 2, 15, -15, -66, 53,
        -14, 20, -3, -39, 73, 6, -8, -10,
        -68, 53, -14, 20, -3, -39, 75, -12,
        -3, 19, -45, 28, -67, 53, -14, 20,
        -3, -39, 69, -14, 18, -16, 13, 7,
        -82, 53, -14, 20, -3, -39, 71, -12,
        -1, 3, 5, 14, -16, 0, -31, 30,
        20, -14, -68, 53, -14, 20, -3, -39,
        58, 20, -7, -6, 10, -12, 0, -67,
        53, -14, 20, -3, -39, 71, -12, -3,
        4, -67, 42, 6, 7, -14, 3, -1,
        14, -40, 2, 6, -10, -2, 4, -5,
        -1, 20, -10, 7, 0, -12, -3, 4,
        -14, 18, -16, 13, 7, -13, 8, -6,
        -1, 18, -51, 11, -9, 39, 13, -2,
        -1, -44, 79, 2, 6, -10, -2, 4,
        -5, -1, 20, -10, 7, 0, -77, 48,
        4, -13, 2, 14, -49, 35, 24, -56,
        83, -12, -1, 3, 5, 14, -16, 0,
        -31, 30, 20, -14, -68, 37, 2, 15,
        -15, -12, -1, 3, 5, 14, -16, 0,
        -31, 30, 20, -14, 2, 6, -10, -2,
        4, -5, -1, 20, -10, 7, 0, -32,
        21, 14, -12, 7, -1, 14, -4, -67,
        30, -28, 32, -12, -3, 19, -45, 28
    };

    private static int salt = 169;

    // Each character is the previous one plus the next table delta minus one
    private static String decodeString(int off, int len, int salt) {
        // The output length is 159 minus len; for example, len 147 gives 12 characters.
        int length = 159 - len;
        byte[] table = stringTable;
        int current = salt + 67;
        int outIndex = 0;
        // With off 105 this starts at 217, and the increment below makes table[218] the first
        // delta read.
        int tableIndex = 322 - off;

        byte[] out = new byte[length];
        int last = length - 1;
        while (true) {
            out[outIndex] = (byte) current;
            // Incrementing before the read skips the start position, so 12 characters consume
            // table[218] through table[228].
            tableIndex++;
            if (outIndex == last) {
                break;
            }
            outIndex++;
            // Each step adds the delta minus one to the previous value, so a delta of 1 repeats a
            // character.
            current = table[tableIndex] + current - 1;
        }
        // The two-argument byte constructor uses zero as the high byte, mapping each byte to a
        // char from 0 to 255; intern lets repeated decodes share one String.
        return new String(out, 0).intern();
    }

    public static NotificationDatabase getInstance(Activity activity) {
        // Creation is lazy and unsynchronized, so the first caller's Activity becomes the helper's
        // Context.
        if (instance == null) {
            instance = new NotificationDatabase(activity);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // Runs the decoded table-creation statement when SQLite first creates the database
            // file.
            String createTable = decodeString(263, stringTable[9], stringTable[9]);
            sqLiteDatabase.execSQL(createTable);
        } catch (SQLException se) {
            // An SQLException is reported through a reflective static call with the class tag and
            // message instead of propagating, so onCreate can return without the table.
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cf", String.class, String.class).invoke(null, TAG, se.getMessage());
            } catch (Throwable e) {
                // If that reporting call fails, its cause is rethrown unchecked.
                throw rethrow(e.getCause());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The decoded statement runs before onCreate, so the schema is rebuilt after whatever it
        // removes; any stored rows are not migrated.
        String dropSQL = decodeString(310, 126, -stringTable[40]);
        sqLiteDatabase.execSQL(dropSQL);
        onCreate(sqLiteDatabase);
    }

    private static ContentValues toContentValues(NotificationMessage notification) {
        ContentValues values = new ContentValues();
        // These keys must match the column names in the creation statement, or insert and update
        // fail.
        values.put(decodeString(264, 157, stringTable[26]), notification.getId());
        values.put(decodeString(269, 153, stringTable[263]), notification.getSender());
        values.put(decodeString(278, 152, stringTable[263]), notification.getSubject());
        values.put(decodeString(313, 155, salt & 0x77), notification.getDesc());
        values.put(decodeString(272, 155, stringTable[93]), notification.getType());
        values.put(decodeString(stringTable[9],  153, -stringTable[92]), notification.getViewId());
        // Params are stored as their string form; loadMessages passes that string back to
        // setParams.
        values.put(decodeString(91, 153, -stringTable[154]), notification.getParams().toString());
        values.put(decodeString(stringTable[269] - 1, 147, -stringTable[16]), notification.getReceivedDate());
        values.put(decodeString(319, 152, stringTable[269] - 1), notification.getExpired());
        values.put(decodeString(94, 155, -stringTable[16]), notification.getRead());
        return values;
    }

    public final long insertMessage(NotificationMessage notification) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Stays -1 if insert fails or throws, so callers can check for -1 as failure.
        long result = -1;
        try {
            ContentValues values = toContentValues(notification);
            result = db.insert(decodeString(105, 147, stringTable[101] - 1), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the handle even when building values or inserting
            // throws.
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    public final JSONArray loadMessages() {
        JSONArray result = new JSONArray();
        List<NotificationMessage> list = new ArrayList<>();
        String query = decodeString(86, 106, stringTable[60]);
        SQLiteDatabase db = this.getWritableDatabase();
        // Columns are read by index 0 to 9 below, so the query's column order must match that
        // order.
        Cursor cursor = db.rawQuery(query, null);
        // An empty result skips the loop, and an empty JSONArray is returned.
        if (cursor.moveToFirst()) {
            do {
                NotificationMessage event = new NotificationMessage();
                event.setId(cursor.getString(0));
                event.setSender(cursor.getString(1));
                event.setSubject(cursor.getString(2));
                event.setDesc(cursor.getString(3));
                event.setType(cursor.getString(4));
                event.setViewId(cursor.getString(5));
                event.setParams(cursor.getString(6));
                event.setReceivedDate(cursor.getString(7));
                event.setExpired(cursor.getString(8));
                // The read flag is stored as text and parsed here; a null or non-numeric value
                // throws NumberFormatException.
                event.setRead(Integer.parseInt(cursor.getString(9)));
                list.add(event);
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        // Messages are turned into JSON only after the cursor and database are closed, so toJson
        // works on copied values only.
        for (NotificationMessage notification : list) {
            result.put(notification.toJson());
        }
        return result;
    }

    public final int updateMessage(NotificationMessage notification) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = toContentValues(notification);
        // The decoded where clause has one placeholder, bound to the message id below.
        String whereClause = decodeString(stringTable[96],  153, stringTable[26]);
        String id = String.valueOf(notification.getId());
        // Returns how many rows matched the id, so 0 means no row with that id exists.
        int result = db.update(decodeString(105, 147, stringTable[101] - 1), values, whereClause, new String[]{id});
        db.close();
        return result;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave a method that does not declare it.
        throw (T) thrown;
    }

}
