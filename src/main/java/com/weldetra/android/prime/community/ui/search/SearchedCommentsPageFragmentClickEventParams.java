/*
 * Builds the analytics parameters for a click on a comment search result from the loader's current
 * keyword, the reply and the event position.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.event.OnClickTopicReplyItemEvent;
import com.weldetra.android.prime.community.loader.SearchCommentsLoader;

import java.util.HashMap;

class SearchedCommentsPageFragmentClickEventParams extends HashMap<String, String> {
            final SearchedCommentsPageFragment fragment;
            final SearchCommentsLoader loader;
            final TopicReply reply;
            final OnClickTopicReplyItemEvent event;

            SearchedCommentsPageFragmentClickEventParams(final SearchedCommentsPageFragment fragment, final SearchCommentsLoader loader, final TopicReply reply, final OnClickTopicReplyItemEvent event) {
              super();
              this.fragment = fragment;
              this.loader = loader;
              this.reply = reply;
              this.event = event;
              put("keyword", loader.keyword);
              // topic_id carries reply.getId(), the reply's own id rather than its topic id;
              // result_index is the position the row was bound with, as a decimal string.
              put("topic_id", String.valueOf(reply.getId()));
              put("result_index", String.valueOf(event.position));
            }
          }
