/*
 * Gives typed access to the container and to the title and message text views of the tips toast
 * layout, whose root is a rounded relative layout. Both inflate methods create the view tree and
 * hand its root to bind, which resolves the three children and throws if any is absent.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundRelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class ToastTipsLayoutBinding {
  private final RoundRelativeLayout rootView;

  public final LinearLayout ll;

  public final TextView tipsMsg;

  public final TextView tipsTitle;

  private ToastTipsLayoutBinding(final RoundRelativeLayout rootView, final LinearLayout ll,
      final TextView tipsMsg, final TextView tipsTitle) {
    this.rootView = rootView;
    this.ll = ll;
    this.tipsMsg = tipsMsg;
    this.tipsTitle = tipsTitle;
  }

  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  public static ToastTipsLayoutBinding bind(final View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Lookups run in the order ll, tips_msg, tips_title and stop at the first miss, so when
    // several views are absent only the first one in that order is named in the exception.
    missingId: {
      id = R.id.ll;
      final LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }
      id = R.id.tips_msg;
      final TextView tipsMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsMsg == null) {
        break missingId;
      }
      id = R.id.tips_title;
      final TextView tipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }
      // The root is cast only after every child is found; a root that is not a RoundRelativeLayout
      // throws ClassCastException here.
      return new ToastTipsLayoutBinding((RoundRelativeLayout) rootView, ll, tipsMsg, tipsTitle);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Passes a null parent, so the result stays detached until the caller adds getRoot() to a view
   * tree.
   */
  public static ToastTipsLayoutBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToastTipsLayoutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.toast_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
