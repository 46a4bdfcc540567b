/*
 * Holds one request status that starts as PENDING and can be set to PROCESSING or SUCCESS. Its
 * accessors are synchronized on the instance, and no order of states is enforced here.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

public class SplashManager {

    public enum ProcessStatus {
        PENDING,
        PROCESSING,
        SUCCESS
    }

    public ProcessStatus requestsType;

    public SplashManager() {
        this.requestsType = ProcessStatus.PENDING;
    }

    public synchronized ProcessStatus getRequestsType() {
        return requestsType;
    }

    public synchronized void setRequestsType(ProcessStatus requestsType) {
        this.requestsType = requestsType;
    }

}
