/*
 * Runs the signup step where the user either enters a work email and full name or picks a paystub
 * image, and then applies. onCreateView binds the views, sets the step header to step 1, wires
 * back and next to EnterEmailClickListener, and redraws a previously picked paystub from saved
 * state. Picking an image goes through onUploadImgClicked, onActivityResult with request code 300,
 * and a background decode check in ImageFetcherForPreview, and ends in showPaystubPreview, which
 * records paystubUri. submitGfApplication sends the email and name through gfService and opens
 * VerifyCodeFragment or NotifyEmployerFragment depending on the reply. Picking a paystub empties
 * both text fields, and typing into the email field drops the paystub again.
 */
package com.weldetra.android.ui.gf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.listener2.DialogClickListener;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.rest.GFService;
import javax.inject.Inject;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.utils.ImageHelper;
import com.weldetra.android.ui.widget.EmailAutoCompleteTextViewHelper;
import com.weldetra.android.ui.widget.StepsHeader;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import dagger.android.support.AndroidSupportInjection;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import ui.signup.EnterEmailClickListener;

public class EnterEmailFragment extends BaseFragment {
  @Inject public GFService gfService;
    public static final int DEFAULT_CODE = 0;
    /**
     * Set in onCreateView from the host; the decode task and the request callbacks use it, so they
     * rely on onCreateView having run.
     */
    public SignupActivity signupActivity;
    public TextView privacyTextView;
    public AutoCompleteTextView workEmailEditText;

    public EditText nameEditText;
    /**
     * Taken from the step header, not injected. submitGfApplication disables it while a request is
     * in flight, and both callbacks enable it again.
     */
    public TextView nextButton;

    public TextView tips;

    public ImageView paystubImageView;
    /**
     * Null means no paystub is picked. A non-null value is saved across recreation under
     * KEY_PAYSTUB_URI.
     */
    public Uri paystubUri = null;

    public TextView uploadImgTextView;

    public View loadingView;

    /**
     * Dialog telling the user the paystub was uploaded. The fragment is made non-cancelable in
     * onCreate, and its OK button reports code 7 through a DialogClickListener bound to this
     * dialog fragment.
     */
    public static class ConfirmPayStubUploadedDialogFragment extends BaseDialogFragment {
        public static final int DEFAULT_CODE = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(),0);
            builder.setMessage(R.string.gf_home_paystub_uplaoded_dlg_msg);
            builder.setTitle(R.string.gf_home_paystub_uploaded_dlg_title);
            builder.setCancelable(true);
            builder.setNegativeButton(R.string.normal_ok, new DialogClickListener(this, 7));

            return builder.create();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        // Injection happens before super.onAttach so that gfService is ready before
        // submitGfApplication can run.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gf_signup_frag_enter_email, container, false);
        // Must come before the tips, upload, paystub and privacy views are used below, since the
        // injector sets them.
        ButterKnife.inject(this, view);

        this.signupActivity = (SignupActivity) getActivity();
        StepsHeader titleBar = (StepsHeader) view.findViewById(R.id.title_bar);
        titleBar.setToolbarDark(true);
        titleBar.setStep(1);

        tips.setText(Html.fromHtml(signupActivity.getString(R.string.gf_signup_enter_email)));
        nextButton = titleBar.getNextStepView();
        nextButton.setText(getString(R.string.sign_up_next));

        View view1 = titleBar.getBackView();
        EnterEmailClickListener listener = new EnterEmailClickListener(this, 0);
        view1.setOnClickListener(listener);
        nextButton.setOnClickListener(new EnterEmailClickListener(this, 1));
        // The watcher resets a picked paystub whenever text is added to the email field.
        workEmailEditText.addTextChangedListener(new EnterEmailTextWatcher());

        uploadImgTextView.setText(Html.fromHtml(signupActivity.getString(R.string.gf_signup_verify_upload_paystub)));
        uploadImgTextView.setEnabled(true);

