/*
 * Builds LayoutAnimationController objects that a ViewGroup such as a list applies to its
 * children. One fades rows in while sliding them in from the right. The other fades them out while
 * sliding them far to the left, starting with the last row. Each call returns a new controller
 * around a new AnimationSet.
 */
package com.norbelia.total.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public final class ListViewAnimUtils {
    public static final ListViewAnimUtils INSTANCE = new ListViewAnimUtils();

    private ListViewAnimUtils() {
    }

    public final LayoutAnimationController getListInFromRightAnim() {
        // Passing true makes the fade and the slide share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnimation;
        TranslateAnimation translateAnimation;

        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        set.addAnimation(alphaAnimation);

        // The start offset of 1.0 relative to self places each row one full width of its own to
        // the right, and the row slides back to 0. The vertical offset stays zero.
        translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                        0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        set.addAnimation(translateAnimation);

        // The delay is a fraction of the set's duration, which is its longest child at 500 ms, so
        // each row starts 250 ms after the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        return controller;
    }

    public final LayoutAnimationController getListOutToLeftAnim() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnimation;
        TranslateAnimation translateAnimation;

        alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(700);
        set.addAnimation(alphaAnimation);

        // An end offset of -7.0 relative to self moves each row seven of its own widths to the
        // left while it fades over 700 ms.
        translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                        -7.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(2000);
        set.addAnimation(translateAnimation);
        set.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

        // A delay of 0.17 times the 2000 ms slide puts about 340 ms between rows, and
        // ORDER_REVERSE starts with the last child.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.17f);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE);

        return controller;
    }
}
