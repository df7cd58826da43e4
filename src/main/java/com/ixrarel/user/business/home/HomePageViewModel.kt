/*
 * Empty ViewModel for the home page, with no state or methods.
 */
package com.ixrarel.user.business.home

import android.arch.lifecycle.ViewModel

class HomePageViewModel : ViewModel() {

}
