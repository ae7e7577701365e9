/*
 * Sets up edge-to-edge display in two halves: one call lets the window draw under transparent
 * status and navigation bars, and the other makes a given view pad itself by the bar insets each
 * time insets are applied.
 */
package com.ixdalio.android.util;

import android.graphics.Color;
import android.graphics.Insets;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

/**
 * Edge-to-edge helpers for activity windows and their content.
 */
public class ViewUtil {

	/**
	 * The window draws behind the status and navigation bars, which become transparent.
	 */
	public static void setDecorFitsSystemWindowsAndBars(Window window) {
		window.setDecorFitsSystemWindows(false);
		window.setStatusBarColor(Color.TRANSPARENT);
		window.setNavigationBarColor(Color.TRANSPARENT);
	}

	/**
	 * Whenever insets reach the view, its padding becomes the system bar insets, so its content
	 * keeps clear of the bars.
	 */
	public static void applyWindowInsets(View view) {
		view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
				// Padding is replaced, not added to, so insets of 1, 2, 3, 4 give exactly that
				// padding and any earlier padding is lost.
				v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
				return insets;
			}
		});
	}
}
