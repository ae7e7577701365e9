/*
 * Turns percent-encoded text back into readable text and never throws on bad input.
 */
package com.ixdalio.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Text helpers for what the app shows.
 */
public class AppUtils {

	/**
	 * Decodes URL-encoded text as UTF-8. null gives null, and text that is not valid URL encoding
	 * comes back as it was.
	 */
	public static String URLDecode(String text) {
		if (text == null)
			return null;
		try {
			// Plus signs become spaces as well as %20, so Hello%20there+x gives Hello there x.
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException | UnsupportedEncodingException e) {
			return text;
		}
	}
}
