/*
 * Gives the reader a per-client ad line whose processor ties the reader's start and stop to the
 * exciting-ad service and adds ad paging. attachClient looks up and keeps the ExcitingAdService.
 * onStart and onStop forward to that service, and onRelease drops it. attachClient must run before
 * onStart for the service calls to happen.
 */
package com.bytedance.novel.quavomex.commercialize.main;

import com.bytedance.novel.base.AdLine;
import com.bytedance.novel.base.AdLineProvider;
import com.bytedance.novel.proguard.AdPagingProcessor;
import com.bytedance.novel.proguard.ExcitingAdService;
import com.bytedance.novel.proguard.ExcitingAdState;
import com.bytedance.novel.proguard.PagingProcessor;
import com.bytedance.novel.proguard.ReaderClient;

import java.util.ArrayList;

public final class AdLineFactory extends AdLineProvider {
    @Override
    public AdLine createProcessor() {
        // A fresh processor on every call, so each one holds its own service reference.
        return new AdLineProcessor();
    }

    public static final class AdLineProcessor extends AdLine {
        private ExcitingAdService adService;

        @Override
        public void onStart() {
            super.onStart();
            // The service is held through its ExcitingAdState type; the null check makes this a
            // no-op before attachClient or after onRelease.
            ExcitingAdState excitingAdState = adService;
            if (excitingAdState != null) {
                excitingAdState.onReaderStart();
            }
        }

        @Override
        public void attachClient(ReaderClient client) {
            super.attachClient(client);
            adService = client.getService(ExcitingAdService.class);
        }

        @Override
        public void addPagingProcessors(ArrayList<PagingProcessor> pagingProcessorList) {
            super.addPagingProcessors(pagingProcessorList);
            // Appended after whatever processors the superclass placed in the list.
            pagingProcessorList.add(new AdPagingProcessor());
        }

        @Override
        public void onStop() {
            super.onStop();
            ExcitingAdState excitingAdState = adService;
            if (excitingAdState != null) {
                excitingAdState.onReaderStop();
            }
        }

        @Override
        public void onRelease() {
            super.onRelease();
            // With the reference cleared, any later onStart or onStop skips the service.
            adService = null;
        }
    }
}
