/*
 * Asks the user to exempt the app from battery optimization so it can keep running in the
 * background. Both request methods return early before API 23, or when the exemption is already
 * granted. Otherwise they show a confirm-only dialog that back press and outside touch cannot
 * dismiss. Its confirm opens the system exemption screen for this package, either plainly or for a
 * result.
 */
package com.norbelia.total.utils.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.norbelia.total.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryUtils {
   /**
    * Single shared holder through which callers reach every helper.
    */
   public static final Companion Companion = new Companion();

   /**
    * Holds the static helpers.
    */
   public static final class Companion {
      private Companion() {
      }

      public final void requestIgnoreBatteryOptimizations(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         // The exemption API starts at API 23, so older systems never see the dialog.
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
         } else if (this.isIgnoringBatteryOptimizations(activity)) {
            return;
         } else {
            Boolean dismissible = Boolean.FALSE;
            // The empty cancel label and null cancel callback, together with the hidden cancel
            // button below, leave confirm as the only action.
            ConfirmPopupView popupView = (new XPopup.Builder(activity)).dismissOnBackPressed(dismissible).dismissOnTouchOutside(dismissible).asConfirm(activity.getString(R.string.reqiest_necessary_background_runing), activity.getString(R.string.permission_background_runing), "", activity.getString(R.string.ok), () ->  {
               openIgnoreBatteryOptimizationSettings(activity);
            }, null, true);
            popupView.isHideCancel = true;
            popupView.show();
         }
      }

      /**
       * Same flow as the overload above, but confirm starts the settings screen for a result under
       * the caller's requestCode.
       */
      public final void requestIgnoreBatteryOptimizations(final Activity activity, final int requestCode) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
         } else if (this.isIgnoringBatteryOptimizations(activity)) {
            return;
         } else {
            Boolean dismissible = Boolean.FALSE;
            ConfirmPopupView popupView = (new XPopup.Builder(activity)).dismissOnBackPressed(dismissible).dismissOnTouchOutside(dismissible).asConfirm(activity.getString(R.string.reqiest_necessary_background_runing), activity.getString(R.string.permission_background_runing), "", activity.getString(R.string.ok), () ->  {
               openIgnoreBatteryOptimizationSettingsForResult(activity, requestCode);
            }, null, true);
            popupView.isHideCancel = true;
            popupView.show();
         }
      }

      private static final void openIgnoreBatteryOptimizationSettings(Activity activity) {
         // A null activity throws NullPointerException here, before any intent is built.
         Intrinsics.checkNotNullParameter(activity, "$activity");

         try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The data URI is "package:" followed by this app's package name, which tells the
            // settings screen which app to exempt.
            StringBuilder uri = (new StringBuilder()).append("package:");
            String packageName = activity.getPackageName();
            uri = uri.append(packageName);
            intent.setData(Uri.parse(uri.toString()));
            activity.startActivity(intent);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      private static final void openIgnoreBatteryOptimizationSettingsForResult(Activity activity, int requestCode) {
         Intrinsics.checkNotNullParameter(activity, "$activity");

         try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            StringBuilder uri = (new StringBuilder()).append("package:");
            String packageName = activity.getPackageName();
            uri = uri.append(packageName);
            intent.setData(Uri.parse(uri.toString()));
            // The outcome comes back to this activity's onActivityResult with the same
            // requestCode.
            activity.startActivityForResult(intent, requestCode);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

      public final boolean isIgnoringBatteryOptimizations(Activity activity) {
         Intrinsics.checkNotNullParameter(activity, "activity");
         // Starts false, so a missing power service or a system before API 23 reports the app as
         // not exempt.
         boolean ignoring = false;
         PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
         if (powerManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               String packageName = activity.getPackageName();
               // True once the user has exempted this package; both request methods then skip the
               // dialog.
               boolean result = powerManager.isIgnoringBatteryOptimizations(packageName);
               return result;
            }
         }

         return ignoring;
      }
   }
}
