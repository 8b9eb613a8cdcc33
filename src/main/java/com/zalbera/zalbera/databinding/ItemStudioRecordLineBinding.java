/*
 * Gives typed access to one inflated row layout: the swipe container, the row body, two swipe
 * option icons, a play/pause icon and two text lines. Either inflate overload loads the layout and
 * passes its root to bind. bind finds every required child and only then calls the private
 * constructor, so a returned instance never holds a null field. bind can also wrap a row view that
 * was inflated elsewhere, such as one being reused by a list.
 */
package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.zalbera.zalbera.R;

public final class ItemStudioRecordLineBinding implements ViewBinding {
  /**
   * This is the same object as itemSwipeSwipelayout, because bind passes the root for both.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RelativeLayout itemRecordLine;

  @NonNull
  public final ImageView itemSwipeOptionDelete;

  @NonNull
  public final ImageView itemSwipeOptionModify;

  @NonNull
  public final SwipeRevealLayout itemSwipeSwipelayout;

  @NonNull
  public final ImageView recordPlayPause;

  @NonNull
  public final TextView studioRecordLineSubtitle;

  @NonNull
  public final TextView studioRecordLineTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ItemStudioRecordLineBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull RelativeLayout itemRecordLine, @NonNull ImageView itemSwipeOptionDelete,
      @NonNull ImageView itemSwipeOptionModify, @NonNull SwipeRevealLayout itemSwipeSwipelayout,
      @NonNull ImageView recordPlayPause, @NonNull TextView studioRecordLineSubtitle,
      @NonNull TextView studioRecordLineTitle) {
    this.rootView = rootView;
    this.itemRecordLine = itemRecordLine;
    this.itemSwipeOptionDelete = itemSwipeOptionDelete;
    this.itemSwipeOptionModify = itemSwipeOptionModify;
    this.itemSwipeSwipelayout = itemSwipeSwipelayout;
    this.recordPlayPause = recordPlayPause;
    this.studioRecordLineSubtitle = studioRecordLineSubtitle;
    this.studioRecordLineTitle = studioRecordLineTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudioRecordLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against. Use the
    // three-argument form when the row goes into a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudioRecordLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // explicit addView does the attaching. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_studio_record_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudioRecordLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order written, from item_record_line to studio_record_line_title. If
    // several views are missing, only the first one is reported.
    missingId: {
      id = R.id.item_record_line;
      RelativeLayout itemRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordLine == null) {
        break missingId;
      }

      id = R.id.item_swipe_option_delete;
      ImageView itemSwipeOptionDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeOptionDelete == null) {
        break missingId;
      }

      id = R.id.item_swipe_option_modify;
      ImageView itemSwipeOptionModify = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeOptionModify == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children. A root of another type throws ClassCastException here, not the missing-view
      // exception.
      SwipeRevealLayout itemSwipeSwipelayout = (SwipeRevealLayout) rootView;

      id = R.id.record_play_pause;
      ImageView recordPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayPause == null) {
        break missingId;
      }

      id = R.id.studio_record_line_subtitle;
      TextView studioRecordLineSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (studioRecordLineSubtitle == null) {
        break missingId;
      }

      id = R.id.studio_record_line_title;
      TextView studioRecordLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (studioRecordLineTitle == null) {
        break missingId;
      }

      return new ItemStudioRecordLineBinding((SwipeRevealLayout) rootView, itemRecordLine,
          itemSwipeOptionDelete, itemSwipeOptionModify, itemSwipeSwipelayout, recordPlayPause,
          studioRecordLineSubtitle, studioRecordLineTitle);
    }
    // Turns the numeric id left in id into its resource name. For example, a missing play/pause
    // icon leaves R.id.record_play_pause in id, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
