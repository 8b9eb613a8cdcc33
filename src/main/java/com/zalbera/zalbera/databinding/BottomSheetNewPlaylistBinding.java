/*
 * Binds the new-playlist bottom sheet, whose LinearLayout root contains a validation Button, a
 * close ImageButton and a TextInputLayout for the playlist name. inflate parses
 * bottom_sheet_new_playlist and passes the root to bind. bind resolves the three ids in order and
 * returns an instance only when all exist; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbera.zalbera.R;

public final class BottomSheetNewPlaylistBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, so callers need no cast to use it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bottomSheetValidationBtn;

  @NonNull
  public final ImageButton playlistBottomSheetCloseCrox;

  @NonNull
  public final TextInputLayout playlistBottomSheetNewPlaylistName;

  /**
   * Private, so instances come only from bind once all three views were found.
   */
  private BottomSheetNewPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull Button bottomSheetValidationBtn,
      @NonNull ImageButton playlistBottomSheetCloseCrox,
      @NonNull TextInputLayout playlistBottomSheetNewPlaylistName) {
    this.rootView = rootView;
    this.bottomSheetValidationBtn = bottomSheetValidationBtn;
    this.playlistBottomSheetCloseCrox = playlistBottomSheetCloseCrox;
    this.playlistBottomSheetNewPlaylistName = playlistBottomSheetNewPlaylistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNewPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root stays detached and the caller must add it; with true,
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static BottomSheetNewPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_new_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNewPlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The validation button is checked first, then the close button and the name field; a sheet
      // missing several of them reports only the validation button id.
      id = R.id.bottom_sheet_validation_btn;
      Button bottomSheetValidationBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetValidationBtn == null) {
        break missingId;
      }

      id = R.id.playlist_bottomSheet_close_crox;
      ImageButton playlistBottomSheetCloseCrox = ViewBindings.findChildViewById(rootView, id);
      if (playlistBottomSheetCloseCrox == null) {
        break missingId;
      }

      id = R.id.playlist_bottomSheet_newPlaylist_name;
      // The name field is a TextInputLayout, so the typed name is read through its inner edit
      // text, not from this view directly.
      TextInputLayout playlistBottomSheetNewPlaylistName = ViewBindings.findChildViewById(rootView,
          id);
      if (playlistBottomSheetNewPlaylistName == null) {
        break missingId;
      }

      // The cast requires the sheet layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new BottomSheetNewPlaylistBinding((LinearLayout) rootView, bottomSheetValidationBtn,
          playlistBottomSheetCloseCrox, playlistBottomSheetNewPlaylistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
