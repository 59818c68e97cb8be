/*
 * List adapter over card type ids, one row per card with a title and an on/off switch. getView
 * reuses rows through the holder stored in each view's tag. It then binds the row to the card at
 * that position and reads the hide-cards mask to set the switch.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldetra.android.R;
import com.weldetra.android.utils.HomeCardsUtil;

import java.util.List;

public class MyCardsAdapter extends BaseAdapter
{
  private Context context;
  private List<Integer> cards;

  public MyCardsAdapter(Context context, List<Integer> cards)
  {
    this.context = context;
    this.cards = cards;
  }

  public int getCount()
  {
    return this.cards.size();
  }

  public Object getItem(int position) {
    return getCardType(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    MyCardsAdapter$ViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.item_cards_configuration, parent, false);
      holder = new MyCardsAdapter$ViewHolder(this, this.context, convertView);
      convertView.setTag(holder);
    }
    else
    {
      holder = (MyCardsAdapter$ViewHolder)convertView.getTag();
    }
    Integer cardType = getCardType(position);
    // cardType must be set before setChecked below, because setChecked can fire the holder's
    // switch listener, which reads it.
    holder.cardType = cardType.intValue();
    int titleRes = HomeCardsUtil.getTitleRes(cardType.intValue());
    holder.title.setText(titleRes);
    int mask = holder.prefs.getInt("hide_cards_mask", 0);
    // The switch shows the inverse of the hidden state: checked means the card is shown.
    holder.enableSwitch.setChecked(!HomeCardsUtil.isCardHidden(mask, cardType));
    return convertView;
  }

  private Integer getCardType(int position)
  {
    return this.cards.get(position);
  }
}
