// Stand-in for the closed novel-reader SDK (Bytedance): its config, which makes the channel page's loading and error views.
package config;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bytedance.novel.proguard.ErrorView;

public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    private final ChannelViews channelViews = new ChannelViews();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public ChannelViews getChannelViews() {
        return channelViews;
    }

    public static final class ChannelViews {
        public View createLoadingView(Activity activity) {
            FrameLayout layout = new FrameLayout(activity);
            ProgressBar progress = new ProgressBar(activity);
            progress.setIndeterminate(true);
            layout.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return layout;
        }

        public View createErrorView(Activity activity) {
            return new ErrorView(activity);
        }

        public void showOfflineHint(Context context) {
            Toast.makeText(context, "当前网络不可用，已显示离线内容", Toast.LENGTH_SHORT).show();
        }
    }
}
