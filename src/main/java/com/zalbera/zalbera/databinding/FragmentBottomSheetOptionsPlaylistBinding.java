/*
 * Binds the views of the playlist options bottom sheet layout into one object whose final fields
 * give typed access to each named child view. Callers either inflate
 * R.layout.fragment_bottom_sheet_options_playlist through an inflate overload, which passes the
 * new root to bind, or call bind on a view they already hold. bind looks up nineteen child views
 * in a fixed order inside one labeled block. It calls the private constructor only when every
 * lookup succeeds; the first lookup that returns null jumps to a NullPointerException naming that
 * ID. The fields are final and are never refreshed, so a re-inflated layout needs a new bind call.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.zalbera.zalbera.R;

/**
 * Implementing ViewBinding lets code that holds any binding reach its root view through getRoot
 * without knowing the concrete class.
 */
public final class FragmentBottomSheetOptionsPlaylistBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed only through getRoot; its RelativeLayout type comes from the
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind passes it only a lookup
   * result already checked against null, so callers need no null checks on these views.
   */
  @NonNull
  public final LinearLayout sheetPlaylistHeader;

  @NonNull
  public final ImageView sheetPlaylistImageBackground;

  @NonNull
  public final SearchView sheetPlaylistImageFilter;

  @NonNull
  public final RecyclerView sheetPlaylistImageGrid;

  @NonNull
  public final LinearLayout sheetPlaylistImageModificationWrapper;

  @NonNull
  public final ImageView sheetPlaylistImagePreview;

  @NonNull
  public final TextView sheetPlaylistImageReturn;

  @NonNull
  public final TextView sheetPlaylistNbdSongs;

  @NonNull
  public final ImageButton sheetPlaylistOptionsCancelRename;

  @NonNull
  public final TextView sheetPlaylistOptionsChangeImage;

  @NonNull
  public final TextView sheetPlaylistOptionsDelete;

  @NonNull
  public final LinearLayout sheetPlaylistOptionsListWrapper;

  @NonNull
  public final TextView sheetPlaylistOptionsPlay;

  @NonNull
  public final TextView sheetPlaylistOptionsRename;

  @NonNull
  public final TextInputLayout sheetPlaylistOptionsRenameText;

  @NonNull
  public final LinearLayout sheetPlaylistOptionsRenameWrapper;

  @NonNull
  public final TextView sheetPlaylistOptionsShare;

  @NonNull
  public final ImageButton sheetPlaylistOptionsValidationRename;

  @NonNull
  public final TextView sheetPlaylistTitle;

  /**
   * The constructor is private, so every instance comes from bind and so every argument has passed
   * a null check. Many parameters share a type, such as TextView or LinearLayout, so swapping two
   * of them here or in bind's return statement would still compile but would bind the wrong views;
   * keep both lists in the same order.
   */
  private FragmentBottomSheetOptionsPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sheetPlaylistHeader, @NonNull ImageView sheetPlaylistImageBackground,
      @NonNull SearchView sheetPlaylistImageFilter, @NonNull RecyclerView sheetPlaylistImageGrid,
      @NonNull LinearLayout sheetPlaylistImageModificationWrapper,
      @NonNull ImageView sheetPlaylistImagePreview, @NonNull TextView sheetPlaylistImageReturn,
      @NonNull TextView sheetPlaylistNbdSongs, @NonNull ImageButton sheetPlaylistOptionsCancelRename,
      @NonNull TextView sheetPlaylistOptionsChangeImage, @NonNull TextView sheetPlaylistOptionsDelete,
      @NonNull LinearLayout sheetPlaylistOptionsListWrapper, @NonNull TextView sheetPlaylistOptionsPlay,
      @NonNull TextView sheetPlaylistOptionsRename,
      @NonNull TextInputLayout sheetPlaylistOptionsRenameText,
      @NonNull LinearLayout sheetPlaylistOptionsRenameWrapper,
      @NonNull TextView sheetPlaylistOptionsShare,
      @NonNull ImageButton sheetPlaylistOptionsValidationRename,
      @NonNull TextView sheetPlaylistTitle) {
    this.rootView = rootView;
    this.sheetPlaylistHeader = sheetPlaylistHeader;
    this.sheetPlaylistImageBackground = sheetPlaylistImageBackground;
    this.sheetPlaylistImageFilter = sheetPlaylistImageFilter;
    this.sheetPlaylistImageGrid = sheetPlaylistImageGrid;
    this.sheetPlaylistImageModificationWrapper = sheetPlaylistImageModificationWrapper;
    this.sheetPlaylistImagePreview = sheetPlaylistImagePreview;
    this.sheetPlaylistImageReturn = sheetPlaylistImageReturn;
    this.sheetPlaylistNbdSongs = sheetPlaylistNbdSongs;
    this.sheetPlaylistOptionsCancelRename = sheetPlaylistOptionsCancelRename;
    this.sheetPlaylistOptionsChangeImage = sheetPlaylistOptionsChangeImage;
    this.sheetPlaylistOptionsDelete = sheetPlaylistOptionsDelete;
    this.sheetPlaylistOptionsListWrapper = sheetPlaylistOptionsListWrapper;
    this.sheetPlaylistOptionsPlay = sheetPlaylistOptionsPlay;
    this.sheetPlaylistOptionsRename = sheetPlaylistOptionsRename;
    this.sheetPlaylistOptionsRenameText = sheetPlaylistOptionsRenameText;
    this.sheetPlaylistOptionsRenameWrapper = sheetPlaylistOptionsRenameWrapper;
    this.sheetPlaylistOptionsShare = sheetPlaylistOptionsShare;
    this.sheetPlaylistOptionsValidationRename = sheetPlaylistOptionsValidationRename;
    this.sheetPlaylistTitle = sheetPlaylistTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentBottomSheetOptionsPlaylistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetOptionsPlaylistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false; parent only supplies layout
    // params for the root here, and attaching is done by the addView call below instead.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_options_playlist, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on parent
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all nineteen IDs, but the root itself must be a
   * RelativeLayout for the cast in the return statement. Each call repeats every lookup; nothing
   * is cached between calls.
   */
  @NonNull
  public static FragmentBottomSheetOptionsPlaylistBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed check breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when a view is missing. At that point id still holds the ID that
    // failed.
    missingId: {
      // id is reassigned right before each lookup, so at any break it names exactly the view just
      // searched for.
      id = R.id.sheet_playlist_header;
      // findChildViewById returns a generic type that is cast on this assignment, so a view with
      // this ID but of another class throws ClassCastException here instead of taking the
      // missing-view path.
      LinearLayout sheetPlaylistHeader = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistHeader == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_image_background;
      ImageView sheetPlaylistImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistImageBackground == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_image_filter;
      SearchView sheetPlaylistImageFilter = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistImageFilter == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported; for example, if image_grid and title are both missing, the message names
      // image_grid.
      id = R.id.sheet_playlist_image_grid;
      RecyclerView sheetPlaylistImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistImageGrid == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_image_modification_wrapper;
      LinearLayout sheetPlaylistImageModificationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistImageModificationWrapper == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_image_preview;
      ImageView sheetPlaylistImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistImagePreview == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_image_return;
      TextView sheetPlaylistImageReturn = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistImageReturn == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_nbdSongs;
      TextView sheetPlaylistNbdSongs = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistNbdSongs == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_cancel_rename;
      ImageButton sheetPlaylistOptionsCancelRename = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsCancelRename == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_change_image;
      TextView sheetPlaylistOptionsChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsChangeImage == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_delete;
      TextView sheetPlaylistOptionsDelete = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsDelete == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_list_wrapper;
      LinearLayout sheetPlaylistOptionsListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsListWrapper == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_play;
      TextView sheetPlaylistOptionsPlay = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsPlay == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_rename;
      TextView sheetPlaylistOptionsRename = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsRename == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_rename_text;
      // The view at this ID must be a TextInputLayout or a subclass of it for the typed assignment
      // to succeed.
      TextInputLayout sheetPlaylistOptionsRenameText = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsRenameText == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_rename_wrapper;
      LinearLayout sheetPlaylistOptionsRenameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsRenameWrapper == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_share;
      TextView sheetPlaylistOptionsShare = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsShare == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_options_validation_rename;
      ImageButton sheetPlaylistOptionsValidationRename = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistOptionsValidationRename == null) {
        break missingId;
      }

      id = R.id.sheet_playlist_title;
      TextView sheetPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetPlaylistTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nineteen lookups pass; a root of another class
      // throws ClassCastException here rather than the NullPointerException used for missing
      // views.
      return new FragmentBottomSheetOptionsPlaylistBinding((RelativeLayout) rootView,
          sheetPlaylistHeader, sheetPlaylistImageBackground, sheetPlaylistImageFilter,
          sheetPlaylistImageGrid, sheetPlaylistImageModificationWrapper, sheetPlaylistImagePreview,
          sheetPlaylistImageReturn, sheetPlaylistNbdSongs, sheetPlaylistOptionsCancelRename,
          sheetPlaylistOptionsChangeImage, sheetPlaylistOptionsDelete, sheetPlaylistOptionsListWrapper,
          sheetPlaylistOptionsPlay, sheetPlaylistOptionsRename, sheetPlaylistOptionsRenameText,
          sheetPlaylistOptionsRenameWrapper, sheetPlaylistOptionsShare,
          sheetPlaylistOptionsValidationRename, sheetPlaylistTitle);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing title view
    // yields "com.zalbera.zalbera:id/sheet_playlist_title".
    String missingId = rootView.getResources().getResourceName(id);
    // The label missingId and this local variable share a name, which Java allows because
    // statement labels and variables live in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
