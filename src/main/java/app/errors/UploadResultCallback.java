/*
 * Acts as four RxJava callbacks for BlurrMessageComposer, chosen by type. Type 0 handles an image
 * upload response, type 1 an upload error, and types 2 and 3 errors from pushing a message. Types
 * 0 and 1 re-enable the photo button and hide the upload progress. After an upload with rc 0 and a
 * non-empty path, an image message is pushed, and its error comes back here as type 3. A nonzero
 * rc and types 1 to 3 all show the same long network-error toast.
 */
package app.errors;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.blurr.chat.rest.UploadImageResponse;
import com.weldetra.android.blurr.chat.ui.message.BlurrMessageComposer;
import com.weldetra.android.chat.data.Message;
import com.weldetra.android.prime.R;

import rx.functions.Action1;

import timber.log.Timber;

public final class UploadResultCallback implements Action1 {
    // selects which callback this instance acts as
    public final int type;
    public final BlurrMessageComposer composer;

    @Override
    public final void call(Object obj) {
        switch (this.type) {
            case 0:
                UploadImageResponse uploadImageResponse = (UploadImageResponse) obj;
                this.composer.photoButton.setEnabled(true);
                this.composer.uploadProgress.setVisibility(View.GONE);
                // A null response only resets the button and progress, with no toast.
                if (uploadImageResponse != null) {
                    if (uploadImageResponse.getRc() != 0) {
                        Toast.makeText(this.composer.getContext(), R.string.common_network_error, Toast.LENGTH_LONG).show();
                        // break leaves the switch like the returns do, since no code follows it.
                        break;
                    }
                    String path = uploadImageResponse.getPath();
                    // A response with rc 0 but a null or empty path is ignored without any
                    // message.
                    if (!TextUtils.isEmpty(path)) {
                        // The push result goes to ErrorLogger.blurrComposerReset, and an error
                        // goes to a new instance of this class as type 3.
                        Message.generateImage(this.composer.conversation, path).push().subscribe(ErrorLogger.blurrComposerReset, new UploadResultCallback(this.composer, 3));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Throwable error = (Throwable) obj;
                this.composer.photoButton.setEnabled(true);
                this.composer.uploadProgress.setVisibility(View.GONE);
                Toast.makeText(this.composer.getContext(), R.string.common_network_error, Toast.LENGTH_LONG).show();
                // The error is logged at debug level only after the user has seen the toast.
                Timber.Forest.d(error.toString(), new Object[0]);
                return;
            case 2:
                Toast.makeText(this.composer.getContext(), R.string.common_network_error, Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(this.composer.getContext(), R.string.common_network_error, Toast.LENGTH_LONG).show();
        }
    }

    public UploadResultCallback(BlurrMessageComposer blurrMessageComposer, int i) {
        this.type = i;
        this.composer = blurrMessageComposer;
    }
}
