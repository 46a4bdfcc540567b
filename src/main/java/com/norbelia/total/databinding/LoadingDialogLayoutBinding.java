/*
 * Wraps the loading_dialog_layout layout, a RelativeLayout root containing a LinearLayout
 * (loading_dialog_layout) that holds an AVLoadingIndicatorView and a TextView. inflate builds the
 * tree and passes it to bind. bind finds the indicator, the inner LinearLayout and the text, in
 * that order, anywhere under the root. The first missing one aborts bind with a
 * NullPointerException naming its id. When all three are found, the result holds final references
 * to them and the root.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class LoadingDialogLayoutBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Typed by the indicator library's view class, so the view under loading_dialog_indicator must
    * be that class.
    */
   @NonNull
   public final AVLoadingIndicatorView loadingDialogIndicator;

   /**
    * A child found by id, not the root; the root of this layout is the RelativeLayout kept in
    * rootView.
    */
   @NonNull
   public final LinearLayout loadingDialogLayout;

   @NonNull
   public final TextView loadingDialogText;

   /**
    * Built only after all three child lookups have succeeded, so none of the fields is null.
    */
   private LoadingDialogLayoutBinding(@NonNull RelativeLayout rootView,
       @NonNull AVLoadingIndicatorView loadingDialogIndicator,
       @NonNull LinearLayout loadingDialogLayout, @NonNull TextView loadingDialogText) {
      this.rootView = rootView;
      this.loadingDialogIndicator = loadingDialogIndicator;
      this.loadingDialogLayout = loadingDialogLayout;
      this.loadingDialogText = loadingDialogText;
   }

   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater does not attach; a parent here only contributes layout params.
      View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
      if (attachToParent) {
        // The caller must supply a parent whenever attachToParent is true.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        id = R.id.loading_dialog_indicator;
        // The indicator is looked up first. If the indicator and the text are both missing,
        // loading_dialog_indicator is the id reported.
        AVLoadingIndicatorView loadingDialogIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadingDialogIndicator == null) {
          break missingId;
        }

        id = R.id.loading_dialog_layout;
        LinearLayout loadingDialogLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingDialogLayout == null) {
          break missingId;
        }

        id = R.id.loading_dialog_text;
        TextView loadingDialogText = ViewBindings.findChildViewById(rootView, id);
        if (loadingDialogText == null) {
          break missingId;
        }

        // The root must be a RelativeLayout, or this cast throws a ClassCastException.
        return new LoadingDialogLayoutBinding((RelativeLayout) rootView, loadingDialogIndicator,
            loadingDialogLayout, loadingDialogText);
      }
      // Reached only through a break, and id names the failed lookup.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
