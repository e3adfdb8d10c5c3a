/*
 * Finds the three views of the text-to-speech history layout by ID and keeps them as typed,
 * non-null fields behind a ConstraintLayout root. inflate loads the layout and passes its root to
 * bind. bind checks each view in turn and throws, naming the first missing ID, instead of
 * returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatec.stt.speechnotes.R;

public final class FragmentTextToSpeechHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final RecyclerView rvHistoryTts;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Private, so only bind creates instances, after confirming that all three views exist.
   */
  private FragmentTextToSpeechHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull RecyclerView rvHistoryTts,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rvHistoryTts = rvHistoryTts;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextToSpeechHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToSpeechHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards; a true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_text_to_speech_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextToSpeechHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first view not found jumps past the return to the
    // throw below.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_history_tts;
      RecyclerView rvHistoryTts = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryTts == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new FragmentTextToSpeechHistoryBinding((ConstraintLayout) rootView, ivDelete,
          rvHistoryTts, tvEmpty);
    }
    // Converts the numeric ID of the failed lookup into its resource name, so the exception
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
