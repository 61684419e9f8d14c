/*
 * Renders bytes as text: each byte picks two characters from hexChars by its high and low four
 * bits, followed by a space. The static initializer builds hexChars once by XORing each character
 * with a key that cycles through five values.
 */
package cn.jpush.proto.common.utils;

public final class ProtoHex {

    
    private static final String hexChars;

    static {
        char[] chars = "".toCharArray();
        int i = 0;
        // XOR each char with a rolling 5-value key
        do {
            int key;
            switch (i % 5) {
                case 0: key = 39; break;
                case 1: key = 103; break;
                case 2: key = 24; break;
                case 3: key = 38; break;
                default: key = 80; break;
            }
            chars[i] = (char) (key ^ chars[i]);
            i++;
        } while (i < chars.length);
        hexChars = new String(chars).intern();
    }
     

    public static String toHexString(byte[] bytes){
        // Null input gives an empty string; otherwise n bytes give 3n characters.
        if(bytes == null) 
        	return "";

         StringBuffer stringbuffer = new StringBuffer(2 * bytes.length);
         for(int i = 0; i < bytes.length; i++) {
             int k = bytes[i];
             // Masking with 0xf keeps both indexes in 0–15 even for negative bytes. For example,
             // byte -1 sign-extends to k = -1 and selects index 15 twice.
             stringbuffer.append(hexChars.charAt((k >> 4) & 0xf)).append(hexChars.charAt(k & 0xf));
             stringbuffer.append(' ');
         }

         return stringbuffer.toString();
    }
}
