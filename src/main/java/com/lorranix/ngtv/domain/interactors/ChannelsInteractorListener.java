package com.lorranix.ngtv.domain.interactors;

import com.lorranix.ngtv.contracts.SourceContract;

/**
 * The source callbacks that ChannelsInteractor registers with the SourceManager: source events
 * are received on behalf of the interactor that created this listener.
 */
public class ChannelsInteractorListener implements SourceContract.SourceCallbacks {
    private final ChannelsInteractor interactor;

    public ChannelsInteractorListener(ChannelsInteractor interactor) {
        this.interactor = interactor;
    }

    public ChannelsInteractor getInteractor() {
        return interactor;
    }
}
