/*
 * A tap on one pager image opens the web page tied to that image. The position is the wrapped list
 * index from MainPagerAdapter, and each index from 0 to 5 selects a server URL resource through
 * the hosting activity's appManager. The chosen URL goes to WebViewActivity, the transition
 * animation is turned off and the main activity is finished.
 */
package com.green.activity.main;

import android.content.Intent;
import android.view.View;

import com.green.R;
import com.green.activity.BaseActivity;
import com.green.activity.webview.WebViewActivity;
import com.green.common.util.BaseUtil;

class PagerClickListener implements View.OnClickListener
{
    /**
     * The adapter is kept to reach its activity, which supplies appManager and launches the web
     * page.
     */
    final MainPagerAdapter adapter;
    private final int position;

    PagerClickListener(MainPagerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Any position outside 0 to 5 leaves txt null, so the tap does nothing.
        String txt = null;
        switch (position)
        {
            case 0 :
            {
                txt = adapter.activity.appManager.getServerURL(adapter.activity, R.string.url_prod_use);
                break;
            }
            case 1 :
            {
                txt = adapter.activity.appManager.getServerURL(adapter.activity, R.string.url_prod_region);
                break;
            }
            case 2 :
            {
                txt = adapter.activity.appManager.getServerURL(adapter.activity, R.string.url_prod_job);
                break;
            }
            case 3 :
            {
                txt = adapter.activity.appManager.getServerURL(adapter.activity, R.string.url_prod_theme);
                break;
            }
            case 4 :
            {
                txt = adapter.activity.appManager.getServerURL(adapter.activity, R.string.url_tend_list);
                break;
            }
            case 5 :
            {
                txt = adapter.activity.appManager.getServerURL(adapter.activity, R.string.url_kids_list);
                break;
            }
        }

        // The launch steps are the same as for MainActivity's menu taps.
        if (BaseUtil.isNotEmpty(txt))
        {
            Intent i = new Intent(adapter.activity, WebViewActivity.class);
            i.putExtra(BaseActivity.INTENT_TARGET_URL, txt);
            adapter.activity.startActivity(i);
            adapter.activity.overridePendingTransition(0, 0);
            adapter.activity.finish();
        }
    }
}
