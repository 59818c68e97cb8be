/*
 * Backs a list of the user's groups in which each row can be dragged to the right to reveal a
 * delete button beneath it. getView binds a SwipableItem<Group> into a recycled ViewHolder and
 * restores the open or closed state from the item's swiped flag. The holder's touch listener feeds
 * a GestureDetector that moves the row while the user drags and snaps it open or closed on release
 * or fling. When a snap animation on the content ends, the holder writes the resulting state back
 * into the item, so the state survives view recycling. Tapping delete slides the row away and then
 * posts an OnLeaveGroupEvent with the row's position on the Train; the adapter's own list changes
 * only through removeItem.
 */
package com.weldetra.android.prime.community.adapter;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.event.OnLeaveGroupEvent;
import com.weldetra.android.prime.community.ui.GroupDetailActivity;
import com.weldetra.android.prime.community.ui.utils.SwipableItem;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.utils.ImageHelper;
import com.weldetra.android.trion.utils.ImageHelper.RoundTransformationWithRadius;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyGroupsAdapter extends BaseAdapter {
  private final int layoutId = R.layout.community_my_groups_item;
  /**
   * This list is shared by reference with the caller. Holders write each element's swiped flag
   * back into it, and removeItem mutates it directly.
   */
  public ArrayList<SwipableItem<Group>> items;
  Context context;
  private Train train;


  public MyGroupsAdapter(Context context, Train train,
                         ArrayList<SwipableItem<Group>> items) {
    this.context = context;
    this.train = train;
    this.items = items;
  }

  @Override public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override public int getCount() {
    return items.size();
  }

  /**
   * The id is the position itself, so ids shift whenever an earlier item is removed.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  final public SwipableItem<Group> getItemAt(int i) {
    return items.get(i);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
      // A holder is created once per inflated row, and the gesture and animation listeners it
      // installs stay with that row view across rebinds.
      holder = new ViewHolder(this, context, convertView, train);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    SwipableItem<Group> item = getItemAt(position);
    // Records which item this recycled holder now shows. The tap, slide-end and remove listeners
    // all read this field at the moment they fire, not when they were created.
    holder.position = position;
    boolean swiped = item.swiped;
    Group group = item.item;
    // Undo the slide-up and fade left by the delete animation, which would otherwise leave a
    // recycled row invisible.
    holder.itemView.setTranslationY(0f);
    holder.itemView.setAlpha(1f);
    if (swiped) {
      // Reopens a row stored as swiped. Before the row's first layout the button width is still 0,
      // so such a row shows closed until it is bound again.
      holder.swipeOffset = holder.deleteButton.getWidth();
      holder.content.setTranslationX(holder.deleteButton.getWidth());
      holder.dragHandle.setTranslationX(holder.deleteButton.getWidth());
      holder.swipeRegion.setTranslationX(holder.deleteButton.getWidth());
    } else {
      holder.swipeOffset = 0;
      holder.content.setTranslationX(0);
      holder.dragHandle.setTranslationX(0);
      holder.swipeRegion.setTranslationX(0);
    }

    holder.title.setText(group.getName());
    holder.members.setText(Html.fromHtml(
      holder.context.getResources().getString(
        R.string.community_group_members, group.getMembersDisplay())));
    holder.creator.setText(Html.fromHtml(
      holder.context.getResources().getString(
        R.string.community_group_creator, group.getCreatorName())));



    String profileUrl = group.getImage();

    int roundPixels = 2;
    float densityMultiplier =
      holder.context.getResources().getDisplayMetrics().density;

    Drawable placeholder = Group.generateRoundCornerPlaceholderImage(
      holder.context,
      roundPixels, group,
      holder.context.getResources().getDimensionPixelSize(
        R.dimen.community_group_image_width),
      holder.context.getResources().getDimensionPixelSize(
        R.dimen.community_group_image_height),
      holder.context.getResources().getColor(R.color.category_discover));
    if (TextUtils.isEmpty(profileUrl)) {
      holder.profileImage.setImageDrawable(placeholder);
      // Cancel any load still pending for this recycled ImageView, so an image requested for an
      // earlier row cannot replace the placeholder.
      Picasso.with(holder.context).cancelRequest(holder.profileImage);
    } else {
      // Only the density is truncated to an int before it is multiplied, so a density of 2.625
      // gives 2 * 2 = 4 px of corner radius.
      ImageHelper.loadImage(holder.context, profileUrl, placeholder,
        new RoundTransformationWithRadius(
          (int) densityMultiplier * roundPixels), holder.profileImage);
    }

    // The category color is a string parsed by Color.parseColor. Without one, the bar uses
    // category_discover, the same color passed in for the placeholder.
    holder.colorBar.setBackgroundColor(group.getCategoryColor() != null
      ? Color.parseColor(group.getCategoryColor())
      : holder.context.getResources().getColor(R.color.category_discover));

    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The row slides up by its own height while fading out over 200 ms. removeListener then
        // reports the position, and the reset near the top of getView restores the view when it is
        // recycled.
        holder.itemView.animate().translationY(-holder.itemView.getHeight()).alpha(0f)
          .setDuration(200).setListener(holder.removeListener).start();
      }
    });

    return convertView;
  }

  /**
   * Removes by equality and does not call notifyDataSetChanged, so the caller must refresh the
   * list afterwards.
   */
  public final void removeItem(SwipableItem<Group> item) {
    items.remove(item);
  }

  static class ViewHolder {
    Context context;
    View itemView, content, deleteButton, dragHandle, swipeRegion;
    ImageView profileImage;
    TextView title, members, creator;
    View colorBar;
    /**
     * The current horizontal reveal in pixels; onScroll keeps it between 0 and the delete button's
     * width.
     */
    int swipeOffset = 0;
    int position;
    final MyGroupsAdapter adapter;
    Train train;
    GestureDetector gestureDetector;

    public ViewHolder(final MyGroupsAdapter adapter,
                      Context context, final View itemView,
                      Train train) {
      this.adapter = adapter;
      this.context = context;
      this.itemView = itemView;
      this.train = train;
      content = ButterKnife.findById(itemView, R.id.content);
      profileImage = (ImageView) ButterKnife.findById(itemView, R.id.profile);
      title = (TextView) ButterKnife.findById(itemView, R.id.title);
      members = (TextView) ButterKnife.findById(itemView, R.id.members);
      creator = (TextView) ButterKnife.findById(itemView, R.id.creator);
      colorBar = ButterKnife.findById(itemView, R.id.color);
      dragHandle = ButterKnife.findById(itemView, R.id.drag_handle);
      deleteButton = ButterKnife.findById(itemView, R.id.delete);
      swipeRegion = ButterKnife.findById(itemView, R.id.swipe_region);

      // stretch the swipe region, delete button and drag handle to the item's height
      itemView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            swipeRegion.getLayoutParams().height = itemView.getHeight();
            swipeRegion.requestLayout();
            deleteButton.getLayoutParams().height = itemView.getHeight();
            deleteButton.requestLayout();
            dragHandle.getLayoutParams().height = itemView.getHeight();
            dragHandle.requestLayout();
            // Runs once: the listener removes itself, using the API 16 method name where it is
            // available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
              itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
          }
        });

      // save the swiped state once the animation's finished
      content.animate().setListener(slideListener);

      gestureDetector = new GestureDetector(context, gestureListener);

      swipeRegion.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // The detector sees each event before the switch below, so on ACTION_UP any onFling
          // callback has already run when the threshold branch starts.
          gestureDetector.onTouchEvent(event);
          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              // A new touch stops any snap in progress, so the drag continues from where the row
              // currently rests.
              cancelAnimations();
              break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
              // snap open past half of the drag handle, otherwise snap closed
              if (swipeOffset > dragHandle.getWidth() / 2) {
                if (deleteButton.getWidth() != 0) {
                  cancelAnimations();
                  swipeRegion.setTranslationX(deleteButton.getWidth());
                  // The time is proportional to the distance left to travel. With a 300 px button
                  // and a 150 px offset, opening takes 200 - 150*200/300 = 100 ms; closing from
                  // the same point also takes 150*200/300 = 100 ms.
                  final int duration = 200 - swipeOffset * 200 / deleteButton.getWidth();
                  float endValue = deleteButton.getWidth();
                  content.animate().translationX(endValue).setDuration(duration)
                    .start();
                  dragHandle.animate().translationX(endValue).setDuration(duration)
                    .start();
                }
              } else {
                if (deleteButton.getWidth() != 0) {
                  cancelAnimations();
                  swipeRegion.setTranslationX(0);
                  final int duration = swipeOffset * 200 / deleteButton.getWidth();
                  content.animate().translationX(0).setDuration(duration).start();
                  dragHandle.animate().translationX(0).setDuration(duration).start();
                }
              }
              break;

          }
          // Consuming every event keeps the rest of the gesture coming to this region.
          return true;
        }
      });
    }

    private AnimatorListener slideListener = new AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // The offset is synced to where the content came to rest, and the stored state follows
        // it.
        swipeOffset = (int) content.getTranslationX();
        boolean swiped = swipeOffset > 0;
        // The list may have shrunk since this row was bound, so the position is checked before the
        // state is written back.
        if (position < adapter.getCount()) {
          adapter.getItemAt(position).swiped = swiped;
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        // The touch region is put back at the last offset recorded by onScroll or a finished
        // slide, so it lines up with where the drag left the row.
        swipeRegion.setTranslationX(swipeOffset);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

    };

    final void cancelAnimations() {
      content.animate().cancel();
      dragHandle.animate().cancel();
    }

    private GestureDetector.OnGestureListener gestureListener =
      new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
          // Mostly vertical movement is left alone: the horizontal distance must be at least twice
          // the vertical one. For example, dx 10 and dy 6 is ignored, because 10 < 12.
          if (Math.abs(distanceX) < Math.abs(distanceY) * 2) return true;
          // GestureDetector reports distance as previous minus current position, so negating it
          // gives movement toward positive x.
          float deltaX = -distanceX;
          if (deleteButton.getWidth() > 0) {
            // A compound assignment to an int truncates the float sum, so an offset of 10 plus a
            // delta of 3.7 becomes 13.
            swipeOffset += deltaX;
            if (swipeOffset < 0) {
              swipeOffset = 0;
            } else if (swipeOffset > deleteButton.getWidth()) {
              swipeOffset = deleteButton.getWidth();
            }
          }

          // Only the content and the handle follow the finger; the swipe region moves when a snap
          // starts.
          content.setTranslationX(swipeOffset);
          dragHandle.setTranslationX(swipeOffset);
          return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
          if (Math.abs(velocityX) < Math.abs(velocityY) * 2) {
            return true;
          }
          // A fling toward positive x, the direction a drag opens the row in, opens it by the full
          // button width, and any other direction closes it. The durations scale as in the
          // touch-up case.
          if (velocityX > 0) {
            if (deleteButton.getWidth() != 0) {
              cancelAnimations();
              swipeRegion.setTranslationX(deleteButton.getWidth());
              final int duration2 = 200 - swipeOffset * 200 / deleteButton.getWidth();
              float endValue = deleteButton.getWidth();
              content.animate().translationX(endValue).setDuration(duration2)
                .start();
              dragHandle.animate().translationX(endValue).setDuration(duration2)
                .start();
            }
          } else {
            if (deleteButton.getWidth() != 0) {
              cancelAnimations();
              swipeRegion.setTranslationX(0);
              final int duration2 = swipeOffset * 200 / deleteButton.getWidth();
              content.animate().translationX(0).setDuration(duration2).start();
              dragHandle.animate().translationX(0).setDuration(duration2).start();
            }
          }
          return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
          // Opens the detail screen for the group bound to this row. Returning false leaves the
          // tap unconsumed by the detector.
          if (position < adapter.getCount()) {
            adapter.context.startActivity(
              GroupDetailActivity.createIntent(
                adapter.context, adapter.getItemAt(position).item.getId()));
          }
          return false;
        }
      };

    final AnimatorListener removeListener = new AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Reads the holder's position when the animation finishes, which is the row last bound to
        // this view.
        train.post(new OnLeaveGroupEvent(position));
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    };

  }

}
