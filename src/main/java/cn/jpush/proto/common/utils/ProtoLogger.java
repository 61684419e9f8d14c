/*
 * Prints text to standard output after a fixed prefix. The static initializer builds that prefix
 * by XORing each character with a key that cycles through five values. printLine and printBlock
 * behave identically.
 */
package cn.jpush.proto.common.utils;

public final class ProtoLogger {
	private static final String prefix;

	static {
		char[] chars = "".toCharArray();
		int i = 0;
		// XOR each char with a rolling 5-value key
		do {
			int key;
			switch (i % 5) {
				case 0: key = 105; break;
				case 1: key = 75; break;
				case 2: key = 49; break;
				case 3: key = 107; break;
				default: key = 71; break;
			}
			chars[i] = (char) (key ^ chars[i]);
			i++;
		} while (i < chars.length);
		prefix = new String(chars).intern();
	}
	
	 
	public static void printLine(String line) {
        System.out.println(prefix + line);
    }
	 
    public static void printBlock(String block) {
        System.out.println(prefix + block);
    }
}
