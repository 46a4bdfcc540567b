/*
 * Wraps the _loading_layout_empty layout, whose root is a single TextView with no children.
 * inflate creates the view and hands it to bind, which rejects null and casts the root. getRoot
 * then returns that TextView.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;

public final class LoadingLayoutEmptyBinding {
   @NonNull
   private final TextView rootView;

   /**
    * Holds only the root, because this layout has no child views to resolve.
    */
   private LoadingLayoutEmptyBinding(@NonNull TextView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public TextView getRoot() {
      return rootView;
   }

   @NonNull
   public static LoadingLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LoadingLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached; a null parent with attachToParent set to true fails on the addView
      // below.
      View root = inflater.inflate(R.layout._loading_layout_empty, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static LoadingLayoutEmptyBinding bind(@NonNull View rootView) {
      // An explicit null check, because no child lookup here would otherwise catch a null root.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // The cast throws a ClassCastException if the layout root is not a TextView.
      return new LoadingLayoutEmptyBinding((TextView) rootView);
    }
}
