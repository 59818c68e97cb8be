package com.weldetra.android.utils;

import com.weldetra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home cards a user can hide: their type ids, their bits in the "hide_cards_mask" preference,
 * and the title and name resources the cards settings list shows and logs. A card's bit is
 * 1 << its type, so a mask of 0 shows every card.
 */
public class HomeCardsUtil {
  public static final int CARD_DAILY_TASK = 0;
  public static final int CARD_HEALTH_TIP = 1;
  public static final int CARD_POLL = 2;
  public static final int CARD_NOTES = 3;
  public static final int CARD_PARTNER_DAILY_LOG = 4;

  /** The card type of the health tip card. */
  public static int healthTipCardType = CARD_HEALTH_TIP;

  /** Space between two home cards, in dp. */
  public static int cardSpacing = 8;

  /** The keys the server lists in a user's supported cards, indexed by card type. */
  private static final String[] CARD_KEYS = {
      "daily_task", "health_tip", "poll", "notes", "partner_log"
  };

  private static final int[] TITLE_RES = {
      R.string.home_card_title_daily_task, R.string.home_card_title_health_tip,
      R.string.home_card_title_poll, R.string.home_card_title_notes,
      R.string.home_card_title_partner_log
  };

  private static final int[] NAME_RES = {
      R.string.home_card_name_daily_task, R.string.home_card_name_health_tip,
      R.string.home_card_name_poll, R.string.home_card_name_notes,
      R.string.home_card_name_partner_log
  };

  /** The hide-mask bit of a card type. */
  public static int maskOf(int cardType) {
    return 1 << cardType;
  }

  /** Whether any bit of cardMask is set in hideMask. */
  public static boolean isHidden(int hideMask, int cardMask) {
    return (hideMask & cardMask) != 0;
  }

  public static boolean isCardHidden(int hideMask, int cardType) {
    return isHidden(hideMask, maskOf(cardType));
  }

  public static int showCard(int hideMask, int cardType) {
    return hideMask & ~maskOf(cardType);
  }

  public static int hideCard(int hideMask, int cardType) {
    return hideMask | maskOf(cardType);
  }

  public static int getTitleRes(int cardType) {
    return TITLE_RES[cardType];
  }

  public static int getNameRes(int cardType) {
    return NAME_RES[cardType];
  }

  /**
   * The card types to list, in type order: those whose key is in supportedCards (every card when
   * supportedCards is null), and the partner log card only when a partner is connected.
   */
  public static List<Integer> getCards(boolean isPartnerConnected, String[] supportedCards) {
    List<Integer> cards = new ArrayList<>();
    for (int type = 0; type < CARD_KEYS.length; type++) {
      if (type == CARD_PARTNER_DAILY_LOG && !isPartnerConnected) {
        continue;
      }
      if (supportedCards == null || ArrayUtil.indexOf(supportedCards, CARD_KEYS[type]) >= 0) {
        cards.add(type);
      }
    }
    return cards;
  }
}
