/*
 * An ItemLoader for Author items: doLoad serves the first page from the service's
 * recommended-people call, and for any later offset it returns an empty UsersResponse from
 * loadItems, which ends paging after one page. The loader holds no state, so its Parcel form is
 * empty and CREATOR simply builds a new instance.
 */
package com.weldetra.android.prime.community.loader;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.UsersResponse;
import com.weldetra.android.prime.utils.Identifiable;

import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;

public class RecommendedPeopleLoader implements ItemLoader<Author> {

    @Override
    public Observable<UsersResponse> doLoad(GroupService groupService, long nextOffset) {
        // The first page is the forum's recommendation list, which comes whole in one page.
        if (nextOffset <= 0) {
            // An offset of 0 or any negative value counts as the first page, so a list that starts
            // at -1 still queries the service.
            return groupService.getRecommendedPeoples();
        }
        return loadItems(nextOffset);
    }

    @Override
    public Observable loadItems(long nextOffset) {
        // later pages are always empty
        Author[] authors = new Author[0];

        // Wraps the empty response in an Observable that emits it once, synchronously, and then
        // completes, with no network call.
        return ScalarSynchronousObservable.create(new UsersResponse(authors));
    }

    @Override
    public Author[] castItems(Identifiable[] items) {
        return (Author[]) items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<RecommendedPeopleLoader> CREATOR =
            new Parcelable.Creator<RecommendedPeopleLoader>() {
                @Override public RecommendedPeopleLoader createFromParcel(Parcel source) {
                    return new RecommendedPeopleLoader();
                }

                @Override public RecommendedPeopleLoader[] newArray(int size) {
                    return new RecommendedPeopleLoader[size];
                }
            };
}
