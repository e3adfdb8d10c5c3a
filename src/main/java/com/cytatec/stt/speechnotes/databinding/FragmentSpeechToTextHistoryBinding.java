/*
 * Holds typed references to the four child views of the fragment_speech_to_text_history layout
 * plus its ConstraintLayout root. The inflate overloads build the tree and call bind, which looks
 * up the views by id in order, throws a NullPointerException naming the first one it cannot find,
 * and otherwise passes all of them to the private constructor.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatec.stt.speechnotes.R;

public final class FragmentSpeechToTextHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final RecyclerView rvHistoryStt;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private FragmentSpeechToTextHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adView, @NonNull AppCompatImageView ivDelete,
      @NonNull RecyclerView rvHistoryStt, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivDelete = ivDelete;
    this.rvHistoryStt = rvHistoryStt;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechToTextHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_* attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechToTextHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means attaching happens below, and only when requested; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_speech_to_text_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeechToTextHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    // A null lookup breaks out with id holding that view's id; for example, with rvHistoryStt
    // absent the search stops there and tvEmpty is never looked up.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_history_stt;
      RecyclerView rvHistoryStt = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryStt == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSpeechToTextHistoryBinding((ConstraintLayout) rootView, adView, ivDelete,
          rvHistoryStt, tvEmpty);
    }
    // The full resource name, ending in id/rv_history_stt in the example above, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
