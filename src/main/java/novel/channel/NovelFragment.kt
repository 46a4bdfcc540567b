/*
 * Hosts a channel page in a web view, with a loading cover, an error cover and a 15-second load
 * timeout. onCreateView inflates the layout and calls setupWebView, which builds the web view and
 * both covers and starts loading the offline channel page URL. The web view reports progress back
 * through showLoading, hideLoading and onError, and the error view calls onRetry. All of these
 * share the loading flag and message 1001 on a main-thread handler, which fires onError if loading
 * is not hidden in time. Visibility changes from onHiddenChanged, setUserVisibleHint and onResume
 * restart the timeout and may show the offline hint.
 */
package novel.channel

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bytedance.novel.channel.impl.NovelWebView
import com.bytedance.novel.proguard.ChannelHost
import com.bytedance.novel.proguard.ErrorCallback
import com.bytedance.novel.proguard.ErrorView
import com.bytedance.novel.proguard.LoadingCallback
import com.bytedance.novel.proguard.Logger
import com.bytedance.novel.proguard.NetworkUtils
import com.bytedance.novel.proguard.Preloader
import com.bytedance.novel.proguard.SelectableView
import config.SdkConfig
import quavomex.LayoutRes
import quavomex.ResourceIds

/**
 * Acts as its own handler callback, loading and error listener, and retry listener, so the web
 * view and error view report straight back to this fragment.
 */
