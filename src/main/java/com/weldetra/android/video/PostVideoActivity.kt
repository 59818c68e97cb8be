/*
 * Builds the screen for posting a recorded video. onCreate reads the video path, the video length
 * in milliseconds and a thumbnail path from the launching intent, shows the thumbnail, and wires
 * four views to PostVideoClickListener instances told apart by the indices 0 to 3. Topic and group
 * choices come back through onActivityResult, routed by request codes 1 and 2. They are kept in
 * `topics` and `selectedGroup` and shown in text views. Injection runs before super.onCreate.
 */
package com.weldetra.android.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.video.rest.Group
import com.weldetra.android.video.rest.HotTopic
import com.weldetra.android.video.rest.VideoApi

import app.rx.callbacks.PostVideoClickListener

import dagger.android.AndroidInjection

class PostVideoActivity : BaseActivity() {

  lateinit var videoApi: VideoApi

  /**
   * onActivityResult uses these two values to decide which result it is handling, so any picker
   * whose result should land here must be started with one of them.
   */
  val topicsRequestCode = 1
  val groupRequestCode = 2
  var videoPath: String? = null
  var imagePath: String? = null
  /**
   * Whole seconds, using integer division of the millisecond extra by 1000, so 61500 becomes 61.
   */
  var videoLengthSeconds: Long = 0;

  var topics = ArrayList<HotTopic>()

  var selectedGroup: Group? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when(requestCode) {
      topicsRequestCode -> {
        if (resultCode == Activity.RESULT_OK) {

          // The returned list replaces the old selection outright instead of being merged with it.
          topics =  data?.getSerializableExtra("topics") as ArrayList<HotTopic>

          // Joins the tags with ", " and adds no leading separator, so tags a, b, c give "a", then
          // "a, b", then "a, b, c".
          findViewById<TextView>(R.id.topicsTextView).text = topics.fold("") {concatenation, hashtag ->
            if (concatenation.isNotBlank()) {
              "$concatenation, ${hashtag.tag}"
            } else {
              concatenation + hashtag.tag
            }

          }
          // An empty result hides the list. Only the non-empty branch sets the button label.
          if (topics.isEmpty()) {
            findViewById<TextView>(R.id.topicsTextView).visibility = View.GONE
          } else {
            findViewById<TextView>(R.id.topicsTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.selectTopicsButton).text = "Edit"
          }
        }
      }
      groupRequestCode -> {
        // A group result needs both RESULT_OK and a non-null intent before the extra is read.
        if (resultCode == RESULT_OK && data != null) {
            selectedGroup = data.getSerializableExtra("group") as Group
            findViewById<TextView>(R.id.selectedGroupTextView).text = selectedGroup?.name
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Dagger's Android injection is done before super.onCreate so injected fields exist before any
    // restored state uses them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_post_video)

    setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
    // The up arrow leads to onSupportNavigateUp, which closes this screen.
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    //post video button click listener
    findViewById<View>(R.id.postVideoBtn).setOnClickListener(PostVideoClickListener(this, 0))


    videoPath = intent.getSerializableExtra("videoPath") as String?
    videoLengthSeconds = (intent.getSerializableExtra("videoLength") as Long) / 1000

    imagePath = intent.getSerializableExtra("imagePath") as String?
    val uri = Uri.Builder().scheme("file").path(imagePath).build()
    findViewById<ImageView>(R.id.thumbnail).setImageURI(uri)

    // The same listener class serves every control here, and the int argument tells them apart.
    findViewById<View>(R.id.previewLayout).setOnClickListener(PostVideoClickListener(this, 1))

    findViewById<View>(R.id.selectTopicsButton).setOnClickListener(PostVideoClickListener(this, 2))
    findViewById<View>(R.id.selectGroupClickableLayout).setOnClickListener(PostVideoClickListener(this, 3))

  }

  /**
   * Finishes this activity instead of going to a parent activity. Returning true marks the
   * navigation as handled.
   */
  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }

  companion object {
    const val DEFAULT_REQUEST_CODE = 0
  }
}
