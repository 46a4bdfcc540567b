/*
 * Wraps one loaded template feed ad from either supported SDK, with type telling which field holds
 * it, and lets render start rendering without the caller knowing the SDK.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.feed.express;

import cn.net.dalralor.adsdk.models.AdSourceType;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;

/**
 * 用来广告源返回的数据
 */
public class AggrFeedExpressData {
    public NativeExpressADView gdtData;
    public NativeExpressADData2 gdtData2;

    public TTNativeExpressAd ttData;

    public AdSourceType type;

    public AggrFeedExpressData() {

    }

    /**
     * A shallow copy: the target refers to the same SDK ad objects as the source, so both wrappers
     * drive one ad.
     */
    public void copy(AggrFeedExpressData data) {
        this.type = data.type;
        this.gdtData = data.gdtData;
        this.gdtData2 = data.gdtData2;
        this.ttData = data.ttData;
    }

    public AggrFeedExpressData(NativeExpressADView gdtData) {
        this.type = AdSourceType.GDT;
        this.gdtData = gdtData;
    }

    public AggrFeedExpressData(NativeExpressADData2 gdtData2) {
        this.type = AdSourceType.GDT;
        this.gdtData2 = gdtData2;
    }

    public AggrFeedExpressData(TTNativeExpressAd ttData) {
        this.type = AdSourceType.CSJ;
        this.ttData = ttData;
    }

    public AdSourceType getType() {
        return type;
    }

    public void render() {
        // type must be set first, because switching on a null enum throws NullPointerException,
        // and the no-argument constructor leaves it null.
        switch (type) {
            case GDT:
                if(gdtData!=null){
                    gdtData.render();
                }else{
                    gdtData2.render();
                }
                break;
            case CSJ:
                ttData.render();
                break;
            default:
                break;
        }
    }
}