class NovelFragment : Fragment(), Handler.Callback, LoadingCallback,
    ErrorCallback, ErrorView.RetryCallback
{
    private val tag = "NovelSdk.NovelFragment"

    private var rootLayout: RelativeLayout? = null

    private var webView: NovelWebView? = null

    private var loadingView: View? = null

    private var errorView: View? = null

    private var loading = false

    // Bound to the main looper with this fragment as callback, so message 1001 is handled in
    // handleMessage on the UI thread.
    private val handler = Handler(Looper.getMainLooper(), this)

    private var cache: HashMap<Any, Any>? = null

    // Returns null until rootLayout is set in onCreateView.
    private inline fun <reified T : View> findView(id: Int): T? {
        return rootLayout?.findViewById(id)
    }

    // Errors from the host are logged and swallowed so the fragment still starts.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            ChannelHost.getInstance().onNovelChannelCreate(activity)
        } catch (e: Exception) {
            Logger.error(tag, "call onNovelChannelCreate error");
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    // Every message is reported as handled; only 1001, the pending timeout, causes an onError.
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1001 -> {
                onError(-101, "loading timeout")
            }
        }
        return true
    }

    // The loading cover is hidden when force is false, or when force is true and the stored
    // loading flag is set. For example, force=true with loading=false changes nothing and leaves
    // the timeout pending.
    override fun hideLoading(force: Boolean) {
        Logger.info(tag, "hide loading $force $loading")
        // 取消显示loading
        if (!force || loading && force) {
            loadingView?.visibility = View.GONE
            // 如果超时逻辑还没执行，那么remove
            handler.removeMessages(1001)
        }

        // A non-forced hide while the loading flag is set shows the offline hint, but only if the
        // web view is selected and is on the offline channel page.
        if (!force && loading) {
            val web: NovelWebView? = webView
            if (web != null && web.getSelectState()) {
                val url: String? = web.getUrl()
                if (url != null && url.contains("https://reader.example/offline/channel/offline-channel.html?waiting_hide_anim=1") && context != null) {
                    SdkConfig.getInstance().channelViews.showOfflineHint(context!!)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation, so it happens each time the view is created.
        Preloader.preload()

        rootLayout = inflater.inflate(LayoutRes.NOVEL_FRAGMENT, container, false) as RelativeLayout
        setupWebView("https://reader.example/offline/channel/offline-channel.html?waiting_hide_anim=1")
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    // The error cover is shown first, then hideLoading(false) removes the loading cover and any
    // pending timeout.
    override fun onError(code: Int, msg: String) {
        Logger.error(tag, "loading web error:$code,msg=$msg")

        errorView?.visibility = View.VISIBLE
        hideLoading(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only once the view exists and the web view supports selection. Showing the fragment
        // restarts the timeout before the web view learns its new state.
        if (webView is SelectableView && rootLayout != null) {
            if (!hidden) {
                resetTimeout()
            }
            webView?.onSelectChange(!hidden)
            checkOfflineHint()
        }
    }

    // The timeout is restarted only while the loading cover and the web view are both visible.
    // Removing 1001 first keeps at most one timeout pending.
    private fun resetTimeout() {
        // loading就不显示之前就不搞了
        if (loadingView != null && loadingView!!.visibility == View.VISIBLE && webView != null && webView!!.isVisible) {
            handler.removeMessages(1001)
            handler.sendEmptyMessageDelayed(1001, 15000L)
        }
    }

    private fun checkOfflineHint() {
        // 如果当前是离线页
        if (loadingView != null && loadingView!!.visibility == View.GONE && webView != null && webView!!.getSelectState()) {
            val url: String? = webView!!.getUrl()
            if (url != null && url.contains("https://reader.example/offline/channel/offline-channel.html?waiting_hide_anim=1") && context != null) {
                SdkConfig.getInstance().channelViews.showOfflineHint(context!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resetTimeout()
    }

    // Does nothing without a context or network, so the error cover stays up.
    override fun onRetry() {
        if (context == null || !NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(tag, "onRetry but no network")
            return
        }
        Logger.debug(tag, "onRetry")
        webView?.reload()
        // Passes the current flag back in, so the loading flag is unchanged and the cover is shown
        // again with a fresh timeout.
        showLoading(loading)
        errorView?.visibility = View.GONE
    }

    // Same flow as onHiddenChanged, for fragments whose visibility is driven by user-visible
    // hints.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (webView is SelectableView && rootLayout != null) {
            if (isVisibleToUser) {
                resetTimeout()
            }
            webView?.onSelectChange(isVisibleToUser)
            checkOfflineHint()
        }
    }

    override fun showLoading(loading: Boolean) {
        Logger.info(tag, "show loading")
        loadingView?.visibility = View.VISIBLE
        this.loading = loading
        // 已经在loading中了，那么停掉其他的timeout
        resetTimeout()
    }

    // Needs both a context and an activity. Without them no views are built, and every later
    // null-safe call on the web view or covers does nothing.
    private fun setupWebView(url: String) {
        val ctx = context
        val act = activity

        if (ctx != null && act != null) {
            // The layout must hold a RelativeLayout with this id, or the cast throws.
            var webContainer: RelativeLayout = findView<View>(ResourceIds.WEB_CONTAINER) as RelativeLayout
            var coverLayout: RelativeLayout? = findView(ResourceIds.COVER_LAYOUT)

            webView = NovelWebView(ctx)
            lifecycle.addObserver(webView!!)
            webView?.init(lifecycle, this)
            // Detaches the web view from any parent first, because a view can't be added to a
            // second parent.
            if (webView!!.parent is ViewGroup) {
                (webView!!.parent as ViewGroup).removeView(webView)
            }
            val lp =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            loadingView = SdkHolder.provider.config()?.channelViews?.createLoadingView(act)
            errorView = SdkHolder.provider.config()?.channelViews?.createErrorView(act)

            // The web view sits in its container, and the covers are added to coverLayout. If
            // coverLayout is missing, the covers are never shown.
            webContainer.addView(webView, lp)
            loadingView?.let { view ->
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)

                view.setBackgroundColor(Color.WHITE)
                coverLayout?.addView(view, layoutParams)
            }

            errorView?.let { view ->
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT)

                view.setBackgroundColor(Color.WHITE)
                coverLayout?.addView(view, layoutParams)
                // The error cover starts hidden; onError shows it and onRetry hides it.
                view.visibility = View.GONE
                if (view is ErrorView) {
                    view.setRetryCallBack(this)
                }
            }
            // Loading starts only after the covers are in place, so early callbacks find them.
            webView?.loadUrl(url)
            webView?.let { lifecycle.addObserver(it) }
        }
    }
}
