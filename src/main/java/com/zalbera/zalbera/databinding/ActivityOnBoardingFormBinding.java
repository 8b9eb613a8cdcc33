/*
 * Holds the views of the onboarding form screen, a RelativeLayout root with seventeen required
 * children. These are six LinearLayout lines, four GridViews, the age NumberPicker with its
 * validation Button, a premium Button, two TextViews, a logo ImageView and a ProgressBar. inflate
 * parses activity_on_boarding_form and passes its root to bind. bind resolves each id in a fixed
 * order and calls the private constructor only after all succeed, so every public field is
 * non-null on any returned instance. The first id that cannot be found ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class ActivityOnBoardingFormBinding implements ViewBinding {
  /**
   * Root typed as RelativeLayout; getRoot returns this same reference, so changes made through it
   * act on the bound tree itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name is its id in camel case with the spelling kept as is, for example
   * on_borading_premium_line gives onBoradingPremiumLine.
   */
  @NonNull
  public final LinearLayout onBoardingAgeLine;

  @NonNull
  public final NumberPicker onBoardingAgePicker;

  @NonNull
  public final Button onBoardingAgePickerValidation;

  @NonNull
  public final TextView onBoardingFormBack;

  @NonNull
  public final TextView onBoardingFormContinueFree;

  @NonNull
  public final Button onBoardingFormGetPremium;

  @NonNull
  public final ImageView onBoardingFormLogoZalbera;

  @NonNull
  public final ProgressBar onBoardingFormProgress;

  @NonNull
  public final GridView onBoardingGenderGrid;

  @NonNull
  public final LinearLayout onBoardingGenreLine;

  @NonNull
  public final GridView onBoardingInterestGrid;

  @NonNull
  public final LinearLayout onBoardingInterestLine;

  @NonNull
  public final GridView onBoardingLevelGrid;

  @NonNull
  public final LinearLayout onBoardingLevelLine;

  @NonNull
  public final GridView onBoardingStatutGrid;

  @NonNull
  public final LinearLayout onBoradingPremiumLine;

  @NonNull
  public final LinearLayout onBoradingStatutLine;

  /**
   * Takes the root plus all seventeen views in the order bind resolves them; being private, it is
   * reached only through bind, after every lookup returned non-null.
   */
  private ActivityOnBoardingFormBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout onBoardingAgeLine, @NonNull NumberPicker onBoardingAgePicker,
      @NonNull Button onBoardingAgePickerValidation, @NonNull TextView onBoardingFormBack,
      @NonNull TextView onBoardingFormContinueFree, @NonNull Button onBoardingFormGetPremium,
      @NonNull ImageView onBoardingFormLogoZalbera, @NonNull ProgressBar onBoardingFormProgress,
      @NonNull GridView onBoardingGenderGrid, @NonNull LinearLayout onBoardingGenreLine,
      @NonNull GridView onBoardingInterestGrid, @NonNull LinearLayout onBoardingInterestLine,
      @NonNull GridView onBoardingLevelGrid, @NonNull LinearLayout onBoardingLevelLine,
      @NonNull GridView onBoardingStatutGrid, @NonNull LinearLayout onBoradingPremiumLine,
      @NonNull LinearLayout onBoradingStatutLine) {
    this.rootView = rootView;
    this.onBoardingAgeLine = onBoardingAgeLine;
    this.onBoardingAgePicker = onBoardingAgePicker;
    this.onBoardingAgePickerValidation = onBoardingAgePickerValidation;
    this.onBoardingFormBack = onBoardingFormBack;
    this.onBoardingFormContinueFree = onBoardingFormContinueFree;
    this.onBoardingFormGetPremium = onBoardingFormGetPremium;
    this.onBoardingFormLogoZalbera = onBoardingFormLogoZalbera;
    this.onBoardingFormProgress = onBoardingFormProgress;
    this.onBoardingGenderGrid = onBoardingGenderGrid;
    this.onBoardingGenreLine = onBoardingGenreLine;
    this.onBoardingInterestGrid = onBoardingInterestGrid;
    this.onBoardingInterestLine = onBoardingInterestLine;
    this.onBoardingLevelGrid = onBoardingLevelGrid;
    this.onBoardingLevelLine = onBoardingLevelLine;
    this.onBoardingStatutGrid = onBoardingStatutGrid;
    this.onBoradingPremiumLine = onBoradingPremiumLine;
    this.onBoradingStatutLine = onBoradingStatutLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a standalone tree: no parent is used for layout params and the root is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityOnBoardingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment happens below when
    // the flag is set, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_on_boarding_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a tree containing all seventeen ids, and that root must be a
   * RelativeLayout because of the cast at the end.
   */
  @NonNull
  public static ActivityOnBoardingFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order and the first null leaves the block, so with two absent
      // views only the earlier one is reported, for example on_boarding_age_line before
      // on_boarding_age_picker.
      id = R.id.on_boarding_age_line;
      LinearLayout onBoardingAgeLine = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingAgeLine == null) {
        break missingId;
      }

      id = R.id.on_boarding_age_picker;
      // findChildViewById returns a generic type, so the assignment casts to NumberPicker; a view
      // with this id of another class fails with ClassCastException, not the missing-view error.
      NumberPicker onBoardingAgePicker = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingAgePicker == null) {
        break missingId;
      }

      id = R.id.on_boarding_age_picker_validation;
      Button onBoardingAgePickerValidation = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingAgePickerValidation == null) {
        break missingId;
      }

      id = R.id.on_boarding_form_back;
      TextView onBoardingFormBack = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFormBack == null) {
        break missingId;
      }

      id = R.id.on_boarding_form_continue_free;
      TextView onBoardingFormContinueFree = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFormContinueFree == null) {
        break missingId;
      }

      id = R.id.on_boarding_form_get_premium;
      Button onBoardingFormGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFormGetPremium == null) {
        break missingId;
      }

      id = R.id.on_boarding_form_logo_zalbera;
      ImageView onBoardingFormLogoZalbera = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFormLogoZalbera == null) {
        break missingId;
      }

      id = R.id.on_boarding_form_progress;
      ProgressBar onBoardingFormProgress = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingFormProgress == null) {
        break missingId;
      }

      id = R.id.on_boarding_gender_grid;
      GridView onBoardingGenderGrid = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingGenderGrid == null) {
        break missingId;
      }

      id = R.id.on_boarding_genre_line;
      LinearLayout onBoardingGenreLine = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingGenreLine == null) {
        break missingId;
      }

      id = R.id.on_boarding_interest_grid;
      GridView onBoardingInterestGrid = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingInterestGrid == null) {
        break missingId;
      }

      id = R.id.on_boarding_interest_line;
      LinearLayout onBoardingInterestLine = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingInterestLine == null) {
        break missingId;
      }

      id = R.id.on_boarding_level_grid;
      GridView onBoardingLevelGrid = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLevelGrid == null) {
        break missingId;
      }

      id = R.id.on_boarding_level_line;
      LinearLayout onBoardingLevelLine = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLevelLine == null) {
        break missingId;
      }

      id = R.id.on_boarding_statut_grid;
      GridView onBoardingStatutGrid = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingStatutGrid == null) {
        break missingId;
      }

      // The on_borading spelling here and in the next lookup must match the id in the layout
      // exactly, or the lookup returns null and binding fails.
      id = R.id.on_borading_premium_line;
      LinearLayout onBoradingPremiumLine = ViewBindings.findChildViewById(rootView, id);
      if (onBoradingPremiumLine == null) {
        break missingId;
      }

      id = R.id.on_borading_statut_line;
      LinearLayout onBoradingStatutLine = ViewBindings.findChildViewById(rootView, id);
      if (onBoradingStatutLine == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; arguments follow the constructor's parameter
      // order, which matches the lookup order above.
      return new ActivityOnBoardingFormBinding((RelativeLayout) rootView, onBoardingAgeLine,
          onBoardingAgePicker, onBoardingAgePickerValidation, onBoardingFormBack,
          onBoardingFormContinueFree, onBoardingFormGetPremium, onBoardingFormLogoZalbera,
          onBoardingFormProgress, onBoardingGenderGrid, onBoardingGenreLine, onBoardingInterestGrid,
          onBoardingInterestLine, onBoardingLevelGrid, onBoardingLevelLine, onBoardingStatutGrid,
          onBoradingPremiumLine, onBoradingStatutLine);
    }
    // With id still holding the failed lookup, a missing level grid gives a message ending in
    // com.zalbera.zalbera:id/on_boarding_level_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
