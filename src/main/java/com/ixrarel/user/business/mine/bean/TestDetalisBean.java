/*
 * Declares an empty class with no fields, methods or parceling.
 */
package com.ixrarel.user.business.mine.bean;

public class TestDetalisBean {
}
