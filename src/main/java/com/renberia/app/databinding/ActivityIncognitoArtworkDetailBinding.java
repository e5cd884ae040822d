/*
 * Binds the artwork detail screen, which has twenty-three required views, to typed fields. These
 * cover the author and description areas, an error view, several image buttons, the like and
 * favorite counts, a tag list, the title, date and description texts, and a divider view. Either
 * inflate overload inflates R.layout.activity_incognito_artwork_detail and passes the tree to
 * bind. bind finds each id in a fixed order and builds the instance only when none is missing.
 * Otherwise it throws naming the first id that was absent.
 */
package com.renberia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravavio.widget.universeview.UniverseView;
import com.renberia.app.R;

public final class ActivityIncognitoArtworkDetailBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind casts the inflated root to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final UniverseView errorView;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivInfoBackground;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  /**
   * This field is typed TextView, unlike the ImageView fields around it. The layout element with
   * this id must be a TextView or subclass, and only TextView methods are available on the field
   * without a cast.
   */
  @NonNull
  public final TextView ivPlayButton;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout llActionButtons;

  @NonNull
  public final ConstraintLayout llStoryInfo;

  /**
   * The tag list is a RecyclerView, so it shows nothing until the screen code gives it an adapter
   * and a layout manager.
   */
  @NonNull
  public final RecyclerView rcStoryTag;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpandAll;

  @NonNull
  public final TextView tvFavoriteNumber;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvPublishedDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the lookup accepts any view class for this id. Only the View API is
   * available through this field.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only constructor caller and all twenty-three fields are non-null views
   * from the same tree.
   */
  private ActivityIncognitoArtworkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAuthor, @NonNull ConstraintLayout clDescription,
      @NonNull UniverseView errorView, @NonNull ImageView ivBackArrow,
      @NonNull ImageView ivBackground, @NonNull ImageView ivComment, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivInfoBackground, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
      @NonNull TextView ivPlayButton, @NonNull ImageView ivShare,
      @NonNull ConstraintLayout llActionButtons, @NonNull ConstraintLayout llStoryInfo,
      @NonNull RecyclerView rcStoryTag, @NonNull TextView tvAuthor, @NonNull TextView tvDescription,
      @NonNull TextView tvExpandAll, @NonNull TextView tvFavoriteNumber,
      @NonNull TextView tvLikeNumber, @NonNull TextView tvPublishedDate,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clAuthor = clAuthor;
    this.clDescription = clDescription;
    this.errorView = errorView;
    this.ivBackArrow = ivBackArrow;
    this.ivBackground = ivBackground;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivInfoBackground = ivInfoBackground;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlayButton = ivPlayButton;
    this.ivShare = ivShare;
    this.llActionButtons = llActionButtons;
    this.llStoryInfo = llStoryInfo;
    this.rcStoryTag = rcStoryTag;
    this.tvAuthor = tvAuthor;
    this.tvDescription = tvDescription;
    this.tvExpandAll = tvExpandAll;
    this.tvFavoriteNumber = tvFavoriteNumber;
    this.tvLikeNumber = tvLikeNumber;
    this.tvPublishedDate = tvPublishedDate;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncognitoArtworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root manually when asked. attachToParent true needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static ActivityIncognitoArtworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_incognito_artwork_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncognitoArtworkDetailBinding bind(@NonNull View rootView) {
    // The id of the first view that is not found is reported in the exception below.
    int id;
    // id is assigned before every search, so a break leaves it naming the missing view. Later
    // steps never run, so at most one missing id is reported even when several are absent.
    missingId: {
      id = R.id.clAuthor;
      // The generic findViewById takes its type from this assignment. A view with this id of a
      // class that is not ConstraintLayout makes bind throw ClassCastException instead of the
      // missing-view message.
      ConstraintLayout clAuthor = rootView.findViewById(id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout clDescription = rootView.findViewById(id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.errorView;
      UniverseView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = rootView.findViewById(id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = rootView.findViewById(id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivInfoBackground;
      ImageView ivInfoBackground = rootView.findViewById(id);
      if (ivInfoBackground == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlayButton;
      TextView ivPlayButton = rootView.findViewById(id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llActionButtons;
      ConstraintLayout llActionButtons = rootView.findViewById(id);
      if (llActionButtons == null) {
        break missingId;
      }

      id = R.id.llStoryInfo;
      ConstraintLayout llStoryInfo = rootView.findViewById(id);
      if (llStoryInfo == null) {
        break missingId;
      }

      id = R.id.rcStoryTag;
      // If an id appears more than once in the tree, findViewById returns only one match, and that
      // is the view stored here.
      RecyclerView rcStoryTag = rootView.findViewById(id);
      if (rcStoryTag == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExpandAll;
      TextView tvExpandAll = rootView.findViewById(id);
      if (tvExpandAll == null) {
        break missingId;
      }

      id = R.id.tvFavoriteNumber;
      TextView tvFavoriteNumber = rootView.findViewById(id);
      if (tvFavoriteNumber == null) {
        break missingId;
      }

      id = R.id.tvLikeNumber;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tvPublishedDate;
      TextView tvPublishedDate = rootView.findViewById(id);
      if (tvPublishedDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-three lookups succeed, and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityIncognitoArtworkDetailBinding((ConstraintLayout) rootView, clAuthor,
          clDescription, errorView, ivBackArrow, ivBackground, ivComment, ivFavorite,
          ivInfoBackground, ivLike, ivMore, ivPlayButton, ivShare, llActionButtons, llStoryInfo,
          rcStoryTag, tvAuthor, tvDescription, tvExpandAll, tvFavoriteNumber, tvLikeNumber,
          tvPublishedDate, tvTitle, viewLine);
    }
    // Example: if every view up to ivComment exists but ivFavorite does not, id is R.id.ivFavorite
    // and the message ends with package:id/ivFavorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
