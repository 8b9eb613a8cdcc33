package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbera.zalbera.R;
import com.zalbera.zalbera.activities.insideapp.Studio.GradientEditText;

public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the group itself is bound; the chips inside it get no fields here and must be reached
   * through the group.
   */
  @NonNull
  public final ChipGroup recordChipsLevel;

  @NonNull
  public final ChipGroup recordChipsSubject;

  @NonNull
  public final TextInputLayout recordEditTitle;

  @NonNull
  public final LinearLayout recordEditableWrapper;

  @NonNull
  public final GradientEditText recordLyrics;

  @NonNull
  public final TextView recordNeedMicrophone;

  @NonNull
  public final ImageView recordPlayPause;

  @NonNull
  public final TextView recordSelectedLevel;

  @NonNull
  public final TextView recordSelectedSubject;

  @NonNull
  public final ImageView recordStartRecording;

  @NonNull
  public final ImageView recordStopAnimationRecording;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final ImageButton recordValidationButton;

  /**
   * Private, so instances come only from bind once every lookup has returned a non-null view.
   */
  private FragmentRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup recordChipsLevel, @NonNull ChipGroup recordChipsSubject,
      @NonNull TextInputLayout recordEditTitle, @NonNull LinearLayout recordEditableWrapper,
      @NonNull GradientEditText recordLyrics, @NonNull TextView recordNeedMicrophone,
      @NonNull ImageView recordPlayPause, @NonNull TextView recordSelectedLevel,
      @NonNull TextView recordSelectedSubject, @NonNull ImageView recordStartRecording,
      @NonNull ImageView recordStopAnimationRecording, @NonNull TextView recordTitle,
      @NonNull ImageButton recordValidationButton) {
    this.rootView = rootView;
    this.recordChipsLevel = recordChipsLevel;
    this.recordChipsSubject = recordChipsSubject;
    this.recordEditTitle = recordEditTitle;
    this.recordEditableWrapper = recordEditableWrapper;
    this.recordLyrics = recordLyrics;
    this.recordNeedMicrophone = recordNeedMicrophone;
    this.recordPlayPause = recordPlayPause;
    this.recordSelectedLevel = recordSelectedLevel;
    this.recordSelectedSubject = recordSelectedSubject;
    this.recordStartRecording = recordStartRecording;
    this.recordStopAnimationRecording = recordStopAnimationRecording;
    this.recordTitle = recordTitle;
    this.recordValidationButton = recordValidationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view the layout's own root for bind.
    // attachToParent true requires a non-null parent, because addView is called on it afterwards.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this labeled block carries the
    // id of the first missing view to the error path below.
    missingId: {
      id = R.id.record_chips_level;
      ChipGroup recordChipsLevel = ViewBindings.findChildViewById(rootView, id);
      if (recordChipsLevel == null) {
        break missingId;
      }

      id = R.id.record_chips_subject;
      ChipGroup recordChipsSubject = ViewBindings.findChildViewById(rootView, id);
      if (recordChipsSubject == null) {
        break missingId;
      }

      id = R.id.record_edit_title;
      TextInputLayout recordEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordEditTitle == null) {
        break missingId;
      }

      id = R.id.record_editable_wrapper;
      LinearLayout recordEditableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recordEditableWrapper == null) {
        break missingId;
      }

      id = R.id.record_lyrics;
      // Typed as the app's GradientEditText, so the layout must declare that class for this id; a
      // plain EditText there fails the assignment with ClassCastException instead of taking the
      // break.
      GradientEditText recordLyrics = ViewBindings.findChildViewById(rootView, id);
      if (recordLyrics == null) {
        break missingId;
      }

      id = R.id.record_need_microphone;
      TextView recordNeedMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (recordNeedMicrophone == null) {
        break missingId;
      }

      id = R.id.record_play_pause;
      ImageView recordPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayPause == null) {
        break missingId;
      }

      id = R.id.record_selected_level;
      TextView recordSelectedLevel = ViewBindings.findChildViewById(rootView, id);
      if (recordSelectedLevel == null) {
        break missingId;
      }

      id = R.id.record_selected_subject;
      TextView recordSelectedSubject = ViewBindings.findChildViewById(rootView, id);
      if (recordSelectedSubject == null) {
        break missingId;
      }

      id = R.id.record_start_recording;
      ImageView recordStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (recordStartRecording == null) {
        break missingId;
      }

      id = R.id.record_stop_animation_recording;
      ImageView recordStopAnimationRecording = ViewBindings.findChildViewById(rootView, id);
      if (recordStopAnimationRecording == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      id = R.id.record_validation_button;
      ImageButton recordValidationButton = ViewBindings.findChildViewById(rootView, id);
      if (recordValidationButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast needs the layout root to be a
      // LinearLayout, else ClassCastException.
      return new FragmentRecordBinding((LinearLayout) rootView, recordChipsLevel, recordChipsSubject,
          recordEditTitle, recordEditableWrapper, recordLyrics, recordNeedMicrophone, recordPlayPause,
          recordSelectedLevel, recordSelectedSubject, recordStartRecording,
          recordStopAnimationRecording, recordTitle, recordValidationButton);
    }
    // Reached only through a break; the resource name makes the NullPointerException message name
    // the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
