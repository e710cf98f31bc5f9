/*
 * Gives one video education card typed access to its thumbnail image and to its category, duration
 * and title text views, all from the item_video_education layout. inflate builds the card and
 * passes its root to bind, and bind can also wrap a card inflated elsewhere. bind finds the four
 * views in order and throws naming the first absent ID, so a returned holder has every field set.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;

public final class ItemVideoEducationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoEducationBinding(@NonNull CardView rootView, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvCategory, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.tvCategory = tvCategory;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but unattached gives the card layout params from parent. It is
    // added only if attachToParent is true, and a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.item_video_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEducationBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null leaves the block with id still set to that view's ID.
    missingId: {
      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView and must be one.
      return new ItemVideoEducationBinding((CardView) rootView, ivThumbnail, tvCategory,
          tvDuration, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
