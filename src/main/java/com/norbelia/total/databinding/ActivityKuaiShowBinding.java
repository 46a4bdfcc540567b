/*
 * Binds the activity_kuai_show layout, whose root is a FrameLayout, to a single required child
 * FrameLayout. inflate creates the tree and calls bind. bind looks up that child through
 * ViewFinder.findChildViewById and throws a named NullPointerException when the child is absent.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

import w0.ViewFinder;

public final class ActivityKuaiShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAkS;

  /**
   * Root and child are separate views: the child is found by R.id.flAkS, while the root is the
   * view passed to bind.
   */
  private ActivityKuaiShowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAkS) {
    this.rootView = rootView;
    this.flAkS = flAkS;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKuaiShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKuaiShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; an attach is done below only on request, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_kuai_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKuaiShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flAkS;
      // Only one lookup is made, so any failure message always names R.id.flAkS.
      FrameLayout flAkS = ViewFinder.findChildViewById(rootView, id);
      if (flAkS == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, not LinearLayout, to match this layout's top element.
      return new ActivityKuaiShowBinding((FrameLayout) rootView, flAkS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
