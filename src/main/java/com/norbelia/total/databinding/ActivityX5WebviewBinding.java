/*
 * Wraps the activity_x5_webview layout in the same way as the plain web view binding, but the
 * child is a ProgressX5WebView. Its id is also forum_context. inflate produces the tree, and bind
 * resolves the child and returns a holder with final fields. If the child is missing, bind stops
 * with a NullPointerException that names the resource.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;
import com.norbelia.total.view.ProgressX5WebView;

import androidx.viewbinding.ViewBindings;

public final class ActivityX5WebviewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Shares the forum_context id with the plain web view layout, but here the view must be a
    * ProgressX5WebView.
    */
   @NonNull
   public final ProgressX5WebView forumContext;

   private ActivityX5WebviewBinding(@NonNull LinearLayout rootView,
       @NonNull ProgressX5WebView forumContext) {
      this.rootView = rootView;
      this.forumContext = forumContext;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates without attaching; a non-null parent still supplies layout params, and attaching
      // happens only through the addView call below.
      View root = inflater.inflate(R.layout.activity_x5_webview, parent, false);
      if (attachToParent) {
        // The caller must pass a non-null parent whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static ActivityX5WebviewBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        id = R.id.forum_context;
        ProgressX5WebView forumContext = ViewBindings.findChildViewById(rootView, id);
        if (forumContext == null) {
          break missingId;
        }

        // Requires a LinearLayout root; another root type throws a ClassCastException here instead
        // of the missing-view exception.
        return new ActivityX5WebviewBinding((LinearLayout) rootView, forumContext);
      }
      // id is forum_context at this point, because that is the only lookup made before the break.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
