/*
 * Backs a RecyclerView of notification rows that mixes three kinds of row: section labels,
 * notifications and ad cards. All rows sit in one list, which updateItems replaces as a whole.
 * Each row's enum ordinal is its view type, and onCreateViewHolder uses it to choose a holder.
 * onBindViewHolder hands label and notification rows to a ViewHolder subclass and configures ad
 * cards itself. A tap on a notification row marks it clicked in the database before opening its
 * first action link, and the hide button removes the row from the shared list and starts a
 * background thread.
 */
package com.weldetra.android.ui.alert

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.HideNotificationRunnable
import app.dispatch.NoOpAction1
import app.dispatch.SaveNotificationFunc
import com.weldetra.android.R
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.link.LinkMatcher
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.prime.utils.HtmlUtil
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.roomdb.entity.Notification
import com.weldetra.android.trion.utils.ImageHelper
import com.weldetra.android.ui.home.cards.BaseDFPAdsData
import com.weldetra.android.ui.home.cards.CommonAdsViewHolder
import com.weldetra.android.ui.home.cards.NotificationAdCard
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import com.weldetra.log.Blaster
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import org.markdown4j.Markdown4jProcessor
import rx.Observable
import rx.functions.Func0
import timber.log.Timber
import java.io.IOException
import java.lang.ref.WeakReference