        // Records whether a saved paystub was redrawn. If it was not, the placeholder image is
        // shown and paystubUri is cleared.
        boolean re = false;
        if (savedInstanceState != null && savedInstanceState.getString("KEY_PAYSTUB_URI") != null) {
            Uri softwareVersion = Uri.parse(savedInstanceState.getString("KEY_PAYSTUB_URI"));
            if (softwareVersion != null) {
                re = true;
                // Going through showPaystubPreview also restores paystubUri, so the next save
                // keeps the same image.
                showPaystubPreview(softwareVersion);
            }
        }
        if (!re) {
            paystubUri = null;
            paystubImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            paystubImageView.setImageResource(R.drawable.ic_gf_paystub);
        }
        privacyTextView.setText(Html.fromHtml(signupActivity.getString(R.string.gf_signup_work_privacty)));
        EmailAutoCompleteTextViewHelper.create(signupActivity, workEmailEditText);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Blaster.logEvent("page_impression_fund_enterprise_apply", null);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only written when a paystub is picked, so after recreation without one the restore check
        // finds no string and the placeholder is shown.
        if (paystubUri != null)
            outState.putString("KEY_PAYSTUB_URI", paystubUri.toString());
    }

    /**
     * Only the email and name fields are checked. If neither has focus, the keyboard is left as it
     * is.
     */
    public void hideKeyboard() {
        View focusedView = null;

        if (workEmailEditText.isFocused())
            focusedView = workEmailEditText;
        else if (nameEditText.isFocused())
            focusedView = nameEditText;

        if (focusedView != null) {
            InputMethodManager manager = (InputMethodManager)
                    signupActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Decodes the chosen image once on a background thread, only to check that it can be read and
     * fits in memory. The decoded bitmap is not shown; on success showPaystubPreview loads the
     * same uri again through Picasso. The uri field carries the input from doInBackground to
     * onPostExecute. A new task is created for each pick.
     */
    public class ImageFetcherForPreview extends AsyncTask<Uri, Void, Bitmap> {
        public Uri uri;

        @Override
        public Bitmap doInBackground(Uri... uris) {
            uri = uris[0];
            if (uri != null) {
                ContentResolver cr = signupActivity.getContentResolver();
                InputStream in = null;
                // openInputStream throws FileNotFoundException when the provider cannot open the
                // uri, and that case ends as a null result.
                try {
                    in = cr.openInputStream(uri);
                } catch (FileNotFoundException e) {
                    Timber.Forest forest = Timber.Forest;
                    forest.tag("EnterEmailFragment");
                    forest.d("return in openInputStream ");
                    return null;
                }
                if (in == null) {
                    Timber.Forest forest = Timber.Forest;
                    forest.tag("EnterEmailFragment");
                    forest.d("broken image");
                    return null;
                }
                // An OutOfMemoryError from a very large image is caught so that it leads to a null
                // result rather than ending the app. BitmapFactory.decodeStream also returns null
                // for data it cannot decode.
                try {
                    return BitmapFactory.decodeStream(in);
                } catch (OutOfMemoryError ignored) {
                    Timber.Forest forest = Timber.Forest;
                    forest.tag("EnterEmailFragment");
                    forest.d("generate bitmap from uri failed: image too large");
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Every null result, whatever its cause, shows the image_too_large message, hides the
            // loading view and enables next.
            if (bitmap == null) {
                loadingView.setVisibility(View.GONE);
                showMessageRes(R.string.image_too_large, Toast.LENGTH_LONG);
                nextButton.setEnabled(true);
            } else {
                showPaystubPreview(uri);
            }
        }
    }

    /**
     * Shows the loading view and disables next before sending, so a second tap cannot send another
     * request until one of the callbacks restores both. Retrofit delivers these callbacks on the
     * Android main thread, which is why they can touch views directly.
     */
    public void submitGfApplication() throws JSONException {
        loadingView.setVisibility(View.VISIBLE);
        nextButton.setEnabled(false);

        Timber.Forest forest = Timber.Forest;
        forest.tag("EnterEmailFragment");
        forest.d("Apply GFE");
        // Both values are read before the call, so the arguments passed to the next step are
        // exactly what was sent.
        final String workingEmail = workEmailEditText.getText().toString();
        final String workingName = nameEditText.getText().toString();
        gfService.apply(workingEmail, workingName).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingView.setVisibility(View.GONE);
                nextButton.setEnabled(true);
                JsonObject reply = response.body();
                // A null body, for example from an error status, shows response.message(); a body
                // whose rc is not 0 shows the server's msg. With rc 0, data.enterprise_joined
                // picks the next screen: true opens VerifyCodeFragment and false opens
                // NotifyEmployerFragment. If a body lacks rc, msg or data, the Gson lookup returns
                // null and the chained call throws NullPointerException.
                if (reply == null || reply.get("rc").getAsInt() != 0) {
                    signupActivity.showMessage(reply != null ? reply.get("msg").getAsString() : response.message(), Toast.LENGTH_LONG);
                } else if (reply.getAsJsonObject("data").get("enterprise_joined").getAsBoolean()) {
                    // The employer is in the fund: the code sent to the work email is entered next.
                    VerifyCodeFragment fragment = new VerifyCodeFragment();
                    Bundle args = new Bundle();
                    args.putString("working_email", workingEmail);
                    args.putString("working_name", workingName);
                    fragment.setArguments(args);
                    signupActivity.addFragment(fragment, "VerifyCodeFragment", true);
                } else {
                    signupActivity.addFragment(new NotifyEmployerFragment(), "NotifyEmployerFragment", true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingView.setVisibility(View.GONE);
                nextButton.setEnabled(true);
                showMessageRes(R.string.server_connection_error, Toast.LENGTH_LONG);
            }
        });
    }

    void onUploadImgClicked() {
        Timber.Forest forest = Timber.Forest;
        forest.tag("EnterEmailFragment");
        forest.d("upload paystub");
        uploadImgTextView.setEnabled(false);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 300);
        Blaster.logEvent("button_click_fund_enterprise_upload_paystub", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored. The link is re-enabled before the null
        // checks below, so backing out of the chooser also restores it.
        if (300 != requestCode) {
            return;
        }
        uploadImgTextView.setEnabled(true);
        // Data is null when the user leaves the chooser without picking an image.
        if (data == null) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("EnterEmailFragment");
            forest.d("returned");
            return;
        }
        Uri uri = data.getData();
        Timber.Forest forest = Timber.Forest;
        forest.tag("EnterEmailFragment");
        forest.d("image url %s", uri);
        if (uri == null) {
            return;
        }
        (new ImageFetcherForPreview()).execute(uri);
    }

    /**
     * Picasso sizes the image to the view, crops it to fill the view, and rounds it with
     * RoundTransformation. Clearing the fields with empty text does not reset the paystub through
     * the watcher, because the watcher only acts when more characters are inserted than removed.
     */
    public void showPaystubPreview(final Uri uri) {
        RequestCreator picassoRequest = Picasso.with(getActivity()).load(uri);
        picassoRequest.fit();
        picassoRequest.centerCrop();
        picassoRequest.transform(new ImageHelper.RoundTransformation());
        picassoRequest.into(paystubImageView, null);

        paystubUri = uri;
        paystubImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        workEmailEditText.setText("");
        nameEditText.setText("");
        showMessageRes(R.string.gf_toast_msg_paystub_picked, Toast.LENGTH_LONG);
    }


    public enum ValidationError {
        ValidationErrorNone,
        ValidationErrorEmail,
        ValidationErrorName;
    }

    /**
     * Logs every change to the email field; only beforeTextChanged changes state.
     */
    class EnterEmailTextWatcher implements TextWatcher {
        public void afterTextChanged(Editable editable) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("EnterEmailFragment");
            forest.d("working email change");
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i3, int i4) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("EnterEmailFragment");
            forest.d("beforeTextChanged " + i + " " + i3 + " " + i4);
            // i3 is the number of characters being replaced and i4 the number replacing them.
            // Typing one letter gives 0 and 1, which resets the paystub. Deleting one gives 1 and
            // 0, and replacing "ab" with "c" gives 2 and 1; both keep it.
            if (i4 > i3) {
                paystubUri = null;
                paystubImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                paystubImageView.setImageResource(R.drawable.ic_gf_paystub);
            }
        }

        public void onTextChanged(CharSequence charSequence, int i, int i3, int i4) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("EnterEmailFragment");
            forest.d("onTextChanged " + i + " " + i3 + " " + i4);
        }
    }
}
