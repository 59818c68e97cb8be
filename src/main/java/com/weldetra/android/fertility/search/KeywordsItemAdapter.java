package com.weldetra.android.fertility.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.fertility.data.KeyWordsItem;
import java.util.Collections;
import java.util.List;

/**
 * The rows under the search box of FertilitySearchActivity: the server's keywords, then the search
 * history under its title row. The activity swaps {@link #items} and refreshes the list.
 */
public class KeywordsItemAdapter extends RecyclerView.Adapter<KeywordsItemAdapter.ViewHolder> {

  public interface OnItemClickListener {
    void onItemClick(KeyWordsItem item);
  }

  public List<KeyWordsItem> items = Collections.emptyList();
  public OnItemClickListener itemClickListener;

  @NonNull @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(android.R.layout.simple_list_item_1, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    final KeyWordsItem item = items.get(position);
    ((TextView) holder.itemView).setText(item.getDisplayName());
    // The history title row is a heading, not a keyword to pick.
    if ("title".equals(item.getType())) {
      holder.itemView.setOnClickListener(null);
    } else {
      holder.itemView.setOnClickListener(v -> {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(item);
        }
      });
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
      super(itemView);
    }
  }
}
