/*
 * Turns the splash layout into an object holding typed references to its logo image and two text
 * views, with the root layout exposed both as getRoot() and as clSplash. inflate never attaches
 * during inflation, then hands the tree to bind. bind checks iv_logo, tv_speechy and tv_tts in
 * that order and throws for the first one absent.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatec.stt.speechnotes.R;

/**
 * Binding for R.layout.activity_splash. clSplash and getRoot() are the same object.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. bind assigns the root view itself.
   */
  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvSpeechy;

  @NonNull
  public final AppCompatTextView tvTts;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplash, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvSpeechy, @NonNull AppCompatTextView tvTts) {
    this.rootView = rootView;
    this.clSplash = clSplash;
    this.ivLogo = ivLogo;
    this.tvSpeechy = tvSpeechy;
    this.tvTts = tvTts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view joins parent on the next line, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before any id is
      // checked.
      ConstraintLayout clSplash = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_speechy;
      AppCompatTextView tvSpeechy = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechy == null) {
        break missingId;
      }

      id = R.id.tv_tts;
      AppCompatTextView tvTts = ViewBindings.findChildViewById(rootView, id);
      if (tvTts == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as clSplash, so both fields hold one
      // object.
      return new ActivitySplashBinding((ConstraintLayout) rootView, clSplash, ivLogo, tvSpeechy,
          tvTts);
    }
    // Example: if only tv_tts is missing, id equals R.id.tv_tts here and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
