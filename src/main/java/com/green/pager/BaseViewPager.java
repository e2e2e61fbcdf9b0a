/*
 * Builds the banner as a full-size ViewPager over the given adapter, with the dots laid on top.
 * The pager's page-change listener keeps the two in step. The constructor does all of the wiring.
 */
package com.green.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

/**
 * A ViewPager filling its parent, with the PageControl over its bottom edge. The adapter repeats
 * its list three times, so the dots count a third of its pages and follow position modulo that.
 */
public class BaseViewPager extends RelativeLayout {

	public BaseViewPager(Context context, PagerAdapter adapter, final PageControl pageControl) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Integer division: an adapter of 18 pages gives 6 dots, and position 13 then selects dot
		// 13 % 6 = 1.
		final int pageCount = adapter.getCount() / 3;

		ViewPager viewPager = new ViewPager(context);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageControl.setCurrentPage(position % pageCount);
			}
		});
		// The pager is added first, so the dots added after it are drawn above it.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		// The dots are made before the pager shows, with the first one selected to match position
		// 0.
		pageControl.setPageCount(pageCount);
		addView(pageControl, params);
	}
}
