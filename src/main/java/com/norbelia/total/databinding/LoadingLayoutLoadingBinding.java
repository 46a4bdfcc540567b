/*
 * Wraps the _loading_layout_loading layout, a lone TextView root with no child views. inflate
 * produces it and calls bind. bind rejects null and casts the root, and getRoot returns it.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;

public final class LoadingLayoutLoadingBinding {
   @NonNull
   private final TextView rootView;

   /**
    * Only the root is stored; this binding has no id lookups.
    */
   private LoadingLayoutLoadingBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public TextView getRoot() {
      return rootView;
   }

   @NonNull
   public static LoadingLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LoadingLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is not attached by the inflater. Passing attachToParent true with a null parent
      // fails at addView.
      View root = inflater.inflate(R.layout._loading_layout_loading, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static LoadingLayoutLoadingBinding bind(@NonNull View rootView) {
      // A null root is rejected here, because no child lookup would catch it later.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // Casting requires the inflated root to be a TextView; other root types throw a
      // ClassCastException.
      return new LoadingLayoutLoadingBinding((TextView) rootView);
    }
}
