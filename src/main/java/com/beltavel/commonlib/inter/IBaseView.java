/*
 * Empty marker interface; it declares no methods for implementors to provide.
 */
package com.beltavel.commonlib.inter;

public interface IBaseView {
}
