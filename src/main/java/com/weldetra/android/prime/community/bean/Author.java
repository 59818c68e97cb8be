/*
 * Holds a community user's public profile as Gson maps it from JSON through the SerializedName
 * keys. Server values stay in their wire form, mostly ints used as 0/1 flags plus a numeric type
 * code. The getters turn these into booleans, a TypeBadge, a fallback first name or an age.
 * isAdmin and getBadgeDescription both go through getBadgeInfo, so changing its type mapping moves
 * the admin check and the badge text, icon and colour together. Only identity, name, image, bio,
 * location and hidePosts have setters here.
 */
package com.weldetra.android.prime.community.bean;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.gson.annotations.SerializedName;

/**
 * Public profile information of a community user.
 */
public class Author extends UnStripable implements Identifiable {

  @SerializedName("profile_image")
  private String profileImage;

  @SerializedName("phone_number")
  private String phoneNum;

  @SerializedName("first_name")
  private String firstName;

  @SerializedName("last_name")
  private String lastName;

  /**
   * With no SerializedName, Gson's default naming reads this from a JSON key spelled the same as
   * the field.
   */
  private long id;

  @SerializedName("location")
  private String location;

  /**
   * Seconds since the epoch, as getAge compares it with currentTimeMillis divided by 1000.
   */
  @SerializedName("birthday")
  private long birthday;

  /**
   * Numeric role code read by getBadgeInfo and isAmbassador.
   */
  @SerializedName("type")
  private int type;

  @SerializedName("groups_count")
  private int followedGroupCnt;

  @SerializedName("followers_count")
  private int followerCnt;

  @SerializedName("followings_count")
  private int followingCnt;

  @SerializedName("bio")
  private String bio;

  @SerializedName("score")
  private float score;

  @SerializedName("website")
  private String website;

  @SerializedName("profile_visit_count")
  private int profileVisitCount;

  @SerializedName("upvote_count")
  private int upVoteCount;

  @SerializedName("posts_count")
  private int postsCount;

  @SerializedName("brief1")
  private String brief1;

  @SerializedName("brief2")
  private String brief2;

  @SerializedName("brief3")
  private String brief3;

  @SerializedName("hide_posts")
  private int hidePosts; // 0 -- no, 1 -- yes

  @SerializedName("badge")
  private String badgeDescription;

  /**
   * chatOff, discoverable and signatureOn are ints where only 1 reads as true in their getters; 0
   * or any other value reads as false.
   */
  @SerializedName("chat_off")
  private int chatOff;

  @SerializedName("is_premium")
  private boolean isPremium;

  @SerializedName("discoverable")
  private int discoverable;

  @SerializedName("lock_chat")
  private boolean lockChat;

  @SerializedName("signature_on")
  private int signatureOn;

  @SerializedName("hide_from_web_community")
  private boolean hideFromWebCommunity;

  @SerializedName("background_image")
  private String backgroundImage;

  /**
   * Admins carry the admin badge (types 3 and 11).
   */
  public boolean isAdmin() {
    return getBadgeInfo() == TypeBadge.ADMIN_AUTHOR;
  }

  /**
   * Forum ambassadors are type 12, as AuthorType.TYPE_FORUM_AMBASSADOR.
   */
  public boolean isAmbassador() {
    return type == 12;
  }

  /**
   * Maps the type code to a badge: 3 and 11 give ADMIN_AUTHOR, 16 expert, 18 verified and 17
   * staff. Every other code, including 12 for ambassadors, falls to NORMAL and gets no badge.
   */
  public TypeBadge getBadgeInfo() {
    switch (type) {
      case 11:
      case 3: return TypeBadge.ADMIN_AUTHOR;
      case 16: return TypeBadge.EXPERT_AUTHOR;
      case 18: return TypeBadge.VERIFIED_AUTHOR;
      case 17: return TypeBadge.STAFF_AUTHOR;
      default: return TypeBadge.NORMAL;
    }
  }

  /**
   * A non-empty server-sent badge text wins over the localized text, even when the type maps to
   * NORMAL. Otherwise the badge's string resource is loaded, and NORMAL's id of 0 yields an empty
   * string without touching resources.
   */
  public String getBadgeDescription(Context context) {
    if (!TextUtils.isEmpty(badgeDescription)) {
      return badgeDescription;
    } else {
      int textResId = getBadgeInfo().textResId;
      if (textResId > 0) {
        return context.getResources().getText(textResId).toString();
      } else {
        return "";
      }
    }
  }

