/*
 * Holds the single text view of the item_motivation layout together with its CardView root.
 * inflate creates the layout and hands it to bind. bind looks up tvMotivationText by ID and throws
 * a NullPointerException naming that ID when it is absent.
 */
package com.valretia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valretia.app.R;

public final class ItemMotivationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvMotivationText;

  private ItemMotivationBinding(@NonNull CardView rootView, @NonNull TextView tvMotivationText) {
    this.rootView = rootView;
    this.tvMotivationText = tvMotivationText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card is returned unattached and gets its layout params only when a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView, so the returned root is the card and not the parent.
    View root = inflater.inflate(R.layout.item_motivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMotivationText;
      TextView tvMotivationText = ViewBindings.findChildViewById(rootView, id);
      if (tvMotivationText == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding any other root type throws ClassCastException.
      return new ItemMotivationBinding((CardView) rootView, tvMotivationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
