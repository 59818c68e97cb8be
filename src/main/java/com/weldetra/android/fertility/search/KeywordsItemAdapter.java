package com.weldetra.android.fertility.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.KeyWordsItem;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the fertility search screen: the server's keywords for what is typed, then the
 * search history under its "title" heading. FertilitySearchActivity swaps in a new list (items)
 * and refreshes; a click on a keyword row goes to itemClickListener, a heading takes no click.
 */
public class KeywordsItemAdapter extends RecyclerView.Adapter<KeywordsItemAdapter.ViewHolder> {

  public static final int TYPE_KEYWORD = 0;
  public static final int TYPE_TITLE = 1;

  public List<KeyWordsItem> items = Collections.emptyList();
  public OnItemClickListener itemClickListener;

  public interface OnItemClickListener {
    void onItemClick(KeyWordsItem item);
  }

  @Override public final int getItemViewType(int position) {
    return "title".equals(items.get(position).getType()) ? TYPE_TITLE : TYPE_KEYWORD;
  }

  @Override public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layout = viewType == TYPE_TITLE ? R.layout.fertility_search_title_item
        : R.layout.fertility_search_keyword_item;
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
  }

  @Override public final void onBindViewHolder(ViewHolder holder, int position) {
    final KeyWordsItem item = items.get(position);
    holder.name.setText(item.getDisplayName());
    if (holder.getItemViewType() == TYPE_TITLE) {
      holder.itemView.setOnClickListener(null);
      return;
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(item);
        }
      }
    });
  }

  @Override public final int getItemCount() {
    return items.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public ViewHolder(View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.name);
    }
  }
}
