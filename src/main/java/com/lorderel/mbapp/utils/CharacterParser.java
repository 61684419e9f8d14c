package com.lorderel.mbapp.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于A-Z索引排序
 *
 * Each Chinese character of the GB2312 first level (the 3755 common characters, which GB2312
 * orders by pinyin) becomes the lower-case initial of its pinyin: "苯甲酸" gives "bjs". Other
 * characters, such as Latin letters and digits, are kept as they are.
 */
public class CharacterParser {

	/**
	 * GB2312 code of the first character of each initial, in pinyin order; the first level ends
	 * before GB_END. There are no syllables starting with i, u or v.
	 */
	private static final int[] GB_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
			0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
			0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
	private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
			'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
	private static final int GB_END = 0xD7FA;

	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 把字符串中的汉字转换成拼音首字母，其它字符不变；null 返回 ""
	 */
	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		StringBuilder buffer = new StringBuilder(chs.length());
		for (int i = 0; i < chs.length(); i++) {
			buffer.append(convert(chs.charAt(i)));
		}
		return buffer.toString();
	}

	private char convert(char ch) {
		if (ch < 0x80) {
			return ch;
		}
		byte[] bytes;
		try {
			bytes = String.valueOf(ch).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return ch;
		}
		if (bytes.length != 2) {
			return ch;
		}
		int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		if (code < GB_CODES[0] || code >= GB_END) {
			return ch;
		}
		int i = GB_CODES.length - 1;
		while (code < GB_CODES[i]) {
			i--;
		}
		return INITIALS[i];
	}
}
