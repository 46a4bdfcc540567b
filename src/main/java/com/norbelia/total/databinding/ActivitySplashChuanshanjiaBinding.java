/*
 * Wraps the activity_splash_chuanshanjia layout, whose root is a LinearLayout holding one
 * FrameLayout, splash_container. inflate builds the view tree and passes it to bind. bind finds
 * the container under the root and stores both views in final fields. If the container is absent,
 * bind throws a NullPointerException naming its resource instead of returning a partial binding.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashChuanshanjiaBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final FrameLayout splashContainer;

   private ActivitySplashChuanshanjiaBinding(@NonNull LinearLayout rootView,
       @NonNull FrameLayout splashContainer) {
      this.rootView = rootView;
      this.splashContainer = splashContainer;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivitySplashChuanshanjiaBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySplashChuanshanjiaBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The third argument is false, so the parent only supplies layout params here; attaching to
      // the parent is done separately below.
      View root = inflater.inflate(R.layout.activity_splash_chuanshanjia, parent, false);
      if (attachToParent) {
        // When attachToParent is true the parent must be non-null, or this call fails; the
        // one-argument inflate passes null with false and never reaches it.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static ActivitySplashChuanshanjiaBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        id = R.id.splash_container;
        FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
        if (splashContainer == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a LinearLayout; any other root type fails here
        // with a ClassCastException.
        return new ActivitySplashChuanshanjiaBinding((LinearLayout) rootView, splashContainer);
      }
      // Converts the numeric id into its package:id/entry name so the exception message identifies
      // the layout entry.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
