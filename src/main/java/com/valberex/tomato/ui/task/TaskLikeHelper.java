/*
 * Sends a like request for a task id through ApiClient and discards the outcome. The error,
 * success and completion callbacks are all empty, so no view or local state changes.
 */
package com.valberex.tomato.ui.task;

import com.valberex.tomato.bean.CommonResponse;
import com.valberex.tomato.callback.ResultCallback;
import com.valberex.tomato.http.ApiClient;

public class TaskLikeHelper {
    public void likeTask(int id) {
        ApiClient.getInstance().likeTask(id, new ResultCallback<CommonResponse>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(CommonResponse result) {

            }

            @Override
            public void complete() {

            }
        });
    }
}
