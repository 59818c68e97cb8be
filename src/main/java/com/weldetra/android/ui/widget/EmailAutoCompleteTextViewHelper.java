/*
 * Fills an AutoCompleteTextView's dropdown with the names of the device's Google accounts, read
 * once in the constructor from AccountManager with account type com.google; create is a plain
 * factory for the same constructor.
 */
package com.weldetra.android.ui.widget;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.Objects;

public class EmailAutoCompleteTextViewHelper {


  public final Context context;
  public final AutoCompleteTextView autoCompleteTextView;
  public final String[] accountNames;

  public EmailAutoCompleteTextViewHelper(Context context,
                                         AutoCompleteTextView autoCompleteTextView) {
    // Both arguments are required, and a null throws NullPointerException before any account
    // lookup.
    this.context = Objects.requireNonNull(context);
    this.autoCompleteTextView = Objects.requireNonNull(autoCompleteTextView);

    Account[] accounts = Objects.requireNonNull(
            AccountManager.get(context))
            .getAccountsByType("com.google");

    // A null account array becomes an empty array of names, so the adapter always gets a non-null
    // array.
    String[] accountNames = accounts != null ? new String[accounts.length] : new String[0];
    if (accounts != null) for (int i = 0; i < accounts.length; i++)
      accountNames[i] = accounts[i].name;
    this.accountNames = accountNames;

    this.autoCompleteTextView.setAdapter(new ArrayAdapter<>(
            this.context, android.R.layout.simple_dropdown_item_1line, accountNames));
  }

  public static EmailAutoCompleteTextViewHelper create(Context context,
                                                       AutoCompleteTextView autoCompleteTextView) {
    return new EmailAutoCompleteTextViewHelper(context, autoCompleteTextView);
  }


}
