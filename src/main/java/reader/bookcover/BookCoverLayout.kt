/*
 * Renders a book-cover page for the reader: a FrameLayout that inflates a cover layout and fills
 * it from a NovelInfo with the cover image, title, author, read and word counts, up to two
 * category tags, the abstract and a score. bindReader is the entry point and must run first,
 * because it stores the font size and reader client, inflates and looks up the child views,
 * applies text sizes and then binds the data. Theme styling runs once during inflation and again
 * on every reader event, re-reading the theme code from iq.a() and recoloring backgrounds, texts
 * and tags. While attached, the layout listens for page-turn-mode broadcasts and reader events. A
 * guide button is shown for books without history and fades out after three seconds, when the page
 * slides, or when the page-turn mode changes.
 */
package reader.bookcover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import colors.ColorAlpha

import com.bytedance.novel.data.item.NovelInfo
import com.bytedance.novel.proguard.bk
import com.bytedance.novel.proguard.cj
import com.bytedance.novel.proguard.gx
import com.bytedance.novel.proguard.gz
import com.bytedance.novel.proguard.ip
import com.bytedance.novel.proguard.iq
import com.bytedance.novel.proguard.ok
import com.bytedance.novel.proguard.rv
import com.bytedance.novel.reader.page.view.BookCoverNumView
import com.bytedance.novel.reader.page.view.BookCoverStrokeView
import com.bytedance.novel.reader.page.view.StarView
import com.bytedance.novel.reader.view.NovelReaderView
import com.bytedance.novel.view.NovelReaderActivity
import com.bytedance.novel.view.RoundedImageView2
import com.dragon.reader.lib.b_2

import router.SchemaRouter

import sdk.SdkConfig

import quavomex.ColorRes
import quavomex.DrawableRes
import quavomex.LayoutRes
import quavomex.ResourceIds
import quavomex.StringRes

/**
 * The constructor inflates nothing, so every view field below stays null until bindReader runs
 * initViews; the setters reach those fields through safe calls.
 */
