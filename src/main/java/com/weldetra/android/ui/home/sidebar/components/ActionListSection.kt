/*
 * Builds the sidebar's action list in Jetpack Compose as a column of icon-and-label rows that open
 * screens, dialogs, React Native routes or a share chooser. ActionListSection stacks the rows in a
 * fixed order and hides the export and bookmark rows behind flags from userInfo and featureConfig.
 * Each row reads LocalContext while composing and passes it to its onClick lambda. Lambdas that
 * need a fragment manager or an activity result cast that context to BaseActivity, and they do
 * nothing when the cast fails. The export and partner-invite actions first check
 * UserPrefs.hasDataProtection and show a warning dialog instead of running.
 */
package com.weldetra.android.ui.home.sidebar.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.react.bridge.Arguments
import com.weldetra.android.R
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.ui.widget.RatingFlow
import com.weldetra.android.ratchet.Ratchet
import com.weldetra.android.request.ServerApi
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.alert.AlertActivity
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor10 as ColorHealthTag
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor4 as ColorLine
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor2 as Color_Regular_Body
import com.weldetra.android.ui.home.resource.ResourceTabActivity
import com.weldetra.android.ui.home.sidebar.DrawerViewModel
import com.weldetra.android.ui.insight.SummaryActivity
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment
import com.weldetra.android.ui.profile.HealthProfileActivity
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment
import com.weldetra.android.ui.widget.compose.UserAvatar
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * isLast only controls the red badge on the Settings row, which shows when isLast is false.
 * healthProfilePercent goes unchanged to the health profile tag.
 */
