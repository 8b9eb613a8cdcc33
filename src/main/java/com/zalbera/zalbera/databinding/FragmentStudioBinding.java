package com.zalbera.zalbera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbera.zalbera.R;

public final class FragmentStudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView studioRecordingsRecycler;

  private FragmentStudioBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView studioRecordingsRecycler) {
    this.rootView = rootView;
    this.studioRecordingsRecycler = studioRecordingsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.studio_recordings_recycler;
      RecyclerView studioRecordingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (studioRecordingsRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentStudioBinding((LinearLayout) rootView, studioRecordingsRecycler);
    }
    // Here id can only be the recycler's, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
