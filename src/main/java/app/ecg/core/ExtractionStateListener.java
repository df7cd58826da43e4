/*
 * EventBus subscriber that keeps the upload manager's skippedRecordIds in step with changes in
 * record extraction state, handling each event on the main thread.
 */
package app.ecg.core;

import com.obrofen.ecg.sdk.event.RecordExtractionStateChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
public class ExtractionStateListener {

    public final UploadManager manager;

    public ExtractionStateListener(UploadManager manager) {
        this.manager = manager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtractionStateChange(RecordExtractionStateChangeEvent stateChange) {
        // The first state marks the record as skipped, the next three release it
        switch (stateChange.getState().ordinal()) {
            // Only the first four state ordinals are handled; any later state falls through and
            // leaves the set unchanged.
            case 0:
                manager.skippedRecordIds.add(stateChange.getRecordInfo().getRecordId());
                break;
            case 1:
            case 2:
            case 3:
                manager.skippedRecordIds.remove(stateChange.getRecordInfo().getRecordId());
                break;
        }
    }
}
