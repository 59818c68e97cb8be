/*
 * Binds an author's avatar into an ImageView and makes tapping it open that author's profile.
 * Picasso loads the author's profile image URL, or a default drawable when there is no author or
 * no image, and either way the result is fitted, center-cropped and rounded. A click listener then
 * starts the profile screen with a shared-element transition from the tapped image.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.app.Activity;
import android.content.Intent;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.profile.UserProfile;
import com.weldetra.android.prime.utils.ImageHelper.RoundTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AuthorImageHelper {

  public static void bindProfileImage(ImageView imageView,
                                      final Author author,
                                      final Activity activity) {
    imageView.setVisibility(View.VISIBLE);
    String authorImage = (author == null) ? null : author.getProfileImage();
    // An empty string is handled the same as a null author or a null image, so it also falls back
    // to the default drawable.
    if (!TextUtils.isEmpty(authorImage)) {
      RequestCreator creator = Picasso
          .with(activity)
          .load(authorImage);
      creator.fit();
      creator.centerCrop()
          .transform(new RoundTransformation())
          .into(imageView, null);
    } else {
      RequestCreator creator = Picasso
          .with(activity)
          .load(R.drawable.drawer_default_user);
      creator.fit();
      creator.centerCrop()
          .transform(new RoundTransformation())
          .into(imageView, null)
      ;
    }

    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With a null author the view still gets this listener, but clicks do nothing.
        if (author != null) {
          ActivityOptionsCompat options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                new Pair<View, String>(v, "community:profile:image"));
          Intent i = UserProfile.createIntent(activity, author);
          ActivityCompat.startActivity(activity, i, options.toBundle());
        }
      }
    });

  }
}
