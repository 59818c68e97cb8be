/*
 * Fills one community topic row in a RecyclerView list from a Topic. The constructor injects
 * shared services and looks up each child view once, and bind runs on every reuse of the row. bind
 * first calls bindLowRatingAndAuthor, which either hides the row behind the low-rating mask or
 * picks the author to show and sets the premium band through showPremiumBackground. It then fills
 * the attachment area, the counts line, the author line from buildAuthorLine, the content, an
 * optional sticker, the group label or pinned badge, and the feed ad. Most branches set visibility
 * both ways so a recycled row does not keep the previous topic's state.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.ad.AdPrefs;
import com.weldetra.android.prime.ad.ui.SponsorTypeOneAdView;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import com.weldetra.android.prime.community.event.OnClickTopicItemEvent;
import com.weldetra.android.prime.community.ui.customizeview.AuthorWithBadgeImageView;
import com.weldetra.android.prime.community.ui.customizeview.LowRatingView;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.sticker.PurchaseStrategy;
import com.weldetra.android.prime.sticker.StickerWrapperView;
import com.weldetra.android.prime.ui.widget.UrlSummaryCard;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.trion.utils.ImageHelper;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.log.Blaster;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

public class TopicItemViewHolder extends RecyclerView.ViewHolder {

  /**
   * Event bus instance; the shared click listener posts an OnClickTopicItemEvent on it after
   * opening the topic.
   */
  Train train = Train.getInstance();

  private final View rootView;
  private final TextView titleView;
  private final ViewGroup userDescInfoContainer;
  private final View premiumSignatureBackground;
  private final ImageView premiumAuthorBackground;
  private final TextView lastActionView;
  private final TextView repliesView;
  private final AuthorWithBadgeImageView authorImageView;
  private final UrlSummaryCard summaryCard;
  private final ImageView badgeImage;
  private final ImageView photoThumbnail;
  private final ImageView photoThumbnailTmiCover;
  private final TextView contentView;
  private final TextView groupInfoView;
  private final View topicItemView;
  private final LowRatingView lowRatingView;
  /**
   * These injected fields are filled by the inject call in the constructor, so they are null
   * before construction finishes.
   */
  @Inject UserInfo userInfo;
  @Inject AccountMissingHandler accountMissingHandler;
  @Inject PackManager packManager;
  @Inject AdManager adManager;
  @Inject AdPrefs adPrefs;
  @Inject UserProfileActivity.DefaultBackgroundImageGetter backgroundImageGetter;

  final StickerWrapperView stickerWrapper;
  final View feedAdDivider;
  final SponsorTypeOneAdView feedAd;

  private final View topicInfoView;

  /**
   * Page descriptor for the list. Its type value changes author choice, avatar style, author-line
   * contents, the reply intent and the analytics event; its label goes into the analytics
   * parameters.
   */
  final PageInfo pageInfo;

  public TopicItemViewHolder(View itemView, PageInfo pageInfo) {
    super(itemView);
    this.rootView = itemView;
    // Injection runs before any view lookup, and it must finish before bind can use packManager in
    // the sticker click path.
    CommunityComponentGetter.getComponent(itemView.getContext()).inject(this);
    titleView = (TextView) itemView.findViewById(R.id.title);
    userDescInfoContainer = (ViewGroup) ButterKnife.findById(itemView, R.id.user_desc_info_container);
    premiumSignatureBackground = itemView.findViewById(R.id.premium_user_signature_background);
    premiumAuthorBackground = (ImageView) itemView.findViewById(R.id.premium_author_profile_bg);
    lastActionView = (TextView) itemView.findViewById(R.id.last_action);
    repliesView = (TextView) itemView.findViewById(R.id.replies);
    authorImageView = (AuthorWithBadgeImageView) itemView.findViewById(R.id.user_image);
    summaryCard = (UrlSummaryCard) itemView.findViewById(R.id.summary_card);
    badgeImage = (ImageView) itemView.findViewById(R.id.badge_image);
    photoThumbnail = (ImageView) itemView.findViewById(R.id.photo_topic_thumbnail);
    photoThumbnailTmiCover = (ImageView) itemView.findViewById(R.id.photo_topic_thumbnail_tmi_cover);
    contentView = (TextView) itemView.findViewById(R.id.content);
    groupInfoView = (TextView) itemView.findViewById(R.id.group_info);
    topicItemView = itemView.findViewById(R.id.topic_item);
    lowRatingView = (LowRatingView) itemView.findViewById(R.id.low_ratting_mask);
    stickerWrapper = (StickerWrapperView) itemView.findViewById(R.id.sticker_holder);
    feedAdDivider = itemView.findViewById(R.id.feed_ad_divider);
    feedAd = (SponsorTypeOneAdView) itemView.findViewById(R.id.feed_ad);
    topicInfoView = itemView.findViewById(R.id.topic_info);
    this.pageInfo = pageInfo;
  }

  /**
   * Either masks the row or binds the author avatar. When the topic is low-rated, the mask's
   * show-content callback clears the flag on the Topic object itself and calls this method again,
   * which takes the else branch. Because the flag lives on the Topic, later rebinds of that topic
   * stay revealed.
   */
  private void bindLowRatingAndAuthor(final Topic topic, final Activity activity) {
    if (topic.getLowRating()) {
      lowRatingView.setOnLowRatingListener(new LowRatingView.OnLowRatingListener() {
        @Override
        public void onShowContentClick() {
          topic.setLowRating(false);
          bindLowRatingAndAuthor(topic, activity);
        }
      });
      lowRatingView.titleView.setTypeface(Typeface.DEFAULT_BOLD);
      lowRatingView.setVisibility(View.VISIBLE);
      topicItemView.setVisibility(View.GONE);
      authorImageView.setClickable(false);
      authorImageView.loadDefaultImage(R.drawable.ic_hidden_profile, new ImageHelper.RoundTransformation());
      // The hidden profile gets no premium band, and the info container's normal top margin is
      // restored.
      showPremiumBackground(false, activity, null);
    } else {
      lowRatingView.setVisibility(View.GONE);
      topicItemView.setVisibility(View.VISIBLE);

      // Author choice: when there is a replier, type 7 shows the original author unless anonymous,
      // and every other type shows the replier. Without a replier, the author is shown unless
      // anonymous. For example, type 7 with a replier and an anonymous author leaves author null,
      // so the default avatar is used and it cannot be clicked.
      Author author = null;
      if (topic.getReplier() != null) {
        if (pageInfo.type == 7) {
          if (topic.getAuthor() != null && !topic.isAnonymous()) {
            author = topic.getAuthor();
          }
        } else {
          author = topic.getReplier();
        }
      } else if (topic.getAuthor() != null && !topic.isAnonymous()) {
        author = topic.getAuthor();
      }

      // The premium band needs all three: a premium user, signature on, and a page type other than
      // 0.
      if (author != null && author.isPremiumUser() && author.isSignatureOn()
          && pageInfo.type != 0) {
        showPremiumBackground(true, activity, author);
      } else {
        showPremiumBackground(false, activity, null);
      }

      if (author == null) {
        authorImageView.loadDefaultImage(R.drawable.drawer_default_user, new ImageHelper.RoundTransformation());
        // Clearing the listener matters on recycled rows, which could otherwise still open the
        // previous author's profile.
        authorImageView.setOnClickListener(null);
        authorImageView.setClickable(false);
      } else {
        // Page type 0 uses the plain avatar path. It resets huge size and the badge explicitly,
        // since a recycled view may still carry them from setup.
        if (pageInfo.type == 0) {
          // Plain avatar: normal size, badge hidden
          ImageHelper.RoundTransformation transformation = new ImageHelper.RoundTransformation();
          authorImageView.setHugeSize(false);
          authorImageView.mBadgeView.setVisibility(View.GONE);
          String profileImage = author.getProfileImage();
          if (!TextUtils.isEmpty(profileImage)) {
            ImageHelper.loadImage(authorImageView.mContext, profileImage, transformation, authorImageView.mAvatarView);
          } else {
            ImageHelper.loadImageResource(authorImageView.mContext, R.drawable.drawer_default_user, transformation,
                authorImageView.mAvatarView);
          }
        } else {
          authorImageView.setup(author);
        }

        // Effectively final copy for the lambda; the profile screen is opened with the source tag
        // "forum_topic".
        final Author finalAuthor = author;
        authorImageView.setOnClickListener(
            view -> ProfileDispatchActivity.start(activity, finalAuthor, "forum_topic")
        );
      }
    }
  }

  /**
   * Shows or hides the premium signature band and moves the user info container to match. Hidden:
   * the container gets a 16dp top margin, converted to pixels. Shown: the margin becomes 0, and
   * the author's background image loads into the band, or a default drawable when the author has
   * none. When isPremium is true, author must be non-null.
   */
  private void showPremiumBackground(boolean isPremium, Activity activity, Author author) {
    if (!isPremium) {
      premiumSignatureBackground.setVisibility(View.GONE);
      ((RelativeLayout.LayoutParams) userDescInfoContainer.getLayoutParams()).topMargin
          = new ResourceUtil(activity).dpToPx(16);
    } else {
      premiumSignatureBackground.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(author.getBackgroundImage())) {
        ImageHelper.loadImage(activity, author.getBackgroundImage(), null, premiumAuthorBackground);
      } else {
        ImageHelper.loadImageResource(activity, R.drawable.premium_author_default_BG,
            null, premiumAuthorBackground);
      }
      ((RelativeLayout.LayoutParams) userDescInfoContainer.getLayoutParams()).topMargin = 0;
    }
  }

  /**
   * Binds a topic to the row. index is the row position used in the click event and logs.
   * previousTopic decides whether the group label repeats. When fragment is non-null, it starts
   * the detail screen, so the result goes to the fragment rather than to the activity.
   */
  public final void bind(final int index, final Topic topic, Resources res, final Activity activity,
      Topic previousTopic, final BaseFragment fragment) {
    titleView.setText(topic.getTitle());
    // The link card is hidden first, and only the URL branch below shows it again.
    summaryCard.setVisibility(View.GONE);

    bindLowRatingAndAuthor(topic, activity);

    // Attachment branches are checked in order: poll, then photo, then URL, then plain. A topic
    // flagged as both poll and photo is shown as a poll.
    if (topic.isPoll()) {
      photoThumbnail.setVisibility(View.GONE);
      photoThumbnailTmiCover.setVisibility(View.GONE);
      Drawable drawable = res.getDrawable(R.drawable.ic_community_poll_grey);
      titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    } else if (topic.isPhotoTopic()) {
      Context context = photoThumbnail.getContext();
      photoThumbnail.setVisibility(View.VISIBLE);
      stickerWrapper.setVisibility(View.GONE);

      // Photos flagged by isPhotoTmi are blurred before the radius-10 rounding, and the cover view
      // is shown on top. Other photos are only rounded, and their cover is hidden.
      if (topic.isPhotoTmi()) {
        photoThumbnailTmiCover.setVisibility(View.VISIBLE);
        Picasso.with(context)
            .load(topic.getThumbnail())
            .noFade()
            .transform(new ImageHelper.BlurTransformation(context.getApplicationContext()))
            .transform(new ImageHelper.RoundTransformationWithRadius(10))
            .into(photoThumbnail, null);
      } else {
        photoThumbnailTmiCover.setVisibility(View.GONE);
        Picasso.with(context)
            .load(topic.getThumbnail())
            .noFade()
            .transform(new ImageHelper.RoundTransformationWithRadius(10))
            .into(photoThumbnail, null);
      }
      titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else if (topic.isUrl()) {
      photoThumbnail.setVisibility(View.GONE);
      photoThumbnailTmiCover.setVisibility(View.GONE);
      titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      summaryCard.setVisibility(View.VISIBLE);
      summaryCard.bind(
          topic.getUrlPath(),
          topic.getUrlTitle(),
          topic.getUrlAbstract(),
          topic.getThumbnail()
      );
    } else {
      photoThumbnail.setVisibility(View.GONE);
      photoThumbnailTmiCover.setVisibility(View.GONE);
      titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    int numComments = topic.getReplyCnt();
    int numVotes = topic.getTotalVoteCount();
    int numLikes = topic.getLikeCnt();
    // The counts line is hidden only when all three counts are zero or below. Otherwise each
    // positive count adds its plural string, with " · " only between parts. For example, votes 0,
    // likes 3 and comments 2 give the likes text, then " · ", then the responses text.
    if (numComments <= 0 && numVotes <= 0 && numLikes <= 0) {
      repliesView.setVisibility(View.GONE);
    } else {
      repliesView.setVisibility(View.VISIBLE);
      StringBuilder numText = new StringBuilder();
      if (numVotes > 0) {
        numText.append(
            res.getQuantityString(R.plurals.community_topic_votes, numVotes, numVotes));
      }
      if (numLikes > 0) {
        if (numText.length() > 0) {
          numText.append(" · ");
        }
        numText.append(res.getQuantityString(R.plurals.community_topic_likes, numLikes, numLikes));
      }
      if (numComments > 0) {
        if (numText.length() > 0) {
          numText.append(" · ");
        }
        numText.append(
            res.getQuantityString(R.plurals.community_topic_responses, numComments, numComments));
      }
      repliesView.setText(numText.toString());
    }

    // This uses the same author choice as bindLowRatingAndAuthor, so the name matches the avatar.
    // Type 7 and reply-less topics pass the creation time. Other replied topics pass the last
    // reply time.
    if (topic.getReplier() != null) {
      if (pageInfo.type == 7) {
        if (topic.getAuthor() != null && !topic.isAnonymous()) {
          SpannableStringBuilder builder = buildAuthorLine(
              activity,
              topic.getAuthor(),
              topic.getTimeCreated()
          );
          builder.append(res.getString(R.string.community_topic_shared_text));
          lastActionView.setText(builder);
        } else {
          lastActionView.setText(R.string.community_topic_anonymous_shared);
        }
      } else {
        // The time string passed here appears in the line only when the page type is 0 (see
        // buildAuthorLine).
        SpannableStringBuilder builder = buildAuthorLine(
            activity,
            topic.getReplier(),
            // Seconds to milliseconds, formatted like the creation time.
            TimeUtil.formatTime(topic.getLastReplyTimeSec() * 1000L).toString()
        );
        builder.append(res.getString(R.string.community_topic_responded_text));
        lastActionView.setText(builder);
      }
    } else {
      if (topic.getAuthor() != null && !topic.isAnonymous()) {
        SpannableStringBuilder builder = buildAuthorLine(
            activity,
            topic.getAuthor(),
            topic.getTimeCreated()
        );
        builder.append(res.getString(R.string.community_topic_created_text));
        lastActionView.setText(builder);
      } else {
        lastActionView.setText(R.string.community_topic_new_anonymous_created);
      }
    }

    String content = topic.getContent();
    // URL topics never show content text, since the link card takes that place. Other topics show
    // their HTML content converted to plain text.
    if (!topic.isUrl() && !TextUtils.isEmpty(content)) {
      String contentText = HtmlUtil.toPlainText(content);
      contentView.setText(contentText);
      contentView.setVisibility(View.VISIBLE);
    } else {
      contentView.setVisibility(View.GONE);
    }

    // Shared by the topic info area and the sticker tap. It does nothing while the topic is still
    // low-rated. Otherwise it opens the detail screen for a result, posts the click event, and
    // logs one of two analytics events.
    View.OnClickListener openActivityListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!topic.getLowRating()) {
          Intent intent;
          // When the page type is a key of PageInfo.pageTypeMap and the topic has a replier, the
          // detail screen opens at that reply by replier id. Otherwise it opens the plain topic.
          if ((PageInfo.pageTypeMap.containsKey(Integer.valueOf(pageInfo.type))
              || PageInfo.pageTypeMap.containsKey(Integer.valueOf(pageInfo.type)))
              && topic.getReplier() != null) {
            intent = TopicDetailActivity.createIntentForReply(activity, topic.getId(), 0L,
                topic.getReplier().getId(), pageInfo);
          } else {
            intent = TopicDetailActivity.createIntent(activity, topic);
          }
          if (fragment != null) {
            fragment.startActivityForResult(intent, 701);
          } else {
            activity.startActivityForResult(intent, 701);
          }

          train.post(new OnClickTopicItemEvent(topic, index));
          // Types 1 and 2 log the profile-feed event with post_type "1" and a segment label. Every
          // other type logs the forum topic event with topic and group ids.
          if (pageInfo.type != 1 && pageInfo.type != 2) {
            Blaster.logEvent("button_click_forum_topic", new HashMap<String, String>() {{
              put("topic_id", String.valueOf(topic.getId()));
              put("group_id", String.valueOf(topic.getGroupId()));
              put("row_index", String.valueOf(index));
              put("tab_name", String.valueOf(pageInfo.label));
            }});
          } else {
            Blaster.logEvent("button_click_forum_profile_feed", new HashMap<String, String>() {{
              put("post_type", "1");
              put("post_id", String.valueOf(topic.getId()));
              put("row_index", String.valueOf(index));
              put("segment", String.valueOf(pageInfo.label));
            }});
          }
        }
      }
    };

    // The sticker is reset on each bind. It comes back only for topics without a visible photo
    // thumbnail whose content holds a sticker with an icon, so photo topics never show one.
    stickerWrapper.setVisibility(View.GONE);
    if (photoThumbnail.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(content)) {
      final StickerInfo sticker = HtmlUtil.extractSticker(content);
      if (!TextUtils.isEmpty(sticker.getIcon())) {
        stickerWrapper.setVisibility(View.VISIBLE);
        final PurchaseStrategy strategy = new PurchaseStrategy(stickerWrapper);
        strategy.setSource("view topic");
        stickerWrapper.setHandleStrategy(strategy);
        stickerWrapper.loadStickerWithThumbnail(sticker);
        stickerWrapper.setCallback(new StickerWrapperView.StickerWarpperCallback() {
          @Override public void onStickerLoaded() {

          }

          @Override
          public void onClick(final StickerInfo info) {
            // On a sticker tap, the pack is looked up using the schedulers from applySchedulers. A
            // null or enabled pack acts like a tap on the topic; a disabled pack goes to the
            // purchase strategy. The empty error handler means a failed lookup leaves the tap with
            // no effect.
            packManager.getPack(info.getPackId())
                .compose(RXUtils.applySchedulers())
                .subscribe(packInfo -> {
                  if (packInfo == null || packInfo.isEnable()) {
                    openActivityListener.onClick(stickerWrapper);
                  } else {
                    strategy.handleClick();
                  }
                }, throwable -> {});
          }

          @Override public void onStickerReset() {

          }

          @Override public void onHandleClicked() {

          }
        });
      } else {
        stickerWrapper.setVisibility(View.GONE);
        // Clear any previously shown sticker image
        // Dropping the controller stops a reused sticker view from showing the last sticker.
        if (stickerWrapper.stickerImage != null) {
          stickerWrapper.stickerImage.setController(null);
        }
      }
    }
    // Set on every bind, so it replaces the previous topic's listener on a recycled row.
    topicInfoView.setOnClickListener(openActivityListener);

    Group group = topic.getGroup();
    Group previousGroup = previousTopic == null ? null : previousTopic.getGroup();
    // The label shows only when this topic's group differs from the row above. For example, rows
    // A(g1), B(g1), C(g2) label A and C. B gets the pinned badge instead, if pinned, because the
    // badge and the label never show together.
    if (group != null && (previousGroup == null || !group.equals(previousGroup))) {
      groupInfoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = GroupDetailActivity.createIntent(activity, group.getId());
          activity.startActivity(intent);
        }
      });
      groupInfoView.setText(group.getName());

      int textColor;
      if (!TextUtils.isEmpty(group.getCategoryColor())) {
        // The category color string must be a form that Color.parseColor accepts, such as #RRGGBB;
        // any other string makes it throw.
        textColor = Color.parseColor(group.getCategoryColor());
      } else {
        textColor = res.getColor(R.color.purple);
      }

      groupInfoView.setTextColor(textColor);

      ShapeDrawable drawable = (ShapeDrawable) groupInfoView.getBackground();
      // The background is the text color at alpha 48 of 255, about 19% opacity. For example, text
      // #FF8800 gives argb(48, 255, 136, 0).
      int alpha = 48;
      int bgColor = Color.argb(alpha, Color.red(textColor), Color.green(textColor),
          Color.blue(textColor));

      // The first bind creates a rounded rectangle with all eight corner radii set to 2 pixels.
      // Later binds recolor that same drawable. The cast above requires any existing background to
      // be a ShapeDrawable.
      if (drawable == null) {
        float r = 2f;
        float[] radii = new float[8];
        Arrays.fill(radii, r);
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(bgColor);
        // setBackground is only available from API 16; older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
          groupInfoView.setBackground(shapeDrawable);
        } else {
          groupInfoView.setBackgroundDrawable(shapeDrawable);
        }
      } else {
        drawable.getPaint().setColor(bgColor);
      }

      groupInfoView.setVisibility(View.VISIBLE);
      badgeImage.setVisibility(View.GONE);
    } else {
      groupInfoView.setVisibility(View.GONE);

      if (topic.isPinned()) {
        badgeImage.setImageResource(R.drawable.ic_community_pinned);
        badgeImage.setVisibility(View.VISIBLE);
      } else {
        badgeImage.setVisibility(View.GONE);
      }
    }

    // With a placeholder, the divider and ad are shown or hidden only when the loadAd callback
    // reports. Until then they keep whatever visibility the recycled row had.
    if (topic.getAdPlaceholder() == null) {
      feedAdDivider.setVisibility(View.GONE);
      feedAd.setVisibility(View.GONE);
    } else {
      feedAd.loadAd(topic.getAdPlaceholder().adConfig, isVisible -> {
        feedAdDivider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        feedAd.setVisibility(isVisible ? View.VISIBLE : View.GONE);
      });
    }
  }

  /**
   * Builds the bold name followed by optional parts. Pages other than type 0 add the formatted
   * visit count with its plural when it is above zero, and the location for premium authors who
   * have one. Type 0 adds timeStr when it is not empty. The result always ends with " · " so
   * callers can append their action text. Example for a non-zero type: name · 1.2K-style count and
   * visits text · location · .
   */
  private SpannableStringBuilder buildAuthorLine(Context context, Author author, String timeStr) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(author.getFirstName());
    // The span is set before anything else is appended, so only the name is bold. With
    // EXCLUSIVE_EXCLUSIVE, text appended later does not become bold.
    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (author.getProfileVisitCount() > 0 && pageInfo.type != 0) {
      builder.append(" · ");
      builder.append(ResourceUtil.formatCount(author.getProfileVisitCount()));
      builder.append(" ");
      int visitCount = author.getProfileVisitCount();
      builder.append(context.getResources().getQuantityString(
          R.plurals.community_social_stats_visit,
          visitCount,
          visitCount)
      );
    }
    if (pageInfo.type != 0 && author.isPremiumUser()
        && !TextUtils.isEmpty(author.getLocation())) {
      builder.append(" · ");
      builder.append(author.getLocation());
    }
    if (pageInfo.type == 0 && !TextUtils.isEmpty(timeStr)) {
      builder.append(" · ");
      builder.append(timeStr);
    }
    builder.append(" · ");
    // The color span covers everything built so far. The action text that callers append
    // afterwards lies outside it, because the span is exclusive at its end.
    builder.setSpan(
        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.community_black)),
        0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }


}