@Composable
fun ActionListSection(
    isLast: Boolean,
    healthProfilePercent: Int,
    userInfo: DrawerViewModel.UserInfo,
    featureConfig: DrawerViewModel.FeatureConfig
) {
    Column(
    ) {
        // A null partner gives the add-partner row; a non-null partner gives a row with the
        // partner's avatar and name.
        PartnerRow(userInfo.partner)
        HealthProfileRow(
            iconRes = R.drawable.ic_board_heart,
            textRes = R.string.profile_health_data_profile,
            percent = healthProfilePercent,
            onClick = { context ->
                val activity = context as? BaseActivity
                activity?.let {
                    Blaster.logEvent("button_click_me_health_profile", null)
                    // The screen starts for a result with request code 301, so the hosting
                    // BaseActivity gets it in onActivityResult. If the context is not a
                    // BaseActivity, neither the event log nor the launch happens.
                    it.startActivityForResult(
                        Intent(it, HealthProfileActivity::class.java),
                        301
                    )
                }
            },
        )
        // When showExportPdf is false, the export row is left out of the list altogether, not
        // shown disabled.
        if (userInfo.showExportPdf) {
            ActionItemRow(
                iconRes = R.drawable.ic_file_download,
                textRes = R.string.export_pdf,
                onClick = { context ->
                    val hasDataProtection = UserPrefs.getInstance(context).hasDataProtection
                    if (hasDataProtection) {
                        // With data protection on, export is blocked. The lambda logs which
                        // feature was refused and shows a dialog with a single OK button that only
                        // dismisses it.
                        Blaster.logEventWithParam(
                            "page_impression_offline_mode_function_not_work",
                            "action",
                            "export pdf report"
                        )
                        MaterialAlertDialogBuilder(context)
                            .setMessage(R.string.data_protection_warning_change_not_support)
                            .setPositiveButton(R.string.ok, null).show()
                    } else {
                        val activity = context as? BaseActivity
                        // The export dialog is a fragment, so it needs the activity's
                        // supportFragmentManager; other contexts skip it silently.
                        activity?.let { ExportPdfDataReportDialogFragment.show(it.supportFragmentManager) }
                    }
                },
            )
        }
        // Unlike the rows that cast the context, this one starts its activity from any Context,
        // with no activity check.
        ActionItemRow(
            iconRes = R.drawable.ic_alarm_clock,
            textRes = R.string.profile_view_reminders,
            onClick = { context ->
                Blaster.logEvent("button_click_profile_view_reminders", null)
                context.startActivity(AlertActivity.createIntent(context))
            },
        )
        ActionItemRow(
            iconRes = R.drawable.ic_board,
            textRes = R.string.log_recap,
            onClick = { context ->
                SummaryActivity.createIntent(context, SimpleDate.now(), false).also {
                    context.startActivity(it)
                }
            },
        )
        ActionItemRow(
            iconRes = R.drawable.ic_book,
            textRes = R.string.sidebar_resources,
            onClick = { context ->
                Blaster.logEvent("button_click_me_resource", null)
                Intent(context, ResourceTabActivity::class.java).apply {
                    // The launch is tagged with page source "more_page" under the key
                    // "ResourceTabActivity.pageSource".
                    putExtra("ResourceTabActivity.pageSource", "more_page")
                }.also {
                    context.startActivity(it)
                }
            },
        )

        // Each 8dp spacer followed by a divider closes one group of rows; the same pair appears
        // again below.
        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = ColorLine)
        ActionItemRow(
            iconRes = R.drawable.ic_person,
            textRes = R.string.community_profile,
            onClick = { context ->
                Blaster.logEvent("button_click_me_community_profile", null)
                val applicationContext = context.applicationContext
                RNShellActivity.start(
                    context,
                    "/community/user/${UserPrefs.getInstance(applicationContext).id}?page_source=sidebar",
                    Arguments.createMap(), Arguments.createMap()
                )
            },
        )
        // The bookmarks row exists only when featureConfig.isPREnabled is true. Its lambda opens
        // the route before logging, the reverse order of the rows above.
        if (featureConfig.isPREnabled) {
            ActionItemRow(
                iconRes = R.drawable.ic_book_mark,
                textRes = R.string.community_bookmarks,
                onClick = { context ->
                    RNShellActivity.start(
                        context, "/community/bookmarks",
                        Arguments.createMap(), Arguments.createMap()
                    )
                    Blaster.logEvent("button_click_me_community_bookmark", null)
                },
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Divider(color = ColorLine)

        // showBadge is the negation of isLast, so the red dot appears on Settings whenever isLast
        // is false.
        ActionItemRow(
            iconRes = R.drawable.ic_setting,
            textRes = R.string.profile_settings,
            showBadge = !isLast,
            onClick = { context ->
                Blaster.logEvent("button_click_me_go_settings", null)
                context.startActivity(SettingsActivity.newIntent(context))
            },
        )

        ActionItemRow(
            iconRes = R.drawable.ic_help_circle,
            textRes = R.string.profile_help_center,
            onClick = { context ->
                (context as? BaseActivity)?.run {
                    // The event is logged only inside run, so taps from a non-BaseActivity context
                    // are neither logged nor acted on.
                    Blaster.logEvent("button_click_me_go_help", null)
                    val userPrefs = UserPrefs.getInstance(this)
                    val fm = supportFragmentManager
                    val email = userPrefs.email
                    // The stored id is converted with toLong to match the Long argument put into
                    // the bundle below.
                    val userId = userPrefs.id.toLong()
                    val premium = PremiumManager.getInstance().hasPremium()
                    // Ratchet's arguments are set on the instance before show, under keys prefixed
                    // "com.weldetra". The problems entry carries the resource ID of the string
                    // array, not its contents. The fragment is added with the tag "Ratchet".
                    Ratchet().apply {
                        val args = Bundle()
                        args.putInt(
                            "com.weldetra.problems",
                            R.array.profile_problems
                        )
                        args.putString("com.weldetra.app.name", "Sample Android")
                        args.putString("com.weldetra.email", email)
                        args.putLong("com.weldetra.user.id", userId)
                        args.putBoolean("com.weldetra.user.premium", premium)
                        arguments = args
                    }.show(fm, "Ratchet")
                }
            },
        )
        ActionItemRow(
            iconRes = R.drawable.ic_like_v2,
            textRes = R.string.me_rate_glow,
            onClick = { context ->
                (context as? BaseActivity)?.let {
                    // The rating flow is shown through the activity's fragment manager; a tap from
                    // any other context is ignored.
                    RatingFlow.show2(it.supportFragmentManager)
                }
            },
        )
        ActionItemRow(
            iconRes = R.drawable.ic_heart,
            textRes = R.string.me_tell_friend,
            onClick = { context ->
                val activity = context.applicationContext
                val app = UserPrefs.getInstance(activity)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.share_to_friends_title, app.firstName)
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        context.getString(R.string.share_content, ServerApi.websiteUri)
                    )
                }
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        context.getString(R.string.share_to_friends_chooser_title)
                    )
                )
            },
        )

        Spacer(modifier = Modifier.height(8.dp))
    }

}

/**
 * This row uses the same layout as ActionItemRow, but ends in a rounded pill that shows a
 * percentage instead of an optional badge.
 */
