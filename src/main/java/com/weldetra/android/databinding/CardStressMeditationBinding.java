package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The stress card's meditation include, bound by CardStressBindingImpl.bindMeditation. Field names
 * differ from the layout ids they are looked up by: the root is the container, icPlay the play
 * icon, meditationBgView the card background, meditationPackageNameView the title,
 * meditationSessionCard the play button, meditationSessionCountView and meditationSessionNameView
 * the session count and title.
 */
public final class CardStressMeditationBinding implements ViewBinding {
  public final LinearLayoutCompat container;

  public final ImageView playIcon;

  public final View cardBackground;

  public final TextView freeLabel;

  public final TextView titleText;

  public final ConstraintLayout playButton;

  public final TextView sessionCountText;

  public final TextView sessionTitleText;

  public CardStressMeditationBinding(LinearLayoutCompat container, ImageView playIcon,
      View cardBackground, TextView freeLabel, TextView titleText, ConstraintLayout playButton,
      TextView sessionCountText, TextView sessionTitleText) {
    this.container = container;
    this.playIcon = playIcon;
    this.cardBackground = cardBackground;
    this.freeLabel = freeLabel;
    this.titleText = titleText;
    this.playButton = playButton;
    this.sessionCountText = sessionCountText;
    this.sessionTitleText = sessionTitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }
}
