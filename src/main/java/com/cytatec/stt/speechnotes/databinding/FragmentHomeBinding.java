/*
 * Turns the home screen layout into an object holding four CardViews, a FrameLayout and a
 * ShimmerFrameLayout under a ScrollView root. Its fields and lookups match FragmentHistoryBinding,
 * except for cvHistory, which is checked first. bind either returns a fully populated binding or
 * throws, naming the first of the six ids it could not find. A root that is not a ScrollView
 * throws ClassCastException once all six are found.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cytatec.stt.speechnotes.R;

/**
 * Binding for R.layout.fragment_home, whose root is a ScrollView.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cvHistory;

  @NonNull
  public final CardView cvSpeechToText;

  @NonNull
  public final CardView cvTextToSpeech;

  @NonNull
  public final CardView cvWriteTranslator;

  @NonNull
  public final FrameLayout flNativeAd;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private; bind passes only views already checked for null, so all six public fields are
   * non-null.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull CardView cvHistory,
      @NonNull CardView cvSpeechToText, @NonNull CardView cvTextToSpeech,
      @NonNull CardView cvWriteTranslator, @NonNull FrameLayout flNativeAd,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.cvHistory = cvHistory;
    this.cvSpeechToText = cvSpeechToText;
    this.cvTextToSpeech = cvTextToSpeech;
    this.cvWriteTranslator = cvWriteTranslator;
    this.flNativeAd = flNativeAd;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; adding to parent happens below and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cv_history comes first, so a layout missing both it and a later card reports cv_history.
      id = R.id.cv_history;
      CardView cvHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvHistory == null) {
        break missingId;
      }

      id = R.id.cv_speech_to_text;
      CardView cvSpeechToText = ViewBindings.findChildViewById(rootView, id);
      if (cvSpeechToText == null) {
        break missingId;
      }

      id = R.id.cv_text_to_speech;
      CardView cvTextToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (cvTextToSpeech == null) {
        break missingId;
      }

      id = R.id.cv_write_translator;
      CardView cvWriteTranslator = ViewBindings.findChildViewById(rootView, id);
      if (cvWriteTranslator == null) {
        break missingId;
      }

      // The FrameLayout and ShimmerFrameLayout are required like the cards; the binding does not
      // load or start anything in them.
      id = R.id.fl_native_ad;
      FrameLayout flNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAd == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ScrollView) rootView, cvHistory, cvSpeechToText,
          cvTextToSpeech, cvWriteTranslator, flNativeAd, shimmerLayout);
    }
    // Example: if only cv_write_translator is absent, three lookups succeed and id is
    // R.id.cv_write_translator here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
