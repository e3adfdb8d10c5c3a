/*
 * Turns the FAQ screen layout into an object holding its ConstraintLayout root and the
 * RecyclerView rvFaqs. inflate inflates without attaching, optionally adds the root to parent,
 * then calls bind. bind looks up rv_faqs and throws a NullPointerException naming it if it is
 * absent.
 */
package com.cytatec.stt.speechnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytatec.stt.speechnotes.R;

/**
 * Binding for R.layout.fragment_f_a_qs, whose only required child is the list rvFaqs.
 */
public final class FragmentFAQsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFaqs;

  /**
   * Private, reached only from bind once rv_faqs was found.
   */
  private FragmentFAQsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvFaqs) {
    this.rootView = rootView;
    this.rvFaqs = rvFaqs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFAQsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFAQsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_f_a_qs, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFAQsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this one id is required, so the missing-view message can name no other.
      id = R.id.rv_faqs;
      RecyclerView rvFaqs = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqs == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentFAQsBinding((ConstraintLayout) rootView, rvFaqs);
    }
    // The resource name of R.id.rv_faqs, read from the root's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
