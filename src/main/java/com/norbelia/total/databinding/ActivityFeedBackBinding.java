/*
 * Binds the activity_feed_back layout to its LinearLayout root and seven required children: a
 * toolbar, two EditText fields, a submit button, and three more Button views. Both inflate
 * overloads create the tree from the layout and delegate to bind. bind checks each ID in order and
 * throws as soon as one is absent, naming the missing resource. Because the constructor is private
 * and runs only after every check passes, every public field of a returned binding is non-null.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final EditText feedbackContactEdit;

  @NonNull
  public final EditText feedbackContentEdit;

  /**
   * Typed as Button, as are the three fields below, so the layout must use Button, or a subclass
   * of it, for each of these IDs.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button tvAndroidVersion;

  @NonNull
  public final Button tvAppModel;

  @NonNull
  public final Button tvAppVersion;

  /**
   * Stores the already-verified views; there is no other way to build an instance.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar,
      @NonNull EditText feedbackContactEdit, @NonNull EditText feedbackContentEdit,
      @NonNull Button submitButton, @NonNull Button tvAndroidVersion, @NonNull Button tvAppModel,
      @NonNull Button tvAppVersion) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.feedbackContactEdit = feedbackContactEdit;
    this.feedbackContentEdit = feedbackContentEdit;
    this.submitButton = submitButton;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvAppModel = tvAppModel;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, cast once during construction.
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that passes a null parent and false, so the result is unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // The last value written before a break is the ID that could not be resolved.
    int id;
    // The order of lookups decides which ID is reported: if both feedback_contact_edit and
    // submit_button are missing, only feedback_contact_edit appears in the message, since it is
    // checked first.
    missingId: {
      id = R.id.ag_toolbar;
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.feedback_contact_edit;
      EditText feedbackContactEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactEdit == null) {
        break missingId;
      }

      id = R.id.feedback_content_edit;
      EditText feedbackContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      Button tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tvAppModel;
      Button tvAppModel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppModel == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      Button tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout's root is a different
      // type.
      return new ActivityFeedBackBinding((LinearLayout) rootView, agToolbar, feedbackContactEdit,
          feedbackContentEdit, submitButton, tvAndroidVersion, tvAppModel, tvAppVersion);
    }
    // getResourceName gives the readable resource name for the failing ID, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
