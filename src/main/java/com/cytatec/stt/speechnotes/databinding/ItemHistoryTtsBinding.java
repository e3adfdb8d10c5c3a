/*
 * Finds the six child views of one text-to-speech history card once by id and keeps them as typed
 * fields. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * child in turn and either returns a complete binding or throws, naming the first id it could not
 * find. getRoot hands back the card itself.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cytatec.stt.speechnotes.R;

/**
 * Binding for R.layout.item_history_tts, whose root is a MaterialCardView like the other history
 * items.
 */
public final class ItemHistoryTtsBinding implements ViewBinding {
  /**
   * The card the children were found under; getRoot returns it as the row's view.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as AppCompatTextView, like the copy views of the speech-to-text item.
   */
  @NonNull
  public final AppCompatTextView ivCopy;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSpeak;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvText;

  private ItemHistoryTtsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView ivCopy, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivSpeak,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivSelect = ivSelect;
    this.ivShare = ivShare;
    this.ivSpeak = ivSpeak;
    this.tvDate = tvDate;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the parent only supplies layout params; attaching,
    // when asked, is done by the addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_history_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTtsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id on
    // the first missing view. For example, if iv_copy and iv_select are found but iv_share is not,
    // id holds R.id.iv_share and later ids are never checked.
    missingId: {
      id = R.id.iv_copy;
      AppCompatTextView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemHistoryTtsBinding((MaterialCardView) rootView, ivCopy, ivSelect, ivShare,
          ivSpeak, tvDate, tvText);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
