/*
 * Binds the music player options layout, rooted at a NestedScrollView, to typed fields for its
 * text, image, container and RecyclerView children. inflate builds the tree from
 * R.layout.fragment_music_player_options and passes the root to bind. bind checks each required id
 * in turn and constructs the binding only if none is missing; otherwise it throws, naming the
 * first absent id.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

/**
 * Holds the root and ten view references that cannot change. It is created only through bind, so
 * every field is non-null.
 */
public final class FragmentMusicPlayerOptionsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts to NestedScrollView only after all child
   * lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView musicOptionsFav;

  @NonNull
  public final ImageView musicOptionsImage;

  @NonNull
  public final LinearLayout musicOptionsMainOptions;

  @NonNull
  public final TextView musicOptionsPlaylist;

  @NonNull
  public final LinearLayout musicOptionsPlaylistLayoutWrapper;

  /**
   * The RecyclerView is only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView musicOptionsPlaylistRecycler;

  @NonNull
  public final TextView musicOptionsPlaylistReturn;

  @NonNull
  public final TextView musicOptionsShare;

  @NonNull
  public final TextView musicOptionsSubTitle;

  @NonNull
  public final TextView musicOptionsTitle;

  /**
   * Private, so bind is the only way in. Parameters match the field declaration order.
   */
  private FragmentMusicPlayerOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView musicOptionsFav, @NonNull ImageView musicOptionsImage,
      @NonNull LinearLayout musicOptionsMainOptions, @NonNull TextView musicOptionsPlaylist,
      @NonNull LinearLayout musicOptionsPlaylistLayoutWrapper,
      @NonNull RecyclerView musicOptionsPlaylistRecycler,
      @NonNull TextView musicOptionsPlaylistReturn, @NonNull TextView musicOptionsShare,
      @NonNull TextView musicOptionsSubTitle, @NonNull TextView musicOptionsTitle) {
    this.rootView = rootView;
    this.musicOptionsFav = musicOptionsFav;
    this.musicOptionsImage = musicOptionsImage;
    this.musicOptionsMainOptions = musicOptionsMainOptions;
    this.musicOptionsPlaylist = musicOptionsPlaylist;
    this.musicOptionsPlaylistLayoutWrapper = musicOptionsPlaylistLayoutWrapper;
    this.musicOptionsPlaylistRecycler = musicOptionsPlaylistRecycler;
    this.musicOptionsPlaylistReturn = musicOptionsPlaylistReturn;
    this.musicOptionsShare = musicOptionsShare;
    this.musicOptionsSubTitle = musicOptionsSubTitle;
    this.musicOptionsTitle = musicOptionsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicPlayerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, comes back for bind, while parent
    // still supplies LayoutParams. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_player_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the options layout's NestedScrollView root. Lookups run in declaration order,
   * from music_options_fav to music_options_title.
   */
  @NonNull
  public static FragmentMusicPlayerOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id is left at the failed lookup. For example, if music_options_playlist_recycler is missing,
    // the first five lookups pass, id becomes R.id.music_options_playlist_recycler, and the break
    // carries that id to the message.
    missingId: {
      id = R.id.music_options_fav;
      TextView musicOptionsFav = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsFav == null) {
        break missingId;
      }

      id = R.id.music_options_image;
      ImageView musicOptionsImage = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsImage == null) {
        break missingId;
      }

      id = R.id.music_options_main_options;
      LinearLayout musicOptionsMainOptions = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsMainOptions == null) {
        break missingId;
      }

      id = R.id.music_options_playlist;
      TextView musicOptionsPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsPlaylist == null) {
        break missingId;
      }

      id = R.id.music_options_playlist_layout_wrapper;
      LinearLayout musicOptionsPlaylistLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsPlaylistLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.music_options_playlist_recycler;
      RecyclerView musicOptionsPlaylistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsPlaylistRecycler == null) {
        break missingId;
      }

      id = R.id.music_options_playlist_return;
      TextView musicOptionsPlaylistReturn = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsPlaylistReturn == null) {
        break missingId;
      }

      id = R.id.music_options_share;
      TextView musicOptionsShare = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsShare == null) {
        break missingId;
      }

      id = R.id.music_options_subTitle;
      TextView musicOptionsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsSubTitle == null) {
        break missingId;
      }

      id = R.id.music_options_title;
      TextView musicOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicOptionsTitle == null) {
        break missingId;
      }

      // Casting after the lookups means a root of another class fails with ClassCastException
      // instead of the missing-view message.
      return new FragmentMusicPlayerOptionsBinding((NestedScrollView) rootView, musicOptionsFav,
          musicOptionsImage, musicOptionsMainOptions, musicOptionsPlaylist,
          musicOptionsPlaylistLayoutWrapper, musicOptionsPlaylistRecycler,
          musicOptionsPlaylistReturn, musicOptionsShare, musicOptionsSubTitle, musicOptionsTitle);
    }
    // getResourceName turns the id into a name such as "com.zalbera.zalbera:id/music_options_title"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, because the block exits at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