@Composable
fun HealthProfileRow(
    iconRes: Int,
    textRes: Int,
    percent: Int,
    onClick: (Context) -> Unit,
) {
    // The context is captured during composition so the click lambda, which runs outside
    // composition, can pass it on to onClick.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .clickable { onClick(context) }
            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // weight(1f, true) lets the label take all remaining width, which pushes the pill to the
        // row's end.
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .weight(1f, true)
                .padding(start = 24.dp),
            color = Color_Regular_Body,
            fontSize = 14.sp,
        )
        // RoundedCornerShape(22) is a percentage of the box size, which gives the pill its rounded
        // ends. The uneven 8/9dp padding sets its horizontal inset.
        Box(
            modifier = Modifier
                .background(
                    color = ColorHealthTag,
                    shape = RoundedCornerShape(22)
                )
                .padding(start = 8.dp, end = 9.dp, top = 4.dp, bottom = 4.dp),
        ) {
            Text(
                text = String.format("%d%%", percent),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * This is the shared row used by every action except the health profile and the connected-partner
 * rows. The click target covers the whole padded row.
 */
@Composable
fun ActionItemRow(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    onClick: (Context) -> Unit,
    showBadge: Boolean = false
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .clickable { onClick(context) }
            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .weight(1f, true)
                .padding(start = 24.dp),
            color = Color_Regular_Body,
            fontSize = 14.sp
        )
        // When requested, a 16dp red alert icon sits after the label at the far right, because the
        // label takes up the remaining width.
        if (showBadge) {
            Image(
                painter = painterResource(id = R.drawable.email_confirm_alert_red),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * The parameter holds the partner's info, not the signed-in user's; ActionListSection passes
 * userInfo.partner.
 */
@Composable
fun PartnerRow(
    userInfo: DrawerViewModel.UserInfo?,
) {
    // With no partner in the drawer data, the row offers to add one. Its click still checks
    // PartnerPrefs, because local prefs may record a connection the drawer data lacks.
    if (userInfo == null) {
        ActionItemRow(
            iconRes = R.drawable.ic_person_add,
            textRes = R.string.add_my_partner,
            onClick = { context ->
                if (UserPrefs.getInstance(context).hasDataProtection) {
                    // This is the same data-protection block as the export row, logged with action
                    // "invite partner".
                    Blaster.logEventWithParam(
                        "page_impression_offline_mode_function_not_work",
                        "action",
                        "invite partner"
                    )
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.data_protection_warning_change_not_support)
                        .setPositiveButton(R.string.ok, null).show()
                } else {
                    val activity = context as? BaseActivity
                    if (activity != null) {
                        // Both prefs objects are built from the application context, not the
                        // activity.
                        val prefs = UserPrefs.getInstance(activity.applicationContext)
                        val partnerPrefs = PartnerPrefs(activity.applicationContext)
                        val fm = activity.supportFragmentManager
                        // A partner is already connected: offer to disconnect instead of inviting
                        if (!TextUtils.isEmpty(partnerPrefs.id) && !TextUtils.isEmpty(partnerPrefs.getAuthToken())) {
                            DisconnectPartnerDialogFragment()
                                .show(fm, "DisconnectPartnerDialogFragment")
                        } else {
                            Blaster.logEvent("button_click_user_profile_invite_partner", null)
                            // The invite event is logged only on this path. The dialog receives
                            // the user's email-verification state from prefs.
                            InvitePartnerDialogFragment.showInviteDialog(fm, activity, prefs.isEmailVerified)
                        }
                    }
                }
            }
        )
    } else {
        // With a partner present, tapping the row opens that partner's profile by userId through
        // NativeNavigatorUtil.
        val context = LocalContext.current
        Row(
            modifier = Modifier
                .clickable {
                    NativeNavigatorUtil.openUserProfile(context, userInfo.userId)
                }
                .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar is drawn at 24dp and clipped to a circle, while size = 64f is passed to
            // UserAvatar separately from the on-screen size.
            UserAvatar(
                userId = userInfo.userId,
                userName = userInfo.userName,
                imageUrl = userInfo.userAvatar,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                size = 64f
            )
            // The label comes from the partner_name string resource, formatted with the partner's
            // userName.
            Text(
                text = stringResource(id = R.string.partner_name, userInfo.userName),
                modifier = Modifier
                    .weight(1f, true)
                    .padding(start = 24.dp),
                color = Color_Regular_Body,
                fontSize = 14.sp
            )
        }
    }
}
