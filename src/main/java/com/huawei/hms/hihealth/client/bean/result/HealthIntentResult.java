package com.huawei.hms.hihealth.client.bean.result;

import android.content.Intent;

/**
 * Result holding an optional Intent
 */
public class HealthIntentResult {
    /**
     * May be null when the service returned no Intent, so callers must check getIntent.
     */
    private Intent intent;

    /**
     * Creates a result without an intent
     */
    public HealthIntentResult() {
        this(null);
    }

    /**
     * Creates a result holding the given intent
     *
     * @param intent intent To store data
     */
    public HealthIntentResult(Intent intent) {
        this.intent = intent;
    }


    /**
     * Return intent
     *
     * @return Intent type
     */
    public Intent getIntent() {
        // Returns the stored reference as held, with no copy made.
        return intent;
    }
}
