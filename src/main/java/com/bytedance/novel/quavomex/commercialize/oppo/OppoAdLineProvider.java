/*
 * Supplies the reader with a reward-video ad line: createAdLine builds a fresh OppoRewardAdLine
 * per call. That line looks up the client's RewardVideoService in bindClient, forwards start and
 * stop to it, adds an AdPagingProcessor to paging, and drops the service on release.
 */
package com.bytedance.novel.quavomex.commercialize.oppo;

import com.bytedance.novel.base.AdLine;
import com.bytedance.novel.base.AdLineProvider;
import com.bytedance.novel.proguard.AdPagingProcessor;
import com.bytedance.novel.proguard.ExcitingAdState;
import com.bytedance.novel.proguard.PagingProcessor;
import com.bytedance.novel.proguard.ReaderClient;
import com.bytedance.novel.proguard.RewardVideoService;

import java.util.ArrayList;

/**
 * 激励视频
 */
public final class OppoAdLineProvider extends AdLineProvider {
    
    @Override
    public AdLine createAdLine() {
        return new OppoRewardAdLine();
    }
    
    public static final class OppoRewardAdLine extends AdLine {
        
        /**
         * Null until bindClient runs and again after release; start and stop only reach the
         * service in between.
         */
        private RewardVideoService adService;
        
        @Override
        public void start() {
            super.start();
            // Read into a local and null-checked, so start before bindClient or after release
            // skips the service.
            ExcitingAdState adState = adService;
            if (adState != null) {
                adState.onStart();
            }
        }
        
        @Override
        public void bindClient(ReaderClient client) {
            super.bindClient(client);
            // bindClient has to run before start and stop for the service to be notified.
            adService = client.getService(RewardVideoService.class);
        }
        
        @Override
        public void addPagingProcessors(ArrayList<PagingProcessor> pagingProcessorList) {
            super.addPagingProcessors(pagingProcessorList);
            pagingProcessorList.add(new AdPagingProcessor());
        }
        
        @Override
        public void stop() {
            super.stop();
            ExcitingAdState adState = adService;
            if (adState != null) {
                adState.onStop();
            }
        }
        
        @Override
        public void release() {
            super.release();
            // Clearing the reference turns later start and stop calls into parent-only work.
            adService = null;
        }
    }
}
