/*
 * Gives typed access to the views of the fragment_translate layout, so callers do not need their
 * own findViewById calls. Both inflate overloads build the tree from R.layout.fragment_translate
 * and pass its root to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. It looks up each of the twenty-five required child IDs in a fixed order and, only
 * when all are found, passes them with the root to the private constructor. Each public field is
 * final and set once, so one binding always points at the same view objects for its whole life.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.cytatec.stt.speechnotes.R;

/**
 * Instances exist only through bind. A caller holding a binding therefore knows that every listed
 * view was present under the root when it was built.
 */
public final class FragmentTranslateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout. bind has
   * already cast the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  /**
   * A ConstraintLayout helper is still a View subclass. It is looked up like the widgets, and its
   * absence fails bind the same way.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnCopyTranslated;

  @NonNull
  public final MaterialButton btnCopyVoice;

  @NonNull
  public final ConstraintLayout clIconOriginal;

  @NonNull
  public final ConstraintLayout clIconTranslate;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final AppCompatEditText etOriginalText;

  @NonNull
  public final AppCompatEditText etTranslate;

  @NonNull
  public final AppCompatImageView ivArrowSwap;

  @NonNull
  public final AppCompatImageView ivDeleteOriginal;

  @NonNull
  public final AppCompatImageView ivDeleteTranslated;

  @NonNull
  public final AppCompatImageView ivShareOriginal;

  @NonNull
  public final AppCompatImageView ivShareTranslated;

  @NonNull
  public final AppCompatImageView ivSpeakOriginal;

  @NonNull
  public final AppCompatImageView ivSpeakOriginalBlue;

  @NonNull
  public final AppCompatImageView ivSpeakTranslated;

  @NonNull
  public final AppCompatImageView ivSpeakTranslatedBlue;

  @NonNull
  public final AppCompatImageView ivTranslate;

  @NonNull
  public final ProgressBar pbTranslate;

  /**
   * Comes from the shimmer library. It is bound by ID like the platform widgets, so the layout
   * must declare this exact class or a subclass.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final Spinner spinnerLeft;

  @NonNull
  public final Spinner spinnerRight;

  /**
   * Declared as plain View, so any view class under R.id.view passes the typed assignment in bind;
   * only its presence is checked.
   */
  @NonNull
  public final View view;

  /**
   * Private so that the sole path in is bind. That path has already proved every argument non-null
   * before this runs.
   */
  private FragmentTranslateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull Barrier barrier, @NonNull MaterialButton btnCopyTranslated,
      @NonNull MaterialButton btnCopyVoice, @NonNull ConstraintLayout clIconOriginal,
      @NonNull ConstraintLayout clIconTranslate, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRight, @NonNull AppCompatEditText etOriginalText,
      @NonNull AppCompatEditText etTranslate, @NonNull AppCompatImageView ivArrowSwap,
      @NonNull AppCompatImageView ivDeleteOriginal, @NonNull AppCompatImageView ivDeleteTranslated,
      @NonNull AppCompatImageView ivShareOriginal, @NonNull AppCompatImageView ivShareTranslated,
      @NonNull AppCompatImageView ivSpeakOriginal, @NonNull AppCompatImageView ivSpeakOriginalBlue,
      @NonNull AppCompatImageView ivSpeakTranslated,
      @NonNull AppCompatImageView ivSpeakTranslatedBlue, @NonNull AppCompatImageView ivTranslate,
      @NonNull ProgressBar pbTranslate, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull Spinner spinnerLeft, @NonNull Spinner spinnerRight, @NonNull View view) {
    this.rootView = rootView;
    this.adView = adView;
    this.barrier = barrier;
    this.btnCopyTranslated = btnCopyTranslated;
    this.btnCopyVoice = btnCopyVoice;
    this.clIconOriginal = clIconOriginal;
    this.clIconTranslate = clIconTranslate;
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.etOriginalText = etOriginalText;
    this.etTranslate = etTranslate;
    this.ivArrowSwap = ivArrowSwap;
    this.ivDeleteOriginal = ivDeleteOriginal;
    this.ivDeleteTranslated = ivDeleteTranslated;
    this.ivShareOriginal = ivShareOriginal;
    this.ivShareTranslated = ivShareTranslated;
    this.ivSpeakOriginal = ivSpeakOriginal;
    this.ivSpeakOriginalBlue = ivSpeakOriginalBlue;
    this.ivSpeakTranslated = ivSpeakTranslated;
    this.ivSpeakTranslatedBlue = ivSpeakTranslatedBlue;
    this.ivTranslate = ivTranslate;
    this.pbTranslate = pbTranslate;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.spinnerLeft = spinnerLeft;
    this.spinnerRight = spinnerRight;
    this.view = view;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached. The caller must add it somewhere.
   */
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With true and a null parent, the
   * addView call below throws NullPointerException.
   */
  @NonNull
  public static FragmentTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater then returns the layout's own root rather
    // than parent, which is the view bind needs. A non-null parent is still used to give that root
    // matching layout params.
    View root = inflater.inflate(R.layout.fragment_translate, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the returned binding's root is the child that
      // was just added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, so when several views are absent, only the first one in that
   * order is reported. Calling bind on a view that was not inflated from fragment_translate will
   * fail on the first ID it lacks.
   */
  @NonNull
  public static FragmentTranslateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and assigned before each lookup. After a break it still
    // holds the ID whose lookup returned null.
    int id;
    // Every failed lookup breaks to the throw below. The block ends in a return, so control
    // reaches the throw only through a break.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches only the descendants of rootView, not rootView itself. If
      // rootView is not a ViewGroup it returns null at once, and adView, the first ID, is reported
      // as missing.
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

      id = R.id.cl_icon_original;
      ConstraintLayout clIconOriginal = ViewBindings.findChildViewById(rootView, id);
      if (clIconOriginal == null) {
        break missingId;
      }

      id = R.id.cl_icon_translate;
      ConstraintLayout clIconTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clIconTranslate == null) {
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

      id = R.id.et_original_text;
      AppCompatEditText etOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (etOriginalText == null) {
        break missingId;
      }

      id = R.id.et_translate;
      AppCompatEditText etTranslate = ViewBindings.findChildViewById(rootView, id);
      if (etTranslate == null) {
        break missingId;
      }

      id = R.id.iv_arrow_swap;
      AppCompatImageView ivArrowSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSwap == null) {
        break missingId;
      }

      id = R.id.iv_delete_original;
      AppCompatImageView ivDeleteOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteOriginal == null) {
        break missingId;
      }

      id = R.id.iv_delete_translated;
      AppCompatImageView ivDeleteTranslated = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTranslated == null) {
        break missingId;
      }

      id = R.id.iv_share_original;
      AppCompatImageView ivShareOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivShareOriginal == null) {
        break missingId;
      }

      id = R.id.iv_share_translated;
      AppCompatImageView ivShareTranslated = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTranslated == null) {
        break missingId;
      }

      id = R.id.iv_speak_original;
      AppCompatImageView ivSpeakOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakOriginal == null) {
        break missingId;
      }

      id = R.id.iv_speak_original_blue;
      AppCompatImageView ivSpeakOriginalBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakOriginalBlue == null) {
        break missingId;
      }

      id = R.id.iv_speak_translated;
      AppCompatImageView ivSpeakTranslated = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTranslated == null) {
        break missingId;
      }

      id = R.id.iv_speak_translated_blue;
      AppCompatImageView ivSpeakTranslatedBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTranslatedBlue == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      AppCompatImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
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

      // The cast runs only after all twenty-five children were found. A root of another class
      // therefore passes every ID check and then throws ClassCastException here.
      return new FragmentTranslateBinding((ConstraintLayout) rootView, adView, barrier,
          btnCopyTranslated, btnCopyVoice, clIconOriginal, clIconTranslate, clLeft, clRight,
          etOriginalText, etTranslate, ivArrowSwap, ivDeleteOriginal, ivDeleteTranslated,
          ivShareOriginal, ivShareTranslated, ivSpeakOriginal, ivSpeakOriginalBlue,
          ivSpeakTranslated, ivSpeakTranslatedBlue, ivTranslate, pbTranslate, shimmerFrameLayout,
          spinnerLeft, spinnerRight, view);
    }
    // getResourceName turns the int ID into its full name. For example, if spinner_right alone is
    // absent, the message ends with a name of the form package:id/spinner_right.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
