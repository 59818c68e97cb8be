/*
 * Parses the discover screen reply: group lists per category, recommended people, the current user
 * and group counts. The index constants link the three lookup methods; for example, index 2
 * selects the popular groups, the popular title and type 1. Index 4 has a title and a list but
 * type -1, and index 0 has a title but an empty group list, because its people are in
 * recommendedPeoples.
 */
package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Group;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCategories extends JsonResponse {
    public static final int DISCOVER_CATEGORY_RECOMMENDED_PEOPLE_INDEX = 0;
    public static final int DISCOVER_CATEGORY_FEATURED_INDEX = 1;
    public static final int DISCOVER_CATEGORY_POPULAR_INDEX = 2;
    public static final int DISCOVER_CATEGORY_HOT_INDEX = 3;
    public static final int DISCOVER_CATEGORY_MY_INDEX = 4;
    /**
     * getCategoryCount reports this value, which covers indices 0 through 4.
     */
    private static final int DISCOVER_CATEGORY_TYPE_COUNT = 5;

    @SerializedName("recommended_people")
    private List<Author> recommendedPeoples;
    @SerializedName("hot")
    private List<Group> hotGroups;
    @SerializedName("user")
    private Author user;
    @SerializedName("featured")
    private List<Group> featuredGroups;
    @SerializedName("popular")
    private List<Group> popularGroups;
    @SerializedName("my")
    private List<Group> myGroups;
    @SerializedName("created_count")
    private int createdGroupCount;
    @SerializedName("total_count")
    private int totalGroupCount;

    public int getCategoryCount() {
        return DISCOVER_CATEGORY_TYPE_COUNT;
    }

    /**
     * Static, so a title can be found without a parsed reply; any index outside 0 to 4 falls back
     * to the unknown title.
     */
    public static int getCategoryTitleByIndex(int index) {
        switch (index) {
            case DISCOVER_CATEGORY_RECOMMENDED_PEOPLE_INDEX:
                return R.string.community_discover_group_type_recommended_people;
            case DISCOVER_CATEGORY_FEATURED_INDEX:
                return R.string.community_discover_group_type_featured;
            case DISCOVER_CATEGORY_POPULAR_INDEX:
                return R.string.community_discover_group_type_popular;
            case DISCOVER_CATEGORY_HOT_INDEX:
                return R.string.community_discover_group_type_hot;
            case DISCOVER_CATEGORY_MY_INDEX:
                return R.string.community_discover_group_type_my;
            default:
                return R.string.community_discover_group_type_unknown;
        }
    }

    /**
     * Featured gives 0, popular 1 and hot 2; index 0, index 4 and any unknown index all give -1.
     */
    public int getCategoryTypeByIndex(int index) {
        switch (index) {
            case DISCOVER_CATEGORY_RECOMMENDED_PEOPLE_INDEX:
                return -1;
            case DISCOVER_CATEGORY_FEATURED_INDEX:
                return 0;
            case DISCOVER_CATEGORY_POPULAR_INDEX:
                return 1;
            case DISCOVER_CATEGORY_HOT_INDEX:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Index 0 and any unknown index get a new empty list on each call. The other indices return
     * the parsed list itself, which Gson leaves null when the reply lacks that key.
     */
    public List<Group> getGroupsByIndex(int index) {
        switch (index) {
            case DISCOVER_CATEGORY_RECOMMENDED_PEOPLE_INDEX:
                return new ArrayList<>();
            case DISCOVER_CATEGORY_FEATURED_INDEX:
                return featuredGroups;
            case DISCOVER_CATEGORY_POPULAR_INDEX:
                return popularGroups;
            case DISCOVER_CATEGORY_HOT_INDEX:
                return hotGroups;
            case DISCOVER_CATEGORY_MY_INDEX:
                return myGroups;
            default:
                return new ArrayList<>();
        }
    }

    public List<Author> getRecommendedPeoples() {
        return recommendedPeoples;
    }

    public Author getUser() {
        return user;
    }

    /**
     * Joins the two counts with a slash; for example, created_count 2 and total_count 5 give
     * "2/5", and missing counts read as 0.
     */
    public String getMyGroupCreatCountRadio() {
        return String.valueOf(createdGroupCount) + '/' + String.valueOf(totalGroupCount);
    }
}
