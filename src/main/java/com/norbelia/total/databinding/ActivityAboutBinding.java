/*
 * Binds the activity_about layout to typed references to its root and thirteen required child
 * views, including a toolbar, several setting rows and three text views. Both inflate overloads
 * build the view tree from that layout and then pass it to bind. bind looks up each child by ID in
 * a fixed order and either returns a fully populated, immutable binding or throws. Callers never
 * receive a half-filled instance.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.SettingItemCheckableView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  /**
   * Typed as plain View, so bind accepts whatever view type the layout places under this ID.
   */
  @NonNull
  public final View mHelpDivider;

  @NonNull
  public final LinearLayout mLLFiveStar;

  @NonNull
  public final LinearLayout mLLWeather;

  @NonNull
  public final SettingItemCheckableView mSiCFeedBack;

  @NonNull
  public final SettingItemCheckableView mSiCGicePraise;

  @NonNull
  public final SettingItemCheckableView mSiCGiceWeather;

  @NonNull
  public final SettingItemCheckableView mSiCHelp;

  @NonNull
  public final SettingItemCheckableView mSiCPocicy;

  @NonNull
  public final SettingItemCheckableView mSiCUserAgree;

  @NonNull
  public final TextView mTvCopyRight;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private so that bind is the only way to create an instance; by the time it runs, every
   * argument has already been checked non-null.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar,
      @NonNull View mHelpDivider, @NonNull LinearLayout mLLFiveStar, @NonNull LinearLayout mLLWeather,
      @NonNull SettingItemCheckableView mSiCFeedBack, @NonNull SettingItemCheckableView mSiCGicePraise,
      @NonNull SettingItemCheckableView mSiCGiceWeather, @NonNull SettingItemCheckableView mSiCHelp,
      @NonNull SettingItemCheckableView mSiCPocicy, @NonNull SettingItemCheckableView mSiCUserAgree,
      @NonNull TextView mTvCopyRight, @NonNull TextView tvAppName, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.mHelpDivider = mHelpDivider;
    this.mLLFiveStar = mLLFiveStar;
    this.mLLWeather = mLLWeather;
    this.mSiCFeedBack = mSiCFeedBack;
    this.mSiCGicePraise = mSiCGicePraise;
    this.mSiCGiceWeather = mSiCGiceWeather;
    this.mSiCHelp = mSiCHelp;
    this.mSiCPocicy = mSiCPocicy;
    this.mSiCUserAgree = mSiCUserAgree;
    this.mTvCopyRight = mTvCopyRight;
    this.tvAppName = tvAppName;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout_ attributes on the XML root are not turned into layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params from it, and the explicit addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each step writes its ID here before the lookup, so when the block is left by break, id still
    // holds the ID of the view that was not found.
    int id;
    // The lookups stop at the first null. For example, if ag_toolbar resolves but mHelpDivider
    // does not, the break leaves id equal to R.id.mHelpDivider and the later IDs are never
    // checked.
    missingId: {
      id = R.id.ag_toolbar;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when no view has this ID.
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.mHelpDivider;
      View mHelpDivider = ViewBindings.findChildViewById(rootView, id);
      if (mHelpDivider == null) {
        break missingId;
      }

      id = R.id.mLLFiveStar;
      LinearLayout mLLFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (mLLFiveStar == null) {
        break missingId;
      }

      id = R.id.mLLWeather;
      LinearLayout mLLWeather = ViewBindings.findChildViewById(rootView, id);
      if (mLLWeather == null) {
        break missingId;
      }

      id = R.id.mSiCFeedBack;
      SettingItemCheckableView mSiCFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (mSiCFeedBack == null) {
        break missingId;
      }

      id = R.id.mSiCGicePraise;
      SettingItemCheckableView mSiCGicePraise = ViewBindings.findChildViewById(rootView, id);
      if (mSiCGicePraise == null) {
        break missingId;
      }

      id = R.id.mSiCGiceWeather;
      SettingItemCheckableView mSiCGiceWeather = ViewBindings.findChildViewById(rootView, id);
      if (mSiCGiceWeather == null) {
        break missingId;
      }

      id = R.id.mSiCHelp;
      SettingItemCheckableView mSiCHelp = ViewBindings.findChildViewById(rootView, id);
      if (mSiCHelp == null) {
        break missingId;
      }

      id = R.id.mSiCPocicy;
      SettingItemCheckableView mSiCPocicy = ViewBindings.findChildViewById(rootView, id);
      if (mSiCPocicy == null) {
        break missingId;
      }

      id = R.id.mSiCUserAgree;
      SettingItemCheckableView mSiCUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (mSiCUserAgree == null) {
        break missingId;
      }

      id = R.id.mTvCopyRight;
      TextView mTvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (mTvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, agToolbar, mHelpDivider, mLLFiveStar,
          mLLWeather, mSiCFeedBack, mSiCGicePraise, mSiCGiceWeather, mSiCHelp, mSiCPocicy,
          mSiCUserAgree, mTvCopyRight, tvAppName, tvVersionName);
    }
    // Reached only through a break. getResourceName turns the integer ID into its resource name,
    // so the message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes an exception instead of a null return, which keeps the @NonNull
    // promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
