/*
 * Checks that AnGuoParams.initNetWorkParams posts the package with market_type, stores the reply
 * in ApiConstant.APP_INFOS and derives its flags from it. fetch queues one reply, starts a fetch,
 * and polls until APP_INFOS holds a different object than before.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.net.retrofit.RestApiAdapter
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AnGuoParamsTest {
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * The comparison is by identity, so a second fetch waits for a new object even if its contents
     * match; after 10 seconds it returns silently, and the asserts that follow report the failure.
     */
    private fun fetch(data: String) {
        val before = ApiConstant.APP_INFOS
        server.enqueue(MockResponse().setBody(data))
        AnGuoParams.initNetWorkParams()
        val deadline = System.currentTimeMillis() + 10_000
        while (ApiConstant.APP_INFOS === before && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun paramsArriveAndSetTheFlags() {
        // The server is started, its address set, the adapter reset and AGBase initialised, in
        // that order, before any fetch runs.
        server.start()
        System.setProperty("anguo.server", server.url("/").toString().trimEnd('/'))
        RestApiAdapter.INSTANCE.reset()
        AGBase.init(RuntimeEnvironment.getApplication())

        // Cleared so the flags start from no params and read false.
        AnGuoParams.netWorkParams = null
        assertFalse(AnGuoParams.netParamsByChannelAndServiceVersion)

        // the manifest's channel is "official", the version code 1
        fetch("""{"code":1,"msg":"","data":{"policy_url":"p","close_ad_channel":"huawei,official",
            "close_ad_version":"99","use_alias":"1","second_confirmation":"0","other_app_channel":"official"}}""")
        // The request body carries the package name and market_type=android.
        assertEquals("package_name=com.norbelia.book&market_type=android", server.takeRequest().body.readUtf8())
        assertEquals("p", ApiConstant.APP_INFOS?.policy_url)
        // On: "official" is listed in close_ad_channel and the version code 1 is below
        // close_ad_version 99; use_alias "1" sets the alias flag and second_confirmation "0"
        // leaves its flag off.
        assertTrue(AnGuoParams.netParamsByChannelAndServiceVersion)
        assertTrue(AnGuoParams.netParamsByAlias)
        assertFalse(AnGuoParams.netParamsBySecondConfirmation)
        assertTrue(AnGuoParams.netParamsByChannel)

        // With close_ad_version 1, equal to the version code, the channel-and-version flag turns
        // off, although "official" still matches; with no other_app_channel, the channel flag
        // turns off too.
        fetch("""{"code":1,"msg":"","data":{"close_ad_channel":"official","close_ad_version":"1"}}""")
        assertFalse(AnGuoParams.netParamsByChannelAndServiceVersion)
        assertFalse(AnGuoParams.netParamsByChannel)
    }
}
