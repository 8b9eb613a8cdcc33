package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.zalbera.zalbera.R;

public final class FragmentProfilBinding implements ViewBinding {
  /**
   * Private and typed as FrameLayout; getRoot returns this same object, which bind cast from the
   * view it received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout profilEditPseudoWrapper;

  @NonNull
  public final RelativeLayout profilImage;

  @NonNull
  public final LinearLayout profilListenings;

  @NonNull
  public final TextView profilNbdListenings;

  @NonNull
  public final TextView profilNbdPlaylists;

  @NonNull
  public final TextView profilNbdRecords;

  @NonNull
  public final LinearLayout profilPlaylists;

  @NonNull
  public final TextView profilPseudo;

  @NonNull
  public final ImageButton profilPseudoCancel;

  @NonNull
  public final TextInputLayout profilPseudoTextedit;

  @NonNull
  public final ImageButton profilPseudoValidation;

  @NonNull
  public final LinearLayout profilRecord;

  @NonNull
  public final ImageView profilSettings;

  @NonNull
  public final ImageView profilShare;

  @NonNull
  public final ShapeableImageView profilUserImage;

  /**
   * Private, so the only way to get an instance is through bind, which rejects any null view
   * before calling here.
   */
  private FragmentProfilBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout profilEditPseudoWrapper, @NonNull RelativeLayout profilImage,
      @NonNull LinearLayout profilListenings, @NonNull TextView profilNbdListenings,
      @NonNull TextView profilNbdPlaylists, @NonNull TextView profilNbdRecords,
      @NonNull LinearLayout profilPlaylists, @NonNull TextView profilPseudo,
      @NonNull ImageButton profilPseudoCancel, @NonNull TextInputLayout profilPseudoTextedit,
      @NonNull ImageButton profilPseudoValidation, @NonNull LinearLayout profilRecord,
      @NonNull ImageView profilSettings, @NonNull ImageView profilShare,
      @NonNull ShapeableImageView profilUserImage) {
    this.rootView = rootView;
    this.profilEditPseudoWrapper = profilEditPseudoWrapper;
    this.profilImage = profilImage;
    this.profilListenings = profilListenings;
    this.profilNbdListenings = profilNbdListenings;
    this.profilNbdPlaylists = profilNbdPlaylists;
    this.profilNbdRecords = profilNbdRecords;
    this.profilPlaylists = profilPlaylists;
    this.profilPseudo = profilPseudo;
    this.profilPseudoCancel = profilPseudoCancel;
    this.profilPseudoTextedit = profilPseudoTextedit;
    this.profilPseudoValidation = profilPseudoValidation;
    this.profilRecord = profilRecord;
    this.profilSettings = profilSettings;
    this.profilShare = profilShare;
    this.profilUserImage = profilUserImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root rather than the
    // parent it would otherwise return. With attachToParent true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup sets id first, so breaking out leaves the id of the first view
    // not found, and later ids are never searched.
    missingId: {
      id = R.id.profil_edit_pseudo_wrapper;
      // findChildViewById searches the root's descendants. A view that has this id but a different
      // class fails the assignment with ClassCastException rather than taking the break.
      LinearLayout profilEditPseudoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (profilEditPseudoWrapper == null) {
        break missingId;
      }

      id = R.id.profil_image;
      RelativeLayout profilImage = ViewBindings.findChildViewById(rootView, id);
      if (profilImage == null) {
        break missingId;
      }

      id = R.id.profil_listenings;
      LinearLayout profilListenings = ViewBindings.findChildViewById(rootView, id);
      if (profilListenings == null) {
        break missingId;
      }

      id = R.id.profil_nbdListenings;
      TextView profilNbdListenings = ViewBindings.findChildViewById(rootView, id);
      if (profilNbdListenings == null) {
        break missingId;
      }

      id = R.id.profil_nbdPlaylists;
      TextView profilNbdPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (profilNbdPlaylists == null) {
        break missingId;
      }

      id = R.id.profil_nbdRecords;
      TextView profilNbdRecords = ViewBindings.findChildViewById(rootView, id);
      if (profilNbdRecords == null) {
        break missingId;
      }

      id = R.id.profil_playlists;
      LinearLayout profilPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (profilPlaylists == null) {
        break missingId;
      }

      id = R.id.profil_pseudo;
      TextView profilPseudo = ViewBindings.findChildViewById(rootView, id);
      if (profilPseudo == null) {
        break missingId;
      }

      id = R.id.profil_pseudo_cancel;
      ImageButton profilPseudoCancel = ViewBindings.findChildViewById(rootView, id);
      if (profilPseudoCancel == null) {
        break missingId;
      }

      id = R.id.profil_pseudo_textedit;
      // Holds the TextInputLayout container; the editable field inside it is reached through
      // getEditText on this object.
      TextInputLayout profilPseudoTextedit = ViewBindings.findChildViewById(rootView, id);
      if (profilPseudoTextedit == null) {
        break missingId;
      }

      id = R.id.profil_pseudo_validation;
      ImageButton profilPseudoValidation = ViewBindings.findChildViewById(rootView, id);
      if (profilPseudoValidation == null) {
        break missingId;
      }

      id = R.id.profil_record;
      LinearLayout profilRecord = ViewBindings.findChildViewById(rootView, id);
      if (profilRecord == null) {
        break missingId;
      }

      id = R.id.profil_settings;
      ImageView profilSettings = ViewBindings.findChildViewById(rootView, id);
      if (profilSettings == null) {
        break missingId;
      }

      id = R.id.profil_share;
      ImageView profilShare = ViewBindings.findChildViewById(rootView, id);
      if (profilShare == null) {
        break missingId;
      }

      id = R.id.profil_user_image;
      ShapeableImageView profilUserImage = ViewBindings.findChildViewById(rootView, id);
      if (profilUserImage == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentProfilBinding((FrameLayout) rootView, profilEditPseudoWrapper, profilImage,
          profilListenings, profilNbdListenings, profilNbdPlaylists, profilNbdRecords,
          profilPlaylists, profilPseudo, profilPseudoCancel, profilPseudoTextedit,
          profilPseudoValidation, profilRecord, profilSettings, profilShare, profilUserImage);
    }
    // Turns the failing id into its resource name so the NullPointerException message identifies
    // the missing view. This local shares the label's name without conflict, because labels have
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
