/*
 * Binds the activity_agweather layout to its LinearLayout root and twelve required children: a
 * toolbar, text views for location, temperatures, weather, wind, air quality and update time, an
 * image view, a frame layout and a RoundTextView. inflate creates the tree from the layout and
 * hands it to bind. bind resolves every child by ID before calling the private constructor, so a
 * returned binding has no null fields. The first missing ID stops the lookups and is reported by
 * name in a NullPointerException.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAgweatherBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout, matching the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final TextView airQualityTv;

  @NonNull
  public final ImageView currentLocationIv;

  @NonNull
  public final FrameLayout flAAAD;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final TextView realTimeHighLowTemperatureTv;

  @NonNull
  public final TextView realTimeTemperatureTv;

  /**
   * RoundTextView comes from the app's own view package, so the layout must declare that class, or
   * a subclass of it, under this ID.
   */
  @NonNull
  public final RoundTextView rvLookOtherWeather;

  @NonNull
  public final TextView temperatureUnitTv;

  @NonNull
  public final TextView weatherDescTv;

  @NonNull
  public final TextView winTv;

  /**
   * Only bind calls this constructor, after confirming each view exists, so the assignments never
   * store null.
   */
  private ActivityAgweatherBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar,
      @NonNull TextView airQualityTv, @NonNull ImageView currentLocationIv,
      @NonNull FrameLayout flAAAD, @NonNull TextView lastUpdateTimeTv,
      @NonNull TextView locationNameTv, @NonNull TextView realTimeHighLowTemperatureTv,
      @NonNull TextView realTimeTemperatureTv, @NonNull RoundTextView rvLookOtherWeather,
      @NonNull TextView temperatureUnitTv, @NonNull TextView weatherDescTv,
      @NonNull TextView winTv) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.airQualityTv = airQualityTv;
    this.currentLocationIv = currentLocationIv;
    this.flAAAD = flAAAD;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.locationNameTv = locationNameTv;
    this.realTimeHighLowTemperatureTv = realTimeHighLowTemperatureTv;
    this.realTimeTemperatureTv = realTimeTemperatureTv;
    this.rvLookOtherWeather = rvLookOtherWeather;
    this.temperatureUnitTv = temperatureUnitTv;
    this.weatherDescTv = weatherDescTv;
    this.winTv = winTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgweatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgweatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always receives the inflated root itself; when
    // parent is non-null, it is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_agweather, parent, false);
    // Attaching is done here by hand and needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgweatherBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the code after the labeled block knows which one
    // failed.
    int id;
    // Every break jumps past the return to the error code below; falling off the end of the block
    // is impossible because the block ends in a return.
    missingId: {
      id = R.id.ag_toolbar;
      // The generic return type is inferred from the variable, so a view of the wrong class under
      // this ID fails with ClassCastException on this assignment rather than returning null.
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.airQualityTv;
      TextView airQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTv == null) {
        break missingId;
      }

      id = R.id.currentLocationIv;
      ImageView currentLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIv == null) {
        break missingId;
      }

      // The ID is used here exactly as spelled in the layout resources.
      id = R.id.flAAAD;
      FrameLayout flAAAD = ViewBindings.findChildViewById(rootView, id);
      if (flAAAD == null) {
        break missingId;
      }

      id = R.id.lastUpdateTimeTv;
      TextView lastUpdateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.realTimeHighLowTemperatureTv;
      TextView realTimeHighLowTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (realTimeHighLowTemperatureTv == null) {
        break missingId;
      }

      id = R.id.realTimeTemperatureTv;
      TextView realTimeTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (realTimeTemperatureTv == null) {
        break missingId;
      }

      id = R.id.rvLookOtherWeather;
      RoundTextView rvLookOtherWeather = ViewBindings.findChildViewById(rootView, id);
      if (rvLookOtherWeather == null) {
        break missingId;
      }

      id = R.id.temperatureUnitTv;
      TextView temperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitTv == null) {
        break missingId;
      }

      id = R.id.weatherDescTv;
      TextView weatherDescTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescTv == null) {
        break missingId;
      }

      id = R.id.winTv;
      TextView winTv = ViewBindings.findChildViewById(rootView, id);
      if (winTv == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; swapping two views of the same
      // type, such as two TextViews, would compile but bind the wrong widgets.
      return new ActivityAgweatherBinding((LinearLayout) rootView, agToolbar, airQualityTv,
          currentLocationIv, flAAAD, lastUpdateTimeTv, locationNameTv, realTimeHighLowTemperatureTv,
          realTimeTemperatureTv, rvLookOtherWeather, temperatureUnitTv, weatherDescTv, winTv);
    }
    // With id set to, for example, R.id.winTv, getResourceName yields that resource's full name,
    // and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