class NotificationAdapter(val dao: NotificationDao, view: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed by updateItems and by the hide button, which removes a single entry; the
     * position-based adapter methods index straight into it.
     */
    private val itemList = mutableListOf<BaseItem>()

    /** The rows as shown now: labels, notifications and ads. */
    val items: List<BaseItem>
        get() = itemList
    private val markdownProcessor = Markdown4jProcessor()
    /**
     * Held weakly, so this reference alone does not keep the RecyclerView from being collected;
     * each ad card receives it in onBindViewHolder.
     */
    private val recyclerViewRef = WeakReference(view)

    /**
     * The ordinals are the int view types: Label 0, Item 1, Ads 2. Reordering the constants
     * changes the numbers that getItemViewType returns and that onCreateViewHolder matches.
     */
    enum class NotificationViewType {
        Label,
        Item,
        Ads
    }

    open class BaseItem(val viewType: NotificationViewType)

    /**
     * The field is nullable although the constructor takes a non-null Notification;
     * ItemViewHolder.bind unwraps it with checkNotNull.
     */
    class NotificationItem(ntf: Notification) : BaseItem(NotificationViewType.Item) {
        val notification: Notification? = ntf
    }

    class LabelItem(val label: String?) : BaseItem(NotificationViewType.Label)

    class AdsItem(val adsData: BaseDFPAdsData) : BaseItem(NotificationViewType.Ads)

    /**
     * Clears the list, adds the given rows and redraws every row; the lock is on the adapter
     * instance.
     */
    @Synchronized
    fun updateItems(list: List<BaseItem>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a LabelItem at this position yields 0, which selects LabelViewHolder.
        return itemList[position].viewType.ordinal
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        // Label and notification rows go through ViewHolder.bind. Any other holder is cast to an
        // ad holder, and the cast throws if it is not one.
        if (viewHolder is ViewHolder) {
            viewHolder.bind(item, markdownProcessor, dao)
        } else {
            val holder = viewHolder as CommonAdsViewHolder
            holder.card.apply {
                this.recyclerViewRef = this@NotificationAdapter.recyclerViewRef
                this.position = position
            }
            // The card receives the recycler reference and the position before this check; an ad
            // holder bound to a non-ad row throws IllegalStateException.
            check(item is AdsItem)
            val adsData = item.adsData
            holder.card.setData(adsData.adRequestConfig)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NotificationViewType.Label.ordinal -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ntf_list_lable_item, viewGroup, false)
                LabelViewHolder(view)
            }
            NotificationViewType.Ads.ordinal -> {
                val card = NotificationAdCard(viewGroup.context)
                CommonAdsViewHolder(card)
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.notification_item, viewGroup, false)
                ItemViewHolder(view)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is CommonAdsViewHolder) {
            holder.card.startAnimation()
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Gives onBindViewHolder one call for label and notification rows; each subclass checks that
     * it received its own row type.
     */
    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(
            item: BaseItem,
            markdown4jProcessor: Markdown4jProcessor,
            notificationDao: NotificationDao
        )
    }

    class LabelViewHolder(view: View) : ViewHolder(view) {
        /**
         * The root of the inflated label layout must itself be a TextView, or the cast throws when
         * the holder is created.
         */
        private val labelView: TextView = view as TextView

        override fun bind(
            item: BaseItem,
            markdown4jProcessor: Markdown4jProcessor,
            notificationDao: NotificationDao
        ) {
            check(item is LabelItem)
            // A null label throws here rather than showing empty text.
            labelView.text = checkNotNull(item.label)
        }
    }

    /**
     * Declared inner so the hide button can reach itemList and call notifyItemRemoved on this
     * adapter.
     */
    inner class ItemViewHolder(view: View) : ViewHolder(view) {
        private val titleView: TextView = itemView.findViewById(R.id.notification_title_text)
        private val thumbnailView: ImageView = itemView.findViewById(R.id.thumbnail)
        private val contentView: TextView = itemView.findViewById(R.id.notification_content)
        private val timeView: TextView = itemView.findViewById(R.id.notification_time)
        private val categoryIconView: ImageView =
            itemView.findViewById<ImageView>(R.id.categoryIcon)
        private val hideButton: View = itemView.findViewById(R.id.hideButton)

        override fun bind(
            item: BaseItem,
            markdown4jProcessor: Markdown4jProcessor,
            notificationDao: NotificationDao
        ) {
            check(item is NotificationItem)
            val context = titleView.context

            val notification = checkNotNull(item.notification)
            titleView.text = notification.title
            val text = notification.text
            // Null or empty text hides the content view entirely.
            if (TextUtils.isEmpty(text)) {
                contentView.visibility = View.GONE
            } else {
                try {
                    val html = markdown4jProcessor.process(text)
                    // strip the single paragraph wrapper produced by the markdown processor
                    var textWithoutTag =
                        if (!TextUtils.isEmpty(html)) {
                            // For example, "<p>Hi</p>\n" has length 10, and substring(3, 5) gives
                            // "Hi". Output without the trailing newline keeps its tags.
                            if (html.endsWith("</p>\n") && html.startsWith("<p>")) {
                                html.substring(3, html.length - 5)
                            } else {
                                html
                            }
                        } else {
                            html
                        }
                    contentView.text = HtmlUtil.htmlToText(textWithoutTag)
                } catch (e: IOException) {
                    // If markdown processing fails, the raw markdown source is shown.
                    contentView.text = text
                }
                contentView.visibility = View.VISIBLE
            }

            val picasso = Picasso.with(context)
            val thumbnail = notification.thumbnail
            // Cancelling before the empty check means a recycled row never receives an image still
            // loading from its previous binding, even if the new notification has no thumbnail.
            picasso.cancelRequest(thumbnailView)
            if (TextUtils.isEmpty(thumbnail)) {
                thumbnailView.visibility = View.GONE
            } else {
                thumbnailView.visibility = View.VISIBLE
                val creator = picasso.load(thumbnail)
                creator.noFade()
                // Corners are rounded with a 2dp radius, converted to pixels.
                creator.transform(ImageHelper.RoundTransformationWithRadius(DisplayUtils.dpToPx(2)))
                creator.fit()
                creator.into(thumbnailView, null)
            }

            // Appends the katakana middle dot (U+30FB) as a separator after the relative time.
            timeView.text = String.format("%s\u30fb", notification.relativeCreatedTime)

            picasso.cancelRequest(categoryIconView)
            if (!TextUtils.isEmpty(notification.categoryIcon)) {
                val creator = picasso.load(notification.categoryIcon)
                creator.fit()
                creator.noFade()
                creator.into(categoryIconView, null)
                categoryIconView.visibility = View.VISIBLE
            } else {
                categoryIconView.visibility = View.GONE
            }

            val actionContext = notification.actionContext
            // Only the first link is used; a non-null list that is empty yields null.
            val actionLink = actionContext?.links?.firstOrNull()
            // Serializes the whole notification to JSON on every bind for the debug log.
            Timber.d("ntf: %s", Gson().toJson(notification))

            itemView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // first, update database
                    if (notification.hasClicked != Notification.CLICKED) {
                        notification.hasClicked = Notification.CLICKED
                        itemView.dbSave(notificationDao, notification)
                    }

                    if (actionLink == null) {
                        return
                    }
                    // then, log event
                    val map = HashMap<String, String>()
                    map["ntf_type"] = notification.type.toString()
                    map["button_index"] = "1"
                    // contain_photo is "1" only when the thumbnail string is non-empty.
                    map["contain_photo"] = if (TextUtils.isEmpty(notification.thumbnail)) "0" else "1"
                    val tag = notification.tag
                    if (!TextUtils.isEmpty(tag)) {
                        map["ntf_tag"] = tag!!
                    }
                    Blaster.e("button_click_notification_action_button", map)

                    val link = actionLink.link
                    val linkUri = Uri.parse(link)
                    // Links matching the telephone pattern pass through unchanged; all other links
                    // get utm_source unless they already have it.
                    val optimizedUri = if (LinkMatcher.telPattern.matcher(link).matches()) {
                        linkUri
                    } else {
                        linkUri.appendUtm()
                    }
                    val intent = LinkDispatcher.createLinkIntentWithLog(context, optimizedUri, true, null)
                    context.startActivity(intent)
                }
            })
            hideButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The row is looked up at click time because earlier removals may have shifted
                    // its position. An index of -1 means it is already gone, for example after
                    // updateItems replaced the list, and then nothing happens.
                    val idx = itemList.indexOf(item)
                    if (idx >= 0) {
                        itemList.remove(item)
                        notifyItemRemoved(idx)
                        // The notification and this adapter are handed to HideNotificationRunnable
                        // on a new thread, after the row has already left the list.
                        Thread(HideNotificationRunnable(checkNotNull(item.notification), this@NotificationAdapter)).start()
                    }
                }
            })
            // The background is set on every bind because holders are recycled: clicked rows are
            // white and unclicked rows get a light tint.
            if (notification.hasClicked == Notification.CLICKED) {
                itemView.setBackgroundColor(Color.WHITE)
            } else {
                itemView.setBackgroundColor(0xffeeeffa.toInt())
            }
        }

        /**
         * Stamps the modification time in seconds, starts the save and turns the row white without
         * waiting for the save to finish.
         */
        private fun View.dbSave(dao: NotificationDao,
                                notification: Notification) {
            notification.hasClicked = Notification.CLICKED
            notification.timeModified = TimeUtil.currentTimeSeconds()
            // defer calls SaveNotificationFunc only when subscribed, which happens right here. Any
            // error goes to NoOpAction1 and success is ignored.
            Observable.defer(SaveNotificationFunc(dao, notification) as Func0<Observable<Any>>)
                .subscribe({ }, NoOpAction1)
            setBackgroundColor(Color.WHITE)
        }

        // adds the in-app source unless the link already carries one
        private fun Uri.appendUtm(): Uri {
            val builder = buildUpon()
            // For example, a link with no query gains "?utm_source=in_app_notification", while a
            // link that already has utm_source keeps its value.
            if (getQueryParameter("utm_source") == null) {
                builder.appendQueryParameter("utm_source", "in_app_notification")
            }
            return builder.build()
        }
    }

    companion object {
        /**
         * Equals NotificationViewType.Label.ordinal.
         */
        const val LABEL_VIEW_TYPE = 0
    }
}
