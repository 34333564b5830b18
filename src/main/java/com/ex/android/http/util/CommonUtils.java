/*
 * Static helpers for emptiness checks, saving and loading objects through Java serialization,
 * closing streams, and turning name/value pairs into a JSON object string. The overloads that take
 * a directory and a name build a File and pass it to the single-File versions. Failures are
 * printed and returned as false or null rather than thrown.
 */
package com.ex.android.http.util;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class CommonUtils {
    public static boolean isEmpty(CharSequence s) {
        return (s == null) || (s.length() == 0);
    }

    /**
     * Unlike the CharSequence overload, this one trims, so a string of only spaces counts as
     * empty.
     */
    public static boolean isEmpty(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    public static boolean isEmpty(List<?> list) {
        return (list == null) || (list.isEmpty());
    }

    public static <T> boolean isEmpty(T[] params) {
        return (params == null) || (params.length == 0);
    }

    public static boolean writeObject(Object object, File dir, String filename) {
        // The cast selects the non-trimming overload, so a name made only of spaces is accepted.
        if ((dir != null) && (!isEmpty((CharSequence) filename))) {
            File file = new File(dir, filename);
            return writeObject(object, file);
        }
        return false;
    }

    /**
     * Returns true only when the whole object was written; any exception, such as a
     * non-Serializable object or an unwritable file, is printed and gives false. An existing file
     * is overwritten.
     */
    public static boolean writeObject(Object object, File file) {
        boolean isSuccess = false;
        if ((object != null) && (file != null)) {
            ObjectOutputStream oos = null;
            try {
                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(object);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the object stream also flushes its buffered bytes to the file.
                closeQuietly(oos);
            }
        }
        return isSuccess;
    }

    public static Object readObject(File dir, String name) {
        if ((dir != null) && (!isEmpty((CharSequence) name))) {
            File file = new File(dir, name);
            return readObject(file);
        }
        return null;
    }

    /**
     * Returns null when the file is missing, when reading or class lookup fails, or when the
     * stored object was itself null, and callers cannot tell these cases apart.
     */
    public static Object readObject(File file) {
        Object result = null;

        if ((file != null) && (file.exists())) {
            ObjectInputStream ois = null;
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                ois = new ObjectInputStream(fis);
                result = ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(ois);
                closeQuietly(fis);
            }
        }
        return result;
    }

    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null pairs and pairs with a null or empty name are skipped, null values become "", and a
     * repeated name keeps its last value: [(a,1),(b,null),(a,2)] gives a="2" and b="". Null or
     * empty input gives "{}".
     */
    public static String toJson(List<NameValuePair> pairs) {
        if (isEmpty(pairs)) {
            return "{}";
        }
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < pairs.size(); i++) {
            NameValuePair pair = pairs.get(i);
            if ((pair != null) && !isEmpty((CharSequence) pair.getName())) {
                map.put(pair.getName(), nullToEmpty(pair.getValue()));
            }
        }
        return JSON.toJSONString(map);
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

}
