/*
 * Lists the ad sources, each paired with the string used for it, and maps such a string back to
 * its constant.
 */
package cn.net.dalralor.adsdk.models;

public enum AdSourceType {
    CSJ("csj"),//穿山甲
    GDT("gdt"),// 广点通
    KS("ks"),//快手
    BD("baidu"),//百度
    MOBIUS("mobius");

    public final String name;

    AdSourceType(String name) {
        this.name = name;
    }

    /**
     * Exact, case-sensitive match: "baidu" gives BD, any other unknown string gives null, and a
     * null argument throws NullPointerException from the String switch.
     */
    public static AdSourceType getType(String name){
        switch (name){
            case "csj":
                return CSJ;
            case "gdt":
                return GDT;
            case "ks":
                return KS;
            case "baidu":
                return BD;
            case "mobius":
                return MOBIUS;
            default:
                return null;
        }
    }

    public String getName() {
        return name;
    }
}
