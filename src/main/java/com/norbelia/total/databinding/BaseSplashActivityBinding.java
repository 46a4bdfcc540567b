/*
 * Wraps the base_splash_activity layout, a LinearLayout root holding an ImageView (iv_bsc_icon)
 * and a TextView (tv_bsc_app_name). inflate creates the tree and passes it to bind. bind looks up
 * the icon first and then the name text, and returns a holder with final references. If either
 * view is missing, bind throws a NullPointerException with that view's resource name.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;

import androidx.viewbinding.ViewBindings;

public final class BaseSplashActivityBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Typed as ImageView by its lookup, so the view under iv_bsc_icon must be an ImageView.
    */
   @NonNull
   public final ImageView ivBscIcon;

   @NonNull
   public final TextView tvBscAppName;

   /**
    * Receives only views that bind found, so every field is non-null once the object exists.
    */
   private BaseSplashActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBscIcon,
       @NonNull TextView tvBscAppName) {
      this.rootView = rootView;
      this.ivBscIcon = ivBscIcon;
      this.tvBscAppName = tvBscAppName;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BaseSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BaseSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes false so the inflater never attaches; any attaching is done by the explicit addView
      // below.
      View root = inflater.inflate(R.layout.base_splash_activity, parent, false);
      if (attachToParent) {
        // attachToParent set to true needs a non-null parent here.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static BaseSplashActivityBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        // The icon is checked before the name text. If both are missing, the message reports
        // iv_bsc_icon.
        id = R.id.iv_bsc_icon;
        ImageView ivBscIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivBscIcon == null) {
          break missingId;
        }

        id = R.id.tv_bsc_app_name;
        TextView tvBscAppName = ViewBindings.findChildViewById(rootView, id);
        if (tvBscAppName == null) {
          break missingId;
        }

        // The root must be a LinearLayout, or this cast throws a ClassCastException.
        return new BaseSplashActivityBinding((LinearLayout) rootView, ivBscIcon, tvBscAppName);
      }
      // Runs only after a break, with id set to the lookup that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
