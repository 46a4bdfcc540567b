/*
 * Binds the activity_entertainment layout to its LinearLayout root, a toolbar and five CardView
 * references. inflate builds the tree and calls bind. bind fetches each child through
 * ViewFinder.findChildViewById, treats a null result as a missing view, and stops at the first
 * one. The fully checked set of views goes to the private constructor.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

import w0.ViewFinder;

public final class ActivityEntertainmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other bindings, the toolbar here is resolved from R.id.mTLBAe, not from ag_toolbar.
   */
  @NonNull
  public final Toolbar mTLBAe;

  @NonNull
  public final CardView rvAEBook;

  @NonNull
  public final CardView rvAEComic;

  @NonNull
  public final CardView rvAEGetMoney;

  @NonNull
  public final CardView rvAEVideo;

  @NonNull
  public final CardView rvPlayAppgetMoney;

  /**
   * The constructor is private, so instances come only from bind with all six children already
   * verified.
   */
  private ActivityEntertainmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar mTLBAe,
      @NonNull CardView rvAEBook, @NonNull CardView rvAEComic, @NonNull CardView rvAEGetMoney,
      @NonNull CardView rvAEVideo, @NonNull CardView rvPlayAppgetMoney) {
    this.rootView = rootView;
    this.mTLBAe = mTLBAe;
    this.rvAEBook = rvAEBook;
    this.rvAEComic = rvAEComic;
    this.rvAEGetMoney = rvAEGetMoney;
    this.rvAEVideo = rvAEVideo;
    this.rvPlayAppgetMoney = rvPlayAppgetMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind works on the inflated root; the parent is attached
    // separately below.
    View root = inflater.inflate(R.layout.activity_entertainment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntertainmentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.mTLBAe;
      // Lookups go through ViewFinder rather than ViewBindings; a null return is the only failure
      // signal checked.
      Toolbar mTLBAe = ViewFinder.findChildViewById(rootView, id);
      if (mTLBAe == null) {
        break missingId;
      }

      id = R.id.rvAEBook;
      CardView rvAEBook = ViewFinder.findChildViewById(rootView, id);
      if (rvAEBook == null) {
        break missingId;
      }

      id = R.id.rvAEComic;
      CardView rvAEComic = ViewFinder.findChildViewById(rootView, id);
      if (rvAEComic == null) {
        break missingId;
      }

      id = R.id.rvAEGetMoney;
      CardView rvAEGetMoney = ViewFinder.findChildViewById(rootView, id);
      if (rvAEGetMoney == null) {
        break missingId;
      }

      id = R.id.rvAEVideo;
      CardView rvAEVideo = ViewFinder.findChildViewById(rootView, id);
      if (rvAEVideo == null) {
        break missingId;
      }

      id = R.id.rvPlayAppgetMoney;
      CardView rvPlayAppgetMoney = ViewFinder.findChildViewById(rootView, id);
      if (rvPlayAppgetMoney == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one.
      return new ActivityEntertainmentBinding((LinearLayout) rootView, mTLBAe, rvAEBook, rvAEComic,
          rvAEGetMoney, rvAEVideo, rvPlayAppgetMoney);
    }
    // Converts the failing integer ID, for example R.id.rvAEVideo, into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
