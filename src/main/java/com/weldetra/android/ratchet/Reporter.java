/*
 * Collects support details and hands them to an email app, either directly or after the user picks
 * a problem from a list dialog. showProblemReporter packs a string-array resource id and user
 * details into a Bundle and shows a new Reporter. onCreateDialog reads that Bundle back and lists
 * the array's strings; a tap passes the chosen string as content to sendFeedbackEmail.
 * sendFeedbackEmail wraps a send intent in a chooser. Its body is a formatted string resource
 * built from the email, app version, OS release, device name and a shortened user code.
 */
package com.weldetra.android.ratchet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.ArrayRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class Reporter extends DialogFragment {

  public static void sendFeedbackEmail(
      Activity activity, String email, String subject, String content, String appName,
      long userId, boolean premium
  ) {
    // A fragment detached from its activity passes null here, so the call quietly does nothing
    // instead of failing.
    if (activity == null) {
      return;
    }

    final Intent emailIntent = new Intent(Intent.ACTION_SEND);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@company.example" });

    // Stays empty if the package manager is null or the lookup throws, so the mail still goes out
    // without a version.
    String version = "";
    try {
      PackageManager packageManager = activity.getPackageManager();
      if (packageManager != null) {
        PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        version = packageInfo.versionName;
      }
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("Ratchet", e.toString());
    }

    // Only the last five digits of the user id go into the mail
    String userIdText = String.valueOf(userId);
    // Keeps the last five characters: id 1234567 gives "34567", and 42 stays "42". A negative id
    // keeps its minus sign only when the text is five characters or fewer, so -1234567 gives
    // "34567" and -42 stays "-42".
    String userCode = userIdText.length() > 5
        ? userIdText.substring(userIdText.length() - 5, userIdText.length())
        : userIdText;

    // The eight format arguments fill the placeholders of the content string resource in this
    // order. The last one is the user code with a prefix chosen by the premium flag.
    emailIntent.putExtra(
        Intent.EXTRA_TEXT, activity.getString(
            R.string.ratchet_feedback_email_content, email, version,
            Build.VERSION.RELEASE, Ratchet.getDeviceName(), subject, content, appName,
            (premium ? "P!16 " : "N") + userCode)
    );
    // The message/rfc822 type steers the chooser toward email clients.
    emailIntent.setType("message/rfc822");

    activity.startActivity(
        Intent.createChooser(
            emailIntent, activity.getString(R.string.ratchet_feedback_email_chooser_title)));
  }

  /**
   * Arguments are set before show so that onCreateDialog finds them, including when the fragment
   * is recreated.
   */
  public static void showProblemReporter(
      FragmentManager fragmentManager, @ArrayRes int resourceId, String appName, String email,
      long userId, boolean premium
  ) {
    final Reporter reporter = new Reporter();

    final Bundle arguments = new Bundle();
    arguments.putInt("com.weldetra.problems", resourceId);
    arguments.putString("com.weldetra.app.name", appName);
    arguments.putString("com.weldetra.email", email);
    arguments.putLong("com.weldetra.user.id", userId);
    arguments.putBoolean("com.weldetra.user.premium", premium);

    reporter.setArguments(arguments);
    reporter.show(fragmentManager, "Reporter");
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    final Bundle arguments = getArguments();
    @ArrayRes int problemsId = arguments.getInt("com.weldetra.problems");

    // problemsId must name a string array. The click index from the list maps straight into this
    // array.
    final String[] problems = getActivity().getResources().getStringArray(problemsId);

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.ratchet_report_problem);
    builder.setItems(
        problems, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The title string doubles as the mail subject and the tapped entry problems[which] as
            // the content. The list dialog closes itself once an item is tapped.
            sendFeedbackEmail(
                getActivity(), arguments.getString("com.weldetra.email"),
                getString(R.string.ratchet_report_problem), problems[which],
                arguments.getString("com.weldetra.app.name"),
                arguments.getLong("com.weldetra.user.id"),
                arguments.getBoolean("com.weldetra.user.premium")
            );
          }
        });
    return builder.create();
  }
}
