/*
 * Looks up the views of the text-to-speech fragment layout by ID and holds them as typed, non-null
 * fields, so callers reach them without their own lookups. One of the two inflate overloads
 * inflates the layout resource and hands the root to bind, or a caller with an already inflated
 * root calls bind directly. bind checks every required view in a fixed order and builds an
 * instance only when all are present. When a view is absent, bind throws with that view's resource
 * name instead of returning a partial result.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.cytatec.stt.speechnotes.R;

public final class FragmentTextToSpeechBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the inflated root to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is final and set once in the constructor, and bind has already
   * rejected null for each, so callers can use them without null checks.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnCopyOriginal;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clPlayPause;

  @NonNull
  public final ConstraintLayout clSpeedRate;

  @NonNull
  public final AppCompatEditText etOriginalText;

  @NonNull
  public final AppCompatImageView ivDeleteOriginal;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivShareOriginal;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final ProgressBar pbSpeak;

  @NonNull
  public final ProgressBar pbTranslate;

  @NonNull
  public final AppCompatSeekBar sbVolume;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvSlow;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final TextView tvVeryFast;

  @NonNull
  public final TextView tvVerySlow;

  /**
   * Private, so instances come only from bind, and each argument has already passed that method's
   * null check.
   */
  private FragmentTextToSpeechBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adView, @NonNull Barrier barrier, @NonNull MaterialButton btnCopyOriginal,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clPlayPause,
      @NonNull ConstraintLayout clSpeedRate, @NonNull AppCompatEditText etOriginalText,
      @NonNull AppCompatImageView ivDeleteOriginal, @NonNull AppCompatImageView ivForward,
      @NonNull AppCompatImageView ivPause, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivShareOriginal, @NonNull AppCompatImageView ivVolume,
      @NonNull ProgressBar pbSpeak, @NonNull ProgressBar pbTranslate,
      @NonNull AppCompatSeekBar sbVolume, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull Spinner spinner, @NonNull TextView tvFast, @NonNull TextView tvNormal,
      @NonNull TextView tvSlow, @NonNull AppCompatTextView tvSpeed, @NonNull TextView tvVeryFast,
      @NonNull TextView tvVerySlow) {
    this.rootView = rootView;
    this.adView = adView;
    this.barrier = barrier;
    this.btnCopyOriginal = btnCopyOriginal;
    this.clLeft = clLeft;
    this.clPlayPause = clPlayPause;
    this.clSpeedRate = clSpeedRate;
    this.etOriginalText = etOriginalText;
    this.ivDeleteOriginal = ivDeleteOriginal;
    this.ivForward = ivForward;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivShareOriginal = ivShareOriginal;
    this.ivVolume = ivVolume;
    this.pbSpeak = pbSpeak;
    this.pbTranslate = pbTranslate;
    this.sbVolume = sbVolume;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.spinner = spinner;
    this.tvFast = tvFast;
    this.tvNormal = tvNormal;
    this.tvSlow = tvSlow;
    this.tvSpeed = tvSpeed;
    this.tvVeryFast = tvVeryFast;
    this.tvVerySlow = tvVerySlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root view gets no layout params from a parent
   * container.
   */
  @NonNull
  public static FragmentTextToSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true; parent is still
    // passed so the root gets layout params fitting that container. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_text_to_speech, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if bind throws for a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTextToSpeechBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it names exactly the view that
    // failed.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw at its end. Lookups run in
    // a fixed order and stop at the first miss: if both adView and spinner were absent, only
    // adView would be reported.
    missingId: {
      id = R.id.adView;
      // The lookup searches the views under rootView by ID and returns null when none matches. Its
      // generic result is cast to the declared type at this assignment, so a view with a matching
      // ID but a different class throws ClassCastException rather than breaking out.
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_copy_original;
      MaterialButton btnCopyOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyOriginal == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_play_pause;
      ConstraintLayout clPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (clPlayPause == null) {
        break missingId;
      }

      id = R.id.cl_speed_rate;
      ConstraintLayout clSpeedRate = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedRate == null) {
        break missingId;
      }

      id = R.id.et_original_text;
      AppCompatEditText etOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (etOriginalText == null) {
        break missingId;
      }

      id = R.id.iv_delete_original;
      AppCompatImageView ivDeleteOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOriginal == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      AppCompatImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_share_original;
      AppCompatImageView ivShareOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivShareOriginal == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      AppCompatImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.pb_speak;
      ProgressBar pbSpeak = ViewBindings.findChildViewById(rootView, id);
      if (pbSpeak == null) {
        break missingId;
      }

      id = R.id.pb_translate;
      ProgressBar pbTranslate = ViewBindings.findChildViewById(rootView, id);
      if (pbTranslate == null) {
        break missingId;
      }

      id = R.id.sb_volume;
      AppCompatSeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      // The shimmer view is a class from the Facebook Shimmer library; it is looked up and checked
      // the same way as the platform widgets.
      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_fast;
      TextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_slow;
      TextView tvSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvSlow == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_very_fast;
      TextView tvVeryFast = ViewBindings.findChildViewById(rootView, id);
      if (tvVeryFast == null) {
        break missingId;
      }

      // This is the last of the 24 required lookups; reaching the return below means none of them
      // was null.
      id = R.id.tv_very_slow;
      TextView tvVerySlow = ViewBindings.findChildViewById(rootView, id);
      if (tvVerySlow == null) {
        break missingId;
      }

      // Reached only when all 24 views were found. The root itself is cast to ConstraintLayout
      // here and is not null-checked, so a root of another class fails with ClassCastException.
      return new FragmentTextToSpeechBinding((ConstraintLayout) rootView, adView, barrier,
          btnCopyOriginal, clLeft, clPlayPause, clSpeedRate, etOriginalText, ivDeleteOriginal,
          ivForward, ivPause, ivPlay, ivShareOriginal, ivVolume, pbSpeak, pbTranslate, sbVolume,
          shimmerFrameLayout, spinner, tvFast, tvNormal, tvSlow, tvSpeed, tvVeryFast, tvVerySlow);
    }
    // Turns the numeric ID into its resource name, such as
    // com.cytatec.stt.speechnotes:id/tv_speed, so the failure message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a null return, so inflate
    // and bind either yield a complete binding or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