  public boolean isSignatureOn() {
    return signatureOn == 1;
  }

  public boolean isDiscoverable() {
    return discoverable == 1;
  }

  public boolean isHideFromWebCommunity() {
    return hideFromWebCommunity;
  }

  public boolean isChatOff() {
    return chatOff == 1;
  }

  public boolean isPremiumUser() {
    return isPremium;
  }

  public boolean isLockChat() {
    return lockChat;
  }

  /**
   * getHidePosts and shouldHidePosts give the same answer from hidePosts, which setHidePosts
   * writes back as 1 or 0.
   */
  public boolean getHidePosts() {
    return hidePosts == 1;
  }

  public void setHidePosts(boolean hidePosts) {
    this.hidePosts = hidePosts ? 1 : 0;
  }

  public boolean shouldHidePosts() {
    return hidePosts == 1;
  }

  public int getProfileVisitCount() {
    return profileVisitCount;
  }

  public int getFollowerCnt() {
    return followerCnt;
  }

  public int getFollowingCnt() {
    return followingCnt;
  }

  public int getFollowedGroupCnt() {
    return followedGroupCnt;
  }

  public int getPostsCount() {
    return postsCount;
  }

  public int getUpVoteCount() {
    return upVoteCount;
  }

  public String getBrief1() {
    return brief1;
  }

  public String getBrief2() {
    return brief2;
  }

  public String getBrief3() {
    return brief3;
  }

  public String getWebsite() {
    return website;
  }

  public String getBio() {
    return bio;
  }

  public String getLocation() {
    return location;
  }

  /**
   * Returns lastName when firstName is null or empty, so users with only a last name still get a
   * name here; getRealFirstName returns the raw value.
   */
  public String getFirstName() {
    if (!TextUtils.isEmpty(firstName)) {
      return firstName;
    } else {
      return lastName;
    }
  }

  public String getRealFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  @Override
  public long getId() {
    return id;
  }

  public String getProfileImage() {
    return profileImage;
  }

  public String getPhoneNum() {
    return phoneNum;
  }

  public String getBackgroundImage() {
    return backgroundImage;
  }

  public long getBirthday() {
    return birthday;
  }

  /**
   * Counts 365-day years of 31,536,000 seconds with integer division, so leap days are ignored and
   * the result rounds down. For example, a gap of 946,080,000 seconds gives 30, and a gap just
   * under one year gives 0.
   */
  public int getAge() {
    long currentTimeSeconds = System.currentTimeMillis() / 1000L;
    return (int) ((Long.valueOf(currentTimeSeconds) - birthday) / (365 * 24 * 3600));
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setProfileImage(String profileImage) {
    this.profileImage = profileImage;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setBio(String bio) {
    this.bio = bio;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setBackgroundImage(String backgroundImage) {
    this.backgroundImage = backgroundImage;
  }

  /**
   * Each badge bundles a string, a drawable and a colour resource id, which callers read straight
   * from the public fields.
   */
  public enum TypeBadge {
    ADMIN_AUTHOR(R.string.community_badge_admin, R.drawable.ic_community_badge_admin,
        R.color.community_badge_admin),
    EXPERT_AUTHOR(R.string.community_badge_expert, R.drawable.ic_community_badge_expert,
        R.color.community_badge_expert),
    VERIFIED_AUTHOR(R.string.community_badge_verified, R.drawable.ic_community_badge_verified,
        R.color.community_badge_verified),
    STAFF_AUTHOR(R.string.community_badge_staff, R.drawable.ic_community_badge_staff,
        R.color.community_badge_staff),
    /**
     * Resource ids of 0 mean no text, no icon and no colour; getBadgeDescription checks for ids
     * above 0.
     */
    NORMAL(0, 0, 0);

    public int textResId;
    public int iconResId;
    /** The colour of the badge's description text on the profile. */
    public int colorResId;

    TypeBadge(int textResId, int iconResId, int colorResId) {
      this.textResId = textResId;
      this.iconResId = iconResId;
      this.colorResId = colorResId;
    }
  }
}
