/*
 * Static helpers for a simple binary layout: big-endian ints, strings with a two-byte big-endian
 * length prefix, and raw byte tails read from a ByteBuffer. encodeString and readString are the
 * matching write and read halves, and both use the charset field. The static initializer builds
 * that field by XORing each character with a key that cycles through five values by index.
 * writeStringBytes instead uses the platform default charset and writes no length.
 */
package cn.jpush.proto.common.utils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class ProtoBytes {

    
	private static final String charset;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR each char with a rolling 5-value key
		do {
			int key;
			switch (i % 5) {
				case 0: key = 96; break;
				case 1: key = 51; break;
				case 2: key = 70; break;
				case 3: key = 68; break;
				default: key = 6; break;
			}
			chars[i] = (char) (key ^ chars[i]);
			i++;
		} while (i < chars.length);
		charset = new String(chars).intern();
	}
	
	
	
    /**
     * Writes v high byte first at offset, so 0x01020304 becomes 01 02 03 04. The target must hold
     * four bytes from offset, or arraycopy throws.
     */
    public static void writeInt(byte[] bytes, int v, int offset) {
        byte writeBuffer[] = {
            (byte)(v >>> 24),
            (byte)(v >>> 16),
            (byte)(v >>> 8),
            (byte)(v >>> 0)
        };
        System.arraycopy(writeBuffer, 0, bytes, offset, 4);
    }
    
     
    public static void writeStringBytes(byte[] bytes, String v, int offset) {
        byte[] strBytes = v.getBytes();
        System.arraycopy(strBytes, 0, bytes, offset, strBytes.length);
    }

    public static byte[] encodeString(String str) {
        byte[] retBytes = null;

        // Null and empty strings both encode as the bare prefix 00 00.
        if (str == null || "".equals(str)) {
            retBytes = new byte[2];
            byte[] strSize = {0, 0};
            System.arraycopy(strSize, 0, retBytes, 0, 2);
        } else {
            byte[] bytes = null;
            try {
                bytes = str.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
            }
            // The length is stored as a signed short, so the prefix can hold at most 32767. A
            // five-byte encoding yields 00 05 followed by those five bytes, seven bytes in all.
            short count = (short)bytes.length;
            retBytes = new byte[2 + count];
            byte[] strSize = {(byte)(count >>> 8), (byte)(count >>> 0)};
            System.arraycopy(strSize, 0, retBytes, 0, 2);
            System.arraycopy(bytes, 0, retBytes, 2, count);
        }
        return retBytes;
    }
    
    
    
    public static String readString(ByteBuffer message) {
        // Reads the signed two-byte length in the buffer's byte order, which is big-endian by
        // default and so matches encodeString. It then consumes exactly that many bytes, advancing
        // the buffer's position.
        int count = message.getShort();
        String result = null;
        byte[] bytes = new byte[count];
        message.get(bytes);
        try {
            result = new String(bytes,charset);
        } catch (UnsupportedEncodingException e) {

        }
        return result;
    }
    
    /**
     * Copies everything between the position and the limit, leaving the buffer with nothing
     * remaining.
     */
    public static byte[] readRemaining(ByteBuffer message) {
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return bytes;
    }
}
