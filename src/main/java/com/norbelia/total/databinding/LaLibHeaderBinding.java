/*
 * Wraps the la_lib_header layout, whose root is a StatusBarHeightView containing an ImageView
 * (iv_arrow) and a TextView (tv_header_title). inflate creates the views, and bind resolves the
 * two children through a_2.a in that order. Each result is checked for null. The first null stops
 * bind with a NullPointerException naming its resource. Otherwise, bind returns final references
 * to the root and both children.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;
import com.norbelia.total.view.StatusBarHeightView;

import w0.a_2;

public final class LaLibHeaderBinding {
   /**
    * Typed as StatusBarHeightView, so getRoot returns that type and the layout root must match it.
    */
   @NonNull
   private final StatusBarHeightView rootView;

   @NonNull
   public final ImageView ivArrow;

   @NonNull
   public final TextView tvHeaderTitle;

   /**
    * Receives only non-null views; bind builds this object after both lookups succeed.
    */
   private LaLibHeaderBinding(@NonNull StatusBarHeightView rootView, @NonNull ImageView ivArrow,
       @NonNull TextView tvHeaderTitle) {
      this.rootView = rootView;
      this.ivArrow = ivArrow;
      this.tvHeaderTitle = tvHeaderTitle;
   }

   @NonNull
   public StatusBarHeightView getRoot() {
      return rootView;
   }

   @NonNull
   public static LaLibHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LaLibHeaderBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only for layout params at this point, because the inflater is told not
      // to attach.
      View root = inflater.inflate(R.layout.la_lib_header, parent, false);
      if (attachToParent) {
        // A null parent with attachToParent set to true fails here.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static LaLibHeaderBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        id = R.id.iv_arrow;
        // The arrow is resolved before the title, so if both are missing the message names
        // iv_arrow.
        ImageView ivArrow = a_2.a(rootView, id);
        if (ivArrow == null) {
          break missingId;
        }

        id = R.id.tv_header_title;
        TextView tvHeaderTitle = a_2.a(rootView, id);
        if (tvHeaderTitle == null) {
          break missingId;
        }

        // The cast throws a ClassCastException unless the layout's root is a StatusBarHeightView.
        return new LaLibHeaderBinding((StatusBarHeightView) rootView, ivArrow, tvHeaderTitle);
      }
      // Reached only through a break, with id still naming the failed lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
