/*
 * Keeps cookies in memory, keyed by domain and name, and mirrors every change to a private
 * SharedPreferences file that the constructor loads back. AsyncHttpClient calls cookieHeader
 * before a request and save with a response's Set-Cookie values. save, cookieHeader and clear all
 * hold the instance lock. Expired cookies are dropped lazily, only when cookieHeader runs.
 */
package com.lorderel.common.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 保存在 SharedPreferences 里的 Cookie，应用重启后登录会话仍然有效。
 * Set-Cookie 按域名保存（有 Domain 属性时子域名也发送），之后发往该主机的请求带上 Cookie 头；
 * 没有过期时间的会话 Cookie 也会保存，直到 clear() 或服务器将其过期。Path 属性不区分。
 */
public class PersistentCookieStore {

	private static final String PREFS_NAME = "CookiePrefsFile";

	private final SharedPreferences mPrefs;
	/** key: 域名|名称 */
	private final Map<String, StoredCookie> mCookies = new HashMap<String, StoredCookie>();

	public PersistentCookieStore(Context context) {
		// Entries whose key or value does not fit the encode format are skipped in memory but left
		// in the file.
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
			StoredCookie cookie = StoredCookie.decode(entry.getKey(), String.valueOf(entry.getValue()));
			if (cookie != null) {
				mCookies.put(entry.getKey(), cookie);
			}
		}
	}

	/** 删除全部 Cookie */
	public synchronized void clear() {
		mCookies.clear();
		// apply writes the preferences asynchronously, while the in-memory map is already empty by
		// this point.
		mPrefs.edit().clear().apply();
	}

	/** 保存 host 的响应带回的 Set-Cookie 头 */
	synchronized void save(String host, List<String> setCookieHeaders) {
		// Hosts and domains are lower-cased with Locale.US so that comparisons do not depend on
		// the device locale.
		host = host.toLowerCase(Locale.US);
		SharedPreferences.Editor editor = mPrefs.edit();
		for (String header : setCookieHeaders) {
			List<HttpCookie> parsed;
			try {
				// A header HttpCookie cannot parse is skipped; a single header may yield several
				// cookies.
				parsed = HttpCookie.parse(header);
			} catch (IllegalArgumentException e) {
				continue;
			}
			for (HttpCookie c : parsed) {
				String domain = c.getDomain();
				// Without a Domain attribute the cookie is host-only: it is stored under the exact
				// host and later sent only to that host.
				boolean hostOnly = domain == null;
				if (hostOnly) {
					domain = host;
				} else {
					domain = domain.toLowerCase(Locale.US);
					if (domain.startsWith(".")) {
						domain = domain.substring(1);
					}
					// A Domain the responding host is not inside is ignored. For example, host
					// a.example.com may set example.com but not other.com.
					if (!domainMatches(host, domain)) {
						continue;
					}
				}
				String key = domain + "|" + c.getName();
				long maxAge = c.getMaxAge();
				// A Max-Age of 0, or any negative value other than -1 (HttpCookie's "no expiry"),
				// deletes the cookie.
				if (maxAge == 0 || maxAge < -1) {
					mCookies.remove(key);
					editor.remove(key);
				} else {
					// Max-Age in seconds becomes an absolute time in milliseconds; for example,
					// 3600 becomes now + 3,600,000. -1 marks a session cookie, which stays until
					// it is removed.
					long expiry = maxAge > 0 ? System.currentTimeMillis() + maxAge * 1000 : -1;
					StoredCookie cookie = new StoredCookie(domain, c.getName(), c.getValue(), hostOnly, expiry);
					mCookies.put(key, cookie);
					editor.putString(key, cookie.encode());
				}
			}
		}
		// A single apply writes the changes from all the headers.
		editor.apply();
	}

	/** 发往 host 的 Cookie 头的值，没有时返回 null */
	synchronized String cookieHeader(String host) {
		host = host.toLowerCase(Locale.US);
		long now = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		SharedPreferences.Editor editor = null;
		// Expired cookies are removed from both the map and the preferences while the header is
		// built. An editor is opened only if something has expired.
		for (Iterator<Map.Entry<String, StoredCookie>> it = mCookies.entrySet().iterator(); it.hasNext();) {
			Map.Entry<String, StoredCookie> entry = it.next();
			StoredCookie c = entry.getValue();
			if (c.expiry > 0 && c.expiry < now) {
				it.remove();
				if (editor == null) {
					editor = mPrefs.edit();
				}
				editor.remove(entry.getKey());
				continue;
			}
			if (c.hostOnly ? host.equals(c.domain) : domainMatches(host, c.domain)) {
				if (sb.length() > 0) {
					sb.append("; ");
				}
				// Cookies appear in HashMap iteration order, and Path is not considered.
				sb.append(c.name).append('=').append(c.value);
			}
		}
		if (editor != null) {
			editor.apply();
		}
		return sb.length() > 0 ? sb.toString() : null;
	}

	private static boolean domainMatches(String host, String domain) {
		return host.equals(domain) || host.endsWith("." + domain);
	}

	private static class StoredCookie {
		final String domain;
		final String name;
		final String value;
		final boolean hostOnly;
		/** 过期时刻（毫秒），-1 表示会话 Cookie */
		final long expiry;

		StoredCookie(String domain, String name, String value, boolean hostOnly, long expiry) {
			this.domain = domain;
			this.name = name;
			this.value = value;
			this.hostOnly = hostOnly;
			this.expiry = expiry;
		}

		/** 保存格式：过期时刻 \t 是否仅限主机(1/0) \t 值 */
		String encode() {
			// The value goes last and decode splits into at most three parts, so a value that
			// contains tabs is kept whole.
			return expiry + "\t" + (hostOnly ? "1" : "0") + "\t" + value;
		}

		static StoredCookie decode(String key, String stored) {
			// The key is split at the first '|', so the name part may itself contain '|'.
			int bar = key.indexOf('|');
			String[] parts = stored.split("\t", 3);
			if (bar < 0 || parts.length < 3) {
				return null;
			}
			try {
				return new StoredCookie(key.substring(0, bar), key.substring(bar + 1), parts[2],
						"1".equals(parts[1]), Long.parseLong(parts[0]));
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}
}
