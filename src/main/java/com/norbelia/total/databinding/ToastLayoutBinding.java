/*
 * Gives typed access to the icon and text views of the toast layout. Both inflate methods create
 * the view tree and pass its root to bind, which looks up the required children and throws if one
 * is absent; the root itself also serves as toastRoot.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelia.total.R;

import androidx.viewbinding.ViewBindings;

public final class ToastLayoutBinding {
  private final LinearLayout rootView;

  public final ImageView toastIcon;

  public final LinearLayout toastRoot;

  public final TextView toastText;

  private ToastLayoutBinding(final LinearLayout rootView, final ImageView toastIcon,
      final LinearLayout toastRoot, final TextView toastText) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastRoot = toastRoot;
    this.toastText = toastText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToastLayoutBinding bind(final View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, so the
    // message below reports that view's resource name.
    missingId: {
      id = R.id.toast_icon;
      final ImageView toastIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      final LinearLayout toastRoot = (LinearLayout) rootView;
      id = R.id.toast_text;
      final TextView toastText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }
      return new ToastLayoutBinding((LinearLayout) rootView, toastIcon, toastRoot, toastText);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ToastLayoutBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToastLayoutBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added by hand, so
    // parent must then be non-null.
    final View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
