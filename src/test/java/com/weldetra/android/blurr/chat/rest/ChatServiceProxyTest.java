/*
 * Checks that ChatServiceProxy returns, unchanged, the Observable that its wrapped ChatService
 * returns for getConversations.
 */
package com.weldetra.android.blurr.chat.rest;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import org.junit.Test;
import rx.Observable;

/** The chat service proxy passes each call to the service it wraps. */
public class ChatServiceProxyTest {

    @Test
    public void fetchingConversationsGoesToTheWrappedService() {
        final Observable<ConversationsResponse> conversations = Observable.empty();
        // The dynamic proxy answers every method with the same empty Observable, so assertSame
        // passes only if the result is passed through rather than rebuilt.
        ChatService service = (ChatService) Proxy.newProxyInstance(ChatService.class.getClassLoader(),
                new Class<?>[] {ChatService.class}, (proxy, method, args) -> conversations);

        assertSame(conversations, new ChatServiceProxy(service).getConversations());
    }
}
