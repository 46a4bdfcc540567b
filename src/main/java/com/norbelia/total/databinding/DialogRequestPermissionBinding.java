/*
 * Wraps the dialog_request_permission layout, a LinearLayout root with three TextViews: a message
 * and two action labels. inflate builds the tree and calls bind. bind resolves each text view
 * through a_2.a in the order message, cancel, ok, and checks each result for null. A null result
 * stops the chain and throws a NullPointerException naming that id. Otherwise, bind returns a
 * holder of final references.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;

import w0.a_2;

public final class DialogRequestPermissionBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Holds the view under tv_da_message, the first id that bind checks.
    */
   @NonNull
   public final TextView tvDaMessage;

   /**
    * Spelled tvDsoCanel after its id tv_dso_canel; renaming the field means changing its callers
    * too.
    */
   @NonNull
   public final TextView tvDsoCanel;

   @NonNull
   public final TextView tvDsoOk;

   /**
    * Called only from bind after all three lookups are non-null.
    */
   private DialogRequestPermissionBinding(@NonNull LinearLayout rootView,
       @NonNull TextView tvDaMessage, @NonNull TextView tvDsoCanel, @NonNull TextView tvDsoOk) {
      this.rootView = rootView;
      this.tvDaMessage = tvDaMessage;
      this.tvDsoCanel = tvDsoCanel;
      this.tvDsoOk = tvDsoOk;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached; the optional parent affects only layout params until the addView below
      // runs.
      View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
      if (attachToParent) {
        // If attachToParent is true, the parent must not be null.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        id = R.id.tv_da_message;
        // The result of a_2.a is assigned straight to TextView, so the view found under this id
        // must be a TextView. A null result takes the break.
        TextView tvDaMessage = a_2.a(rootView, id);
        if (tvDaMessage == null) {
          break missingId;
        }

        id = R.id.tv_dso_canel;
        TextView tvDsoCanel = a_2.a(rootView, id);
        if (tvDsoCanel == null) {
          break missingId;
        }

        id = R.id.tv_dso_ok;
        // Reached only after tv_da_message and tv_dso_canel were both found.
        TextView tvDsoOk = a_2.a(rootView, id);
        if (tvDsoOk == null) {
          break missingId;
        }

        // Requires a LinearLayout root; another root type throws a ClassCastException here.
        return new DialogRequestPermissionBinding((LinearLayout) rootView, tvDaMessage,
            tvDsoCanel, tvDsoOk);
      }
      // id is the lookup that returned null, resolved to its package:id/entry name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
