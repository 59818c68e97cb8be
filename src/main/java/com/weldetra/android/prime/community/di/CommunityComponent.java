/*
 * Declares the dependency-graph entry points for the community feature and for related chat, ad,
 * health-library and sticker classes. Each inject overload fills the injected fields of one class,
 * chosen by the declared type of the argument. Two provision methods hand out GroupService and
 * UserInfo directly. Callers reach an instance through CommunityComponentGetter, which asks the
 * application object implementing CommunityComponentProvider.
 */
package com.weldetra.android.prime.community.di;

import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.blurr.chat.ui.request.RequestInActivity;
import com.weldetra.android.prime.ad.ui.BaseSponsorAdView;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.adapter.SubReplyAdapter;
import com.weldetra.android.prime.community.adapter.UserListAdapter;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.AlcPricingTransparentActivity;
import com.weldetra.android.prime.community.ui.BookmarkTopicActivity;
import com.weldetra.android.prime.community.ui.CommentViewHolder;
import com.weldetra.android.prime.community.ui.CommunityHome;
import com.weldetra.android.prime.community.ui.CommunityHomeBrizo;
import com.weldetra.android.prime.community.ui.CommunitySettingActivity;
import com.weldetra.android.prime.community.ui.ExploreActivity;
import com.weldetra.android.prime.community.ui.FeedsTopicsFragment;
import com.weldetra.android.prime.community.ui.GroupCreatorActivity;
import com.weldetra.android.prime.community.ui.GroupDetailFragment;
import com.weldetra.android.prime.community.ui.GroupDiscoverFragment;
import com.weldetra.android.prime.community.ui.GroupItemViewHolder;
import com.weldetra.android.prime.community.ui.GroupListFragment;
import com.weldetra.android.prime.community.ui.MyGroupsActivity;
import com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity;
import com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment;
import com.weldetra.android.prime.community.ui.ReplyCreatorActivity;
import com.weldetra.android.prime.community.ui.ReplyDetailActivity;
import com.weldetra.android.prime.community.ui.ReplyViewHolder;
import com.weldetra.android.prime.community.ui.StickerReplyActivity;
import com.weldetra.android.prime.community.ui.TopicCreatorActivity;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.android.prime.community.ui.TopicDetailFragment;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder;
import com.weldetra.android.prime.community.ui.customizeview.BlockButton;
import com.weldetra.android.prime.community.ui.customizeview.DiscoverExploreBannerView;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton;
import com.weldetra.android.prime.community.ui.customizeview.LikeView;
import com.weldetra.android.prime.community.ui.customizeview.PremiumAuthorProfileView;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.community.ui.profile.ProfileEditorActivity;
import com.weldetra.android.prime.community.ui.profile.ProfileFeedsReplyViewHolder;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity;
import com.weldetra.android.prime.community.ui.search.SearchedCommentItemViewHolder;
import com.weldetra.android.prime.healthlib.GlowArticleActivity;
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity;
import com.weldetra.android.prime.sticker.PackPickerView;
import com.weldetra.android.prime.sticker.PurchaseStrategy;
import com.weldetra.android.prime.sticker.StickerPackGatingDialogActivity;

/**
 * Overloads are picked at compile time from the argument's static type, not its runtime class; a
 * subclass passed through a supertype reference gets only the supertype's fields filled.
 */
public interface CommunityComponent {
  void inject(BlurrPushNotificationReceiver target);
  void inject(BlurrBaseActivity target);
  void inject(MessageActivity target);
  void inject(RequestInActivity target);
  void inject(BaseSponsorAdView target);
  /**
   * Passing any subclass typed as PrimeBaseActivity fills only the fields that PrimeBaseActivity
   * declares or inherits, because no subclass overload is chosen.
   */
  void inject(PrimeBaseActivity target);
  /**
   * SubReplyAdapter calls this from its constructor with this, whose static type is
   * SubReplyAdapter. A TopicReplyAdapter is therefore injected through this overload too and
   * receives exactly the three fields set by SubReplyAdapter_MembersInjector.
   */
  void inject(SubReplyAdapter target);
  /**
   * UserListAdapter receives userInfo and accountMissingHandler through
   * UserListAdapter_MembersInjector.
   */
  void inject(UserListAdapter target);
  void inject(AlcPricingTransparentActivity target);
  void inject(BookmarkTopicActivity target);
  /**
   * View holders and custom views are listed as well, so they too can be injected, given a context
   * whose application context implements CommunityComponentProvider.
   */
  void inject(CommentViewHolder target);
  void inject(CommunityHome target);
  void inject(CommunityHomeBrizo target);
  void inject(CommunitySettingActivity target);
  void inject(ExploreActivity target);
  void inject(FeedsTopicsFragment target);
  void inject(GroupCreatorActivity target);
  void inject(GroupDetailFragment target);
  void inject(GroupDiscoverFragment target);
  void inject(GroupItemViewHolder target);
  void inject(GroupListFragment target);
  void inject(MyGroupsActivity target);
  void inject(PhotoTopicImageSourceChooserActivity target);
  void inject(RecommendedGroupArraysFragment target);
  void inject(ReplyCreatorActivity target);
  void inject(ReplyDetailActivity target);
  void inject(ReplyViewHolder target);
  void inject(StickerReplyActivity target);
  void inject(TopicCreatorActivity target);
  void inject(TopicDetailActivity target);
  void inject(TopicDetailFragment target);
  void inject(TopicItemViewHolder target);
  void inject(BlockButton target);
  void inject(DiscoverExploreBannerView target);
  void inject(FollowButton target);
  void inject(LikeView target);
  void inject(PremiumAuthorProfileView target);
  void inject(ProfileDispatchActivity target);
  void inject(ProfileEditorActivity target);
  void inject(ProfileFeedsReplyViewHolder target);
  void inject(UserProfileActivity target);
  void inject(UserProfilePremiumActivity target);
  void inject(SearchedCommentItemViewHolder target);
  void inject(GlowArticleActivity target);
  void inject(GlowArticleHomeActivity target);
  /**
   * PackPickerView, PurchaseStrategy and the gating dialog share this component with the community
   * classes, alongside the PackManager that SubReplyAdapter receives.
   */
  void inject(PackPickerView target);
  void inject(PurchaseStrategy target);
  void inject(StickerPackGatingDialogActivity target);
  /**
   * A provision method: it returns a GroupService from the graph instead of filling fields, for
   * code that only holds the component.
   */
  GroupService getGroupService();

  /**
   * Exposes the signed-in user to callers that cannot use field injection.
   */
  UserInfo getUserInfo();
}
