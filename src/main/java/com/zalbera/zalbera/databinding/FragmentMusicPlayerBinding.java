/*
 * Binds the music player fragment layout to typed view references, so callers reach its views
 * through fields instead of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_music_player and hands its root to bind. bind looks up each required id under
 * that root in a fixed order. Only when every lookup succeeds does bind call the private
 * constructor, so an instance never holds a null field; otherwise bind stops at the first absent
 * id and throws with that id's resource name.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalbera.zalbera.R;

/**
 * Holds one final reference per required view of the layout, plus the root. Instances cannot
 * change after construction and come only from bind, either directly or through inflate.
 */
public final class FragmentMusicPlayerBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to RelativeLayout in bind. getRoot returns it so callers can
   * place the whole tree in a hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a view beneath rootView, found by its id in bind. The declared
   * class must match the view's class in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView musicPlayerBackgroundImage;

  @NonNull
  public final ImageButton musicPlayerCollapse;

  @NonNull
  public final LinearLayout musicPlayerMiniPlayer;

  @NonNull
  public final ImageView musicPlayerMiniPlayerImage;

  @NonNull
  public final LinearLayout musicPlayerMiniPlayerImageTitleWrapper;

  @NonNull
  public final ImageView musicPlayerMiniPlayerPlayPause;

  @NonNull
  public final TextView musicPlayerMiniPlayerTitle;

  @NonNull
  public final ImageButton musicPlayerOptions;

  @NonNull
  public final ProgressBar musicplayerBufferingSpinner;

  @NonNull
  public final LinearLayout musicplayerButtonsWrapper;

  @NonNull
  public final TextView musicplayerCircularProgreesText;

  /**
   * Typed as the circular progress bar library's view, so the layout must declare that class at
   * musicplayer_circular_progress_listening.
   */
  @NonNull
  public final CircularProgressBar musicplayerCircularProgressListening;

  @NonNull
  public final ImageButton musicplayerIcButtonBack;

  @NonNull
  public final ImageButton musicplayerIcButtonLike;

  @NonNull
  public final ImageButton musicplayerIcButtonNext;

  @NonNull
  public final ImageButton musicplayerIcButtonPlayPause;

  @NonNull
  public final ImageButton musicplayerIcButtonRepeat;

  @NonNull
  public final ImageView musicplayerImage;

  @NonNull
  public final FrameLayout musicplayerImageVideoWrapper;

  @NonNull
  public final LinearLayout musicplayerListenCountWrapper;

  @NonNull
  public final SeekBar musicplayerSeekbar;

  @NonNull
  public final TextView musicplayerTextviewLyrics;

  @NonNull
  public final TextView musicplayerTextviewSongTitle;

  @NonNull
  public final NestedScrollView playerFrame;

  /**
   * An ExoPlayer PlayerView, so the layout must declare this class at video_player for bind to
   * succeed.
   */
  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   * Arguments arrive in the same order as the fields are declared.
   */
  private FragmentMusicPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView musicPlayerBackgroundImage, @NonNull ImageButton musicPlayerCollapse,
      @NonNull LinearLayout musicPlayerMiniPlayer, @NonNull ImageView musicPlayerMiniPlayerImage,
      @NonNull LinearLayout musicPlayerMiniPlayerImageTitleWrapper,
      @NonNull ImageView musicPlayerMiniPlayerPlayPause,
      @NonNull TextView musicPlayerMiniPlayerTitle, @NonNull ImageButton musicPlayerOptions,
      @NonNull ProgressBar musicplayerBufferingSpinner,
      @NonNull LinearLayout musicplayerButtonsWrapper,
      @NonNull TextView musicplayerCircularProgreesText,
      @NonNull CircularProgressBar musicplayerCircularProgressListening,
      @NonNull ImageButton musicplayerIcButtonBack, @NonNull ImageButton musicplayerIcButtonLike,
      @NonNull ImageButton musicplayerIcButtonNext,
      @NonNull ImageButton musicplayerIcButtonPlayPause,
      @NonNull ImageButton musicplayerIcButtonRepeat, @NonNull ImageView musicplayerImage,
      @NonNull FrameLayout musicplayerImageVideoWrapper,
      @NonNull LinearLayout musicplayerListenCountWrapper, @NonNull SeekBar musicplayerSeekbar,
      @NonNull TextView musicplayerTextviewLyrics,
      @NonNull TextView musicplayerTextviewSongTitle, @NonNull NestedScrollView playerFrame,
      @NonNull PlayerView videoPlayer) {
    this.rootView = rootView;
    this.musicPlayerBackgroundImage = musicPlayerBackgroundImage;
    this.musicPlayerCollapse = musicPlayerCollapse;
    this.musicPlayerMiniPlayer = musicPlayerMiniPlayer;
    this.musicPlayerMiniPlayerImage = musicPlayerMiniPlayerImage;
    this.musicPlayerMiniPlayerImageTitleWrapper = musicPlayerMiniPlayerImageTitleWrapper;
    this.musicPlayerMiniPlayerPlayPause = musicPlayerMiniPlayerPlayPause;
    this.musicPlayerMiniPlayerTitle = musicPlayerMiniPlayerTitle;
    this.musicPlayerOptions = musicPlayerOptions;
    this.musicplayerBufferingSpinner = musicplayerBufferingSpinner;
    this.musicplayerButtonsWrapper = musicplayerButtonsWrapper;
    this.musicplayerCircularProgreesText = musicplayerCircularProgreesText;
    this.musicplayerCircularProgressListening = musicplayerCircularProgressListening;
    this.musicplayerIcButtonBack = musicplayerIcButtonBack;
    this.musicplayerIcButtonLike = musicplayerIcButtonLike;
    this.musicplayerIcButtonNext = musicplayerIcButtonNext;
    this.musicplayerIcButtonPlayPause = musicplayerIcButtonPlayPause;
    this.musicplayerIcButtonRepeat = musicplayerIcButtonRepeat;
    this.musicplayerImage = musicplayerImage;
    this.musicplayerImageVideoWrapper = musicplayerImageVideoWrapper;
    this.musicplayerListenCountWrapper = musicplayerListenCountWrapper;
    this.musicplayerSeekbar = musicplayerSeekbar;
    this.musicplayerTextviewLyrics = musicplayerTextviewLyrics;
    this.musicplayerTextviewSongTitle = musicplayerTextviewSongTitle;
    this.playerFrame = playerFrame;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Returns the same root instance on every call. The narrower RelativeLayout return type
   * overrides ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams. Same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes become
    // LayoutParams suited to parent, while inflate still returns the layout root itself. Passing
    // true would return parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_music_player, parent, false);
    // Attaching happens here, after inflation, so the binding still wraps the layout root rather
    // than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required view under rootView and builds the binding; rootView must be this
   * layout's RelativeLayout root. Lookups run in the order below and the first null ends the
   * search, so only that one id is reported even if several are missing.
   */
  @NonNull
  public static FragmentMusicPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the id whose lookup just returned null. For example, if music_player_collapse is
    // absent, the background image lookup succeeds, id becomes R.id.music_player_collapse, and the
    // break reports that name.
    missingId: {
      id = R.id.music_player_background_image;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // none carries the id.
      ImageView musicPlayerBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.music_player_collapse;
      ImageButton musicPlayerCollapse = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerCollapse == null) {
        break missingId;
      }

      id = R.id.music_player_miniPlayer;
      LinearLayout musicPlayerMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerMiniPlayer == null) {
        break missingId;
      }

      id = R.id.music_player_miniPlayer_image;
      ImageView musicPlayerMiniPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerMiniPlayerImage == null) {
        break missingId;
      }

      id = R.id.music_player_miniPlayer_image_title_wrapper;
      LinearLayout musicPlayerMiniPlayerImageTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerMiniPlayerImageTitleWrapper == null) {
        break missingId;
      }

      id = R.id.music_player_miniPlayer_play_pause;
      ImageView musicPlayerMiniPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerMiniPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.music_player_miniPlayer_title;
      TextView musicPlayerMiniPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerMiniPlayerTitle == null) {
        break missingId;
      }

      id = R.id.music_player_options;
      ImageButton musicPlayerOptions = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayerOptions == null) {
        break missingId;
      }

      id = R.id.musicplayer_buffering_spinner;
      ProgressBar musicplayerBufferingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerBufferingSpinner == null) {
        break missingId;
      }

      id = R.id.musicplayer_buttons_wrapper;
      LinearLayout musicplayerButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.musicplayer_circular_progrees_text;
      TextView musicplayerCircularProgreesText = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerCircularProgreesText == null) {
        break missingId;
      }

      id = R.id.musicplayer_circular_progress_listening;
      CircularProgressBar musicplayerCircularProgressListening = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerCircularProgressListening == null) {
        break missingId;
      }

      id = R.id.musicplayer_ic_button_back;
      ImageButton musicplayerIcButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerIcButtonBack == null) {
        break missingId;
      }

      id = R.id.musicplayer_ic_button_like;
      ImageButton musicplayerIcButtonLike = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerIcButtonLike == null) {
        break missingId;
      }

      id = R.id.musicplayer_ic_button_next;
      ImageButton musicplayerIcButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerIcButtonNext == null) {
        break missingId;
      }

      id = R.id.musicplayer_ic_button_play_pause;
      ImageButton musicplayerIcButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerIcButtonPlayPause == null) {
        break missingId;
      }

      id = R.id.musicplayer_ic_button_repeat;
      ImageButton musicplayerIcButtonRepeat = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerIcButtonRepeat == null) {
        break missingId;
      }

      id = R.id.musicplayer_image;
      ImageView musicplayerImage = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerImage == null) {
        break missingId;
      }

      id = R.id.musicplayer_image_video_wrapper;
      FrameLayout musicplayerImageVideoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerImageVideoWrapper == null) {
        break missingId;
      }

      id = R.id.musicplayer_listen_count_wrapper;
      LinearLayout musicplayerListenCountWrapper = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerListenCountWrapper == null) {
        break missingId;
      }

      id = R.id.musicplayer_seekbar;
      SeekBar musicplayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerSeekbar == null) {
        break missingId;
      }

      id = R.id.musicplayer_textview_lyrics;
      TextView musicplayerTextviewLyrics = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerTextviewLyrics == null) {
        break missingId;
      }

      id = R.id.musicplayer_textview_songTitle;
      TextView musicplayerTextviewSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicplayerTextviewSongTitle == null) {
        break missingId;
      }

      id = R.id.player_frame;
      NestedScrollView playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      // video_player is the last lookup, so reaching the return below means every earlier id was
      // found.
      id = R.id.video_player;
      PlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root that is not a RelativeLayout fails here
      // with ClassCastException, even though every child id was found.
      return new FragmentMusicPlayerBinding((RelativeLayout) rootView, musicPlayerBackgroundImage,
          musicPlayerCollapse, musicPlayerMiniPlayer, musicPlayerMiniPlayerImage,
          musicPlayerMiniPlayerImageTitleWrapper, musicPlayerMiniPlayerPlayPause,
          musicPlayerMiniPlayerTitle, musicPlayerOptions, musicplayerBufferingSpinner,
          musicplayerButtonsWrapper, musicplayerCircularProgreesText,
          musicplayerCircularProgressListening, musicplayerIcButtonBack, musicplayerIcButtonLike,
          musicplayerIcButtonNext, musicplayerIcButtonPlayPause, musicplayerIcButtonRepeat,
          musicplayerImage, musicplayerImageVideoWrapper, musicplayerListenCountWrapper,
          musicplayerSeekbar, musicplayerTextviewLyrics, musicplayerTextviewSongTitle, playerFrame,
          videoPlayer);
    }
    // Turns the numeric id into its "package:type/name" form, for example
    // "com.zalbera.zalbera:id/video_player". A missing view is reported as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if the id is unknown to rootView's
    // resources, so in that case this message is never built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
