package com.norbelia.book

import com.norbelia.total.Anguo
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.UmUtils

import r0.b_2

import quavomex.a_2
import quavomex.c_2

class MyApplication : b_2() {
    override fun onCreate() {
        super.onCreate()
        // Anguo.init runs first so the framework's shared context and storage exist before the
        // config below reads version data.
        Anguo.init(this)
        // When UmUtils returns no channel, "app" is used instead.
        val quavomexConfig = a_2.b_2()
                .a("sample free book")
                .c(AppUtils.getVersionName(this))
                .b(AppUtils.getVersionCode(this))
                .e(UmUtils.getUmChannel()?:"app")
                .f(true)
                .g(true)
                .h("csj_book.json")
                .i("n")
                .j(1)
                .d()
        y3.b_2.a.a(c_2(quavomexConfig),this)

    }
}
