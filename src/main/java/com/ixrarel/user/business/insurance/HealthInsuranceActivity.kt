/*
 * Declares an empty class with no base type and no members.
 */
package com.ixrarel.user.business.insurance

class HealthInsuranceActivity {
}
