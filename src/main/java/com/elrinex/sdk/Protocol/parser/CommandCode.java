/*
 * Names each command the SDK sends to ECG and blood-pressure devices and builds its frame through
 * CommandCreator. The same constants serve as the event codes the parsers report back, so
 * BP_OPEN_VOICE both builds the set-voice frame and tags its acknowledgement.
 */
package com.elrinex.sdk.Protocol.parser;

import com.elrinex.sdk.model.bp.BpPlan;

public enum CommandCode {
    ECG_START,
    ECG_STOP,
    ECG_OPEN_SSC,
    ECG_CLOSE_SSC,

    BP_START,
    BP_STOP,
    BP_VOICE_STATUS,
    BP_OPEN_VOICE,
    BP_CLOSE_VOICE,
    BP_CREATE_PLAN,
    BP_MANUAL_RESULT,
    BP_MANUAL_RESULT_DELETE,
    BP_PLAN_RESULT,
    BP_DEVICE_STATUS,
    BP_PLAN_STATUS,

    HAND_SHOCK,
    QUERY_VERSION,
    SYNC_TIME;


    public byte[] getCommandBytes() {
        // Passes null; BP_CREATE_PLAN is the only case that reads the argument.
        return getCommandBytes(null);
    }

    /**
     * obj matters only for BP_CREATE_PLAN, where any non-null value that is not a BpPlan throws
     * ClassCastException.
     */
    public byte[] getCommandBytes(Object obj) {
        switch (this) {
            case ECG_START:
                return CommandCreator.createStartEcgMeasureCmd();
            case HAND_SHOCK:
                return CommandCreator.createHandShockCmd();
            case SYNC_TIME:
                return CommandCreator.createSyncTimeCmd();
            case ECG_STOP:
                return CommandCreator.createStopEcgMeasureCmd();
            case QUERY_VERSION:
                return CommandCreator.createQueryDeviceVersionCmd();
            case ECG_OPEN_SSC:
                return CommandCreator.createOpenSSCAckCmd();
            case ECG_CLOSE_SSC:
                return CommandCreator.createStopSSCCmd();
            case BP_START:
                return CommandCreator.createStartBpMeasureCmd();
            case BP_STOP:
                return CommandCreator.createStopBpMeasureCmd();
            case BP_MANUAL_RESULT:
                return CommandCreator.createQueryBpManualResultCmd();
            case BP_MANUAL_RESULT_DELETE:
                return CommandCreator.createDeleteBpManualResultCmd();
            case BP_PLAN_RESULT:
                return CommandCreator.createQueryPlanResultCmd();
            case BP_VOICE_STATUS:
                return CommandCreator.createQueryBpVoiceStatusCmd();
            // The byte 0 pairs with open and 1 with close, the same values the parser checks in
            // the 217 reply.
            case BP_OPEN_VOICE:
                //open
                return CommandCreator.createSetBpVoiceStatusCmd((byte) 0);
            case BP_CLOSE_VOICE:
                //close
                return CommandCreator.createSetBpVoiceStatusCmd((byte) 1);
            case BP_CREATE_PLAN:
                return CommandCreator.createSetBpPlanCmd((BpPlan) obj);
            case BP_DEVICE_STATUS:
                return CommandCreator.createQueryBpDeviceStatusCmd();
            case BP_PLAN_STATUS:
                return CommandCreator.createQueryBpPlanStatusCmd();
        }
        // Each constant has a case above, so this nine-byte zero array is reached only if a
        // constant is added without one; Java still needs the return because a switch over an enum
        // does not count as exhaustive.
        return new byte[9];
    }
}
