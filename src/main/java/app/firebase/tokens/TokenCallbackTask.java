/*
 * Runnable that, when run, hands a stored string to a Firebase connection token callback, as an
 * error message in mode 0 and as a token in any other mode.
 */
package app.firebase.tokens;

import com.google.firebase.database.connection.ConnectionTokenProvider;

public final class TokenCallbackTask implements Runnable {
    public final int mode;
    public final ConnectionTokenProvider.GetTokenCallback callback;
    /**
     * The same field holds the token or the error text, depending on the mode.
     */
    public final String value;

        public TokenCallbackTask(ConnectionTokenProvider.GetTokenCallback callback, String value, int mode) {
            this.mode = mode;
            this.callback = callback;
            this.value = value;
        }

        // Mode 0 reports the value as an error, any other mode as a token.
        @Override
        public final void run() {
            switch (mode) {
                case 0:
                    callback.onError(value);
                    break;
                default:
                    callback.onSuccess(value);
                    break;
            }
        }
}
