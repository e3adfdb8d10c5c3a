/*
 * Turns the feedback layout into an object holding its button, text input, progress bar and prompt
 * text, with the ConstraintLayout root exposed as both getRoot() and clFeedback. bind looks up
 * btn_yes, et_feedback, pb_feedback and tv_opinion in that order and builds the binding only when
 * all four exist. Otherwise it throws with the resource name of the first one missing.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.cytatec.stt.speechnotes.R;

/**
 * Binding for R.layout.fragment_feedback. clFeedback and getRoot() are the same object.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnYes;

  /**
   * Not looked up by id. bind assigns the root view itself.
   */
  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final ProgressBar pbFeedback;

  @NonNull
  public final AppCompatTextView tvOpinion;

  /**
   * Private; bind is its only caller, so each field is set exactly once to a view that was found.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnYes, @NonNull ConstraintLayout clFeedback,
      @NonNull AppCompatEditText etFeedback, @NonNull ProgressBar pbFeedback,
      @NonNull AppCompatTextView tvOpinion) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.clFeedback = clFeedback;
    this.etFeedback = etFeedback;
    this.pbFeedback = pbFeedback;
    this.tvOpinion = tvOpinion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the next line adds the root to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_yes is checked before the root cast, so its absence is reported even if the root has
      // the wrong type.
      id = R.id.btn_yes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // The root layout itself is the feedback container.
      ConstraintLayout clFeedback = (ConstraintLayout) rootView;

      id = R.id.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // A missing pb_feedback leaves id at R.id.pb_feedback, which the message after the block
      // then names.
      id = R.id.pb_feedback;
      ProgressBar pbFeedback = ViewBindings.findChildViewById(rootView, id);
      if (pbFeedback == null) {
        break missingId;
      }

      id = R.id.tv_opinion;
      AppCompatTextView tvOpinion = ViewBindings.findChildViewById(rootView, id);
      if (tvOpinion == null) {
        break missingId;
      }

      // rootView fills both the private root and clFeedback.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, btnYes, clFeedback,
          etFeedback, pbFeedback, tvOpinion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view; a view of the wrong type surfaces as
    // ClassCastException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
