/*
 * Holds typed references to the views of the fragment_speech_to_text layout so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which looks up each of the 26 child views by id in a fixed order and passes them, with the
 * root, to the private constructor. If any lookup returns null, bind stops at that view and throws
 * a NullPointerException naming its resource, so a binding object exists only when every view was
 * found. The root must also be a ConstraintLayout, because bind casts it.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.cytatec.stt.speechnotes.R;

/**
 * All view fields are final and assigned once in the constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class FragmentSpeechToTextBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnCopyTranslated;

  @NonNull
  public final MaterialButton btnCopyVoice;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final CardView clTranslate;

  @NonNull
  public final ConstraintLayout clTranslateIcon;

  @NonNull
  public final CardView clVoice;

  @NonNull
  public final AppCompatEditText etTranslate;

  @NonNull
  public final AppCompatEditText etVoice;

  @NonNull
  public final AppCompatImageView ivArrowSwap;

  @NonNull
  public final AppCompatImageView ivDeleteTranslated;

  @NonNull
  public final AppCompatImageView ivDeleteVoice;

  /**
   * Declared as a LottieAnimationView; a view of another type under this id would make the
   * assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivMic;

  @NonNull
  public final AppCompatImageView ivShareTranslated;

  @NonNull
  public final AppCompatImageView ivShareVoice;

  @NonNull
  public final AppCompatImageView ivSpeechTranslated;

  @NonNull
  public final AppCompatImageView ivSpeechTranslatedBlue;

  @NonNull
  public final AppCompatImageView ivSpeechVoice;

  @NonNull
  public final AppCompatImageView ivSpeechVoiceBlue;

  @NonNull
  public final ProgressBar pbTranslate;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final Spinner spinnerLeft;

  @NonNull
  public final Spinner spinnerRight;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private, and called only from bind after every lookup has succeeded, which is why each
   * parameter can be marked non-null.
   */
  private FragmentSpeechToTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnCopyTranslated, @NonNull MaterialButton btnCopyVoice,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRight,
      @NonNull CardView clTranslate, @NonNull ConstraintLayout clTranslateIcon,
      @NonNull CardView clVoice, @NonNull AppCompatEditText etTranslate,
      @NonNull AppCompatEditText etVoice, @NonNull AppCompatImageView ivArrowSwap,
      @NonNull AppCompatImageView ivDeleteTranslated, @NonNull AppCompatImageView ivDeleteVoice,
      @NonNull LottieAnimationView ivMic, @NonNull AppCompatImageView ivShareTranslated,
      @NonNull AppCompatImageView ivShareVoice, @NonNull AppCompatImageView ivSpeechTranslated,
      @NonNull AppCompatImageView ivSpeechTranslatedBlue,
      @NonNull AppCompatImageView ivSpeechVoice, @NonNull AppCompatImageView ivSpeechVoiceBlue,
      @NonNull ProgressBar pbTranslate, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull Spinner spinnerLeft, @NonNull Spinner spinnerRight, @NonNull View view) {
    // Stores each reference as given; no view is created or searched for here.
    this.rootView = rootView;
    this.adView = adView;
    this.barrier = barrier;
    this.btnCopyTranslated = btnCopyTranslated;
    this.btnCopyVoice = btnCopyVoice;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.clTranslate = clTranslate;
    this.clTranslateIcon = clTranslateIcon;
    this.clVoice = clVoice;
    this.etTranslate = etTranslate;
    this.etVoice = etVoice;
    this.ivArrowSwap = ivArrowSwap;
    this.ivDeleteTranslated = ivDeleteTranslated;
    this.ivDeleteVoice = ivDeleteVoice;
    this.ivMic = ivMic;
    this.ivShareTranslated = ivShareTranslated;
    this.ivShareVoice = ivShareVoice;
    this.ivSpeechTranslated = ivSpeechTranslated;
    this.ivSpeechTranslatedBlue = ivSpeechTranslatedBlue;
    this.ivSpeechVoice = ivSpeechVoice;
    this.ivSpeechVoiceBlue = ivSpeechVoiceBlue;
    this.pbTranslate = pbTranslate;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.spinnerLeft = spinnerLeft;
    this.spinnerRight = spinnerRight;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSpeechToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the layout_* attributes on the layout's root
    // element, so the root gets no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but false keeps
    // it detached; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_speech_to_text, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, so a missing view still fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentSpeechToTextBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the id of the view
    // that was not found; falling through to the end is impossible because the block ends in a
    // return.
    missingId: {
      // The lookup order decides which id is reported: if both adView and barrier were absent, the
      // message would name adView, because the first break ends the search.
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_copy_translated;
      MaterialButton btnCopyTranslated = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTranslated == null) {
        break missingId;
      }

      id = R.id.btn_copy_voice;
      MaterialButton btnCopyVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyVoice == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.cl_right;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cl_translate;
      CardView clTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clTranslate == null) {
        break missingId;
      }

      id = R.id.cl_translate_icon;
      ConstraintLayout clTranslateIcon = ViewBindings.findChildViewById(rootView, id);
      if (clTranslateIcon == null) {
        break missingId;
      }

      id = R.id.cl_voice;
      CardView clVoice = ViewBindings.findChildViewById(rootView, id);
      if (clVoice == null) {
        break missingId;
      }

      id = R.id.et_translate;
      AppCompatEditText etTranslate = ViewBindings.findChildViewById(rootView, id);
      if (etTranslate == null) {
        break missingId;
      }

      id = R.id.et_voice;
      AppCompatEditText etVoice = ViewBindings.findChildViewById(rootView, id);
      if (etVoice == null) {
        break missingId;
      }

      id = R.id.iv_arrow_swap;
      AppCompatImageView ivArrowSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSwap == null) {
        break missingId;
      }

      id = R.id.iv_delete_translated;
      AppCompatImageView ivDeleteTranslated = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTranslated == null) {
        break missingId;
      }

      id = R.id.iv_delete_voice;
      AppCompatImageView ivDeleteVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVoice == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      LottieAnimationView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_share_translated;
      AppCompatImageView ivShareTranslated = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTranslated == null) {
        break missingId;
      }

      id = R.id.iv_share_voice;
      AppCompatImageView ivShareVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivShareVoice == null) {
        break missingId;
      }

      id = R.id.iv_speech_translated;
      AppCompatImageView ivSpeechTranslated = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechTranslated == null) {
        break missingId;
      }

      id = R.id.iv_speech_translated_blue;
      AppCompatImageView ivSpeechTranslatedBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechTranslatedBlue == null) {
        break missingId;
      }

      id = R.id.iv_speech_voice;
      AppCompatImageView ivSpeechVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechVoice == null) {
        break missingId;
      }

      id = R.id.iv_speech_voice_blue;
      AppCompatImageView ivSpeechVoiceBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechVoiceBlue == null) {
        break missingId;
      }

      id = R.id.pb_translate;
      ProgressBar pbTranslate = ViewBindings.findChildViewById(rootView, id);
      if (pbTranslate == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.spinner_left;
      Spinner spinnerLeft = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeft == null) {
        break missingId;
      }

      id = R.id.spinner_right;
      Spinner spinnerRight = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRight == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, even when
      // every child view was found.
      return new FragmentSpeechToTextBinding((ConstraintLayout) rootView, adView, barrier,
          btnCopyTranslated, btnCopyVoice, clLeft, clRight, clTranslate, clTranslateIcon, clVoice,
          etTranslate, etVoice, ivArrowSwap, ivDeleteTranslated, ivDeleteVoice, ivMic,
          ivShareTranslated, ivShareVoice, ivSpeechTranslated, ivSpeechTranslatedBlue,
          ivSpeechVoice, ivSpeechVoiceBlue, pbTranslate, shimmerFrameLayout, spinnerLeft,
          spinnerRight, view);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name,
    // ending in id/adView when adView is the missing view, and throws Resources.NotFoundException
    // if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
