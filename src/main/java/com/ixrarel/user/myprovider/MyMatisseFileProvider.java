/*
 * FileProvider subclass that overrides nothing, so it behaves exactly like FileProvider.
 */
package com.ixrarel.user.myprovider;

import android.support.v4.content.FileProvider;

public class MyMatisseFileProvider extends FileProvider {

}
