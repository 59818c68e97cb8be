/*
 * RxJava callback used for both outcomes of ChapterActivity's article request: type 0 treats the
 * value as a BaseResponse and fills the list or shows its message, and any other type treats it as
 * an error and reports network failures.
 */
package com.weldetra.android.ui.article;

import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.rest.BaseResponse;
import com.weldetra.android.trion.rx.RetrofitException;

import java.util.List;

import rx.functions.Action1;

public final class ArticleResponseAction implements Action1 {
  public final int type;
  public final ChapterActivity activity;

  public final void call(Object obj) {
    switch (type) {
      case 0:
        BaseResponse response = (BaseResponse) obj;
        // An rc of 0 with data counts as success; otherwise only a non-empty message is shown, so
        // a failure without one shows nothing.
        if (response.getRc() == 0 && response.getData() != null) {
          // The adapter is set unless the activity is finishing, so a response arriving while the
          // activity is paused is still shown when it returns.
          if (!this.activity.isFinishing()) {
            List articles = (List) response.getData();
            this.activity.listView.setAdapter(this.activity.new ArticleAdapter(articles));
          }
        } else if (!TextUtils.isEmpty(response.getMsg())) {
          this.activity.showMessage(response.getMsg(), Toast.LENGTH_LONG);
        }
        return;
      default:
        Throwable throwable = (Throwable) obj;
        // The throwable is cast to RetrofitException, and only the NETWORK kind produces a toast.
        if (((RetrofitException) throwable).kind == RetrofitException.Kind.NETWORK) {
          this.activity.showMessageRes(R.string.common_network_error, Toast.LENGTH_LONG);
        }
        return;
    }
  }

  public ArticleResponseAction(ChapterActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }
}
