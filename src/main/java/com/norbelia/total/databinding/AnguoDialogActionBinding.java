/*
 * Wraps the anguo_dialog_action layout, a LinearLayout root with eight required children: two
 * RelativeLayout rows with a text view each, three other RelativeLayouts, a FrameLayout and a
 * message TextView. inflate builds the tree, and bind resolves each child by id in a fixed order.
 * bind returns a binding only when all eight lookups succeed. The first lookup that finds nothing
 * aborts the rest and becomes the id reported in a NullPointerException.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.total.R;

import androidx.viewbinding.ViewBindings;

public final class AnguoDialogActionBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Resolved first in bind, so a layout missing this view reports dialog_text even if other
    * children are missing too.
    */
   @NonNull
   public final TextView dialogText;

   /**
    * Found under fl_adc_ad and typed as a FrameLayout.
    */
   @NonNull
   public final FrameLayout flAdcAd;

   /**
    * Found under rl_action_ok. This and the other RelativeLayout fields are typed by their lookups
    * in bind.
    */
   @NonNull
   public final RelativeLayout rlActionOk;

   @NonNull
   public final RelativeLayout rlDaAbout;

   @NonNull
   public final RelativeLayout rlDaDevShowfull;

   @NonNull
   public final RelativeLayout rlDaShare;

   /**
    * This and tvDaDevShowfull are the last two lookups; they are reached only after all six views
    * before them are found.
    */
   @NonNull
   public final TextView tvDaDevShowInsert;

   @NonNull
   public final TextView tvDaDevShowfull;

   /**
    * Takes every view already resolved; construction happens only after bind has found all eight,
    * so no field is ever null.
    */
   private AnguoDialogActionBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogText,
       @NonNull FrameLayout flAdcAd, @NonNull RelativeLayout rlActionOk,
       @NonNull RelativeLayout rlDaAbout, @NonNull RelativeLayout rlDaDevShowfull,
       @NonNull RelativeLayout rlDaShare, @NonNull TextView tvDaDevShowInsert,
       @NonNull TextView tvDaDevShowfull) {
      this.rootView = rootView;
      this.dialogText = dialogText;
      this.flAdcAd = flAdcAd;
      this.rlActionOk = rlActionOk;
      this.rlDaAbout = rlDaAbout;
      this.rlDaDevShowfull = rlDaDevShowfull;
      this.rlDaShare = rlDaShare;
      this.tvDaDevShowInsert = tvDaDevShowInsert;
      this.tvDaDevShowfull = tvDaDevShowfull;
   }

   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static AnguoDialogActionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AnguoDialogActionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates detached; a parent, if given, only decides layout params until the optional
      // addView below.
      View root = inflater.inflate(R.layout.anguo_dialog_action, parent, false);
      if (attachToParent) {
        // A null parent with attachToParent set to true fails here.
        parent.addView(root);
      }
      return bind(root);
    }

   @NonNull
   public static AnguoDialogActionBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      missingId: {
        // The order of these lookups fixes which name appears in the error. For example, if
        // rl_da_share and tv_da_dev_showfull are both absent, the break happens at rl_da_share and
        // the last two ids are never searched.
        id = R.id.dialog_text;
        TextView dialogText = ViewBindings.findChildViewById(rootView, id);
        if (dialogText == null) {
          break missingId;
        }

        id = R.id.fl_adc_ad;
        FrameLayout flAdcAd = ViewBindings.findChildViewById(rootView, id);
        if (flAdcAd == null) {
          break missingId;
        }

        id = R.id.rl_action_ok;
        RelativeLayout rlActionOk = ViewBindings.findChildViewById(rootView, id);
        if (rlActionOk == null) {
          break missingId;
        }

        id = R.id.rl_da_about;
        RelativeLayout rlDaAbout = ViewBindings.findChildViewById(rootView, id);
        if (rlDaAbout == null) {
          break missingId;
        }

        id = R.id.rl_da_dev_showfull;
        RelativeLayout rlDaDevShowfull = ViewBindings.findChildViewById(rootView, id);
        if (rlDaDevShowfull == null) {
          break missingId;
        }

        id = R.id.rl_da_share;
        RelativeLayout rlDaShare = ViewBindings.findChildViewById(rootView, id);
        if (rlDaShare == null) {
          break missingId;
        }

        id = R.id.tv_da_dev_show_insert;
        TextView tvDaDevShowInsert = ViewBindings.findChildViewById(rootView, id);
        if (tvDaDevShowInsert == null) {
          break missingId;
        }

        id = R.id.tv_da_dev_showfull;
        TextView tvDaDevShowfull = ViewBindings.findChildViewById(rootView, id);
        if (tvDaDevShowfull == null) {
          break missingId;
        }

        // Casts the root to LinearLayout, so a layout with a different root type throws a
        // ClassCastException instead.
        return new AnguoDialogActionBinding((LinearLayout) rootView, dialogText, flAdcAd,
            rlActionOk, rlDaAbout, rlDaDevShowfull, rlDaShare, tvDaDevShowInsert, tvDaDevShowfull);
      }
      // id holds whichever lookup broke out last, and it becomes a package:id/entry name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
