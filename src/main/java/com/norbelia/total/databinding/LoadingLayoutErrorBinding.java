/*
 * Wraps the _loading_layout_error layout, whose only view is its TextView root. inflate creates it
 * and calls bind. bind checks the root for null and casts it, and the binding exposes it through
 * getRoot.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;

public final class LoadingLayoutErrorBinding {
   @NonNull
   private final TextView rootView;

   /**
    * The sole field is the root, since the layout has nothing else to look up.
    */
   private LoadingLayoutErrorBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public TextView getRoot() {
      return rootView;
   }

   @NonNull
   public static LoadingLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LoadingLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent set to true needs a non-null parent for the addView call that follows.
      View root = inflater.inflate(R.layout._loading_layout_error, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static LoadingLayoutErrorBinding bind(@NonNull View rootView) {
      // Rejects a null root directly, because bind performs no lookups that would fail on it
      // first.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // If the root is not a TextView, this cast throws a ClassCastException.
      return new LoadingLayoutErrorBinding((TextView) rootView);
    }
}
