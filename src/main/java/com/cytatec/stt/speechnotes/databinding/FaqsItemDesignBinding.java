/*
 * Turns one FAQ list item layout into an object holding its description container and four text
 * views, with the CardView root exposed as both getRoot() and cvFaqs. bind checks cl_desc,
 * tv_description, tv_heading, tv_number and tv_plus in that order. The first id not found below
 * the root ends the lookups and is reported by resource name in a NullPointerException.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatec.stt.speechnotes.R;

/**
 * Binding for R.layout.faqs_item_design. cvFaqs and getRoot() are the same CardView.
 */
public final class FaqsItemDesignBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clDesc;

  /**
   * Not looked up by id. bind assigns the root view itself.
   */
  @NonNull
  public final CardView cvFaqs;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvHeading;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvPlus;

  /**
   * Private and called only from bind after all five lookups succeed, so every public field is
   * non-null.
   */
  private FaqsItemDesignBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clDesc,
      @NonNull CardView cvFaqs, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvHeading, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvPlus) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.cvFaqs = cvFaqs;
    this.tvDescription = tvDescription;
    this.tvHeading = tvHeading;
    this.tvNumber = tvNumber;
    this.tvPlus = tvPlus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqsItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqsItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but never attaching lets the card take parent's layout params, while
    // the caller chooses whether to add it.
    View root = inflater.inflate(R.layout.faqs_item_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqsItemDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_desc is checked before the root is cast, so a missing cl_desc is reported even when the
      // root is not a CardView; otherwise a wrong root type throws ClassCastException.
      id = R.id.cl_desc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      // The root layout itself is the clickable card.
      CardView cvFaqs = (CardView) rootView;

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      AppCompatTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      AppCompatTextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as cvFaqs; both casts target the same CardView.
      return new FaqsItemDesignBinding((CardView) rootView, clDesc, cvFaqs, tvDescription,
          tvHeading, tvNumber, tvPlus);
    }
    // Example: with tv_heading absent, the lookups for cl_desc and tv_description pass and id is
    // left as R.id.tv_heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
