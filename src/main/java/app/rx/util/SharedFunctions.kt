/*
 * Packs many small Rx callbacks into one class, so a single object can serve as a one-argument
 * mapper, a two-argument combiner, a varargs zipper, a task listener or a refresh listener. The
 * one-argument call converts JSON objects, processes purchase lists, returns fixed empty or null
 * values, unwraps a Boolean or, by default, moves an Observable onto io with results on the main
 * thread. The two-argument call merges maps for kind 18 and joins lists otherwise. The varargs
 * call maps purchases to statuses for kind 15 and filters purchases otherwise. The only state is
 * the immutable kind.
 */
package app.rx.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldetra.android.blurr.chat.ui.conversation.ConversationActivity
import com.weldetra.android.fertility.review.SingleChoiceSelector
import com.weldetra.android.freeway.modules.GLRNStoreKitModule
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.freeway.premium.model.RNVerifyStatus
import com.weldetra.android.prime.community.rest.JsonDataResponse
import com.weldetra.android.utils.RXUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.JsonObject
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.functions.Func2
import rx.functions.FuncN
import rx.schedulers.Schedulers
import timber.log.Timber

// Each instance's kind picks which behaviour the shared callbacks run.
// coil's EventListener.Factory is done by coil's own code.
class SharedFunctions(private val kind: Int) : SwipeRefreshLayout.OnRefreshListener, Func1<Any?, Any?>, SingleChoiceSelector.SingleChoiceSelectorListener, Func2<Any?, Any?, Any?>, FuncN<Any?>, OnCompleteListener<Any?> {
    /**
     * Each instance is created once here with its kind; the casts in every overload mean a caller
     * must pair an instance with the overload its kind expects, or a ClassCastException follows.
     */
    companion object {
        /**
         * Kind 0 matches no branch of the one-argument call, so it takes the default: subscribe on
         * Schedulers.io(), observe on the main thread; kinds 1, 4 to 7, 22, 24, 28 and 29 take the
         * same path.
         */
        @JvmField val mainThreadTransformer = SharedFunctions(0)
        @JvmField val mainThreadTransformer2 = SharedFunctions(1)
        @JvmField val jsonObjectResult = SharedFunctions(2)
        @JvmField val jsonObjectResult2 = SharedFunctions(3)
        @JvmField val mainThreadTransformer3 = SharedFunctions(4)
        @JvmField val mainThreadTransformer4 = SharedFunctions(5)
        @JvmField val mainThreadTransformer5 = SharedFunctions(6)
        @JvmField val mainThreadTransformer6 = SharedFunctions(7)
        @JvmField val storeKitPurchases = SharedFunctions(8)
        @JvmField val emptyListOnError = SharedFunctions(9)
        /**
         * Kinds 10, 13 and 23 take the default of the two-argument call: first's items then
         * second's, e.g. [a, b] and [c] give [a, b, c].
         */
        @JvmField val concatPurchaseLists = SharedFunctions(10)
        @JvmField val emptyListOnError2 = SharedFunctions(11)
        @JvmField val emptyListOnError3 = SharedFunctions(12)
        @JvmField val concatPurchaseLists2 = SharedFunctions(13)
        @JvmField val nullOnError = SharedFunctions(14)
        /**
         * Kind 15 is read only by the varargs call.
         */
        @JvmField val verifyStatusByPurchase = SharedFunctions(15)
        @JvmField val emptyMapOnError = SharedFunctions(16)
        @JvmField val emptyMapOnError2 = SharedFunctions(17)
        /**
         * Kind 18 is the only map case; on a duplicate key second's value wins, e.g. {k=1} and
         * {k=2} give {k=2}.
         */
        @JvmField val mergePurchaseMaps = SharedFunctions(18)
        @JvmField val nullOnError2 = SharedFunctions(19)
        /**
         * Kind 20 takes the varargs default: only IapPurchase arguments are kept, in order, so
         * nulls and other types drop out.
         */
        @JvmField val purchasesFromArgs = SharedFunctions(20)
        @JvmField val nullOnError3 = SharedFunctions(21)
        @JvmField val mainThreadTransformer7 = SharedFunctions(22)
        @JvmField val concatLists = SharedFunctions(23)
        @JvmField val mainThreadTransformer8 = SharedFunctions(24)
        @JvmField val jsonResult = SharedFunctions(25)
        @JvmField val jsonObjectResult3 = SharedFunctions(26)
        @JvmField val booleanData = SharedFunctions(27)
        @JvmField val mainThreadTransformer9 = SharedFunctions(28)
        @JvmField val mainThreadTransformer10 = SharedFunctions(29)
        /** The conversation list's pull-to-refresh listener (onRefresh, whatever the kind). */
        @JvmField val REFRESH_LISTENER = SharedFunctions(30)

        /**
         * The io/main scheduling of [mainThreadTransformer] as a transformer for compose; the items
         * pass through unchanged.
         */
        @JvmField val booleanDataMapperAlt: Observable.Transformer<Any?, Any?> =
            Observable.Transformer { mainThreadTransformer.call(it) as Observable<Any?> }
    }

	@Suppress("UNCHECKED_CAST")
	override fun call(obj: Any?): Any? {
		return when (kind) {
			// Kinds 2, 3 and 26 expect a Gson JsonObject, while kind 25 goes the other way from an
			// org.json JSONObject.
			2, 3, 26 -> RXUtil.toJSONObject(obj as JsonObject)
			8 -> GLRNStoreKitModule.processPurchases(obj as List<IapPurchase>)
			// These fixed results ignore obj entirely, so any input, null included, gives the same
			// value.
			9, 11, 12 -> emptyList<Any?>()
			14, 19, 21 -> null
			16, 17 -> emptyMap<Any?, Any?>()
			25 -> RXUtil.toJsonObject(obj as JSONObject)
			// A null data field gives null; data that is not a Boolean throws.
			27 -> (obj as JsonDataResponse<*>).data as Boolean?
			else -> (obj as Observable<*>).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun call(first: Any?, second: Any?): Any? {
		return when (kind) {
			18 -> (first as Map<Any?, Any?>) + (second as Map<Any?, Any?>)
			else -> (first as List<Any?>) + (second as List<Any?>)
		}
	}

	override fun onComplete(task: Task<Any?>) {
		if (task.isSuccessful) {
			Timber.d("Remote Config Fetch Succeeded")
		} else {
			Timber.d("Remote Config Fetch Failed")
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun call(vararg args: Any?): Any? {
		return when (kind) {
			15 -> {
				// The LinkedHashMap keeps argument order; non-Pair arguments are skipped, and a
				// later pair with the same purchase replaces the earlier one.
				val verifyStatuses = LinkedHashMap<IapPurchase, com.weldetra.android.trion.rest.JsonDataResponse<RNVerifyStatus>>()
				for (arg in args) {
					if (arg is Pair<*, *>) {
						verifyStatuses[arg.first as IapPurchase] =
							arg.second as com.weldetra.android.trion.rest.JsonDataResponse<RNVerifyStatus>
					}
				}
				verifyStatuses
			}

			else -> args.filterIsInstance<IapPurchase>().toList()
		}
	}

	override fun onRefresh() {
		ConversationActivity.NONE
	}
}
