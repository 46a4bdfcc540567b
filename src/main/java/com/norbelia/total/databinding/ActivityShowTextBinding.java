/*
 * Binds the activity_show_text layout to its LinearLayout root and one TextView. inflate creates
 * the tree and calls bind. bind exposes the root both through getRoot and through the mainContent
 * field, and it requires only tv_ast_content to be found.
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

import androidx.viewbinding.ViewBindings;

public final class ActivityShowTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView tvAstContent;

  /**
   * mainContent and rootView are always the same object, because bind passes the root for both.
   */
  private ActivityShowTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainContent,
      @NonNull TextView tvAstContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.tvAstContent = tvAstContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; attaching, which needs a non-null
    // parent, happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowTextBinding bind(@NonNull View rootView) {
    // Assigned only by the single lookup below, so any failure message names tv_ast_content.
    int id;
    missingId: {
      // The root layout itself is the main content container.
      LinearLayout mainContent = (LinearLayout) rootView;

      // This cast runs before any lookup, so a non-LinearLayout root fails with ClassCastException
      // before tv_ast_content is searched; the root cannot be found by a child lookup, so it is
      // taken directly.
      id = R.id.tv_ast_content;
      TextView tvAstContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAstContent == null) {
        break missingId;
      }

      return new ActivityShowTextBinding((LinearLayout) rootView, mainContent, tvAstContent);
    }
    // Reached only when tv_ast_content is absent; its resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
