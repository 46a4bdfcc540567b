package com.norbelia.total.utils;

import android.content.Context;

import com.norbelia.total.AGBase;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Static facade over MobclickAgent: each method forwards its arguments unchanged to the analytics
 * library.
 */
public final class AGEvents {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * 退出app调用
         *
         * @param context 上下文
         */

        public final void onKillProcess(Context context) {
            MobclickAgent.onKillProcess(context);
        }

        /**
         * 错误提交
         *
         * @param context 上下文
         * @param e       异常
         */

        public final void reportError(Context context, Throwable e) {
            MobclickAgent.reportError(context, e);
        }


        /**
         *  事件埋点
         * @param eventId 埋点ID
         * @param event  描述信息
         */

        public final void recordEvents(String eventId, HashMap<String, String> event) {
            // These recordEvents overloads take no context and use the shared AGBase context, so
            // AGBase must be initialised before any event is recorded.
            MobclickAgent.onEvent(AGBase.INSTANCE.getMContext(), eventId, event);
        }

        /**
         *  事件埋点
         * @param eventId 埋点ID
         * @param event  描述信息
         */

        public final void recordEvents(String eventId, String event) {
            MobclickAgent.onEvent(AGBase.INSTANCE.getMContext(), eventId, event);
        }

        /**
         *  事件埋点
         * @param event 描述信息
         */

        public final void recordEvents(String event) {
            // Records the event with only an id and no attribute map or label.
            MobclickAgent.onEvent(AGBase.INSTANCE.getMContext(), event);
        }
    }


}
