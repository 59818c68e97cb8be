package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Author;

/**
 * A page of community users, as for followers, followings, blocked or recommended people.
 */
public class UsersResponse extends BaseListResponse<Author> {
  public UsersResponse() {
  }

  public UsersResponse(Author[] data) {
    super(data);
  }
}
