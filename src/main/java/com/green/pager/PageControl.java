package com.green.pager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The banner's page dots: one per distinct image, the current one selected and white.
 */
public class PageControl extends LinearLayout {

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
		removeAllViews();
		int size = (int)(10 * getResources().getDisplayMetrics().density);
		for(int i=0; i<count; i++) {
			View dot = new View(getContext());
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(dot, params);
		}
		setCurrentPage(0);
	}

	void setCurrentPage(int page) {
		for(int i=0; i<getChildCount(); i++) {
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			shape.setColor(i == page ? 0xFFFFFFFF : 0x80424242);
			getChildAt(i).setBackgroundDrawable(shape);
			getChildAt(i).setSelected(i == page);
		}
	}
}
