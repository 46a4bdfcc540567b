/*
 * Wraps the layout_image_check_item layout, a LinearLayout root with three ImageViews and a
 * TextView. bind resolves iv_checkable, iv_item, iv_tip and tv_item under the root in that order.
 * It does not look llItem up: llItem is the root itself, so llItem and getRoot return the same
 * object. The first lookup that returns null ends bind with a NullPointerException naming that id.
 * inflate only creates the tree and calls bind.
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

public final class LayoutImageCheckItemBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView ivCheckable;

   @NonNull
   public final ImageView ivItem;

   @NonNull
   public final ImageView ivTip;

   /**
    * The same LinearLayout as rootView, assigned in bind rather than found by id.
    */
   @NonNull
   public final LinearLayout llItem;

   @NonNull
   public final TextView tvItem;

   /**
    * rootView and llItem arrive as the same reference; the other four views come from the id
    * lookups.
    */
   private LayoutImageCheckItemBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView ivCheckable, @NonNull ImageView ivItem, @NonNull ImageView ivTip,
       @NonNull LinearLayout llItem, @NonNull TextView tvItem) {
      this.rootView = rootView;
      this.ivCheckable = ivCheckable;
      this.ivItem = ivItem;
      this.ivTip = ivTip;
      this.llItem = llItem;
      this.tvItem = tvItem;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static LayoutImageCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutImageCheckItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached; a non-null parent only provides layout params before the optional
      // addView.
      View root = inflater.inflate(R.layout.layout_image_check_item, parent, false);
      if (attachToParent) {
        // attachToParent set to true requires a non-null parent.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static LayoutImageCheckItemBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        // The lookup order decides the reported id. For example, with iv_item and tv_item both
        // absent, the message names iv_item.
        id = R.id.iv_checkable;
        ImageView ivCheckable = ViewBindings.findChildViewById(rootView, id);
        if (ivCheckable == null) {
          break missingId;
        }

        id = R.id.iv_item;
        ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
        if (ivItem == null) {
          break missingId;
        }

        id = R.id.iv_tip;
        ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
        if (ivTip == null) {
          break missingId;
        }

        // This cast has no id and cannot take the break. A root that is not a LinearLayout throws
        // a ClassCastException here, before tv_item is searched.
        LinearLayout llItem = (LinearLayout) rootView;

        id = R.id.tv_item;
        TextView tvItem = ViewBindings.findChildViewById(rootView, id);
        if (tvItem == null) {
          break missingId;
        }

        return new LayoutImageCheckItemBinding((LinearLayout) rootView, ivCheckable, ivItem, ivTip,
            llItem, tvItem);
      }
      // id still holds the last failed lookup, never the llItem step, because that step does not
      // set id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
