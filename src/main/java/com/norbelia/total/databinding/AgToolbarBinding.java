/*
 * Wraps the ag_toolbar layout, whose root view is itself the Toolbar. No child lookups are made.
 * inflate creates that single view, and bind checks it for null before casting it. getRoot and
 * agToolbar return the same Toolbar object.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.norbelia.total.R;

public final class AgToolbarBinding {
   @NonNull
   private final Toolbar rootView;

   @NonNull
   public final Toolbar agToolbar;

   /**
    * Both parameters receive the same Toolbar reference from bind.
    */
   private AgToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar agToolbar) {
      this.rootView = rootView;
      this.agToolbar = agToolbar;
   }

   @NonNull
   public Toolbar getRoot() {
      return rootView;
   }

   @NonNull
   public static AgToolbarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AgToolbarBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.ag_toolbar, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static AgToolbarBinding bind(@NonNull View rootView) {
      // Rejects null explicitly here; the bindings that search for children fail differently when
      // given null.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // The root is the toolbar, so this cast throws a ClassCastException if the layout root is
      // not a Toolbar.
      Toolbar agToolbar = (Toolbar) rootView;

      return new AgToolbarBinding((Toolbar) rootView, agToolbar);
    }
}
