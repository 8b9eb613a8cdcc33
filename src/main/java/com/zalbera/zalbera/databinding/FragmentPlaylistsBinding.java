/*
 * Gives typed access to the views of the fragment_playlists layout: three text views and three
 * recycler lists under a CoordinatorLayout root. Either inflate overload builds the view tree from
 * the layout resource and passes it to bind. bind finds each required child by id and throws if
 * any is absent, so every instance it returns has all six fields set. Fields are final and set
 * once in the private constructor, and the root stays private behind getRoot.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class FragmentPlaylistsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView playlistAddNewPlaylist;

  @NonNull
  public final TextView playlistAllFav;

  @NonNull
  public final RecyclerView playlistCustomRecycler;

  @NonNull
  public final RecyclerView playlistFavRecycler;

  @NonNull
  public final TextView playlistNewRecord;

  @NonNull
  public final RecyclerView playlistRecordRecycler;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private FragmentPlaylistsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView playlistAddNewPlaylist, @NonNull TextView playlistAllFav,
      @NonNull RecyclerView playlistCustomRecycler, @NonNull RecyclerView playlistFavRecycler,
      @NonNull TextView playlistNewRecord, @NonNull RecyclerView playlistRecordRecycler) {
    this.rootView = rootView;
    this.playlistAddNewPlaylist = playlistAddNewPlaylist;
    this.playlistAllFav = playlistAllFav;
    this.playlistCustomRecycler = playlistCustomRecycler;
    this.playlistFavRecycler = playlistFavRecycler;
    this.playlistNewRecord = playlistNewRecord;
    this.playlistRecordRecycler = playlistRecordRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, since it has no
    // container to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so a given parent only supplies layout params and
    // attaching happens below. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first missing
    // view in the order checked here.
    missingId: {
      id = R.id.playlist_add_new_playlist;
      TextView playlistAddNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (playlistAddNewPlaylist == null) {
        break missingId;
      }

      id = R.id.playlist_all_fav;
      TextView playlistAllFav = ViewBindings.findChildViewById(rootView, id);
      if (playlistAllFav == null) {
        break missingId;
      }

      id = R.id.playlist_custom_recycler;
      RecyclerView playlistCustomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playlistCustomRecycler == null) {
        break missingId;
      }

      id = R.id.playlist_fav_recycler;
      RecyclerView playlistFavRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playlistFavRecycler == null) {
        break missingId;
      }

      id = R.id.playlist_new_record;
      TextView playlistNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (playlistNewRecord == null) {
        break missingId;
      }

      id = R.id.playlist_record_recycler;
      RecyclerView playlistRecordRecycler = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecordRecycler == null) {
        break missingId;
      }

      // Assumes the layout root is a CoordinatorLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentPlaylistsBinding((CoordinatorLayout) rootView, playlistAddNewPlaylist,
          playlistAllFav, playlistCustomRecycler, playlistFavRecycler, playlistNewRecord,
          playlistRecordRecycler);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
