package cn.net.dalralor.adsdk.models;

import java.util.ArrayList;

/**
 * 媒体配置信息
 */
public class AdMediaConfigVO extends ArrayList<AdAdxConfigVO> {
}
