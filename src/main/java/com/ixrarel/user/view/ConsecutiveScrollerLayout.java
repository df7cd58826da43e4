/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.ixrarel.user.view;

public class ConsecutiveScrollerLayout {
}
