/*
 * A plain FileProvider subclass that adds no behavior of its own.
 */
package com.ixrarel.user;

import android.support.v4.content.FileProvider;

public class UpdateProvider extends FileProvider {
}
