/*
 * Builds a home-feed card that shows one fixed sample insight and opens the premium page when
 * tapped. The constructor inflates the layout into the card and sets its margins. createViewHolder
 * returns a holder whose bindItem fills the views from the InsightSampleData entry carried in the
 * CardItem's data. An entry with an empty description or source hides the matching text view, and
 * data of any other type leaves the card untouched.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.weldetra.android.R
import com.weldetra.android.freeway.premium.Constants
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.utils.PixelUtil
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso

class InsightSampleCard(context: Context, attrs: AttributeSet? = null)
  : BaseHomeFeedCard(context, attrs) {
  /**
   * One Picasso instance tied to the card's context, reused on every bind to load the sample
   * image.
   */
  private val picasso: Picasso = Picasso.with(context)

  init {
    // Passing true attaches the inflated views to this card, which is why the holder's
    // findViewById calls can find them.
    LayoutInflater.from(context).inflate(R.layout.insight_sample_item, this, true)
    layoutParams = createLayoutParams(context).apply {
      // 10dp converted to pixels
      val margin = PixelUtil.dpToPx(10f, resources).toInt()
      // No top margin, so cards stack with only bottom spacing; if the conversion yields 26.25 px,
      // toInt() truncates it to 26.
      setMargins(margin, 0, margin, margin)
    }
  }

  override fun createViewHolder(): BaseHomeFeedViewHolder {
    // The anonymous holder looks up views on this card, so bindItem may run again for another
    // entry and must reset every view it touches.
    return object : BaseHomeFeedViewHolder(this) {
      override fun bindItem(item: CardItem, context: Context) {
        val data = item.data
        // Data of any other type is ignored, leaving the previous content and click listener in
        // place.
        if (data is InsightSampleData) {
          findViewById<TextView>(R.id.premiumTitle).text = data.title
          // getIdentifier resolves the drawable by name at runtime and returns 0 when no drawable
          // matches, so iconName must match an existing drawable resource.
          findViewById<ImageView>(R.id.headerImage).setImageResource(resources
              .getIdentifier(data.iconName, "drawable", context.packageName))
          // Loads asynchronously; the null callback means success or failure is not reported back.
          picasso.load(data.imageUrl).into(findViewById(R.id.sampleContent), null)

          val contentText = findViewById<TextView>(R.id.contentText)
          // TextUtils.isEmpty treats null and "" alike. Visibility is set in both branches because
          // the same views can be rebound to an entry with different content.
          if (TextUtils.isEmpty(data.description)) {
            contentText.visibility = View.GONE
          } else {
            contentText.visibility = View.VISIBLE
            contentText.text = data.description
          }
          val sourceText = findViewById<TextView>(R.id.sourceText)
          if (TextUtils.isEmpty(data.source)) {
            sourceText.visibility = View.GONE
          } else {
            sourceText.visibility = View.VISIBLE
            // The source is passed as the second format argument, with "" as the first, and the
            // result is parsed as HTML so markup in the string resource is rendered; the
            // single-argument fromHtml is deprecated, hence the suppression.
            @Suppress("DEPRECATION")
            sourceText.text = Html.fromHtml(
              resources.getString(R.string.insight_source, "", data.source)
            )
          }

          // Replaces any earlier listener on each bind. It logs the constant's name, for example
          // "TTC_CM", as insight_type, then opens the premium page with the insights feature tag.
          setOnClickListener {
            Blaster.logEvent("button_click_insight_sample_unlock", "insight_type",
            (item.data as InsightSampleData).name)
            val tag = Constants.FeatureTag.INSIGHTS.tag
            NativeNavigatorUtil.openPremiumPage(context, tag, "insight popup")
          }
        }
      }
    }
  }

  /**
   * Fixed catalogue of sample insights. Each entry supplies a title, a drawable name resolved
   * through getIdentifier, an image URL, and a description and source that may be "" to hide those
   * views. TTC_ and NON_TTC_ entries come in pairs that share titles and icons.
   */
  enum class InsightSampleData constructor(
    val eventId: Int,
    val title: String,
    val iconName: String,
    val imageUrl: String,
    val description: String,
    val source: String
  ) {
    TTC_CM(1100020, "You checked your cervical mucus.",
        "ic_daily_log_cm",
        "https://cdn.example/assets/app/sample_insights/unlock_cm.png",
        "Fertile cervical mucus (think uncooked egg whites!) helps support sperm survival and " +
        "assists in sperm motility. Here’s a helpful hint — remember, “egg white” cervical " +
        "mucus is clear, not white.",
        "American Pregnancy Association"),
    /**
     * Empty description and source hide both text views for this entry.
     */
    TTC_SYMPTOM(1104000, "You experienced: Cramps", "ic_symptom_cramps_moderate",
        "https://cdn.example/assets/app/sample_insights/unlock_symptom.png", "", ""),
    TTC_MOOD(1105000, "You felt: Depressed", "ic_emotion_depressed_2",
        "https://cdn.example/assets/app/sample_insights/unlock_mood.png", "", ""),
    TTC_SEX(1100000, "You had sex!", "ic_daily_log_sex",
        "https://cdn.example/assets/app/sample_insights/unlock_sex.png",
        "According to some research, having sex every day during your fertile window leads to the " +
        "highest chances of conceiving (37%) in any given cycle.",
        "New England Journal of Medicine"),
    TTC_FLOW(1100010, "You are experiencing a light flow.", "ic_daily_log_flow",
        "https://cdn.example/assets/app/sample_insights/unlock_flow.png",
        "Your period, how heavy or light it is, how long it lasts, are all indicators of your " +
        "health. Take note of your flow, your cramps, your other symptoms. Drastic changes from " +
        "one month to another are worth mentioning to your doctor.",
        "American Journal of Epidemiology"),
    TTC_STRESS(1100060, "You're feeling stressed.", "ic_daily_log_stress",
        "https://cdn.example/assets/app/sample_insights/unlock_stressed.png",
        "Managing stress effectively is very important for your health. The most commonly " +
        "reported stress management activities include listening to music, exercising or " +
        "walking, going online, watching TV or movies for more than two hours a day, and " +
        "reading. Try one!",
        "American Psychological Association"),
    NON_TTC_CM(1200020, "You checked your cervical mucus.", "ic_daily_log_cm",
        "https://cdn.example/assets/app/sample_insights/unlock_cm_non_ttc.png",
        "The amount and consistency of your cervical mucus (CM) changes throughout your cycle " +
        "because your body's hormone levels are fluctuating. White CM typically means your " +
        "fertility levels are low, but it's always a good idea to use protection if you don't " +
        "want to get pregnant! Keeping track of your CM daily can clue you into what's going on " +
        "in your cycle.",
        "American Pregnancy Association"),
    NON_TTC_SYMPTOM(1204000, "You experienced: Cramps", "ic_symptom_cramps_moderate",
        "https://cdn.example/assets/app/sample_insights/unlock_symptom.png", "", ""),
    NON_TTC_MOOD(1205000, "You felt: Depressed", "ic_emotion_depressed_2",
        "https://cdn.example/assets/app/sample_insights/unlock_mood.png", "", ""),
    NON_TTC_SEX(1200000, "You had sex!", "ic_daily_log_sex",
        "https://cdn.example/assets/app/sample_insights/unlock_sex_non_ttc.png",
        "Sex is great for your health! Those who have sex more frequently have higher levels of " +
        "an antibody that boosts the immune system, a study found.",
        "Psychological Reports"),
    NON_TTC_FLOW(1200010, "You are experiencing a light flow.", "ic_daily_log_flow",
        "https://cdn.example/assets/app/sample_insights/unlock_flow.png",
        "Your period, how heavy or light it is, how long it lasts, are all indicators of your " +
        "health. Take note of your flow, your cramps, your other symptoms. Drastic changes from " +
        "one month to another are worth mentioning to your doctor.",
        "American Journal of Epidemiology"),
    NON_TTC_STRESS(1200060, "You're feeling stressed.", "ic_daily_log_stress",
        "https://cdn.example/assets/app/sample_insights/unlock_stressed.png",
        "Managing stress effectively is very important for your health. The most commonly " +
        "reported stress management activities include listening to music, exercising or " +
        "walking, going online, watching TV or movies for more than two hours a day, and " +
        "reading. Try one!",
        "American Psychological Association")
  }
}