class BookCoverLayout @kotlin.jvm.JvmOverloads constructor(
    private val context: android.content.Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created with the constructor's context; a(action) is called with the page-turn-mode action
     * on attach and the no-argument a() on detach, and a matching broadcast fades out the guide
     * button.
     */
    private val pageTurnReceiver = PageTurnReceiver(context)

    /**阅读器事件的listener*/
    private val readerListener = ReaderEventListener()

    /**
     * Gives the constructor's context to code inside bindAbstract's layout callback, where the
     * anonymous listener is the receiver.
     */
    val mContext : Context
        get() = context
    /**
     *   封面对象
     * */
    private var coverImage: RoundedImageView2? = null

    /**
     *   小说标题
     */
    private var titleView: TextView? = null

    /**
     *   作者
     * */
    private var authorView: TextView? = null

    /**
     *   小说阅读数
     */
    private var readCountView: BookCoverNumView? = null

    /**
     *    小说总字数
     */
    private var wordCountView: BookCoverNumView? = null

    /**
     *   分类容器
     */
    private var categoryContainer: LinearLayout? = null

    /**
     *   分类数组
     */
    private val categoryTags = ArrayList<TextView>()

    /**
     *   小说简介
     */
    private var abstractView: TextView? = null

    /**
     *    封面底部描边
     */
    private var strokeView: BookCoverStrokeView? = null

    /**
     *    总分文本
     */
    private var scoreView: TextView? = null

    /**
     *    星星评分
     */
    private var starView: StarView? = null

    /**
     *    封面底部的引导按钮
     */
    private var historyButton: TextView? = null

    /**
     * Set only by bindReader. While it is null, tag clicks open nothing, the guide button keeps
     * its normal icon and text, and attaching registers no reader listener.
     */
    private var readerClient: b_2? = null

    /**
     *   字体大小
     * */
    private var fontSize = ""

    /**
     *   分类tag: 包含文本标签和点击事件
     */
    private fun createCategoryTag(name: String, url: String): TextView {
        // Builds a wrap-content, single-line, centered tag; bindCategories sets its margin later,
        // and applyTagStyle plus applyTagBackgrounds set its colors, icon and background.
        val textView = TextView(context)
        // Tag text is 14 dip when fontSize is "l" and 12 dip otherwise, so fontSize must already
        // be set when categories are bound.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (fontSize == "l") 14f else 12f)
        textView.text = name
        textView.includeFontPadding = false
        textView.setSingleLine(true)
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER
        // On click, the category url is opened through SchemaRouter with an empty Bundle, using
        // the context returned by readerClient.t(); if the client or that context is null, the
        // click does nothing.
        textView.setOnClickListener {
            readerClient?.t()?.let { context ->
                val bundle = Bundle()
                SchemaRouter.open(context, Uri.parse(url), bundle, null)
            }
        }
        return textView
    }


    /**
     *   标签的样式
     */
    private fun applyTagStyle(textColor: Int, iconDrawable: Drawable?) {
        // With no tags it returns before ip.a is called, so an empty category list never reaches
        // it.
        if (categoryTags.size < 1) return
        ip.a(textColor, iconDrawable)

        categoryTags.forEach { tag ->
            tag.setTextColor(textColor)
            // All tags share the same Drawable instance with the same bounds; the bounds are set
            // before setCompoundDrawables because that call draws the drawable with the bounds it
            // already has.
            iconDrawable?.setBounds(0, 0, bk.a(context, 5f), bk.a(context, 9f))
            tag.compoundDrawablePadding = bk.a(context, 5f)
            tag.setCompoundDrawables(null, null, iconDrawable, null)
            tag.gravity = Gravity.CENTER
        }
    }

    /**
     *   使指定view淡出
     */
    private fun fadeOutView(view: TextView) {
        // Only a visible view fades, so later calls from the timer, the slide listener or the
        // mode-change broadcast do nothing once the view is hidden.
        if (view.visibility != VISIBLE) {
            return
        }
        // Visibility is set to INVISIBLE before the 200 ms alpha animation from 1 to 0 starts, so
        // the view keeps its layout space instead of collapsing as GONE would.
        view.visibility = INVISIBLE
        AlphaAnimation(1f, 0f).apply {
            duration = 200
        }.also { anim ->
            view.startAnimation(anim)
        }

    }


    /**
     *   绑定小说信息
     */
    private fun bindNovelInfo(novelInfo: NovelInfo) {
        // 封面图

        if (!TextUtils.isEmpty(novelInfo.thumbUrl)) {

            // The cover is loaded only for a non-empty thumbUrl; the corner radius from bk.a with
            // 4f is set before the load.
            coverImage?.radius = bk.a(context, 4f)
            coverImage?.let {
                // If SdkConfig has no instance or no image loader, the image is simply not loaded.
                SdkConfig.getInstance()?.imageLoader?.a(novelInfo.thumbUrl, it)
            }
        }
        // 书名
        titleView?.text = novelInfo.bookName ?: ""
        // A null title or author is written as an empty string, so the view never keeps earlier
        // text.
        authorView?.text = novelInfo.author ?: ""

        // 小说阅读数
        if (!TextUtils.isEmpty(novelInfo.readCount)) {
            // The pair from gx.b is used as given: first goes to setNum, and second is placed in
            // front of the read_count_unit string to form the unit label.
            val numberAndUnit = gx.b(novelInfo.readCount)
            val readCount = numberAndUnit.first
            val unit = numberAndUnit.second
            readCountView?.setNum(readCount)
            readCountView?.setUnit("$unit${resources.getString(StringRes.read_count_unit)}")
            readCountView?.setDescription(resources.getString(StringRes.reader_count_description))
        }
        // 字数
        if (!TextUtils.isEmpty(novelInfo.wordNumber)) {

            // Word count uses the same pair handling, with the word_count_unit string after the
            // unit.
            val numberAndUnit = gx.b(novelInfo.wordNumber)
            val wordsNum = numberAndUnit.first
            val unit = numberAndUnit.second

            wordCountView?.setNum(wordsNum)
            wordCountView?.setUnit("$unit${resources.getString(StringRes.word_count_unit)}")

            // Only the exact string "0" selects the finished text; any other value, including
            // null, selects the ongoing text.
            val description = if ("0" == novelInfo.creationStatus) resources.getString(
                StringRes.creation_status_finished
            ) else resources.getString(StringRes.creation_status_ongoing)
            wordCountView?.setDescription(description)
        }

        // 分类信息
        bindCategories(novelInfo.categoryInfos)
        // 书籍简介
        bindAbstract(novelInfo.abstract)
        // 书籍评分
        bindScore(novelInfo.score)
        // The guide button appears only when hasHistory is false; showHistoryButton itself ignores
        // a button that is already visible.
        if (!novelInfo.hasHistory) {
            historyButton?.let {
                showHistoryButton(it)
            }
        }
    }

    /**
     *   绑定分类
     */
    private fun bindCategories(categoryInfos: String?) {
        // An empty or null string hides the container and leaves categoryTags as it was.
        if (TextUtils.isEmpty(categoryInfos)) {
            categoryContainer?.visibility = GONE
            return
        }

        // A null or empty list from gx.c also hides the container, in the else branch below.
        val categorySchemaList = gx.c(categoryInfos)

        if (categorySchemaList?.isNotEmpty() == true) {
            // 最多显示2个分类
            val showNumLimit = 2
            // 字符数限制
            val characterNumLimit = 8
            // Two budgets limit the tags: at most two tags and at most eight characters across all
            // shown names.
            var addedCategoryCount = 0
            var addedCategoryCharactersCount = 0
            categoryContainer?.visibility = VISIBLE
            categoryContainer?.removeAllViews()
            // Worked case: for "Fantasy" (7 characters) and then "Romance" (7), the first fits (7
            // ≤ 8) and is added, leaving 1; the second does not fit (7 > 1), so it is cut to "R…"
            // and the loop ends. Entries with an empty name or url are skipped without counting.
            for (categorySchema in categorySchemaList) {
                if (addedCategoryCount >= showNumLimit) {
                    break
                }

                val name = categorySchema.name
                val url = categorySchema.url
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                    continue
                }
                // Once the character budget is used up, every later entry is skipped. For example,
                // an 8-character first name leaves no room for a second tag.
                if (addedCategoryCharactersCount >= characterNumLimit) {
                    continue
                }
                // 截取的最大字符数是总8个字符，减去已经显示的字数后，剩余可以显示的字数，即显示范围 [0, characterNumLimit - addedCategoryCharactersCount)
                if (name!!.length <= characterNumLimit - addedCategoryCharactersCount) {
                    // A whole name that fits is added with its url and counted against both
                    // budgets.
                    val categoryTag = createCategoryTag(name, url!!)
                    categoryContainer?.addView(categoryTag)
                    categoryTags.add(categoryTag)
                    addedCategoryCount++
                    addedCategoryCharactersCount += name.length
                    // Only the first whole tag gets an end margin of bk.a with 12f. The cast holds
                    // because addView replaced the tag's plain params with the LinearLayout
                    // container's own margin-capable params.
                    if (addedCategoryCount == 1) {
                        val tagLayoutParams = categoryTag.layoutParams
                        (tagLayoutParams as MarginLayoutParams).marginEnd = bk.a(context, 12f)
                    }
                } else {
                    // cut off
                    val cutName = "${
                        name.substring(
                            0,
                            characterNumLimit - addedCategoryCharactersCount
                        )
                    }\u2026"
                    // A name longer than the remaining budget is cut to that many characters plus
                    // an ellipsis and added, and then the loop stops. This tag adds nothing to
                    // either budget and gets no end margin, even if it is the first tag.
                    val categoryTag = createCategoryTag(cutName, url!!)
                    categoryContainer?.addView(categoryTag)
                    categoryTags.add(categoryTag)
                    break
                }
            }
            // Tag styling is applied here because the tags did not exist yet when initViews styled
            // the page; the container has just been made VISIBLE, which applyTagBackgrounds
            // requires.
            applyTagBackgrounds()
        } else {
            categoryContainer?.visibility = GONE
        }

    }

    /**
     *    设置文本颜色（包括副标题文本、简介文本、阅读/字数文本）
     */
    private fun applyTextColors(usePrimaryColorForAbstract: Boolean, color: Int) {
        // Sets the secondary color on the author, the subtitle and both count views through c().
        // The abstract gets it only when the flag is false; the default theme passes true and
        // gives the abstract its own color afterwards.
        authorView?.setTextColor(color)
        findViewById<TextView>(ResourceIds.RES_ID_SUBTITLE).setTextColor(color)
        readCountView?.c(color)
        wordCountView?.c(color)
        if (!usePrimaryColorForAbstract) {
            abstractView?.setTextColor(color)
        }
    }

    /**
     *   首先初始化控件
     */
    private fun initViews() {
        // inflate attaches book_cover as children of this layout, so every findViewById below
        // searches the inflated tree.
        inflate(context, LayoutRes.book_cover, this)
        coverImage = findViewById(ResourceIds.RES_ID_COVER_IMAGE)
        titleView = findViewById(ResourceIds.RES_ID_BOOK_NAME)
        authorView = findViewById(ResourceIds.RES_ID_AUTHOR)
        readCountView = findViewById(ResourceIds.RES_ID_READ_COUNT)
        wordCountView = findViewById(ResourceIds.RES_ID_WORD_COUNT)
        categoryContainer = findViewById(ResourceIds.RES_ID_CATEGORY_CONTAINER)

        abstractView = findViewById(ResourceIds.RES_ID_ABSTRACT)

        strokeView = findViewById(ResourceIds.RES_ID_STROKE)

        scoreView = findViewById(ResourceIds.RES_ID_SCORE)
        starView = findViewById(ResourceIds.RES_ID_STAR)

        historyButton = findViewById(ResourceIds.RES_ID_HISTORY_BUTTON)

        // Theme styling must follow the lookups because it writes through these fields; it also
        // reads readerClient, so bindReader stores the client before calling initViews.
        applyBackgroundTheme()
    }


    /**
     *    绑定字号样式
     */
    private fun applyFontSize() {
        // Only "l" selects the large sizes; any other value, including the empty default, selects
        // the normal ones. The sizes are in sp, the count views get b(true) or b(false), and the
        // info title (18) and guide button (12) are the same in both sets.
        if (fontSize == "l") {
            titleView?.textSize = 28f
            abstractView?.textSize = 19f
            authorView?.textSize = 14f
            findViewById<TextView>(ResourceIds.RES_ID_TIP)?.textSize = 14f
            scoreView?.textSize = 22f
            findViewById<TextView>(ResourceIds.RES_ID_SCORE_UNIT)?.textSize = 14f
            findViewById<TextView>(ResourceIds.RES_ID_INFO_TITLE)?.textSize = 18f
            findViewById<BookCoverNumView>(ResourceIds.RES_ID_READ_COUNT)?.b(true)
            findViewById<BookCoverNumView>(ResourceIds.RES_ID_WORD_COUNT)?.b(true)
            historyButton?.textSize = 12f
        } else {
            titleView?.textSize = 22f
            abstractView?.textSize = 16f
            authorView?.textSize = 12f
            findViewById<TextView>(ResourceIds.RES_ID_TIP)?.textSize = 12f
            scoreView?.textSize = 20f
            findViewById<TextView>(ResourceIds.RES_ID_SCORE_UNIT)?.textSize = 12f
            findViewById<TextView>(ResourceIds.RES_ID_INFO_TITLE)?.textSize = 18f
            findViewById<BookCoverNumView>(ResourceIds.RES_ID_READ_COUNT)?.b(false)
            findViewById<BookCoverNumView>(ResourceIds.RES_ID_WORD_COUNT)?.b(false)
            historyButton?.textSize = 12f
        }

    }

    /**
     *   设置封面简介
     */
    private fun bindAbstract(abstractText: String?) {
        // An empty or null abstract returns at once, so the view keeps its earlier text and no
        // height check runs.
        if (!TextUtils.isEmpty(abstractText)) {
            abstractView?.text = abstractText
            abstractView?.viewTreeObserver?.apply {
                // The height check waits for the next global layout, when the bottom area's y,
                // this layout's bottom and the abstract's line count are known; the listener
                // removes itself on its first call, so it runs once per bind.
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val observer = abstractView?.viewTreeObserver
                        if (observer != null) {
                            observer.removeOnGlobalLayoutListener(this)
                        }
                        // 实时布局高度
                        val abstractContainer =
                            findViewById<ConstraintLayout>(ResourceIds.RES_ID_BOTTOM_AREA)
                        // layoutTop is the bottom area's y plus bk.a with 40f; gx.a estimates the
                        // abstract's height from its text, 16f and the bk.a values passed.
                        val layoutTop = abstractContainer.y + bk.a(mContext, 40f)
                        val textHeight = gx.a(
                            context, abstractText, 16f, bk.a(
                                context
                            ), bk.a(context, 6f).toFloat(), bk.a(context, 80f)
                        )

                        // 底部预留高度
                        val buttonMarginBottom = bk.a(mContext, 82f)
                        val textBottom = layoutTop + textHeight
                        // bottom is this layout's own bottom, so the free space under the text is
                        // compared with a reserved band of bk.a with 82f. Example: textHeight 300
                        // over 6 lines gives rowHeight 50; a shortfall of 70 leaves (300 − 70) /
                        // 50 = 4.6, which is truncated to 4 max lines.
                        if (bottom - textBottom < buttonMarginBottom) {
                            // 需要减去的高度
                            val decreaseHeight: Float = buttonMarginBottom - (bottom - textBottom)
                            // 当前文本行数
                            val lines = abstractView?.layout?.lineCount
                            // If the abstract has no Layout yet, lines is null and no line limit
                            // is set.
                            if (lines != null) {
                                // 每一行文本占的高度 = 文本高度 / 行数
                                val rowHeight = textHeight / (lines.toFloat() * 1)
                                val maxLines = (textHeight - decreaseHeight) / rowHeight
                                abstractView?.maxLines = maxLines.toInt()
                                abstractView?.requestLayout()
                            }
                        }
                    }
                })
            }
        }
    }


    /**
     *   小说评分展示
     */
    private fun bindScore(score: String?) {
        // An empty or null score leaves both the score text and the stars as they were.
        if (!TextUtils.isEmpty(score)) {
            var scoreText = ""

            // A string that does not parse as a Double leaves result null; this is logged, the
            // text becomes empty and the stars show 0.0.
            var result: Double? = null
            try {
                if (score != null) {
                    result = score.toDouble()
                }
            } catch (e: java.lang.NumberFormatException) {
                // ignored.
            }

            var isScoreFormatWrong = false

            if (result == null) {
                isScoreFormatWrong = true
            } else {
                // A negative score is logged and clamped, so "-1.5" is shown as gx.a's text for
                // 0.0 with zero stars.
                if (result < 0) {
                    // 分数 <0 时兜底为 0 分
                    cj.a(
                        LOG_TAG, "negative score!"
                    )
                    result = 0.0
                }
                try {
                    // If gx.a throws, the text stays empty, but the stars still use the parsed
                    // value.
                    scoreText = gx.a(result)
                } catch (e: NumberFormatException) {
                    isScoreFormatWrong = true
                }
            }
            if (isScoreFormatWrong) {
                cj.a(
                    LOG_TAG, "wrong score format!"
                )
            }

            // 分数展示
            scoreView?.text = scoreText
            // 星星分数展示
            starView?.score = result ?: 0.0

        }
    }

    /**
     *   更新 UI 样式
     */
    private fun applyBackgroundTheme() {
        val theme = iq.a()
        // The integer from iq.a() picks the branch: codes 2, 3, 4 and 5 have their own resources,
        // and any other value uses the default set. Each branch sets the root, content and
        // bottom-bar backgrounds, the stroke, the primary, secondary and tip text colors, and the
        // guide button.
        if (theme == 2) {
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_ROOT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.page_bg_theme2
                )
            )
            // Themed bottom bars use alpha (255 * 0.05f).toInt() = 12, so they are nearly
            // transparent; the default branch uses its color unchanged.
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_CONTENT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.content_bg_theme2
                )
            )
            // 底部栏背景
            findViewById<View>(ResourceIds.RES_ID_BOTTOM_BAR)
                .setBackgroundColor(
                    ColorAlpha.withAlpha(
                        ContextCompat.getColor(context, ColorRes.bottom_bar_bg_theme2),
                        (255 * 0.05f).toInt()
                    )
                )
            // After the stroke, the secondary text color is the primary text color at alpha (255 *
            // 0.5f).toInt() = 127. Themes 2 to 4 differ only in which resources they read.
            strokeView?.setStrokeColor(ContextCompat.getColor(context, ColorRes.stroke_theme2))
            // 主要文本颜色
            applyPrimaryTextColor(
                ContextCompat.getColor(
                    context, ColorRes.primary_text_theme2
                )
            )
            // 次要文本颜色，包括副标题行文字、简介、阅读/字数文字
            applyTextColors(
                false, ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme2),
                    (255 * 0.5f).toInt()
                )
            )
            // 提示文字
            findViewById<TextView>(ResourceIds.RES_ID_TIP).setTextColor(
                ContextCompat.getColor(
                    context, ColorRes.tip_text_theme2
                )
            )
            // 引导按钮
            historyButton?.background =
                ContextCompat.getDrawable(
                    context, DrawableRes.history_button_bg_theme2
                )
        } else if (theme == 3) {
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_ROOT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.page_bg_theme3
                )
            )
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_CONTENT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.content_bg_theme3
                )
            )
            // 底部栏背景
            findViewById<View>(ResourceIds.RES_ID_BOTTOM_BAR)
                .setBackgroundColor(
                    ColorAlpha.withAlpha(
                        ContextCompat.getColor(context, ColorRes.bottom_bar_bg_theme3),
                        (255 * 0.05f).toInt()
                    )
                )
            strokeView?.setStrokeColor(ContextCompat.getColor(context, ColorRes.stroke_theme3))
            // 主要文本颜色
            applyPrimaryTextColor(
                ContextCompat.getColor(
                    context, ColorRes.primary_text_theme3
                )
            )
            // 次要文本颜色，包括副标题行文字、简介、阅读/字数文字
            applyTextColors(
                false, ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme3),
                    (255 * 0.5f).toInt()
                )
            )

            // 提示文字
            findViewById<TextView>(ResourceIds.RES_ID_TIP).setTextColor(
                ContextCompat.getColor(
                    context, ColorRes.tip_text_theme3
                )
            )
            // 引导按钮
            historyButton?.background =
                ContextCompat.getDrawable(
                    context, DrawableRes.history_button_bg_theme3
                )
        } else if (theme == 4) {
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_ROOT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.page_bg_theme4
                )
            )
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_CONTENT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.content_bg_theme4
                )
            )
            // 底部栏背景
            findViewById<View>(ResourceIds.RES_ID_BOTTOM_BAR)
                .setBackgroundColor(
                    ColorAlpha.withAlpha(
                        ContextCompat.getColor(context, ColorRes.bottom_bar_bg_theme4),
                        (255 * 0.05f).toInt()
                    )
                )
            strokeView?.setStrokeColor(ContextCompat.getColor(context, ColorRes.stroke_theme4))
            // 主要文本颜色
            applyPrimaryTextColor(
                ContextCompat.getColor(
                    context, ColorRes.primary_text_theme4
                )
            )
            // 次要文本颜色，包括副标题行文字、简介、阅读/字数文字
            applyTextColors(
                false, ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme4),
                    (255 * 0.5f).toInt()
                )
            )
            // 提示文字
            findViewById<TextView>(ResourceIds.RES_ID_TIP).setTextColor(
                ContextCompat.getColor(
                    context, ColorRes.tip_text_theme4
                )
            )
            // 引导按钮
            historyButton?.background =
                ContextCompat.getDrawable(
                    context, DrawableRes.history_button_bg_theme4
                )
        } else if (theme == 5) {
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_ROOT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.page_bg_theme5
                )
            )

            findViewById<ConstraintLayout>(ResourceIds.RES_ID_CONTENT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.content_bg_theme5
                )
            )
            // 底部栏背景
            findViewById<View>(ResourceIds.RES_ID_BOTTOM_BAR)
                .setBackgroundColor(
                    ColorAlpha.withAlpha(
                        ContextCompat.getColor(context, ColorRes.bottom_bar_bg_theme5),
                        (255 * 0.05f).toInt()
                    )
                )
            // Theme 5 softens most colors: the stroke at alpha 25 (0.1), and primary text and tags
            // at 153 (0.6).
            strokeView?.setStrokeColor(
                ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.stroke_theme5),
                    (255 * 0.1f).toInt()
                )
            )

            // 主要文本颜色
            applyPrimaryTextColor(
                ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme5),
                    (255 * 0.6f).toInt()
                )
            )

            // 次要文本颜色，包括副标题行文字、简介、阅读/字数文字
            applyTextColors(
                false, ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme5),
                    (255 * 0.5f).toInt()
                )
            )
            // Author and subtitle are set again after applyTextColors, which raises them from
            // alpha 127 to 153.
            authorView?.setTextColor(
                ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme5),
                    (255 * 0.6f).toInt()
                )
            )
            findViewById<TextView>(ResourceIds.RES_ID_SUBTITLE).setTextColor(
                ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme5),
                    (255 * 0.6f).toInt()
                )
            )
            // The count views' c() color drops to alpha 76 (0.3). Theme 5 alone styles the guide
            // button through applyHistoryButtonStyle, which also sets its text color and icon.
            val newAlpha = (255 * 0.3f).toInt()
            readCountView?.c(
                ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.primary_text_theme5),
                    newAlpha
                )
            )

            wordCountView?.c(
                ColorAlpha.withAlpha(
                    ContextCompat.getColor(
                        context, ColorRes.primary_text_theme5
                    ), newAlpha
                )
            )

            // 提示文字
            findViewById<TextView>(ResourceIds.RES_ID_TIP).setTextColor(
                ColorAlpha.withAlpha(
                    ContextCompat.getColor(context, ColorRes.tip_text_theme5),
                    (255 * 0.6f).toInt()
                )
            )

            // 引导按钮
            applyHistoryButtonStyle()
        } else {
            // In the default branch applyTextColors gets true, so the abstract is skipped there
            // and colored with abstract_text_default right after.
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_ROOT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.page_bg_default
                )
            )
            findViewById<ConstraintLayout>(ResourceIds.RES_ID_CONTENT).setBackgroundColor(
                ContextCompat.getColor(
                    context, ColorRes.content_bg_default
                )
            )
            // 底部栏背景
            findViewById<View>(ResourceIds.RES_ID_BOTTOM_BAR)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        context, ColorRes.bottom_bar_bg_default
                    )
                )

            strokeView?.setStrokeColor(ContextCompat.getColor(context, ColorRes.stroke_default))
            // 主要文本颜色
            applyPrimaryTextColor(
                ContextCompat.getColor(
                    context, ColorRes.primary_text_default
                )
            )

            // 次要文本颜色，包括副标题行文字、简介、阅读/字数文字
            applyTextColors(
                true, ContextCompat.getColor(
                    context, ColorRes.secondary_text_default
                )
            )

            // 封面简介颜色
            abstractView?.setTextColor(
                ContextCompat.getColor(
                    context, ColorRes.abstract_text_default
                )
            )
            // 提示文字
            findViewById<TextView>(ResourceIds.RES_ID_TIP).setTextColor(
                ContextCompat.getColor(
                    context, ColorRes.tip_text_default
                )
            )
            // 引导按钮
            historyButton?.background =
                ContextCompat.getDrawable(
                    context, DrawableRes.history_button_bg_default
                )

        }

        // starView.b() and the tag restyle run after every branch, so a theme change also recolors
        // the stars and any bound tags.
        starView?.b()

        applyTagBackgrounds()
    }

    /**
     * Uses findViewById without a safe call for the score unit and info title, so it must only run
     * after book_cover is inflated.
     */
    private fun applyPrimaryTextColor(color: Int) {
        titleView?.setTextColor(color)
        scoreView?.setTextColor(color)
        findViewById<TextView>(ResourceIds.RES_ID_SCORE_UNIT).setTextColor(color)
        readCountView?.a(color)
        wordCountView?.a(color)
        findViewById<TextView>(ResourceIds.RES_ID_INFO_TITLE).setTextColor(color)
    }

    /**
     *   应用tag样式
     */
    private fun applyTagBackgrounds() {
        // Skips when the container is missing or not VISIBLE, for example after bindCategories hid
        // it. The arrow drawable is fetched on every call with alpha reset to 255.
        if (categoryContainer != null && categoryContainer?.visibility == VISIBLE) {
            val iconDrawable = ContextCompat.getDrawable(context, DrawableRes.category_tag_arrow)
            iconDrawable?.alpha = 255
            val theme = iq.a()
            // Tag text uses the theme's primary text color (alpha 153 for theme 5), and each tag
            // looks up its own background drawable.
            if (theme == 2) {
                applyTagStyle(ContextCompat.getColor(context, ColorRes.primary_text_theme2), iconDrawable)

                categoryTags.forEach {
                    it.background = ContextCompat.getDrawable(context, DrawableRes.category_tag_bg_theme2)
                }

            } else if (theme == 3) {
                applyTagStyle(ContextCompat.getColor(context, ColorRes.primary_text_theme3), iconDrawable)
                categoryTags.forEach {
                    it.background = ContextCompat.getDrawable(context, DrawableRes.category_tag_bg_theme3)

                }

            } else if (theme == 4) {
                applyTagStyle(ContextCompat.getColor(context, ColorRes.primary_text_theme4), iconDrawable)

                categoryTags.forEach {
                    it.background = ContextCompat.getDrawable(context, DrawableRes.category_tag_bg_theme4)

                }

            } else if (theme == 5) {
                applyTagStyle(
                    ColorAlpha.withAlpha(
                        ContextCompat.getColor(
                            context, ColorRes.primary_text_theme5
                        ), (255 * 0.6f).toInt()
                    ), iconDrawable
                )

                categoryTags.forEach {
                    it.background = ContextCompat.getDrawable(context, DrawableRes.category_tag_bg_theme5)

                }

            } else {
                applyTagStyle(ContextCompat.getColor(context, ColorRes.primary_text_default), iconDrawable)

                categoryTags.forEach {
                    it.background = ContextCompat.getDrawable(context, DrawableRes.category_tag_bg_default)

                }
            }
        }
    }

    /**
     *   主题5下引导按钮的背景、文字颜色和图标
     */
    private fun applyHistoryButtonStyle() {
        // Runs only for theme 5, and its text color uses alpha 153 to match the tags.
        historyButton?.background = ContextCompat.getDrawable(context, DrawableRes.history_button_bg_theme5)
        historyButton?.setTextColor(
            ColorAlpha.withAlpha(
                ContextCompat.getColor(context, ColorRes.primary_text_theme5),
                (255 * 0.6f).toInt()
            )
        )
        // A true result from readerClient.u().n() picks the special icon; false or a null client
        // picks the normal one. The icon is drawn at alpha 153 with bounds set before
        // setCompoundDrawables.
        val iconRes = if (readerClient?.u()?.n() == true) {
            DrawableRes.history_icon_special
        } else {
            DrawableRes.history_icon_normal
        }
        val drawable = ContextCompat.getDrawable(context, iconRes)
        drawable?.alpha = (255 * 0.6f).toInt()
        drawable?.setBounds(0, 0, bk.a(context, 8f), bk.a(context, 9f))
        historyButton?.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     *    展示引导按钮，3秒后淡出
     */
    private fun showHistoryButton(button: TextView) {
        // A button that is already visible returns early, so no second slide listener or fade-out
        // timer is added.
        if (button.visibility == VISIBLE) {
            return
        }
        // The cast requires the button's parent to give it MarginLayoutParams.
        val buttonLayoutParams = button.layoutParams as MarginLayoutParams
        val navBarHeight: Int
        // bottom_bar is inflated without a parent and measured UNSPECIFIED only to read its
        // natural height.
        val navBarView = LayoutInflater.from(context).inflate(
            LayoutRes.bottom_bar, null
        )
        navBarView.measure(
            MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED
            ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        navBarHeight = navBarView.measuredHeight
        // bottomMargin is that height plus bk.a with 12.5f and 27f, and the result of gx.a is
        // added on top. For example, a height of 150 with bk.a results of 33 and 71 gives 254
        // before that. The cast requires the context to be an Activity.
        val bottomMargin = navBarHeight + bk.a(context, 12.5f) + bk.a(context, 27f)
        buttonLayoutParams.bottomMargin = bottomMargin + gx.a(context as Activity)
        button.visibility = VISIBLE
        // When readerClient.u().n() is true, the text and icon switch to the special variants;
        // otherwise the button keeps its layout text and the style set by applyBackgroundTheme.
        if (readerClient != null) {
            if (readerClient?.u()?.n() == true) {
                button.text = context.getString(StringRes.history_button_text)
                val drawable = ContextCompat.getDrawable(context, DrawableRes.history_icon_special)
                drawable?.setBounds(0, 0, bk.a(context, 8f), bk.a(context, 9f))
                button.setCompoundDrawables(drawable, null, null, null)
            }
        }

        // Only a NovelReaderActivity context gets a listener through i(); its a() callback logs
        // that the cover page is sliding and fades out the guide button.
        if (context is NovelReaderActivity) {
            context.i(object : gz {
                override fun a() {
                    // 页面滑动时隐藏
                    cj.c(
                        LOG_TAG, "在封面且页面在滑动，隐藏翻页引导"
                    )
                    historyButton?.let {
                        fadeOutView(it)
                    }
                }
            })
        }
        // The button fades in over 200 ms, and this layout posts fadeOutView for 3000 ms later; if
        // the button was already hidden by then, that call does nothing.
        val showAnim = AlphaAnimation(0f, 1f).apply {
            duration = 200L
        }
        button.startAnimation(showAnim)
        postDelayed(
            { fadeOutView(button) }, 3 * 1000L
        )
    }
    /**
     *   初始化封面视图
     *
     * */
    fun bindReader(
        readerClient: b_2,
        novelInfo: NovelInfo, normalFontSize: String
    ) {
        // The order matters: fontSize and readerClient are stored first because initViews' theme
        // styling and bindCategories read them, applyFontSize needs the inflated views, and data
        // binding comes last.
        fontSize = normalFontSize
        this.readerClient = readerClient

        initViews()
        applyFontSize()
        bindNovelInfo(novelInfo)
    }

    /**
     * The reader listener is registered only when readerClient exists and its G() is non-null, so
     * attaching before bindReader registers nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pageTurnReceiver != null) {
            pageTurnReceiver.a("reader_lib_action_page_turn_mode_changed")
        }
        val readerEvents = readerClient?.G()
        if (readerEvents != null) {
            readerEvents.a(readerListener)
        }
    }

    /**
     * Detaching undoes both registrations, removing the reader listener through the same G()
     * lookup.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageTurnReceiver?.a()
        val readerEvents = readerClient?.G()
        readerEvents?.b(readerListener)
    }

    companion object {
        /**
         * The tag is built once through cj.a and shared by all log calls in this class.
         */
        val LOG_TAG: String = cj.a("BookCoverLayout")
    }


    /**
     *   监听翻页模式变更的通知
     * */
    inner class PageTurnReceiver(context: Context) : rv(context) {
        /**
         * Every received action is logged, but only the page-turn-mode action is acted on, by
         * fading out the guide button.
         */
        override fun a(context: Context, intent: Intent, action: String) {
            cj.b("书封收到通知 action = %s", action)
            when (action) {
                "reader_lib_action_page_turn_mode_changed" -> {
                    historyButton?.let {
                        fadeOutView(it)
                    }
                }
            }
        }
    }

    /**
     *   收到阅读器事件后刷新主题样式
     */
    inner class ReaderEventListener : ok<NovelReaderView.b_2> {
        /**
         * Any event, whatever its content, restyles the whole page for the current theme code; the
         * event argument is not read.
         */
        override fun a(event: NovelReaderView.b_2) {
            cj.c(LOG_TAG, "onReceive")
            applyBackgroundTheme()
        }

    }
}
