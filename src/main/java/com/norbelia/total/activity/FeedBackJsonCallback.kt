package com.norbelia.total.activity

import android.view.View
import org.json.JSONObject

/** Reads the feedback answer {"status": bool, "msg": ""} and reports it on the main thread. */
class FeedBackJsonCallback(val view: View) {
    fun onResponse(json: String) {
        // getBoolean throws if status is missing or not a boolean; msg defaults to "".
        val answer = JSONObject(json)
        view.post(FeedBackResultRunnable(this, answer.getBoolean("status"), answer.optString("msg")))
    }
}
