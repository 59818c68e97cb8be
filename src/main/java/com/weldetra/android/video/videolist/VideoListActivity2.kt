/*
 * Shows a list of video posts under a title. onCreate reads the launch extras, sets the title and
 * toolbar, wires the post button and passes the same values to a VideoListFragment as arguments.
 * The post button opens MelreRoForPostActivity with channels preset from the contest list, or from
 * the tag when there is none. A result for request code 100 marks the fragment for reload.
 * newIntent sets only from, tag, topic id and show-comment, so contest, contest list and reply id
 * stay absent unless a caller adds them.
 */
package com.weldetra.android.video.videolist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.weldetra.android.freeway.rn.BaseRNActivity
import com.weldetra.android.prime.R
import com.weldetra.android.video.rest.Channel
import com.weldetra.android.video.rest.Contest
import com.weldetra.android.video.videopost.MelreRoForPostActivity
import com.google.gson.Gson
import dagger.android.AndroidInjection
import timber.log.Timber

/**
 * A activity to show video posts
 */
class VideoListActivity2 : BaseRNActivity() {

	private var title: String? = null
	private var contest: Contest? = null
	private var topicId: Long? = null
	private var contestList: ArrayList<Contest>? = null
	private var from: String? = null
	var tag: String? = null
	private var showComment: Boolean = false
	private var replyId: Long = -1L

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The fragment is found by the tag it was added under; if it is missing or of another
		// type, nothing is marked.
		if (requestCode == 100) {
			val fragment =
				supportFragmentManager.findFragmentByTag("VideoListActivity2.videoListFragmentTag") as? VideoListFragment
			fragment?.needsReload = true
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		AndroidInjection.inject(this)
		super.onCreate(savedInstanceState)
		Timber.d("video-1.6")
		Timber.d("start video list activity")
		setContentView(R.layout.video_list_activity)
		contest = intent.getSerializableExtra("CONTEST") as? Contest
		// -1 marks an absent topic: a missing extra becomes null and TOPIC_ID is left out of the
		// bundle, so newIntent with topicId -1 means no topic.
		topicId = intent.getLongExtra("TOPIC_ID", -1L).let { if (it == -1L) null else it }
		contestList = intent.getSerializableExtra("CONTEST_LIST") as? ArrayList<Contest>
		from = intent.getStringExtra("FROM")
		tag = intent.getStringExtra("TAG")
		// A non-empty tag wins; e.g. tag "" with contest tag "cats" gives "cats". The fragment's
		// TAG argument receives this title, not the raw tag.
		title = if (tag.isNullOrEmpty()) contest?.tag else tag
		showComment = intent.getBooleanExtra("SHOW_COMMENT", false)
		replyId = intent.getLongExtra("REPLY_ID", -1L)

		// With no title the view keeps its layout text.
		title?.let {
			findViewById<TextView>(R.id.viewTitle).text = it
		}
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setHomeButtonEnabled(true)

		findViewById<TextView>(R.id.buttonPostVideo).setOnClickListener {
			// With a contest list, each contest's tag becomes a channel name, sent as JSON;
			// otherwise newIntent gets the raw tag, not the title.
			if (contestList != null) {
				val intent = Intent(this@VideoListActivity2, MelreRoForPostActivity::class.java).apply {
					val recommendedChannels = contestList!!.map {
						Channel().apply {
							name = it.tag
						}
					}
					putExtra("key.selected.channels", Gson().toJson(recommendedChannels))
					putExtra("key.page.source", "vlogTab")
				}
				startActivity(intent)
			} else {
				val intent = MelreRoForPostActivity.newIntent(this@VideoListActivity2, tag, "vlogTab")
				startActivity(intent)
			}
		}

		// The fragment and bundle are built on every create; on recreation they go unused.
		val fragment = VideoListFragment()
		val bundle: Bundle = Bundle()

		if (contestList != null)
			bundle.putSerializable("CONTEST_LIST", contestList)

		if (contest != null)
			bundle.putSerializable("CONTEST", contest)

		bundle.putString("FROM", from)
		bundle.putString("TAG", title)

		if (topicId != null)
			bundle.putLong("TOPIC_ID", topicId!!)

		bundle.putBoolean("SHOW_COMMENT", showComment)
		bundle.putLong("REPLY_ID", replyId)
		fragment.arguments = bundle

		// Only added on a fresh start; after recreation the restored fragment is kept.
		if (savedInstanceState == null) {
			val fragmentManager = supportFragmentManager.beginTransaction()
			fragmentManager.add(R.id.contentContainer, fragment, "VideoListActivity2.videoListFragmentTag")
			fragmentManager.commit()
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val id = item.itemId

		// The toolbar's up button closes this screen instead of navigating to a parent.
		if (id == android.R.id.home) {
			finish()
			return true
		}

		return super.onOptionsItemSelected(item)
	}

	companion object {
		fun newIntent(
			context: Context,
			topicId: Long,
			tag: String?,
			from: String?,
			showComment: Boolean
		): Intent {
			return Intent(context, VideoListActivity2::class.java).apply {
				putExtra("FROM", from)
				putExtra("TAG", tag)
				putExtra("TOPIC_ID", topicId)
				putExtra("SHOW_COMMENT", showComment)
			}
		}
	}
}
