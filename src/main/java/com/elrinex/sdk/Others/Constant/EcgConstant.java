/*
 * Holds a fixed set of FactorConstants diagnosis codes as a read-only list, so callers can test a
 * code with contains.
 */
package com.elrinex.sdk.Others.Constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Any add, remove or set on the list throws UnsupportedOperationException. A lookup must pass a
 * Short, because an int boxes to Integer and never equals a Short.
 */
public class EcgConstant {
    /**
     * Diagnoses shown live while measuring (FactorConstants codes); any other is shown as sinus
     * rhythm.
     */
    public static final List<Short> DISEASE_LIST = Collections.unmodifiableList(Arrays.asList(
            FactorConstants.SINUS_TACHYCARDIA,
            FactorConstants.SUPRAVENTRICULAR_TACHYCARDIA,
            FactorConstants.SHORT_RUN,
            FactorConstants.VENTRICULAR_BRADYCARDIA,
            FactorConstants.SINUS_BRADYCARDIA,
            FactorConstants.SUPRAVENTRICULAR_BRADYCARDIA,
            FactorConstants.SUPRAVENTRICULAR_PREMATURE_BEAT,
            FactorConstants.LEAK_HEARTBEAT,
            FactorConstants.NON_HEARTBEAT,
            FactorConstants.VENTRICULAR_TACHYCARDIA,
            FactorConstants.PREMATURE_VENTRICULAR_CONTRACTION,
            FactorConstants.ECGDISTRUB));
}
