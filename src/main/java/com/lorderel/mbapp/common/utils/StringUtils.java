/*
 * Input validators and small string helpers: the is* regex checks match the whole string against a
 * pattern compiled on each call, casCheck verifies a trailing check digit, and retvalProductName
 * picks a display name. The regex checks throw NullPointerException on null input because
 * Pattern.matcher rejects null.
 */
package com.lorderel.mbapp.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	public static boolean isCellphone(String cellphone) {
		// Accepts 11-digit mobile numbers starting 13, 14, 15, 17 or 18, or landline numbers with
		// a 3- or 4-digit area code, an optional dash and an optional dash-led extension of 1 to 4
		// digits; e.g. "010-12345678" and "0755-1234567-12" both match.
		String expression = "((^(13|14|15|17|18)[0-9]{9}$)|(^0[12]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[12]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))";
		CharSequence inputStr = cellphone;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isCompanyName(String companyName) {
		// One or more letters, digits, characters from the common CJK ideograph range, or the
		// listed ASCII and full-width punctuation; an empty string fails.
		String expression = "([a-zA-Z0-9\u4e00-\u9fa5]|[-_,().。（）])+";
		CharSequence inputStr = companyName;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
			return true;
		else
			return false;
	}

	public static boolean isEmail(String email) {
		String expression = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		CharSequence inputStr = email;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
			return true;
		else
			return false;
	}

	/**
	 * Weights digits by 1, 2, 3 and so on, starting from the rightmost digit of casSecondPart and
	 * continuing through casFirstPart, then compares the sum mod 10 with casCode; e.g. "7732",
	 * "18", "5" gives 8*1+1*2+2*3+3*4+7*5+7*6 = 105, and 105 % 10 = 5, so true. Any non-digit
	 * character throws NumberFormatException.
	 */
	public static boolean casCheck(String casFirstPart, String casSecondPart, String casCode){
		boolean ret = true;
		int iCheck = 0;
		iCheck = Integer.parseInt(casCode);
		int i = casSecondPart.length();
		int iLen = 1;
		int isum  = 0;
		int it = 0;
		while (0 < i ){
			it = Integer.parseInt(casSecondPart.substring(i-1, i));
			isum += iLen * it;
			i--;
			iLen++;
		}
		i = casFirstPart.length();
		while (0 < i ){
			it = Integer.parseInt(casFirstPart.substring(i-1, i));
			isum += iLen * it;
			i--;
			iLen++;
		}
		if (isum % 10 != iCheck){
			ret = false;
		}
		return ret;
	}

	public static boolean isName(String username) {
		// Uses * rather than +, so, unlike isCompanyName, the empty string passes.
		String expression = "[a-zA-Z0-9\u4e00-\u9fa5]*";
		CharSequence inputStr = username;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
			return true;
		else
			return false;
	}

	public static boolean isTelphone(String tel) {
		boolean valid;
		// Needs at least one digit or one of - * ( ) # +; letters and spaces fail.
		String format = "([0-9]|[-*()#+])+";
		CharSequence inputStr = tel;
		Pattern pattern = Pattern.compile(format);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
			valid = true;
		else
			valid = false;
		return valid;
	}

	public static String retvalProductName(String keyName, String name){
		// Falls back to name when keyName is null or empty; name itself may be null.
		if (keyName == null || keyName.length() <= 0){
			return name;
		}
		return keyName;
	}

	/**
	 * Checks keyName, name, oddname and anotherName in that order and stops at the first that
	 * contains brand; for name and oddname it returns the first ';'-separated segment containing
	 * brand, e.g. name "X;Acme Z" with brand "Acme" gives "Acme Z". If none match, keyName is
	 * returned unchanged.
	 */
	public static String retvalProductName(String keyName, String name, String oddname, String anotherName, String brand){
		String ret = keyName;
		if (keyName != null && keyName.length() > 0 && keyName.contains(brand)){
			return ret;
		} else if (name != null && name.length() > 0 && name.contains(brand)){
			try {
				String temp[] = name.split(";");
				if (temp != null && temp.length > 0){
					for (int i = 0; i < temp.length; i++){
						if (temp[i].contains(brand)){
							ret = temp[i];
							break;
						}
					}
				}
			} catch (Exception e) {
			}				
		} else if (oddname != null && oddname.length() > 0 && oddname.contains(brand)){
			try {
				String temp[] = oddname.split(";");
				if (temp != null && temp.length > 0){
					for (int i = 0; i < temp.length; i++){
						if (temp[i].contains(brand)){
							ret = temp[i];
							break;
						}
					}
				}
			} catch (Exception e) {
			}				
		} else if (anotherName != null && anotherName.length() > 0 && anotherName.contains(brand)){
			ret = anotherName;
		}
		return ret;
	}
	
	public static boolean isNull(String s){
		boolean ret = false;
		// Whitespace-only strings are not treated as null here.
		if (s == null || s.equals("")){
			ret = true;
		}
		return ret;
	}
}
