/*
 * The home screen builds a scaled layout, a rolling image pager and a sliding search bar. It sends
 * the user on to WebViewActivity with a URL that comes from a menu tap, a search, a pager tap or a
 * barcode scan. Each web navigation puts the URL under INTENT_TARGET_URL, turns off the transition
 * animation and finishes this activity. MainActivity shares the animating flag with
 * SearchAnimationListener, which sets it while a search animation runs so onClickSearch ignores
 * taps until the animation ends.
 */
package com.green.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.green.R;
import com.green.activity.BaseActivity;
import com.green.activity.webview.WebViewActivity;
import com.green.common.util.BaseUtil;
import com.green.common.util.Log;
import com.green.pager.BaseViewPager;
import com.green.pager.PageControl;
import com.green.scanner.ZBarScannerActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
{
    /**
     * SearchAnimationListener sets this to true when either search animation starts and back to
     * false when it ends; onClickSearch reads it to drop taps in between.
     */
    boolean animating = false;
    /**
     * This field is package-visible so SearchAnimationListener can compare the ending animation
     * against it and hide the bar only after this one.
     */
    Animation hideAnimation;

    /**
     * This field is package-visible so SearchAnimationListener can set the bar to GONE once the
     * hide animation ends.
     */
    LinearLayout searchBar;
    private EditText searchInput;
    private Animation showAnimation;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 5820 is handled, which is the code onClickBarcode passes when it
        // starts the scanner; any other result is ignored.
        switch (requestCode)
        {
            case 5820 :
                if (resultCode == Activity.RESULT_OK)
                {
                    String result = data.getStringExtra("SCAN_RESULT");
                    // codeClass is "1" when the scanner reports result type 64 and "2" for any
                    // other type, including a missing extra, which defaults to 0.
                    String codeClass = 64 == data.getIntExtra("SCAN_RESULT_TYPE", 0) ? "1" : "2";
                    // For example, type 64 with text "ABC" gives "<server
                    // url>?CodeClss=1&CodeText=ABC". The result text is appended URL-encoded, so
                    // its reserved characters stay part of the value.
                    String url = appManager.getServerURL(activity, R.string.url_green_barcode) + "?CodeClss=" + codeClass + "&CodeText=" + Uri.encode(result);

                    Intent i = new Intent(activity, WebViewActivity.class);
                    i.putExtra(INTENT_TARGET_URL, url);
                    startActivity(i);
                    overridePendingTransition(0, 0);

                    finish();
                }
                else if (resultCode == Activity.RESULT_CANCELED && data != null)
                {
                    String e = data.getStringExtra("ERROR_INFO");
                    if (!TextUtils.isEmpty(e))
                    {
                        showNoticeDialog("Scan error", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back leaves the app through appExit instead of the default finish.
        appExit();
    }

    public void onClickBarcode(View v)
    {
        // The scanner starts only when BaseUtil reports a usable camera, and its result comes back
        // through onActivityResult with request code 5820.
        if (BaseUtil.isCameraAvailable(activity))
        {
            startActivityForResult(new Intent(this, ZBarScannerActivity.class), 5820);
        }
        else
        {
            showNoticeDialog("Notice", "Rear Facing Camera Unavailable");
        }
    }

    public void onClickMenu(View v)
    {
        Log.d("onClickMenu");
        // txt stays null for any view id not listed below, so such taps fail the isNotEmpty check
        // further down and do nothing.
        String txt = null;
        switch (v.getId())
        {
            case R.id.main_llay_btn_menu01 :
            {
                txt = appManager.getServerURL(activity, R.string.url_green_prod_intro);
                break;
            }
            case R.id.main_llay_btn_menu02 :
            {
                txt = appManager.getServerURL(activity, R.string.url_green_gwpi);
                break;
            }
            case R.id.main_llay_btn_menu03 :
            {
                txt = appManager.getServerURL(activity, R.string.url_green_notice);
                break;
            }
            case R.id.main_llay_btn_menu04 :
            {
                txt = appManager.getServerURL(activity, R.string.url_green_map);
                break;
            }
            case R.id.main_llay_btn_menu06 :
            {
                // Unlike the other entries, this URL is read directly from string resources rather
                // than through appManager.getServerURL.
                txt = getString(R.string.url_ecomoney);
                break;
            }
            case R.id.main_llay_btn_menu07 :
            {
                txt = appManager.getServerURL(activity, R.string.url_green_contact);
                break;
            }
            case R.id.main_txt_bottom01 :
            {
                Log.d("main_txt_bottom01");
                txt = appManager.getServerURL(activity, R.string.url_green_sitemap);
                break;
            }
            case R.id.main_txt_bottom02 :
            {
                Log.d("main_txt_bottom02");
                // The dial case opens the phone dialer and returns early, so it skips the
                // WebViewActivity launch and leaves this activity running.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0000-0000"));
                activity.startActivity(intent);
                return;
            }
        }
        if (BaseUtil.isNotEmpty(txt))
        {
            Intent i = new Intent(activity, WebViewActivity.class);
            i.putExtra(INTENT_TARGET_URL, txt);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    public void onClickSearch(View v)
    {
        if (animating)
        {
            return;
        }

        String txt = searchInput.getText().toString();
        Log.d("txt:" + txt);

        // A tap has three outcomes: a hidden bar is made visible and slides in, a shown bar with
        // empty input slides out, and a shown bar with text runs the search. isShown is false
        // while the bar is GONE, which is the state the hide animation leaves it in.
        if (!searchBar.isShown())
        {
            // Visibility is set before the show animation starts so the bar is drawn while it
            // slides in.
            searchBar.setVisibility(View.VISIBLE);
            searchBar.startAnimation(showAnimation);
        }
        else if (BaseUtil.isEmpty(txt))
        {
            // The bar stays visible during the slide-out, and SearchAnimationListener sets it to
            // GONE when this animation ends.
            searchBar.startAnimation(hideAnimation);
        }
        else
        {
            // The search text is appended URL-encoded.
            String url = appManager.getServerURL(activity, R.string.url_green_search) + "?search_text=" + Uri.encode(txt);

            Intent i = new Intent(activity, WebViewActivity.class);
            i.putExtra(INTENT_TARGET_URL, url);
            startActivity(i);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.d("onCreate");
        Context context = getApplicationContext();

        // MainLayout looks up views in the content view, so it must be created after
        // setContentView.
        MainLayout layout = new MainLayout(activity);
        layout.setLayout();

        searchBar = findViewById(R.id.main_llay_searchbar);
        searchInput = findViewById(R.id.main_input_search);

        // The six drawables are in the same order as the six cases in PagerClickListener, so page
        // index n opens the URL of case n.
        List<Integer> imageList = new ArrayList<Integer>();
        imageList.add(R.drawable.rolling_img_01);
        imageList.add(R.drawable.rolling_img_02);
        imageList.add(R.drawable.rolling_img_03);
        imageList.add(R.drawable.rolling_img_04);
        imageList.add(R.drawable.rolling_img_05);
        imageList.add(R.drawable.rolling_img_06);

        PageControl pgControl = new PageControl(context);
        int fixedY = -BaseUtil.calcPixel(activity, 20, 720);
        pgControl.setFixedY(fixedY);

        // The adapter reports three times this list's size and wraps each position back into the
        // list.
        BaseViewPager viewPager = new BaseViewPager(context, new MainPagerAdapter(this, imageList), pgControl);

        // add view to root layout.
        RelativeLayout root = findViewById(R.id.main_rlay_pager);
        root.addView(viewPager);

        // One listener serves both animations and tells them apart in onAnimationEnd by comparing
        // against hideAnimation.
        SearchAnimationListener animationListener = new SearchAnimationListener(this);
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_right_show);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_right_hide);
        showAnimation.setAnimationListener(animationListener);
        hideAnimation.setAnimationListener(animationListener);
    }

    /**
     * This screen does nothing with custom or network handler messages.
     */
    @Override
    protected void handlerCustomWork(Message msg)
    {
    }

    @Override
    protected void handlerNetwork(Message msg)
    {
    }
}
