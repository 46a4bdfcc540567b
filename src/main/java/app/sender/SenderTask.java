/*
 * Periodic upload task. Each run may first log and flush a play-session event. It then builds
 * messages from the queue with a header copy and sends them, followed by pending messages, through
 * two throttles: a persisted, level-based SendLimiter and an engine-wide window cap with a random
 * drop rate. Results go back to the queue through onSendResult as success, failure and
 * current-batch lists. send() returns false only when the config is not ready or the header copy
 * is null.
 */
package app.sender;

import android.os.Bundle;

import app.analytics.AppLog;
import app.analytics.HeaderListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class SenderTask extends BaseTask {

    /**
     * One interval of 10000 ms, returned by getIntervals.
     */
    public final static long[] defaultIntervals = { 10 * 1000 };

    public SendLimiter rateLimiter;

    public SenderTask(EventHandler manager) {
        super(manager);
        this.rateLimiter = new SendLimiter("sender_", manager.engine);
    }

    @Override
    public boolean send() {
        long now = System.currentTimeMillis();
        BuildInfo buildInfo = dispatcher.buildInfo;
        if (buildInfo != null) {
            // The session event is tracked and flushed before the queue builds messages below,
            // using a 50000 ms argument.
            Bundle sessionBundle = buildInfo.createSessionBundle(now, 50 * 1000);
            if (sessionBundle != null) {
                AppLog.trackBundleEvent("play_session", sessionBundle, 1);
                AppLog.flush();
            }
        }

        MessageQueue q = dispatcher.getMessageQueue();
        ConfigStore cs = dispatcher.config;
        // Not ready: return false without building, sending or reporting anything.
        if (cs.getReadyState() == 0) {
            return false;
        }
        cs.setHeaderValue("access", NetworkUtils.getAccessType(cs.context));
        // The listener and buildMessages get this copied header, while the send URLs below are
        // built from cs.getHeader() itself.
        JSONObject header = JsonParser.copy(cs.getHeader());
        if (header == null) {
            LogUtils.debug("U SHALL NOT PASS!", null);
            return false;
        }

        HeaderListener headerListener = AppLog.getHeaderListener();
        if (headerListener != null) {
            headerListener.onHeader(header);
        }

        ArrayList<UploadMessage> currentList = q.buildMessages(header);
        // The queue is fetched again, and this instance gets loadPending and onSendResult.
        q = dispatcher.getMessageQueue();
        final ArrayList<UploadMessage> successMessageList = new ArrayList<>();
        final ArrayList<UploadMessage> failMessageList = new ArrayList<>();

        // 按当前降级档位限制时间窗口内的发送次数
        boolean send;
        // Each downgradeLevels row holds a window length [0], the successes needed to step back up
        // [1] and the sends allowed per window [2]. For example, with {60000, 5, 2}: a send at 10
        // s makes the count 2, a send at 20 s is blocked, and one at 60 s starts a new window with
        // a count of 1.
        if (rateLimiter.isActive()) {
            long current = System.currentTimeMillis();
            long[][] levels = SendLimiter.downgradeLevels;
            int index = rateLimiter.downgradeIndex;
            if (current - rateLimiter.windowStart >= levels[index][0]) {
                rateLimiter.sendCount = 1;
                rateLimiter.windowStart = current;
                send = true;
            } else if (rateLimiter.sendCount >= levels[index][2]) {
                send = false;
            } else {
                rateLimiter.sendCount++;
                send = true;
            }
        } else {
            send = true;
        }
        // When blocked, the whole current batch is reported as failed and pending messages are not
        // loaded.
        if (! send) {
            failMessageList.addAll(currentList);
            q.onSendResult(successMessageList, failMessageList, currentList);
            // 此时系统认为已经处理完成currentList
            return true;
        }

        final AppEngine engine = dispatcher.engine;

        ArrayList<UploadMessage> totalList = new ArrayList<>();
        if (! currentList.isEmpty()) {
            totalList.addAll(currentList);
        }
        ArrayList<UploadMessage> pendingList = q.loadPending();
        // 加载上次没有发送的事件列表
        if (! pendingList.isEmpty()) {
            totalList.addAll(pendingList);
        }

        if (totalList.size() > 0) {

            byte[] content;

            for (UploadMessage m : totalList) {
                content = m.content;
                // Messages with null or empty content bypass throttling and sending, yet still
                // reach successMessageList.
                if (content != null && content.length > 0) {
                    // 时间窗口内的次数上限，以及按比例丢弃
                    boolean skip = false;
                    // Window cap, applied only when throttleRate is positive. A new window snaps
                    // to a multiple of the interval from the old start: with start 0, interval
                    // 10000 and time 25000, the start becomes 20000 and the count 1.
                    if (engine.throttleRate > 0) {
                        long interval = engine.getSendInterval();
                        long current = System.currentTimeMillis();
                        long windowStart = engine.windowStart;
                        if (current < windowStart + interval) {
                            if (engine.sentInWindow >= engine.maxPerWindow) {
                                skip = true;
                            } else {
                                engine.sentInWindow++;
                            }
                        } else {
                            engine.windowStart = windowStart + (current - windowStart) / interval * interval;
                            engine.sentInWindow = 1;
                        }
                    }
                    if (! skip) {
                        // Rate 10000 or more always skips, 0 or less never skips, and anything
                        // between skips with probability rate/10000. For example, 2500 skips when
                        // nextInt returns below 2500, about 25% of the time.
                        int rate = engine.throttleRate;
                        skip = !(rate < 10000 && (rate <= 0 || rate >= 10000
                                || new Random().nextInt(10000) >= engine.throttleRate));
                    }
                    if (skip) {
                        // Skipped pending messages land in neither list; only current-batch ones
                        // are marked failed.
                        if (currentList.contains(m)) {
                            failMessageList.add(m);
                        }
                        continue;
                    }

                    int result = SendResult.send(NetworkUtils.buildUrl(dispatcher,
                            cs.getHeader(), false, m.kind), m.content, engine);

                    // Backoff steps the limiter one level down (higher index), resets its counters
                    // and persists the time and index. At the last level only successCount is
                    // reset. The break leaves every later message in totalList unreported.
                    if (SendResult.needsBackoff(result)) {
                        // 降低一档并记录
                        if (rateLimiter.isActive()) {
                            if (rateLimiter.downgradeIndex < SendLimiter.downgradeLevels.length - 1) {
                                long current = System.currentTimeMillis();
                                rateLimiter.downgradeIndex++;
                                rateLimiter.sendCount = 1;
                                rateLimiter.successCount = 0;
                                rateLimiter.windowStart = current;
                                rateLimiter.lastChangeTime = current;
                                rateLimiter.engine.preferences.edit()
                                        .putLong(KeyUtils.join(new StringBuilder(), rateLimiter.prefix, "downgrade_time"),
                                                current)
                                        .putInt(KeyUtils.join(new StringBuilder(), rateLimiter.prefix, "downgrade_index"),
                                                rateLimiter.downgradeIndex)
                                        .apply();
                            } else {
                                rateLimiter.successCount = 0;
                            }
                        }
                        if (currentList.contains(m)) {
                            failMessageList.add(m);
                        }
                        break;
                    } else if (result != HttpURLConnection.HTTP_OK) {
                        // Any other non-200 result fails this message, from either list, and the
                        // loop goes on.
                        failMessageList.add(m);
                        continue;

                    } else {
                        // 连续成功足够多次或超时后回升一档
                        if (rateLimiter.isActive()) {
                            long current = System.currentTimeMillis();
                            long[][] levels = SendLimiter.downgradeLevels;
                            int index = rateLimiter.downgradeIndex;
                            if (rateLimiter.successCount < levels[index][1]
                                    && current - rateLimiter.lastChangeTime <= 1800000L) {
                                rateLimiter.successCount++;
                            } else if (index > 0) {
                                long changeTime = System.currentTimeMillis();
                                rateLimiter.downgradeIndex--;
                                rateLimiter.sendCount = 1;
                                rateLimiter.successCount = 1;
                                rateLimiter.windowStart = changeTime;
                                rateLimiter.lastChangeTime = changeTime;
                                rateLimiter.engine.preferences.edit()
                                        .putLong(KeyUtils.join(new StringBuilder(), rateLimiter.prefix, "downgrade_time"),
                                                changeTime)
                                        .putInt(KeyUtils.join(new StringBuilder(), rateLimiter.prefix, "downgrade_index"),
                                                rateLimiter.downgradeIndex)
                                        .apply();
                            }
                        }
                    }
                }
                // Reached after an HTTP 200 or for a message with empty content.
                successMessageList.add(m);
            }

            // Both lists can be empty, for example when a backoff hits the first message and it
            // came from the pending list.
            if (successMessageList.size() > 0 || failMessageList.size() > 0){
                q.onSendResult(successMessageList, failMessageList, currentList);
            }
            LogUtils.debug("sender " + successMessageList.size() + " " + totalList.size(), null);
        }

        return true;
    }

    @Override
    public String getName() {
        return "sender";
    }

    @Override
    public long[] getIntervals() {
        return defaultIntervals;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getDelay() {
        // The same interval that sizes the engine's throttle window.
        return dispatcher.engine.getSendInterval();
    }
}
