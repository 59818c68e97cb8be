/*
 * Maps a users response to whether a fixed user id appears among its authors, for use as an RxJava
 * Func1 in a chain.
 */
package app.community.buttoncallbacks;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.UsersResponse;

import rx.functions.Func1;

public final class FollowedUserCheck implements Func1<UsersResponse, Boolean> {
 public final long userId;

@Override
public final Boolean call(UsersResponse p1) {
long userId = this.userId;
UsersResponse response = p1;
Author[] data = response.getData();
Boolean res;
	// The scan stops at the first author whose id matches; an empty array gives false.
	for (Author user : data) {
		if (user.getId() == userId) {
			return true;
		}
	}
	res=false;
return res;}

public FollowedUserCheck(long userId) {this.userId = userId;}}
