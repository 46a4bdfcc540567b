/*
 * Wraps the activity_webview layout, a LinearLayout root holding a ProgressWebView with id
 * forum_context. inflate creates the views and hands the root to bind. bind looks up that single
 * child and returns a holder with final references to the root and the web view. If the web view
 * cannot be found, bind throws a NullPointerException carrying the resource name instead of
 * returning a binding.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;
import com.norbelia.total.view.ProgressWebView;

import androidx.viewbinding.ViewBindings;

public final class ActivityWebviewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Found by the forum_context id under the root, so its runtime type must be ProgressWebView for
    * the assignment in bind to succeed.
    */
   @NonNull
   public final ProgressWebView forumContext;

   private ActivityWebviewBinding(@NonNull LinearLayout rootView,
       @NonNull ProgressWebView forumContext) {
      this.rootView = rootView;
      this.forumContext = forumContext;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflater from attaching the view while still letting a non-null
      // parent shape its layout params.
      View root = inflater.inflate(R.layout.activity_webview, parent, false);
      if (attachToParent) {
        // A null parent combined with attachToParent set to true fails at this call.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static ActivityWebviewBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        id = R.id.forum_context;
        ProgressWebView forumContext = ViewBindings.findChildViewById(rootView, id);
        if (forumContext == null) {
          break missingId;
        }

        // The root is cast to LinearLayout, so the layout must keep that root type.
        return new ActivityWebviewBinding((LinearLayout) rootView, forumContext);
      }
      // Only reached after the break above, so id still holds forum_context.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
