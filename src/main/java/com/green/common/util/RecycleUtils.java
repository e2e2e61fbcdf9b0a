/*
 * Releases view-tree resources depth-first by clearing backgrounds and images, detaching children
 * and destroying web views; it also recycles the bitmap behind an ImageView. Callers use these
 * helpers once the views will no longer be shown.
 */
package com.green.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecycleUtils {
    private RecycleUtils() {
    }

    public static void recursiveRecycle(View root) {
        if (root == null)
            return;

        root.setBackgroundDrawable(null);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;

            // Children are visited before this group's child list is cleared, since after
            // removeAllViews they would no longer be reachable through getChildAt.
            for (int i = 0, count = group.getChildCount(); i < count; ++i) {
                recursiveRecycle(group.getChildAt(i));
            }

            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children stay attached.
            if (!(root instanceof AdapterView)) {
                group.removeAllViews();
            }
        }

        if (root instanceof ImageView) {
            ((ImageView) root).setImageDrawable(null);
        }

        if (root instanceof ImageButton) {
            ((ImageButton) root).setImageDrawable(null);
        }

        if (root instanceof WebView) {
            ((WebView) root).destroy();
        }
    }

    public static boolean recycleBitmap(ImageView imgView) {
        if (imgView == null)
            return false;

        // The drawable is read before the view is cleared so its bitmap can still be recycled; the
        // result is true only when a drawable existed and, for a BitmapDrawable, its bitmap was
        // non-null.
        Drawable d = imgView.getDrawable();
        imgView.setImageBitmap(null);

        if (d == null)
            return false;

        if (d instanceof BitmapDrawable) {
            try {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if (b == null)
                    return false;
                b.recycle();
            } catch (ClassCastException ignoreex) {
                return false;
            }
        }

        d.setCallback(null);

        return true;
    }

    public static void recursiveRecycle(List<WeakReference<View>> viewList) {

        if(viewList == null){
            return ;
        }
        for(WeakReference<View> item : viewList){
            // item.get() returns null once the view has been collected, and recursiveRecycle
            // returns early on null.
            recursiveRecycle(item.get()); 
        }
    }    
}
