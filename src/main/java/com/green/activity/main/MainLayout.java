/*
 * Views on the main screen are resized at runtime from a 720 by 1280 design, with each design
 * pixel size multiplied by a factor derived from the device screen. The constructor computes the
 * factors and looks up the views, so it must run after the activity's content view is set.
 * setLayout then writes new widths, heights, margins and text sizes into each view's existing
 * layout params. Image sizes use the smaller factor so they keep their design proportions, while
 * bar heights, margins and the search field use the width or height factor alone.
 */
package com.green.activity.main;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.R;
import com.green.common.util.BaseUtil;

public class MainLayout
{
    private Activity activity;
    private final int designWidth = 720;
    private final int designHeight = 1280;

    private final float widthScale, heightScale, scale;

    private RelativeLayout topBar;
    private LinearLayout searchButtonBar;
    private ImageView topLogo, searchButton;

    private ImageView menuIcon1, menuIcon2, menuIcon3;
    private ImageView menuIcon4, menuIcon5, menuIcon6;

    private EditText searchField;
    private TextView bottomText1, bottomText2, bottomText3;
    private LinearLayout bottomLine;

    public MainLayout(Activity activity)
    {
        this.activity = activity;

        widthScale = BaseUtil.getDeviceWidth(activity) / (float)designWidth;
        // Both the device height and the design height lose 50 before dividing. On a 1080x1920
        // screen, widthScale is 1080/720 = 1.5 and heightScale is 1870/1230 ≈ 1.52.
        heightScale = (BaseUtil.getDeviceHeight(activity) - 50) / (float)(designHeight - 50);

        // scale is the smaller of the two factors, so scaled images fit in both directions; in the
        // example above it is 1.5.
        scale = widthScale > heightScale ? heightScale : widthScale;

        bindViews();
    }

    private void bindViews()
    {
        topBar = activity.findViewById(R.id.main_rlay_searchbar_bg);
        searchButtonBar = activity.findViewById(R.id.main_llay_searchbtn_bg);
        topLogo = activity.findViewById(R.id.main_img_toplogo);
        searchButton = activity.findViewById(R.id.main_img_btnsearch);

        menuIcon1 = activity.findViewById(R.id.main_img_btn_menu01);
        menuIcon2 = activity.findViewById(R.id.main_img_btn_menu02);
        menuIcon3 = activity.findViewById(R.id.main_img_btn_menu03);
        menuIcon4 = activity.findViewById(R.id.main_img_btn_menu04);
        menuIcon5 = activity.findViewById(R.id.main_img_btn_menu05);
        menuIcon6 = activity.findViewById(R.id.main_img_btn_menu06);
        searchField = activity.findViewById(R.id.main_input_search);

        bottomText1 = activity.findViewById(R.id.main_txt_bottom01);
        bottomText2 = activity.findViewById(R.id.main_txt_bottom02);
        bottomText3 = activity.findViewById(R.id.main_txt_bottom03);
        bottomLine = activity.findViewById(R.id.main_line_bottom01);
    }

    public void setLayout()
    {
        // The int casts truncate. With scale 1.5, menu icons become 185*1.5 = 277 by 168*1.5 = 252
        // pixels.
        int imageHeight = (int)(75 * scale);
        int imageWidth1 = (int)(125 * scale);
        int menuIconHeight = (int)(168 * scale);
        int imageWidth3 = (int)(185 * scale);
        int imageWidth4 = (int)(265 * scale);

        // Margins and the search field width follow only widthScale, while the bar and search
        // field heights follow only heightScale.
        int margin1 = (int)(15 * widthScale);
        int margin2 = (int)(22 * widthScale);
        int margin3 = (int)(160 * widthScale);

        int width1 = (int)(510 * widthScale);
        int searchFieldHeight = (int)(75 * heightScale);

        int height = (int)(110 * heightScale);

        // Text sizes come from BaseUtil.pixelToSP and do not use the scale factors.
        int textSize1 = BaseUtil.pixelToSP(activity, 22);
        int textSize2 = BaseUtil.pixelToSP(activity, 24);

        // top bar section

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)topBar.getLayoutParams();

        // Each cast must match the type of the view's parent layout or it throws
        // ClassCastException. The params are changed in place without setLayoutParams, which takes
        // effect here because setLayout runs in onCreate, before the first layout pass.
        rlParams.height = height;

        // The top bar and the search button strip get the same height, 110 design units.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams)searchButtonBar.getLayoutParams();

        llParams.height = height;

        // center section

        rlParams = (RelativeLayout.LayoutParams)topLogo.getLayoutParams();

        // The logo is sized with scale but its left margin uses widthScale.
        rlParams.width = imageWidth4;
        rlParams.height = imageHeight;
        rlParams.leftMargin = margin3;

        llParams = (LinearLayout.LayoutParams)searchButton.getLayoutParams();

        llParams.width = imageWidth1;
        llParams.height = imageHeight;

        // All six menu icons receive the same 185 by 168 design size.
        llParams = (LinearLayout.LayoutParams)menuIcon1.getLayoutParams();

        llParams.width = imageWidth3;
        llParams.height = menuIconHeight;

        llParams = (LinearLayout.LayoutParams)menuIcon2.getLayoutParams();

        llParams.width = imageWidth3;
        llParams.height = menuIconHeight;

        llParams = (LinearLayout.LayoutParams)menuIcon3.getLayoutParams();

        llParams.width = imageWidth3;
        llParams.height = menuIconHeight;

        llParams = (LinearLayout.LayoutParams)menuIcon4.getLayoutParams();

        llParams.width = imageWidth3;
        llParams.height = menuIconHeight;

        llParams = (LinearLayout.LayoutParams)menuIcon5.getLayoutParams();

        llParams.width = imageWidth3;
        llParams.height = menuIconHeight;

        llParams = (LinearLayout.LayoutParams)menuIcon6.getLayoutParams();

        llParams.width = imageWidth3;
        llParams.height = menuIconHeight;

        // search

        llParams = (LinearLayout.LayoutParams)searchField.getLayoutParams();

        llParams.width = width1;
        llParams.height = searchFieldHeight;

        // With a single numeric argument, setTextSize treats the value as scaled pixels (sp).
        searchField.setTextSize(textSize2);

        // bottom bar section

        llParams = (LinearLayout.LayoutParams)bottomLine.getLayoutParams();

        // The bottom line's height comes from margin2, which is 22 units scaled by widthScale.
        llParams.height = margin2;
        llParams.leftMargin = margin1;
        llParams.rightMargin = margin1;

        bottomText1.setTextSize(textSize1);
        bottomText2.setTextSize(textSize1);
        bottomText3.setTextSize(textSize1);

    }

}
