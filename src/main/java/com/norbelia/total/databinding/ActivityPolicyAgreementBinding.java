/*
 * Binds the activity_policy_agreement layout to its LinearLayout root, one RoundTextView and three
 * TextViews. inflate builds the tree and passes it to bind. bind looks up all four children by ID
 * in order and then constructs the binding; the first missing ID ends the search and is reported
 * by name in a NullPointerException.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPolicyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundTextView is an app-level view class, so the layout must declare it, or a subclass of it,
   * under this ID.
   */
  @NonNull
  public final RoundTextView rtvAPAAgreeAndEnter;

  @NonNull
  public final TextView tvAPAInfoStr;

  @NonNull
  public final TextView tvAPAUnAgree;

  @NonNull
  public final TextView tvApaAppname;

  /**
   * Private: bind is the only caller, and it passes views that have each been checked non-null.
   */
  private ActivityPolicyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView rtvAPAAgreeAndEnter, @NonNull TextView tvAPAInfoStr,
      @NonNull TextView tvAPAUnAgree, @NonNull TextView tvApaAppname) {
    this.rootView = rootView;
    this.rtvAPAAgreeAndEnter = rtvAPAAgreeAndEnter;
    this.tvAPAInfoStr = tvAPAInfoStr;
    this.tvAPAUnAgree = tvAPAUnAgree;
    this.tvApaAppname = tvApaAppname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which is what bind
    // needs; parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_policy_agreement, parent, false);
    // Manual attach, valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyAgreementBinding bind(@NonNull View rootView) {
    // Records the ID currently being resolved, so the failure path can name it.
    int id;
    missingId: {
      id = R.id.rtvAPAAgreeAndEnter;
      // A null result means no view under the root has this ID, which triggers the break to the
      // error path.
      RoundTextView rtvAPAAgreeAndEnter = ViewBindings.findChildViewById(rootView, id);
      if (rtvAPAAgreeAndEnter == null) {
        break missingId;
      }

      id = R.id.tvAPAInfoStr;
      TextView tvAPAInfoStr = ViewBindings.findChildViewById(rootView, id);
      if (tvAPAInfoStr == null) {
        break missingId;
      }

      id = R.id.tvAPAUnAgree;
      TextView tvAPAUnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAPAUnAgree == null) {
        break missingId;
      }

      id = R.id.tvApaAppname;
      TextView tvApaAppname = ViewBindings.findChildViewById(rootView, id);
      if (tvApaAppname == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one.
      return new ActivityPolicyAgreementBinding((LinearLayout) rootView, rtvAPAAgreeAndEnter,
          tvAPAInfoStr, tvAPAUnAgree, tvApaAppname);
    }
    // For a failure at, say, R.id.tvAPAUnAgree, the message contains that resource's name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
