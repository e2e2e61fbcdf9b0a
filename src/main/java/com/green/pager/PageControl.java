/*
 * Draws a horizontally centred row of round dots. BaseViewPager sizes the row with setPageCount
 * and moves the selection with setCurrentPage. Both methods are package-private, so only code in
 * this package drives them. Each dot takes its color from its selected state through one shared
 * ColorStateList.
 */
package com.green.pager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The banner's page dots: one per distinct image, the current one selected and white.
 */
public class PageControl extends LinearLayout {

	/**
	 * Selected dots are opaque white. Every other state falls to the second entry, a dark grey at
	 * 0x80 alpha, about half opacity.
	 */
	private static final ColorStateList DOT_COLORS = new ColorStateList(
			new int[][] {{android.R.attr.state_selected}, {}}, new int[] {0xFFFFFFFF, 0x80424242});

	public PageControl(Context context) {
		super(context);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * Vertical offset from the pager's bottom edge; negative moves the dots up.
	 */
	public void setFixedY(int fixedY) {
		setTranslationY(fixedY);
	}

	void setPageCount(int count) {
		// Clearing first lets the count be set again without old dots piling up.
		removeAllViews();
		// 10 dp in pixels. At density 2 each dot is 20 px wide with 10 px margins on each side, so
		// neighbouring dots sit 20 px apart.
		int size = (int)(10 * getResources().getDisplayMetrics().density);
		for(int i=0; i<count; i++) {
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(DOT_COLORS);
			View dot = new View(getContext());
			dot.setBackgroundDrawable(shape);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(dot, params);
		}
		setCurrentPage(0);
	}

	void setCurrentPage(int page) {
		for(int i=0; i<getChildCount(); i++) {
			// A page outside 0..count-1 leaves every dot unselected.
			getChildAt(i).setSelected(i == page);
		}
	}
}
