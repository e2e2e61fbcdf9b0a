/*
 * The search bar's slide animations are tracked for MainActivity. The listener raises the
 * activity's animating flag when either animation starts, clears it when the animation ends, and
 * hides the bar only after the hide animation.
 */
package com.green.activity.main;

import android.view.View;
import android.view.animation.Animation;

class SearchAnimationListener implements Animation.AnimationListener
{
    final MainActivity activity;

    SearchAnimationListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation anim)
    {
        if (anim == activity.hideAnimation)
        {
            // Hiding here rather than at the start keeps the bar visible while it slides out. GONE
            // also makes isShown false, so the next search tap slides the bar back in.
            activity.searchBar.setVisibility(View.GONE);
        }
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation anim)
    {
    }

    @Override
    public void onAnimationStart(Animation anim)
    {
        activity.animating = true;
    }
}
