package com.norbelia.total.activity

import android.view.View
import org.json.JSONObject

/** Reads the feedback answer {"status": bool, "msg": ""} and reports it on the main thread. */
class FeedBackJsonCallback(val v: View) {
    fun onResponse(json: String) {
        val answer = JSONObject(json)
        v.post(FeedBackResultRunnable(this, answer.getBoolean("status"), answer.optString("msg")))
    }
}
