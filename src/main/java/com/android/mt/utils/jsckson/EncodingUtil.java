package com.android.mt.utils.jsckson;

import android.util.Log;

/**
 * A class for encoding and decoding
 */
public class EncodingUtil {

    private final static String mTag = "EncodingUtil";

    /**
     * Encode/decode US-ASCII String->byte[].
     *
     * @param input the string to decode, may be null
     * @return The decoded bytes
     */
    public static byte[] getAscIIBytes(String input) {
        // Null input is logged and gives null, not an exception, so callers must check the result.
        if (input == null) {
            Log.d(mTag, "Parameter may not be null");
            return null;
        }
        try {
            return input.getBytes("US-ASCII");
        } catch (Exception e) {
            Log.d(mTag, "getBytes error:", e);
        }
        return null;
    }

    /**
     * Encode/decode US-ASCII byte[]->String.
     *
     * @param rawdata The data to encode, or decode. May be null.
     * @return The encoded/decoded String
     */
    public static String getAscIIString(byte[] rawdata) {
        // A null array passes length 0, and the overload below then returns null.
        return getAscIIString(rawdata, 0, rawdata == null ? 0 : rawdata.length);
    }

    public static String getAscIIString(byte[] rawdata, int offset, int length) {
        if (rawdata == null) {
            Log.d(mTag, "Parameter may not be null");
            return null;
        }
        try {
            // Offset and length must fit inside rawdata; out-of-range values are caught, logged
            // and give null.
            return new String(rawdata, offset, length, "US-ASCII");
        } catch (Exception e) {
            Log.d(mTag, "getAscIIString error:", e);
        }
        return null;
    }


}
