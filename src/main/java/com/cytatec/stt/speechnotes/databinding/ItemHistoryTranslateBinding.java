/*
 * Turns one translation history list item into an object with typed references to thirteen child
 * views under a MaterialCardView root. These are mirrored left and right sets, each a
 * ConstraintLayout, a text view, a copy text view and share and speak image views, plus ivSelect,
 * tvDate and an untyped view. Both inflate overloads end in bind, which returns a binding only
 * when every child exists and every cast holds. All fields are final and set once by the private
 * constructor, so a binding never changes which views it points to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cytatec.stt.speechnotes.R;

/**
 * Binding for R.layout.item_history_translate, whose root is a MaterialCardView rather than a
 * ConstraintLayout. Callers get the card type from getRoot().
 */
public final class ItemHistoryTranslateBinding implements ViewBinding {
  /**
   * Holds the same object that bind cast and passed in; getRoot returns it unchanged.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Declared as AppCompatTextView. If the layout has another view type under this id, bind fails
   * with ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final AppCompatTextView ivCopyLeft;

  /**
   * Declared as AppCompatTextView, with the same type rule as ivCopyLeft.
   */
  @NonNull
  public final AppCompatTextView ivCopyRight;

  /**
   * ivSelect and the four share and speak fields below are cast to AppCompatImageView when bind
   * assigns them.
   */
  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivShareLeft;

  @NonNull
  public final AppCompatImageView ivShareRight;

  @NonNull
  public final AppCompatImageView ivSpeakLeft;

  @NonNull
  public final AppCompatImageView ivSpeakRight;

  /**
   * Declared as ConstraintLayout. The lookup result is cast to this type in bind.
   */
  @NonNull
  public final ConstraintLayout llLeft;

  /**
   * Same cast rule as llLeft; each side's container is a separate lookup.
   */
  @NonNull
  public final ConstraintLayout llRight;

  /**
   * tvDate, tvLeft and tvRight are cast to AppCompatTextView, like the copy fields.
   */
  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Typed as plain View, so any view under R.id.view satisfies bind without a cast failure.
   */
  @NonNull
  public final View view;

  /**
   * Takes the root plus thirteen children in field order; bind is the only caller.
   */
  private ItemHistoryTranslateBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView ivCopyLeft, @NonNull AppCompatTextView ivCopyRight,
      @NonNull AppCompatImageView ivSelect, @NonNull AppCompatImageView ivShareLeft,
      @NonNull AppCompatImageView ivShareRight, @NonNull AppCompatImageView ivSpeakLeft,
      @NonNull AppCompatImageView ivSpeakRight, @NonNull ConstraintLayout llLeft,
      @NonNull ConstraintLayout llRight, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvLeft, @NonNull AppCompatTextView tvRight, @NonNull View view) {
    this.rootView = rootView;
    this.ivCopyLeft = ivCopyLeft;
    this.ivCopyRight = ivCopyRight;
    this.ivSelect = ivSelect;
    this.ivShareLeft = ivShareLeft;
    this.ivShareRight = ivShareRight;
    this.ivSpeakLeft = ivSpeakLeft;
    this.ivSpeakRight = ivSpeakRight;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvDate = tvDate;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.view = view;
  }

  /**
   * Narrowed return type, so no cast is needed to use MaterialCardView methods.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the card starts detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false resolves the root's layout params against that
   * parent without adding the view.
   */
  @NonNull
  public static ItemHistoryTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_translate, parent, false);
    // Attaching happens only here, after inflation; parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen required ids are checked in the order below. The first absent one stops the lookups
   * and is reported by resource name.
   */
  @NonNull
  public static ItemHistoryTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The copy views come first; if iv_copy_left is absent, nothing else is looked up and its
      // name is reported.
      id = R.id.iv_copy_left;
      AppCompatTextView ivCopyLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLeft == null) {
        break missingId;
      }

      id = R.id.iv_copy_right;
      AppCompatTextView ivCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRight == null) {
        break missingId;
      }

      id = R.id.iv_select;
      // ivSelect sits between the copy and share lookups, so with both ivSelect and a share icon
      // absent the message names iv_select.
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_share_left;
      AppCompatImageView ivShareLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLeft == null) {
        break missingId;
      }

      id = R.id.iv_share_right;
      AppCompatImageView ivShareRight = ViewBindings.findChildViewById(rootView, id);
      if (ivShareRight == null) {
        break missingId;
      }

      id = R.id.iv_speak_left;
      AppCompatImageView ivSpeakLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakLeft == null) {
        break missingId;
      }

      id = R.id.iv_speak_right;
      AppCompatImageView ivSpeakRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakRight == null) {
        break missingId;
      }

      // Example: an item whose left container has another id passes the seven image and copy
      // lookups and stops here with R.id.ll_left.
      id = R.id.ll_left;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      // ll_right is looked up separately from ll_left, so each side can fail on its own.
      id = R.id.ll_right;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // tv_date is looked up after both containers, so a missing container hides a missing date
      // from the message.
      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_left;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // tv_right is the last text lookup; after it, only R.id.view can still fail.
      id = R.id.tv_right;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The lookup searches only rootView's descendants, so the same id name in other layouts does
      // not interfere.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException after all
      // children were found.
      return new ItemHistoryTranslateBinding((MaterialCardView) rootView, ivCopyLeft, ivCopyRight,
          ivSelect, ivShareLeft, ivShareRight, ivSpeakLeft, ivSpeakRight, llLeft, llRight, tvDate,
          tvLeft, tvRight, view);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
