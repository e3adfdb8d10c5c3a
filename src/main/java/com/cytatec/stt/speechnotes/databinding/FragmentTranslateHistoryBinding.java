/*
 * Gives typed access to the three views of the fragment_translate_history layout. The inflate
 * overloads build that layout and hand its root to bind. bind looks up iv_delete,
 * rv_history_translate and tv_empty in that order and throws on the first one it cannot find. Only
 * a complete set reaches the private constructor, so every field of a returned binding is
 * non-null.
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

public final class FragmentTranslateHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final RecyclerView rvHistoryTranslate;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private FragmentTranslateHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull RecyclerView rvHistoryTranslate,
      @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rvHistoryTranslate = rvHistoryTranslate;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws NullPointerException at addView. The
   * inflater itself is always told not to attach, so it returns the layout root.
   */
  @NonNull
  public static FragmentTranslateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_translate_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds these IDs beneath rootView. The root itself is never matched,
   * because the lookup searches only its children.
   */
  @NonNull
  public static FragmentTranslateHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_history_translate;
      RecyclerView rvHistoryTranslate = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryTranslate == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the three lookups. A root of another type fails with
      // ClassCastException rather than the missing-ID message.
      return new FragmentTranslateHistoryBinding((ConstraintLayout) rootView, ivDelete,
          rvHistoryTranslate, tvEmpty);
    }
    // id still holds the last ID tried, which is the missing one. It is reported by its full
    // resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
