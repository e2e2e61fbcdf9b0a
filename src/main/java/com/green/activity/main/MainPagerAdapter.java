/*
 * The main screen's pager gets its image pages from here. Each drawable is cropped to the pager's
 * proportions and given a PagerClickListener that opens that page's URL. The page count is three
 * times the list size and every position wraps into the list, so the images repeat three times in
 * a row. Pages are built on demand in instantiateItem and removed in destroyItem, and each page
 * view serves as its own key for isViewFromObject.
 */
package com.green.activity.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.green.activity.BaseActivity;
import com.green.common.util.BaseUtil;
import com.green.common.util.Log;

import java.util.List;

public class MainPagerAdapter extends PagerAdapter
{
    BaseActivity activity;
    List items;
    int pagerHeight, pagerWidth;

    public MainPagerAdapter(BaseActivity context, List list)
    {
        activity = context;
        items = list;
        // Only the ratio of these two values is used. On a 720x1280 screen, integer division gives
        // 1230*223/244 = 1124 and 720*89/120 = 534.
        pagerHeight = (BaseUtil.getDeviceHeight(activity) - 50) * 223 / 244;
        pagerWidth = BaseUtil.getDeviceWidth(activity) * 89 / 120;
    }

    @Override
    public void destroyItem(View container, int position, Object value)
    {
        ((ViewPager)container).removeView((View)value);
    }

    @Override
    public void finishUpdate(View container)
    {
    }

    @Override
    public int getCount()
    {
        // Positions 0 to 3n-1 exist for n images and are mapped back by modulo in instantiateItem.
        return items.size() * 3;
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        int width, height;

        // With six images, position 8 becomes index 2.
        position %= items.size();

        Bitmap img = BitmapFactory.decodeResource(activity.getResources(), (Integer)(items.get(position)));

        width = img.getWidth();
        // The crop keeps the pager's height-to-width ratio. For a 1000-pixel-wide image on the
        // screen above, 1124*1000/534 = 2104 rows are taken at full width from the top-left
        // corner.
        height = pagerHeight * width / pagerWidth;

        Bitmap resizedImg = Bitmap.createBitmap(img, 0, 0, width, height);

        Log.d("pagerWidth:" + pagerWidth + ", pagerHeight:" + pagerHeight + ". w:" + resizedImg.getWidth());

        ImageView iv = new ImageView(activity);
        iv.setImageBitmap(resizedImg);
        // FIT_XY stretches the cropped bitmap to fill the view's bounds.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        // The listener gets the wrapped index, so all three copies of an image open the same URL.
        iv.setOnClickListener(new PagerClickListener(this, position));

        ((ViewPager)container).addView(iv);

        return iv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The object is the view itself because instantiateItem returns the ImageView it added.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader)
    {
    }

    @Override
    public Parcelable saveState()
    {
        // No pager state is saved, and restoreState ignores whatever it receives.
        return null;
    }

    @Override
    public void startUpdate(View container)
    {
    }

}
