/*
 * Binds the item_drawer_design layout: the root container, an arrow image and two text views. The
 * inflate overloads create the tree and pass its root to bind. bind takes clDrawer straight from
 * the root, then looks up iv_arrow, tv_title and tv_version in that order. Any missing ID ends in
 * a NullPointerException that names it. The root and clDrawer fields refer to the same object, so
 * getRoot() and clDrawer are interchangeable.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatec.stt.speechnotes.R;

public final class ItemDrawerDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID. bind assigns the root object itself here, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout clDrawer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  private ItemDrawerDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDrawer, @NonNull AppCompatImageView ivArrow,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clDrawer = clDrawer;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other lookups, the clDrawer cast runs first. A root that is not a ConstraintLayout
   * throws ClassCastException before any child ID is checked.
   */
  @NonNull
  public static ItemDrawerDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the drawer item container.
      ConstraintLayout clDrawer = (ConstraintLayout) rootView;

      // The lookup searches below the root only. The root's own ID, whatever it is, is never used
      // here.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. That cast cannot fail, since the
      // same cast already succeeded for clDrawer.
      return new ItemDrawerDesignBinding((ConstraintLayout) rootView, clDrawer, ivArrow, tvTitle,
          tvVersion);
    }
    // Reached only by a break, with id set to the first of the three child IDs that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
